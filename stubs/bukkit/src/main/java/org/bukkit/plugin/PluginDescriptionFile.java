// Stand-in for the Bukkit API of game version 1.5, not the real one: only what NoDrop uses.
// Reads the flat "key: value" lines of plugin.yml, which java.util.Properties parses as they are.
package org.bukkit.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;

    public PluginDescriptionFile(InputStream stream) throws IOException {
        Properties yml = new Properties();
        yml.load(stream);
        name = yml.getProperty("name");
        version = yml.getProperty("version");
        main = yml.getProperty("main");
    }

    public String getMain() {
        return main;
    }

    public String getFullName() {
        return name + " v" + version;
    }
}
