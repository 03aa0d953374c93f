// Stand-in for the game server's start, not the real one: it loads one plugin jar, enables it and
// turns typed lines into player actions, one a line, until "stop" or the end of input:
//   join NAME [op] [PERMISSION...]   drop NAME MATERIAL   place NAME MATERIAL   stop
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        // Log lines go to standard output too, so that they keep their place among the others.
        System.setErr(System.out);
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
        Server server = new Server();
        PluginManager pm = server.getPluginManager();
        // Only the plugin named by args[0] is loaded, unlike CraftBukkit's Main, which takes
        // server options and loads every plugin in the plugins folder.
        JavaPlugin plugin = JavaPluginLoader.loadPlugin(server, new File(args[0]));
        pm.enablePlugin(plugin);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
            String[] word = line.trim().split("\\s+");
            try {
                if (word[0].equals("join")) {
                    boolean op = word.length > 2 && word[2].equals("op");
                    server.join(new Player(word[1], op, Arrays.asList(word).subList(op ? 3 : 2, word.length)));
                    System.out.println(word[1] + " joined the game");
                } else if (word[0].equals("drop")) {
                    PlayerDropItemEvent event = new PlayerDropItemEvent(player(server, word[1]),
                            new Item(new ItemStack(Material.valueOf(word[2]))));
                    pm.callEvent(event);
                    System.out.println(word[1] + (event.isCancelled() ? " kept " + word[2] + " (drop cancelled)"
                            : " dropped " + word[2]));
                } else if (word[0].equals("place")) {
                    BlockPlaceEvent event = new BlockPlaceEvent(player(server, word[1]), new Block(Material.valueOf(word[2])));
                    pm.callEvent(event);
                    System.out.println(word[1] + (event.isCancelled() ? " could not place " + word[2] + " (place cancelled)"
                            : " placed " + word[2]));
                } else if (!word[0].isEmpty()) {
                    System.out.println("Unknown command: " + line);
                }
            } catch (RuntimeException e) {
                System.out.println("Could not follow '" + line.trim() + "': " + e.getMessage());
            }
        }
        pm.disablePlugin(plugin);
    }

    private static Player player(Server server, String name) {
        Player player = server.getPlayerExact(name);
        if (player == null) {
            throw new IllegalArgumentException("no player named " + name + " is online");
        }
        return player;
    }
}
