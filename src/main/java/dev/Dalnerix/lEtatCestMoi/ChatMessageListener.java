/*
 * Blocks chat from muted players before other listeners see it, by checking mutes.yml on every
 * chat event. A player is silenced if their UUID maps to true under "mutes", or if "tempMutes"
 * holds an ISO-8601 instant still in the future; either case cancels the message and tells the
 * sender.
 */
package dev.Dalnerix.lEtatCestMoi;

import io.papermc.paper.event.player.AsyncChatEvent;

import java.io.File;
import java.time.Instant;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public class ChatMessageListener implements Listener {
    File mutesFile;
    Plugin plugin;

    public ChatMessageListener(Plugin plugin) {
        this.plugin = plugin;
        this.mutesFile = new File(plugin.getDataFolder(), "mutes.yml");
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onChatMessage(AsyncChatEvent event) {
        // The file is reread on each message, so mutes saved by the commands take effect at once
        // without a reload.
        YamlConfiguration muteData = YamlConfiguration.loadConfiguration(mutesFile);
        if (muteData.get("mutes." + event.getPlayer().getUniqueId()) != null &&
                muteData.getBoolean("mutes." + event.getPlayer().getUniqueId())) {
            event.setCancelled(true);
            event.getPlayer().sendMessage("You are muted.");
        }
        if (muteData.get("tempMutes." + event.getPlayer().getUniqueId()) != null
        && Instant.parse(muteData.getString("tempMutes." + event.getPlayer().getUniqueId()))
        .isAfter(Instant.now())) {
            event.setCancelled(true);
            event.getPlayer().sendMessage("You are muted.");
        }
    }
}
