package com.galmerio.nthlobby;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Keeps players inside the borders set with /lobby set1 and set2. Ops and holders of lobby.admin
 * walk freely so they can set new corners, and in the end phase everyone does, since players then
 * go to the end location, which may lie outside.
 */
public class PlayerBoundariesChecker implements Listener {

    private final NthLobby plugin;

    public PlayerBoundariesChecker(NthLobby plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if(plugin.isEndPhase() || player.isOp() || player.hasPermission("lobby.admin"))
            return;

        if(!plugin.isLocationWithinBorders(event.getTo()))
            event.setCancelled(true);
    }
}
