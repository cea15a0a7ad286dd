// Stand-in for Bukkit's JavaPlugin: a plug-in's data folder, config.yml, resources and commands.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.*;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {
    private final Map<String, Command> commands = new HashMap<>();
    private PluginDescriptionFile description;
    private File jar;
    private File dataFolder;
    private FileConfiguration config;

    public void init(PluginDescriptionFile description, File jar, File dataFolder) {
        this.description = description;
        this.jar = jar;
        this.dataFolder = dataFolder;
        ConfigurationSection section = description.getCommands();
        if (section != null)
            for (String name : section.getKeys(false))
                commands.put(name, new Command(section.getString(name + ".usage"), section.getString(name + ".permission")));
    }

    public void onEnable() { }
    public void onDisable() { }
    public Server getServer() { return Bukkit.getServer(); }
    public PluginDescriptionFile getDescription() { return description; }
    public File getDataFolder() { return dataFolder; }
    public Logger getLogger() { return Logger.getLogger(description.getName()); }
    public Command getCommand(String name) { return commands.get(name); }

    public FileConfiguration getConfig() {
        if (config == null)
            reloadConfig();
        return config;
    }

    /**
     * Ignores the jar's own config.yml, which Bukkit attaches as defaults.
     */
    public void reloadConfig() { config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml")); }

    public void saveDefaultConfig() { saveResource("config.yml", false); }

    public static InputStream resource(File jar, String name) throws IOException {
        return new URL("jar:" + jar.toURI() + "!/" + name).openStream();
    }

    public void saveResource(String name, boolean replace) {
        File out = new File(dataFolder, name);
        dataFolder.mkdirs();
        try {
            // An existing file is skipped silently; Bukkit logs a warning.
            if (replace || !out.exists())
                Files.copy(resource(jar, name), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalArgumentException("The jar holds no resource " + name, e);
        }
    }
}
