// Stand-in for the game server's plugin loader, not the real one.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

public final class JavaPluginLoader {
    private JavaPluginLoader() {
    }

    /**
     * Reads plugin.yml from a plugin jar (or a folder of classes), creates its main class and
     * hands it the server and its description. The plugin is not enabled yet.
     */
    public static JavaPlugin loadPlugin(Server server, File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()},
                JavaPluginLoader.class.getClassLoader());
        URL yml = loader.findResource("plugin.yml");
        if (yml == null) {
            throw new IllegalArgumentException(file + " holds no plugin.yml");
        }
        PluginDescriptionFile description;
        try (InputStream in = yml.openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = loader.loadClass(description.getMain()).asSubclass(JavaPlugin.class)
                .getDeclaredConstructor().newInstance();
        plugin.initialize(server, description);
        return plugin;
    }
}
