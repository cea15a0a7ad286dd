/*
 * Cancels block break and place events for players who are neither op nor hold lobby.admin, and
 * cancels creature spawns whose reason is NATURAL when the plugin's getBlockMobSpawns returns
 * true, asking for that flag on every spawn. Each handler runs at LOWEST priority, so it is called
 * before other listeners, which then see the event already cancelled.
 */
package com.galmerio.nthlobby;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;

/**
 * Protects the lobby world: only ops and holders of lobby.admin change blocks, and natural mob
 * spawns are blocked while block-mob-spawns is on.
 */
public class WorldEditListener implements Listener {

    private final NthLobby plugin;

    public WorldEditListener(NthLobby plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onBlockBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        if(!(player.isOp() || player.hasPermission("lobby.admin")))
            event.setCancelled(true);
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onBlockPlace(BlockPlaceEvent event) {
        Player player = event.getPlayer();
        if(!(player.isOp() || player.hasPermission("lobby.admin")))
            event.setCancelled(true);
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onCreatureSpawn(CreatureSpawnEvent event) {
        // Spawner, egg and other reasons pass even with the flag on; ListenersTest spawns a
        // SPAWNER zombie that stays.
        if(plugin.getBlockMobSpawns() && event.getSpawnReason() == SpawnReason.NATURAL)
            event.setCancelled(true);
    }
}
