// Stand-in for Bukkit's PluginDescriptionFile: a plug-in's plugin.yml.
package org.bukkit.plugin;

import org.bukkit.configuration.*;

public class PluginDescriptionFile {
    private final ConfigurationSection yml;

    /**
     * Takes any plugin.yml; Bukkit rejects one lacking name, main or version.
     */
    public PluginDescriptionFile(ConfigurationSection yml) { this.yml = yml; }

    public String getName() { return yml.getString("name"); }
    public String getMain() { return yml.getString("main"); }
    public ConfigurationSection getCommands() { return yml.getConfigurationSection("commands"); }
}
