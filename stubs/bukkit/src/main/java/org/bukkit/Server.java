// Stand-in for the game server, not the real one: it holds the online players and the plugin
// manager, and nothing of the game world.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new LinkedHashMap<>();

    public Server() {
        Bukkit.setServer(this);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Player[] getOnlinePlayers() {
        return players.values().toArray(new Player[0]);
    }

    public Player getPlayerExact(String name) {
        return players.get(name);
    }

    public void join(Player player) {
        players.put(player.getName(), player);
    }
}
