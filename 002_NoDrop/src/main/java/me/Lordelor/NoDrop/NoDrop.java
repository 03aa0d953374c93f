/*
 * Blocks certain players from dropping a fixed set of combat items and from placing mushrooms, by
 * handling Bukkit drop and block-place events on the plugin object itself. onEnable registers this
 * object as its own listener and adds the four permission nodes held in the fields. The two
 * handlers then test those same Permission objects to decide who is restricted. A drop is stopped
 * only for a player who has nd.use and lacks nd.bypass, and a placement only for one who has
 * nd.plant and lacks nd.bypass; each stopped drop also alerts online admins or operators.
 */
package me.Lordelor.NoDrop;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_5_R3.command.ColouredConsoleSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Acts as both the plugin entry point and the event listener, so the permission fields serve
 * enable-time registration and both handlers.
 */
public class NoDrop extends JavaPlugin implements Listener {

	/**
	 * Writes through the shared logger named Minecraft, not the plugin's own getLogger(), so these
	 * lines carry no automatic plugin prefix.
	 */
	protected final Logger log = Logger.getLogger("Minecraft");

	/**
	 * Assigned in onEnable and null before then, so permission registration must come after that
	 * assignment.
	 */
	private PluginManager pm;

	// Console Colors
	public static final String CA_RED = "\u001B[31m";
	public static final String CA_MAGENTA = "\u001B[35m";
	/**
	 * These ANSI escape sequences wrap every startup log line, and each line ends with CA_WHITE so
	 * later console output does not keep the previous colour.
	 */
	public static final String CA_WHITE = "\u001B[37m";

	public ColouredConsoleSender console;

	// Permissions

	public Permission noDropUse = new Permission("nd.use");
	/**
	 * Each node is built once per plugin instance; the same objects are registered in onEnable and
	 * passed to hasPermission in the handlers.
	 */
	public Permission noDropPlant = new Permission("nd.plant");
	public Permission noDropAdmin = new Permission("nd.admin");
	/**
	 * nd.bypass overrides both nd.use and nd.plant: a player who holds it is never blocked by
	 * either handler.
	 */
	public Permission noDropBypass = new Permission("nd.bypass");
	
	// ------------ //
	//   On Enable
	// ------------ //

	public void onEnable() {
		// Subscribes this object's @EventHandler methods; without this call neither onItemDrop nor
		// blockPlace would ever run.
		getServer().getPluginManager().registerEvents(this, this);
		pm = getServer().getPluginManager();
		// console
		log.info(CA_WHITE + "[" + CA_MAGENTA
				+ getDescription().getFullName() + CA_WHITE + "]" + CA_RED
				+ " is now enabled!" + CA_WHITE);
		// Each startup message uses the same layout: the full plugin name in brackets, then red
		// text, then a colour reset.
		log.info(CA_WHITE
				+ "["
				+ CA_MAGENTA
				+ getDescription().getFullName()
				+ CA_WHITE
				+ "]"
				+ CA_RED
				+ " Visit bit.ly/SampleNetworkDonate to help support the plugin!"
				+ CA_WHITE);
		log.info(CA_WHITE + "[" + CA_MAGENTA
				+ getDescription().getFullName() + CA_WHITE + "]" + CA_RED
				+ " Join us @ play.samplenetwork.example" + CA_WHITE);
		log.info(CA_WHITE + "[" + CA_MAGENTA
				+ getDescription().getFullName() + CA_WHITE + "]" + CA_RED
				+ " (c) All rights reserved by Sample Network 2013" + CA_WHITE);
		// register permissions
		// Permissions are registered only after the startup messages are logged.
		pm.addPermission(noDropUse);
		// Bukkit's addPermission throws IllegalArgumentException when a node with the same name is
		// already registered, so enabling again without first removing these nodes fails here.
		pm.addPermission(noDropAdmin);
		pm.addPermission(noDropPlant);
		pm.addPermission(noDropBypass);
		
	}

	// ------------ //
	//  On Disable
	// ------------ //

	public void onDisable() {
		// Disable message
		log.info(getDescription().getFullName() + " is now disabled!");

	}
	
	// ------------ //
	//   On Item Drop
	// ------------ //
	
	@EventHandler
	public void onItemDrop(PlayerDropItemEvent event){
		// Each block below reads this player, tests the same two permissions, and compares the
		// dropped stack's material with one fixed type.
		Player player = event.getPlayer();
		
		// Diamond Sword
		
		if(player.hasPermission(noDropUse)){
		// A player with nd.bypass takes this empty branch and nothing happens, so the else body
		// runs only for nd.use holders without bypass.
		if (player.hasPermission(noDropBypass)) { }
		else{
		Item item = event.getItemDrop();
		ItemStack itemstack = item.getItemStack();
		// Only the material is compared; amount, damage value and metadata are ignored, so every
		// potion or golden apple variant matches.
		Material mat = itemstack.getType();
		if(mat == Material.DIAMOND_SWORD){
			// Cancelling returns the whole dropped stack to the player, so dropping a stack of 16
			// arrows keeps all 16.
			event.setCancelled(true);
			event.getPlayer().sendMessage(ChatColor.RED + "You may not drop this item!");

			// Alerts go to every online player who holds nd.admin or is an operator; an operator
			// needs no explicit node.
			for (Player p: Bukkit.getOnlinePlayers()) {
			    if ((p.hasPermission(noDropAdmin)) || (p.isOp())) {
				// When the two names compare equal under ==, the empty branch is taken and that
				// player gets no alert.
				if(p.getName() == player.getName()){
					}else{
			        	// Alert layout: a gold tag in white brackets, the dropper's name in dark
			        	// aqua, then the item label in red.
			        	p.sendMessage(ChatColor.WHITE + "[" + ChatColor.GOLD + "No Drop" + ChatColor.WHITE + "] " + ChatColor.DARK_AQUA + player.getName() + ChatColor.WHITE + " tried to drop an illegal item!" + ChatColor.RED + " Diamond Sword!");
					}
			    }
			}	
		}
		}
		}
		
		
		// ChainMail Boots
		
		if(player.hasPermission(noDropUse)){
		if (player.hasPermission(noDropBypass)) { }
		else{
		Item item = event.getItemDrop();
		ItemStack itemstack = item.getItemStack();
		Material mat = itemstack.getType();
		// Same test as the sword block; because the materials differ, at most one block per drop
		// cancels the event and sends messages.
		if(mat == Material.CHAINMAIL_BOOTS){
			event.setCancelled(true);
			event.getPlayer().sendMessage(ChatColor.RED + "You may not drop this item!");

			for (Player p: Bukkit.getOnlinePlayers()) {
			    if ((p.hasPermission(noDropAdmin)) || (p.isOp())) {
				if(p.getName() == player.getName()){
					}else{
			        	p.sendMessage(ChatColor.WHITE + "[" + ChatColor.GOLD + "No Drop" + ChatColor.WHITE + "] " + ChatColor.DARK_AQUA + player.getName() + ChatColor.WHITE + " tried to drop an illegal item!" + ChatColor.RED + " ChainMail Boots!");
					}
			    }
			}	
		}
		}
		}
		
		
		// ChainMail ChestPlate
		
		if(player.hasPermission(noDropUse)){
		if (player.hasPermission(noDropBypass)) { }
		else{
		Item item = event.getItemDrop();
		ItemStack itemstack = item.getItemStack();
		Material mat = itemstack.getType();
		// Chestplate, helmet and leggings below follow the boots pattern, each with its own label
		// in the alert.
		if(mat == Material.CHAINMAIL_CHESTPLATE){
			event.setCancelled(true);
			event.getPlayer().sendMessage(ChatColor.RED + "You may not drop this item!");

			for (Player p: Bukkit.getOnlinePlayers()) {
			    if ((p.hasPermission(noDropAdmin)) || (p.isOp())) {
				if(p.getName() == player.getName()){
					}else{
			        	p.sendMessage(ChatColor.WHITE + "[" + ChatColor.GOLD + "No Drop" + ChatColor.WHITE + "] " + ChatColor.DARK_AQUA + player.getName() + ChatColor.WHITE + " tried to drop an illegal item!" + ChatColor.RED + " ChainMail ChestPlate!");
					}
			    }
			}	
		}
		}
		}
	
		// ChainMail Helmet
	
			if(player.hasPermission(noDropUse)){
				if (player.hasPermission(noDropBypass)) { }
				else{
					Item item = event.getItemDrop();
					ItemStack itemstack = item.getItemStack();
					Material mat = itemstack.getType();
					// This alert label ends without an exclamation mark, unlike most of the
					// others.
					if(mat == Material.CHAINMAIL_HELMET){
						event.setCancelled(true);
						event.getPlayer().sendMessage(ChatColor.RED + "You may not drop this item!");
						
						for (Player p: Bukkit.getOnlinePlayers()) {
							if ((p.hasPermission(noDropAdmin)) || (p.isOp())) {
								if(p.getName() == player.getName()){
								}else{
									p.sendMessage(ChatColor.WHITE + "[" + ChatColor.GOLD + "No Drop" + ChatColor.WHITE + "] " + ChatColor.DARK_AQUA + player.getName() + ChatColor.WHITE + " tried to drop an illegal item!" + ChatColor.RED + " ChainMail Helmet");
								}
							}
						}	
					}
				}
			}
			
			
		// ChainMail Leggings
				
				if(player.hasPermission(noDropUse)){
				if (player.hasPermission(noDropBypass)) { }
				else{
				Item item = event.getItemDrop();
				ItemStack itemstack = item.getItemStack();
				Material mat = itemstack.getType();
				if(mat == Material.CHAINMAIL_LEGGINGS){
					event.setCancelled(true);
					event.getPlayer().sendMessage(ChatColor.RED + "You may not drop this item!");

					for (Player p: Bukkit.getOnlinePlayers()) {
					    if ((p.hasPermission(noDropAdmin)) || (p.isOp())) {
						if(p.getName() == player.getName()){
							}else{
					        	p.sendMessage(ChatColor.WHITE + "[" + ChatColor.GOLD + "No Drop" + ChatColor.WHITE + "] " + ChatColor.DARK_AQUA + player.getName() + ChatColor.WHITE + " tried to drop an illegal item!" + ChatColor.RED + " ChainMail Leggings!");
							}
					    }
					}	
				}
				}
				}


		// Golden Apple
				
				if(player.hasPermission(noDropUse)){
				if (player.hasPermission(noDropBypass)) { }
				else{
				Item item = event.getItemDrop();
				ItemStack itemstack = item.getItemStack();
				Material mat = itemstack.getType();
				// GOLDEN_APPLE matches both the ordinary and the enchanted apple, since only the
				// material is checked.
				if(mat == Material.GOLDEN_APPLE){
					event.setCancelled(true);
					event.getPlayer().sendMessage(ChatColor.RED + "You may not drop this item!");

					for (Player p: Bukkit.getOnlinePlayers()) {
					    if ((p.hasPermission(noDropAdmin)) || (p.isOp())) {
						if(p.getName() == player.getName()){
							}else{
					        	p.sendMessage(ChatColor.WHITE + "[" + ChatColor.GOLD + "No Drop" + ChatColor.WHITE + "] " + ChatColor.DARK_AQUA + player.getName() + ChatColor.WHITE + " tried to drop an illegal item!" + ChatColor.RED + " Golden Apple!");
							}
					    }
					}	
				}
				}
				}

				
		// Potion
						
						if(player.hasPermission(noDropUse)){
						if (player.hasPermission(noDropBypass)) { }
						else{
						Item item = event.getItemDrop();
						ItemStack itemstack = item.getItemStack();
						Material mat = itemstack.getType();
						// POTION matches any potion stack, whatever its effect.
						if(mat == Material.POTION){
							event.setCancelled(true);
							event.getPlayer().sendMessage(ChatColor.RED + "You may not drop this item!");
		
							for (Player p: Bukkit.getOnlinePlayers()) {
							    if ((p.hasPermission(noDropAdmin)) || (p.isOp())) {
								if(p.getName() == player.getName()){
									}else{
							        	p.sendMessage(ChatColor.WHITE + "[" + ChatColor.GOLD + "No Drop" + ChatColor.WHITE + "] " + ChatColor.DARK_AQUA + player.getName() + ChatColor.WHITE + " tried to drop an illegal item!" + ChatColor.RED + " Potion");
									}
							    }
							}	
						}
						}
						}

		// Bow
						
						if(player.hasPermission(noDropUse)){
						if (player.hasPermission(noDropBypass)) { }
						else{
						Item item = event.getItemDrop();
						ItemStack itemstack = item.getItemStack();
						Material mat = itemstack.getType();
						// Bow and arrow are separate checks, so each one is refused on its own.
						if(mat == Material.BOW){
							event.setCancelled(true);
							event.getPlayer().sendMessage(ChatColor.RED + "You may not drop this item!");
		
							for (Player p: Bukkit.getOnlinePlayers()) {
							    if ((p.hasPermission(noDropAdmin)) || (p.isOp())) {
								if(p.getName() == player.getName()){
									}else{
							        	p.sendMessage(ChatColor.WHITE + "[" + ChatColor.GOLD + "No Drop" + ChatColor.WHITE + "] " + ChatColor.DARK_AQUA + player.getName() + ChatColor.WHITE + " tried to drop an illegal item!" + ChatColor.RED + " Bow!");
									}
							    }
							}	
						}
						}
						}						
		
		
		// Arrow
								
								if(player.hasPermission(noDropUse)){
								if (player.hasPermission(noDropBypass)) { }
								else{
								Item item = event.getItemDrop();
								ItemStack itemstack = item.getItemStack();
								Material mat = itemstack.getType();
								// Arrows are matched per stack, so dropping one arrow or a full
								// stack gives the same single alert.
								if(mat == Material.ARROW){
									event.setCancelled(true);
									event.getPlayer().sendMessage(ChatColor.RED + "You may not drop this item!");
				
									for (Player p: Bukkit.getOnlinePlayers()) {
									    if ((p.hasPermission(noDropAdmin)) || (p.isOp())) {
										if(p.getName() == player.getName()){
											}else{
									        	p.sendMessage(ChatColor.WHITE + "[" + ChatColor.GOLD + "No Drop" + ChatColor.WHITE + "] " + ChatColor.DARK_AQUA + player.getName() + ChatColor.WHITE + " tried to drop an illegal item!" + ChatColor.RED + " Arrow!");
											}
									    }
									}	
								}
								return;
								}
								}					
		
	}
	
	// ------------ //
	//  On Block Place
	// ------------ //
	
	@EventHandler
	public void blockPlace(BlockPlaceEvent e){
		Player p = e.getPlayer();
		
		// Placement is gated by nd.plant rather than nd.use, so the drop and place restrictions
		// can be granted separately.
		if(p.hasPermission(noDropPlant)){
			// As in the drop handler, nd.bypass holders take the empty branch and may place
			// anything.
			if(p.hasPermission(noDropBypass)) { }
			else{
				// Only the two mushroom block types are refused; every other block, including
				// other plants, is placed normally.
				if (e.getBlockPlaced().getType() == Material.BROWN_MUSHROOM	|| e.getBlockPlaced().getType() == Material.RED_MUSHROOM) {
					// Cancelling stops the block from being set, and the player keeps the item
					// that would have been placed.
					e.setCancelled(true);
	                p.sendMessage(ChatColor.DARK_RED + "You may not place this item!");
				}
				return;
			}	
		}		
}
}
