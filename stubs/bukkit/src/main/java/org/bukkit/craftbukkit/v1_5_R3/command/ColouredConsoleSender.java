// Stand-in for the game server's console sender, not the real one: NoDrop only names its type.
package org.bukkit.craftbukkit.v1_5_R3.command;

public class ColouredConsoleSender {
}
