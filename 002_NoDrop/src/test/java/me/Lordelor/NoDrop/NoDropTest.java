/*
 * Loads the compiled plugin from target/classes into a fresh stub server for each test and enables
 * it. It then fires drop and place events at the plugin through the stub plugin manager, and
 * judges it by which events come back cancelled, which permissions exist, what it logs and what
 * chat each player collects. In the Player stub an op holds every permission, nd.bypass included.
 * The handler on the shared Minecraft logger is attached before loading, so the enable lines are
 * caught, and detached after each test.
 */
package me.Lordelor.NoDrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class NoDropTest {
    private final List<String> log = new ArrayList<>();
    private final Handler handler = new Handler() {
        public void publish(LogRecord record) {
            log.add(record.getMessage());
        }

        public void flush() {
        }

        public void close() {
        }
    };
    private Server server;
    private JavaPlugin plugin;

    @Before
    public void enable() throws Exception {
        Logger.getLogger("Minecraft").addHandler(handler);
        server = new Server();
        plugin = JavaPluginLoader.loadPlugin(server, new File("target/classes"));
        server.getPluginManager().enablePlugin(plugin);
    }

    @After
    public void removeHandler() {
        Logger.getLogger("Minecraft").removeHandler(handler);
    }

    private Player join(String name, boolean op, String... permissions) {
        Player player = new Player(name, op, Arrays.asList(permissions));
        server.join(player);
        return player;
    }

    /**
     * True when no handler cancelled the event; a handler that throws surfaces from callEvent as
     * an IllegalStateException and fails the test.
     */
    private boolean passes(Event event) {
        server.getPluginManager().callEvent(event);
        return !event.isCancelled();
    }

    private boolean dropped(Player player, Material material) {
        return passes(new PlayerDropItemEvent(player, new Item(new ItemStack(material))));
    }

    private boolean placed(Player player, Material material) {
        return passes(new BlockPlaceEvent(player, new Block(material)));
    }

    @Test
    public void enableLogsFullNameRegistersPermissionsAndListener() {
        // Enabling alone must log exactly four lines, the first with the full name built from
        // plugin.yml's name and version.
        assertEquals(4, log.size());
        assertTrue(log.get(0).contains("NoDrop v1.1") && log.get(0).contains("is now enabled!"));
        for (String permission : new String[] {"nd.use", "nd.admin", "nd.plant", "nd.bypass"}) {
            assertNotNull(permission, server.getPluginManager().getPermission(permission));
        }
        assertFalse(dropped(join("bob", false, "nd.use"), Material.BOW));
    }

    @Test
    public void disableLogsItsLine() {
        server.getPluginManager().disablePlugin(plugin);
        assertEquals("NoDrop v1.1 is now disabled!", log.get(log.size() - 1));
    }

    @Test
    public void protectedItemsAreKeptFromUseHoldersAndAdminsAlerted() {
        Player admin = join("ann", false, "nd.admin");
        Player user = join("dan", false, "nd.use", "nd.admin");

        assertFalse(dropped(user, Material.DIAMOND_SWORD));
        // dan also holds nd.admin, yet he gets only the refusal and no alert for his own drop.
        assertEquals(Collections.singletonList("\u00A7cYou may not drop this item!"), user.getMessages());
        assertTrue(admin.getMessages().get(0).contains("dan") && admin.getMessages().get(0).endsWith("Diamond Sword!"));

        for (Material material : new Material[] {Material.CHAINMAIL_BOOTS, Material.CHAINMAIL_CHESTPLATE,
                Material.CHAINMAIL_HELMET, Material.CHAINMAIL_LEGGINGS, Material.GOLDEN_APPLE, Material.POTION,
                Material.BOW, Material.ARROW}) {
            assertFalse(material.name(), dropped(user, material));
        }
        // One alert for the sword plus eight for the loop's items makes nine, and the arrow,
        // dropped last, gives the last alert.
        assertEquals(9, admin.getMessages().size());
        assertTrue(admin.getMessages().get(8).endsWith("Arrow!"));
        assertTrue(dropped(user, Material.STONE));

        assertTrue(dropped(join("byp", false, "nd.use", "nd.bypass"), Material.DIAMOND_SWORD));
        // The op passes because the Player stub grants it nd.bypass.
        assertTrue(dropped(join("oscar", true), Material.DIAMOND_SWORD));
        // ann holds nd.admin but not nd.use, and nd.admin alone puts no limit on drops.
        assertTrue(dropped(admin, Material.DIAMOND_SWORD));
    }

    @Test
    public void mushroomsCannotBePlacedByPlantHolders() {
        Player planter = join("cat", false, "nd.plant");

        assertFalse(placed(planter, Material.BROWN_MUSHROOM));
        assertFalse(placed(planter, Material.RED_MUSHROOM));
        // Both refusals use the DARK_RED code of the ChatColor stub, one for each mushroom.
        assertEquals(Collections.nCopies(2, "\u00A74You may not place this item!"), planter.getMessages());
        assertTrue(placed(planter, Material.STONE));
        // nd.bypass lifts the nd.plant limit just as it lifts the nd.use limit on drops.
        assertTrue(placed(join("byp", false, "nd.plant", "nd.bypass"), Material.RED_MUSHROOM));
    }
}
