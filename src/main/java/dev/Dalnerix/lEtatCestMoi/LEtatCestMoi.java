/*
 * Plugin entry point: on enable it copies the bundled mutes.yml into the data folder, registers
 * the four moderation commands through the command lifecycle event, and installs the chat listener
 * that enforces mutes.
 */
package dev.Dalnerix.lEtatCestMoi;

import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;

import org.bukkit.plugin.java.JavaPlugin;

public final class LEtatCestMoi extends JavaPlugin {

    @Override
    public void onEnable() {
        // Passing false keeps an existing mutes.yml, so stored mutes survive a restart.
        this.saveResource("mutes.yml", false);
        getLifecycleManager().registerEventHandler(LifecycleEvents.COMMANDS, commands ->
        {
            commands.registrar().register(PluginCommands.tempBan());
            commands.registrar().register(PluginCommands.mute(this));
            commands.registrar().register(PluginCommands.unMute(this));
            commands.registrar().register(PluginCommands.tempMute(this));
        });
        getServer().getPluginManager().registerEvents(new ChatMessageListener(this), this);
    }

    @Override
    public void onDisable() {
    }
}
