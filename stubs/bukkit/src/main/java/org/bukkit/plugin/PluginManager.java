// Stand-in for Bukkit's PluginManager: loads the jars in plugins/, hands events and commands to them.
package org.bukkit.plugin;

import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;
import org.bukkit.event.*;
import org.bukkit.plugin.java.*;

public class PluginManager {
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

    public Plugin getPlugin(String name) { return plugins.get(name); }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getDeclaredMethods())
            if (method.isAnnotationPresent(EventHandler.class))
                handlers.add(new AbstractMap.SimpleEntry<>(listener, method));
        handlers.sort(Comparator.comparing(entry -> handler(entry).priority()));
    }

    private static EventHandler handler(Map.Entry<Listener, Method> entry) {
        return entry.getValue().getAnnotation(EventHandler.class);
    }

    public void callEvent(Event event) {
        for (Map.Entry<Listener, Method> entry : handlers) {
            Method method = entry.getValue();
            if (method.getParameterTypes()[0] == event.getClass() && !(handler(entry).ignoreCancelled() && event.isCancelled()))
                try {
                    method.invoke(entry.getKey(), event);
                } catch (ReflectiveOperationException e) {
                    e.printStackTrace(System.out);
                }
        }
    }

    public void loadPlugins(File folder) throws Exception {
        File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
        Arrays.sort(jars);
        URL[] urls = new URL[jars.length];
        for (int i = 0; i < jars.length; i++)
            urls[i] = jars[i].toURI().toURL();
        // One class loader serves every jar, and jars load in file name order; Bukkit gives each
        // plug-in its own loader, orders by declared dependencies and refuses a duplicate name,
        // which this map simply overwrites.
        ClassLoader loader = new URLClassLoader(urls, getClass().getClassLoader());
        for (File jar : jars) {
            PluginDescriptionFile description = new PluginDescriptionFile(YamlConfiguration.loadConfiguration(
                    new InputStreamReader(JavaPlugin.resource(jar, "plugin.yml"), StandardCharsets.UTF_8)));
            JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).newInstance();
            plugin.init(description, jar, new File(folder, description.getName()));
            plugins.put(description.getName(), plugin);
        }
    }

    public void enablePlugins() { plugins.values().forEach(JavaPlugin::onEnable); }
    public void disablePlugins() { plugins.values().forEach(JavaPlugin::onDisable); }

    public void dispatch(CommandSender sender, String[] line) {
        for (JavaPlugin plugin : plugins.values()) {
            Command command = plugin.getCommand(line[0]);
            if (command != null) {
                command.execute(sender, line[0], Arrays.copyOfRange(line, 1, line.length));
                return;
            }
        }
        sender.sendMessage("Unknown command: " + line[0]);
    }
}
