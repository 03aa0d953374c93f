/*
 * Loads the compiled plugin from target/classes into a fresh stub server before each test and
 * enables it. Each test then checks the plugin from outside: the lines it logs, the permissions it
 * registers, whether drop events come back cancelled, and the chat each player collects. The
 * handler goes on the shared Minecraft logger before loading, so the enable lines are caught, and
 * comes off after each test.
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
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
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

    /**
     * Joins a player to this test's server; in the Player stub an op holds every permission, so
     * the permissions list matters only for non-ops.
     */
    private Player join(String name, boolean op, String... permissions) {
        Player player = new Player(name, op, Arrays.asList(permissions));
        server.join(player);
        return player;
    }

    /**
     * True when no registered handler cancelled the drop, so a plugin that registered no listener
     * allows every drop.
     */
    private boolean dropped(Player player, Material material) {
        PlayerDropItemEvent event = new PlayerDropItemEvent(player, new Item(new ItemStack(material)));
        server.getPluginManager().callEvent(event);
        return !event.isCancelled();
    }

    @Test
    public void enableLogsFullNameRegistersPermissionsAndListener() {
        // Enabling alone must log exactly four lines, the first carrying the full name built from
        // plugin.yml's name and version.
        assertEquals(4, log.size());
        assertTrue(log.get(0).contains("NoDrop v1.0") && log.get(0).contains("is now enabled!"));
        assertNotNull(server.getPluginManager().getPermission("nd.use"));
        assertNotNull(server.getPluginManager().getPermission("nd.admin"));
        assertFalse(dropped(join("ann", true), Material.BOW));
    }

    @Test
    public void disableLogsItsLine() {
        server.getPluginManager().disablePlugin(plugin);
        assertEquals("NoDrop v1.0 is now disabled!", log.get(log.size() - 1));
    }

    @Test
    public void protectedItemsAreKeptFromUseHoldersAndOpsAndAdminsAlerted() {
        Player op = join("oscar", true);
        Player admin = join("al", false, "nd.admin");
        Player user = join("ann", false, "nd.use");
        Player plain = join("pat", false);

        assertFalse(dropped(op, Material.DIAMOND_SWORD));
        // The dropper gets only the refusal, in the code the ChatColor stub gives RED, and no
        // alert for its own drop, though as op it holds nd.admin.
        assertEquals(Collections.singletonList("\u00A7cYou may not drop this item!"), op.getMessages());
        assertTrue(admin.getMessages().get(0).contains("oscar") && admin.getMessages().get(0).endsWith("Diamond Sword!"));

        for (Material material : new Material[] {Material.CHAINMAIL_BOOTS, Material.CHAINMAIL_CHESTPLATE,
                Material.CHAINMAIL_HELMET, Material.CHAINMAIL_LEGGINGS, Material.GOLDEN_APPLE, Material.POTION,
                Material.BOW, Material.ARROW}) {
            assertFalse(material.name(), dropped(user, material));
        }
        // Index 0 is the op's own refusal, so index 1 is the alert for ann's first protected drop,
        // the boots.
        assertTrue(op.getMessages().get(1).contains("ann") && op.getMessages().get(1).endsWith("ChainMail Boots!"));
        // One alert for oscar's sword plus one for each of ann's eight items makes nine, and the
        // arrow, dropped last, gives the last alert.
        assertEquals(9, admin.getMessages().size());
        assertTrue(admin.getMessages().get(8).endsWith("Arrow!"));
        assertTrue(plain.getMessages().isEmpty());

        assertTrue(dropped(user, Material.STONE));
        // pat is neither op nor a holder of nd.use, so a protected item still drops.
        assertTrue(dropped(plain, Material.DIAMOND_SWORD));
    }
}
