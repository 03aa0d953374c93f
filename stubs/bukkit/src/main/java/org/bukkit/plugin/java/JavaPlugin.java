// Stand-in for the Bukkit API of game version 1.5, not the real one: only what NoDrop uses.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
    private Server server;
    private PluginDescriptionFile description;

    final void initialize(Server server, PluginDescriptionFile description) {
        this.server = server;
        this.description = description;
    }

    public Server getServer() {
        return server;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
