// Stand-in for Bukkit, here also the server: loads the plug-in as Paper does, then plays typed lines.
package org.bukkit;

import io.papermc.paper.command.brigadier.Commands;
import io.papermc.paper.event.player.AsyncChatEvent;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import java.util.regex.*;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {
    private static Bukkit server;
    public final Map<String, Player> players = new HashMap<>();
    public final BanList bans = new BanList();
    private final Map<Method, Listener> handlers = new HashMap<>();
    private final Commands commands = new Commands();

    public Bukkit(File pluginsFolder) throws ReflectiveOperationException {
        server = this;
        YamlConfiguration descriptor = YamlConfiguration.loadConfiguration(
                new InputStreamReader(getClass().getClassLoader().getResourceAsStream("paper-plugin.yml")));
        JavaPlugin plugin = Class.forName(descriptor.getString("main")).asSubclass(JavaPlugin.class)
                .getDeclaredConstructor().newInstance();
        plugin.init(new File(pluginsFolder, descriptor.getString("name")));
        plugin.onEnable();
        plugin.getLifecycleManager().fire(LifecycleEvents.COMMANDS, commands);
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        Bukkit server = new Bukkit(new File("plugins"));
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(server::handle);
    }

    public static Bukkit getServer() {
        return server;
    }

    /**
     * The type is ignored, and the single map of bans comes back for any type.
     */
    public static BanList getBanList(BanList.Type type) {
        return server.bans;
    }

    public void handle(String line) {
        Matcher join = Pattern.compile("join (\\S+)( op)?").matcher(line);
        Matcher chat = Pattern.compile("(\\S+): (.*)").matcher(line);
        Player player = chat.matches() ? players.get(chat.group(1)) : null;
        if (join.matches()) {
            BanList.Entry ban = bans.getBanEntry(join.group(1));
            if (ban != null) {
                System.out.println(join.group(1) + " is banned: " + ban.reason() + " until " + ban.expiry());
            } else {
                players.put(join.group(1), new Player(join.group(1), join.group(2) != null));
            }
        } else if (player == null) {
            commands.execute(new CommandSender("CONSOLE", true), line);
        } else if (chat.group(2).startsWith("/")) {
            commands.execute(player, chat.group(2));
        } else {
            AsyncChatEvent event = new AsyncChatEvent(player);
            handlers.forEach((method, listener) -> {
                try {
                    if (method.getParameterTypes()[0].isInstance(event)) {
                        method.invoke(listener, event);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            if (!event.isCancelled()) {
                System.out.println("<" + chat.group(1) + "> " + chat.group(2));
            }
        }
    }

    public Bukkit getPluginManager() {
        return this;
    }

    /**
     * The plugin and each handler's priority are ignored, and handlers run in HashMap order on the
     * caller's thread, while Bukkit orders them by EventPriority.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.put(method, listener);
            }
        }
    }
}
