// Stand-in for Bukkit's YamlConfiguration, handed on to the bspfsystems library.
package org.bukkit.configuration.file;

import java.io.*;

import org.bspfsystems.yamlconfiguration.file.FileConfiguration;

public class YamlConfiguration {
    private final FileConfiguration config;

    private YamlConfiguration(File file) {
        config = org.bspfsystems.yamlconfiguration.file.YamlConfiguration.loadConfiguration(file);
    }

    public static YamlConfiguration loadConfiguration(File file) {
        return new YamlConfiguration(file);
    }

    public Object get(String path) {
        return config.get(path);
    }

    public boolean getBoolean(String path) {
        return config.getBoolean(path);
    }

    public String getString(String path) {
        return config.getString(path);
    }

    public void set(String path, Object value) {
        config.set(path, value);
    }

    public void save(File file) throws IOException {
        config.save(file);
    }
}
