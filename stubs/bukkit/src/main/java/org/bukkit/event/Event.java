// Stand-in for the Bukkit API of game version 1.5, not the real one: only what NoDrop uses.
// Both events NoDrop handles can be cancelled, so the cancelled flag lives here.
package org.bukkit.event;

public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
