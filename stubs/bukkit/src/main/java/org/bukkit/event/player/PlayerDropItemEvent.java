// Stand-in for the Bukkit API of game version 1.5, not the real one: only what NoDrop uses.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerDropItemEvent extends Event {
    private final Player player;
    private final Item drop;

    public PlayerDropItemEvent(Player player, Item drop) {
        this.player = player;
        this.drop = drop;
    }

    public Player getPlayer() {
        return player;
    }

    public Item getItemDrop() {
        return drop;
    }
}
