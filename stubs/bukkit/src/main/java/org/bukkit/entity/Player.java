// Stand-in for the Bukkit API of game version 1.5, not the real one: only what NoDrop uses.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.permissions.Permission;

public class Player {
    private final String name;
    private final boolean op;
    private final Set<String> permissions;
    private final List<String> messages = new ArrayList<>();

    public Player(String name, boolean op, Collection<String> permissions) {
        this.name = name;
        this.op = op;
        this.permissions = new HashSet<>(permissions);
    }

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    /** Op is the server's default for every permission, so an op holds them all. */
    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission);
    }

    public boolean hasPermission(Permission permission) {
        return hasPermission(permission.getName());
    }

    /** Shows the message on the console as this player's chat line, without colour codes. */
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "'s chat] " + message.replaceAll("\u00A7.", ""));
    }

    public List<String> getMessages() {
        return messages;
    }
}
