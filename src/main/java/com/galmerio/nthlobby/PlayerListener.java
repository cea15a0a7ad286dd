package com.galmerio.nthlobby;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Enforces lobby rules on players. Ops and holders of lobby.admin are exempt from the drop, bed
 * and inventory rules.
 */
public class PlayerListener implements Listener {

    private final NthLobby plugin;

    public PlayerListener(NthLobby plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.LOW)
    public void onPlayerJoin(PlayerJoinEvent event) {
        if(plugin.getStopLoginMessages()) {
            // A null join message suppresses the join broadcast entirely.
            event.setJoinMessage(null);
        }
        playerSetup(event.getPlayer());
    }

    /**
     * LOWEST runs before other handlers, so later handlers see empty drops and zero exp and can
     * still add their own.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerDeath(PlayerDeathEvent event) {
        // set the exp and items on death to 0
        event.setDroppedExp(0);
        event.getDrops().clear();
        if(NthLobby.DEBUG)
            plugin.logInfoMessage(String.format("[DEBUG] Prevented player %s from dropping items on death.", event.getEntity().getName()));
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerRespawn(PlayerRespawnEvent event) {
        // The respawn location is applied after this event, so setup waits one tick. Otherwise the
        // spawn teleport would be overridden.
        new BukkitRunnable() {
            @Override
            public void run() {
                playerSetup(event.getPlayer());
            }
        }.runTaskLater(this.plugin, 1);
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerDropItem(PlayerDropItemEvent event) {
        Player player = event.getPlayer();
        // With no player there is nothing to exempt or cancel.
        if(player == null) return;

        // if the player is an op move on
        if(player.isOp() || player.hasPermission("lobby.admin"))
            return;

        if(NthLobby.DEBUG)
            plugin.logInfoMessage(String.format("[DEBUG] Prevented player %s from dropping items.", player.getName()));

        // stop the item from dropping
        event.setCancelled(true);
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerStarving(FoodLevelChangeEvent event) {
        // stop player from starving
        event.setCancelled(true);
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerDamage(EntityDamageEvent event) {
        // Non-player entities take damage normally.
        if(!(event.getEntity() instanceof Player)) return;

        // check for void damage and teleport additionally
        if(event.getCause() == DamageCause.VOID) {
            // teleport the player to spawn
            Player player = (Player) event.getEntity();
            Location respawnLoc = player.getLocation().getWorld().getSpawnLocation();
            // If the world has no spawn location, void damage is left uncancelled.
            if(respawnLoc != null) {
                plugin.teleportToSpawn(player);

                // stop the damage as the teleport prevents the damage
                event.setDamage(0);
                // Damage is zeroed as well as cancelled, so a later handler that uncancels still
                // deals nothing.
                event.setCancelled(true);
            }

        } else {
            // cancel all other damage
            event.setDamage(0);
            event.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerBedEnter(PlayerBedEnterEvent event) {
        // if there is no bed move on
        if(event.getBed() == null) return;

        // if the player is an op move on
        if(event.getPlayer().isOp() || event.getPlayer().hasPermission("lobby.admin"))
            return;

        // stop the player from entering the bed
        event.setCancelled(true);
    }

    @EventHandler
    public void onPotionSplash(PotionSplashEvent event) {
        for(LivingEntity entity : event.getAffectedEntities()) {
            if(entity instanceof Player) {
                Player player = (Player) entity;
                // Only ops are covered here; lobby.admin holders without op are still affected.
                if(player.isOp()) {
                    // prevent ops from being affected by the potion
                    event.setIntensity(entity, -1);
                }
            }
        }
    }

    private void playerSetup(final Player player) {
        if(player == null) return;

        if(plugin.getClearPotionEffects()) {
            // clear all potion effects from the player
            for(PotionEffect effect : player.getActivePotionEffects()) {
                player.removePotionEffect(effect.getType());
            }
        }

        // reset the player's hunger and air
        player.setFoodLevel(20);
        // 20 is a full food bar; saturation is refilled too so hunger does not start draining at
        // once.
        player.setSaturation(10F);
        // Only the air cap is raised; current air is not set here.
        player.setMaximumAir(Integer.MAX_VALUE);

        // if the player is not an op
        if(!(player.isOp() || player.hasPermission("lobby.admin"))) {
            // clear player's inventory
            if(plugin.getClearInventory())
                player.getInventory().clear();

            // teleport player to lobby spawn
            if(plugin.getTpToSpawn() && !plugin.isEndPhase())
                plugin.teleportToSpawn(player);

        } else {
            // if the map boundaries are not set send message
            if(plugin.getCornerA() == null || plugin.getCornerB() == null) {
                // send a reminder to set the map boundaries
                new BukkitRunnable() {
                    public void run() {
                        player.sendMessage(ChatColor.RED + "World boundaries are not set. Players are able to roam the map freely. To set the boundaries do " + ChatColor.GREEN + "/lobby [set1 | set2]");
                    }
                }.runTaskLater(this.plugin, 20L);
            }

            if(plugin.getEndLocation() == null) {
                new BukkitRunnable() {
                    public void run() {
                        player.sendMessage(ChatColor.RED + "End location is not set. To set it do " + ChatColor.GREEN + "/lobby setend");
                    }
                }.runTaskLater(this.plugin, 30L);
            }
        }

        // if the plugin is in the end phase and the player is in creative
        // teleport the player to the end map immediately
        if(plugin.isEndPhase() && player.getGameMode() == GameMode.CREATIVE)
            plugin.teleportToEndMap(player);
    }
}
