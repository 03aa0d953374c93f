// Stand-in for the Bukkit API of game version 1.5, not the real one: only what NoDrop uses.
package org.bukkit;

public enum Material {
    STONE, BROWN_MUSHROOM, RED_MUSHROOM, BOW, ARROW, DIAMOND_SWORD, CHAINMAIL_HELMET,
    CHAINMAIL_CHESTPLATE, CHAINMAIL_LEGGINGS, CHAINMAIL_BOOTS, GOLDEN_APPLE, POTION
}
