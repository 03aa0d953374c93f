/*
 * Stops players who hold nd.use, or are ops, from dropping any of nine item types: a diamond
 * sword, four chainmail armor pieces, a golden apple, a potion, a bow or an arrow. The dropper is
 * told the drop is refused, and every other online player with nd.admin or op status gets an alert
 * naming the dropper and the item. onEnable must run first: it registers this plugin as its own
 * event listener, logs colored startup lines and registers both permissions with the plugin
 * manager. After that, onItemDrop is called once for each PlayerDropItemEvent.
 */
package me.Lordelor.NoDrop;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_5_R2.command.ColouredConsoleSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class NoDrop extends JavaPlugin implements Listener {
	
    /**
     * Writes through the shared logger named "Minecraft" rather than the plugin's own logger.
     */
    protected final Logger log = Logger.getLogger("Minecraft");
    
    /**
     * Each CA_ constant is an ANSI escape sequence (ESC followed by a color code) that recolors
     * console text; each log line ends with CA_WHITE so later output is white.
     */
    public static final String CA_RED = ((char) 27) + "[31m";
    public static final String CA_MAGENTA = ((char) 27) + "[35m";
    public static final String CA_WHITE = ((char) 27) + "[37m";
        
    private PluginManager pm;
    
    public ColouredConsoleSender console;
    
    /**
     * Created when the plugin object is built but registered with the server only in onEnable;
     * nd.use marks players whose drops are restricted and nd.admin marks who receives alerts.
     */
    public Permission noDropUse = new Permission("nd.use");
    public Permission noDropAdmin = new Permission("nd.admin");

    public void onEnable() {
        // The same object acts as both the listener and its owning plugin, so onItemDrop receives
        // drop events once this call has run.
        this.getServer().getPluginManager().registerEvents(this, this);
        // Caches the manager for the permission registration at the end of this method.
        pm = this.getServer().getPluginManager();

        // Each banner line wraps the full name from the plugin description (name and version) in
        // white brackets with magenta text, then adds a red message.
        log.info(CA_WHITE + "[" + CA_MAGENTA + this.getDescription().getFullName() + CA_WHITE + "]" + CA_RED + " is now enabled!" + CA_WHITE);
        log.info(CA_WHITE + "[" + CA_MAGENTA + this.getDescription().getFullName() + CA_WHITE + "]" + CA_RED + " Visit donate.example to help support the plugin!" + CA_WHITE);
        log.info(CA_WHITE + "[" + CA_MAGENTA + this.getDescription().getFullName() + CA_WHITE + "]" + CA_RED + " Join us @ play.server.example" + CA_WHITE);
        log.info(CA_WHITE + "[" + CA_MAGENTA + this.getDescription().getFullName() + CA_WHITE + "]" + CA_RED + " (c) All rights reserved by Example Network 2013" + CA_WHITE);
        
        pm.addPermission(noDropUse);
        pm.addPermission(noDropAdmin);

    }
    
    public void onDisable() {

        log.info(this.getDescription().getFullName() + " is now disabled!");      
    }
    
    // Cancels drops of protected items and alerts admins about the attempt
    @EventHandler
    public void onItemDrop(PlayerDropItemEvent event) {
    	Player player = event.getPlayer();
    	
    		// Guard: only players with nd.use or op status are restricted. For example, a non-op
    		// without nd.use who drops a bow makes the method return here, so the event stays
    		// uncancelled and the bow falls.
    		if (!(player.hasPermission(noDropUse) || player.isOp()))
    			return;
    		{
    			// Each check compares only the material of the dropped stack; cancelling the event
    			// keeps the item with the player.
    			if(event.getItemDrop().getItemStack().getType() == Material.DIAMOND_SWORD)
    			{
    				event.setCancelled(true);
    				event.getPlayer().sendMessage(ChatColor.RED + "You may not drop this item!");   
    			    // Alerts every online player who holds nd.admin or is an op, except the
    			    // dropper, who gets only the red refusal above. For example, if one op drops a
    			    // diamond sword while another op is online, only the second op sees the alert.
    			    for(Player p: Bukkit.getOnlinePlayers())
    			    {
    			        if((p.hasPermission(noDropAdmin) || p.isOp()) && p.getName()!=player.getName())
    			        {
    			            p.sendMessage(ChatColor.WHITE + "[" + ChatColor.GOLD + "No Drop" + ChatColor.WHITE + "] " + ChatColor.DARK_AQUA + player.getName() + ChatColor.WHITE +" tried to drop an illegal item!" + ChatColor.RED + " " + "Diamond Sword!");
    			        }
    			    }
    			}
    			// The remaining blocks repeat the same cancel, message and alert steps and differ
    			// only in the material and the item label at the end of the alert.
    			if(event.getItemDrop().getItemStack().getType() == Material.CHAINMAIL_BOOTS)
    			{
    				event.setCancelled(true);
    				event.getPlayer().sendMessage(ChatColor.RED + "You may not drop this item!");
    			    for(Player p: Bukkit.getOnlinePlayers())
    			    {
    			        if((p.hasPermission(noDropAdmin) || p.isOp()) && p.getName()!=player.getName())
    			        {
    			            p.sendMessage(ChatColor.WHITE + "[" + ChatColor.GOLD + "No Drop" + ChatColor.WHITE + "] " + ChatColor.DARK_AQUA + player.getName() + ChatColor.WHITE +" tried to drop an illegal item!" + ChatColor.RED + " " + "ChainMail Boots!");
    			        }
    			    }
    			}
    			if(event.getItemDrop().getItemStack().getType() == Material.CHAINMAIL_CHESTPLATE)
    			{
    				event.setCancelled(true);
    				event.getPlayer().sendMessage(ChatColor.RED + "You may not drop this item!");
    			    for(Player p: Bukkit.getOnlinePlayers())
    			    {
    			        if((p.hasPermission(noDropAdmin) || p.isOp()) && p.getName()!=player.getName())
    			        {
    			            p.sendMessage(ChatColor.WHITE + "[" + ChatColor.GOLD + "No Drop" + ChatColor.WHITE + "] " + ChatColor.DARK_AQUA + player.getName() + ChatColor.WHITE +" tried to drop an illegal item!" + ChatColor.RED + " " + "ChainMail ChestPlate!");
    			        }
    			    }
    			}
    			if(event.getItemDrop().getItemStack().getType() == Material.CHAINMAIL_HELMET)
    			{
    				event.setCancelled(true);
    				event.getPlayer().sendMessage(ChatColor.RED + "You may not drop this item!");
    			    for(Player p: Bukkit.getOnlinePlayers())
    			    {
    			        if((p.hasPermission(noDropAdmin) || p.isOp()) && p.getName()!=player.getName())
    			        {
    			            p.sendMessage(ChatColor.WHITE + "[" + ChatColor.GOLD + "No Drop" + ChatColor.WHITE + "] " + ChatColor.DARK_AQUA + player.getName() + ChatColor.WHITE +" tried to drop an illegal item!" + ChatColor.RED + " " + "ChainMail Helmet");
    			        }
    			    }
    			}
    			if(event.getItemDrop().getItemStack().getType() == Material.CHAINMAIL_LEGGINGS)
    			{
    				event.setCancelled(true);
    				event.getPlayer().sendMessage(ChatColor.RED + "You may not drop this item!");
    			    for(Player p: Bukkit.getOnlinePlayers())
    			    {
    			        if((p.hasPermission(noDropAdmin) || p.isOp()) && p.getName()!=player.getName())
    			        {
    			            p.sendMessage(ChatColor.WHITE + "[" + ChatColor.GOLD + "No Drop" + ChatColor.WHITE + "] " + ChatColor.DARK_AQUA + player.getName() + ChatColor.WHITE +" tried to drop an illegal item!" + ChatColor.RED + " " + "ChainMail Leggings!");
    			        }
    			    }
    			}
    			if(event.getItemDrop().getItemStack().getType() == Material.GOLDEN_APPLE)
    			{
    				event.setCancelled(true);
    				event.getPlayer().sendMessage(ChatColor.RED + "You may not drop this item!");
    			    for(Player p: Bukkit.getOnlinePlayers())
    			    {
    			        if((p.hasPermission(noDropAdmin) || p.isOp()) && p.getName()!=player.getName())
    			        {
    			            p.sendMessage(ChatColor.WHITE + "[" + ChatColor.GOLD + "No Drop" + ChatColor.WHITE + "] " + ChatColor.DARK_AQUA + player.getName() + ChatColor.WHITE +" tried to drop an illegal item!" + ChatColor.RED + " " + "Golden Apple!");
    			        }
    			    }
    			}
    			// Matches every potion, whatever its effect or data value, because only the
    			// material is compared.
    			if(event.getItemDrop().getItemStack().getType() == Material.POTION)
    			{
    				event.setCancelled(true);
    				event.getPlayer().sendMessage(ChatColor.RED + "You may not drop this item!");
    			    for(Player p: Bukkit.getOnlinePlayers())
    			    {
    			        if((p.hasPermission(noDropAdmin) || p.isOp()) && p.getName()!=player.getName())
    			        {
    			            p.sendMessage(ChatColor.WHITE + "[" + ChatColor.GOLD + "No Drop" + ChatColor.WHITE + "] " + ChatColor.DARK_AQUA + player.getName() + ChatColor.WHITE +" tried to drop an illegal item!" + ChatColor.RED + " " + "Potion");
    			        }
    			    }
    			}
    			if(event.getItemDrop().getItemStack().getType() == Material.BOW)
    			{
    				event.setCancelled(true);
    				event.getPlayer().sendMessage(ChatColor.RED + "You may not drop this item!");
    			    for(Player p: Bukkit.getOnlinePlayers())
    			    {
    			        if((p.hasPermission(noDropAdmin) || p.isOp()) && p.getName()!=player.getName())
    			        {
    			            p.sendMessage(ChatColor.WHITE + "[" + ChatColor.GOLD + "No Drop" + ChatColor.WHITE + "] " + ChatColor.DARK_AQUA + player.getName() + ChatColor.WHITE +" tried to drop an illegal item!" + ChatColor.RED + " " + "Bow!");
    			        }
    			    }
    			}
    			// The whole stack is refused whatever its size; dropping 64 arrows is blocked just
    			// like dropping one.
    			if(event.getItemDrop().getItemStack().getType() == Material.ARROW)
    			{
    				event.setCancelled(true);
    				event.getPlayer().sendMessage(ChatColor.RED + "You may not drop this item!");
    			    for(Player p: Bukkit.getOnlinePlayers())
    			    {
    			        if((p.hasPermission(noDropAdmin) || p.isOp()) && p.getName()!=player.getName())
    			        {
    			            p.sendMessage(ChatColor.WHITE + "[" + ChatColor.GOLD + "No Drop" + ChatColor.WHITE + "] " + ChatColor.DARK_AQUA + player.getName() + ChatColor.WHITE +" tried to drop an illegal item!" + ChatColor.RED + " " + "Arrow!");
    			        }
    			    }
    			}
    		}
    	
    }
}
