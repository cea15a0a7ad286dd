// Stand-in for Bukkit's YamlConfiguration: loads YAML through SnakeYAML; a missing file is empty.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.*;
import java.util.*;
import org.yaml.snakeyaml.*;

public class YamlConfiguration extends FileConfiguration {
    private YamlConfiguration(Map<String, Object> map) { super(map); }

    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return loadConfiguration(in);
        } catch (IOException e) {
            return new YamlConfiguration(new LinkedHashMap<String, Object>());
        }
    }

    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(Reader in) {
        // Malformed YAML throws here, while Bukkit logs it and returns an empty configuration.
        Object data = new Yaml().load(in);
        return new YamlConfiguration(data instanceof Map ? (Map<String, Object>) data : new LinkedHashMap<String, Object>());
    }
}
