// Stand-in for Bukkit's JavaPlugin, here also its own lifecycle event manager.
package org.bukkit.plugin.java;

import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Consumer;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private final Map<LifecycleEvents<?>, Consumer<Object>> handlers = new HashMap<>();
    private File dataFolder;

    public final void init(File dataFolder) {
        this.dataFolder = dataFolder;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return Logger.getLogger(dataFolder.getName());
    }

    public Bukkit getServer() {
        return Bukkit.getServer();
    }

    public JavaPlugin getLifecycleManager() {
        return this;
    }

    @SuppressWarnings("unchecked")
    public <E> void registerEventHandler(LifecycleEvents<E> type, Consumer<E> handler) {
        handlers.merge(type, (Consumer<Object>) handler, Consumer::andThen);
    }

    public <E> void fire(LifecycleEvents<E> type, E event) {
        handlers.getOrDefault(type, e -> { }).accept(event);
    }

    /**
     * Bukkit warns when the file exists and replace is false, and throws IllegalArgumentException
     * for a missing resource, but this does neither.
     */
    public void saveResource(String path, boolean replace) {
        File file = new File(dataFolder, path);
        if (replace || !file.exists()) {
            try {
                file.getParentFile().mkdirs();
                Files.copy(getClass().getClassLoader().getResourceAsStream(path), file.toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
