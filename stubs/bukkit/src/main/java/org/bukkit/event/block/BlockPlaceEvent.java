// Stand-in for the Bukkit API of game version 1.5, not the real one: only what NoDrop uses.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event {
    private final Player player;
    private final Block placed;

    public BlockPlaceEvent(Player player, Block placed) {
        this.player = player;
        this.placed = placed;
    }

    public Player getPlayer() {
        return player;
    }

    public Block getBlockPlaced() {
        return placed;
    }
}
