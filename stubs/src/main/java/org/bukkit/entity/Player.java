// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.kyori.adventure.text.*;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    public Player(String name, boolean op) {
        super(name, op);
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Only a TextComponent reason works here, while Paper's kick takes any Component.
     */
    public void kick(Component reason) {
        Bukkit.getServer().players.remove(getName());
        sendMessage("Kicked: " + ((TextComponent) reason).content());
    }
}
