// Stand-in for Paper's AsyncChatEvent.
package io.papermc.paper.event.player;

import org.bukkit.entity.Player;

public class AsyncChatEvent {
    private final Player player;
    private boolean cancelled;

    public AsyncChatEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
