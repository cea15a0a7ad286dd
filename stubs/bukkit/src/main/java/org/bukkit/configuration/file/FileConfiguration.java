// Stand-in for Bukkit's FileConfiguration: a configuration saved as YAML through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.*;
import java.util.*;
import org.bukkit.configuration.*;
import org.yaml.snakeyaml.*;

public class FileConfiguration extends ConfigurationSection {
    public FileConfiguration(Map<String, Object> map) { super(map); }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // Writes straight to the file; Bukkit creates missing parent folders first.
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(map, out);
        }
    }
}
