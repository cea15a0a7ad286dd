/*
 * Implements the /lobby admin subcommands; onCommand dispatches its single, case-insensitive
 * argument to a private handler. The handlers store border corners, the end location and the world
 * spawn through the NthLobby instance, which writes them to border.yml and rebuilds the play area.
 * The day and night handlers call TimeUtils instead. Handlers that need a position reject console
 * senders with a red message.
 */
package com.galmerio.nthlobby;

import com.galmerio.nthlobby.util.TimeUtils;

import java.util.Collections;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;

public class CommandLobby implements CommandExecutor {
    // NthLobby main class
    private final NthLobby plugin;

    // Constructor
    public CommandLobby(NthLobby plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Returning false makes Bukkit show the command's usage text; this happens for a missing,
        // extra or unknown argument.
        if (args.length != 1)
            return false;

        switch (args[0].toLowerCase()) {
            case "reload":
                commandReload(sender);
                return true;
            case "setspawn":
                commandSetSpawn(sender);
                return true;
            // "set1" and "seta" are aliases, as are "set2" and "setb" below.
            case "set1":
            case "seta":
                commandSetBorderCornerA(sender);
                return true;
            case "set2":
            case "setb":
                commandSetBorderCornerB(sender);
                return true;
            case "setend":
                commandSetEndLocation(sender);
                return true;
            case "day":
                commandSetTimeDay(sender);
                return true;
            case "night":
                commandSetTimeNight(sender);
                return true;
            case "killmobs":
                commandKillMobs(sender);
                return true;
            default:
                return false;
        }
    }

    private void commandSetEndLocation(CommandSender sender) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "You have to be in game to set the end location.");
            return;
        }

        // The full location is passed as given, not rounded to a block as the corners are.
        plugin.setEndLocation(((Player) sender).getLocation());
        sender.sendMessage(ChatColor.GREEN + "End location saved.");
    }

    private void commandKillMobs(CommandSender sender) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "You have to be in game to run this command.");
            return;
        }
        Player player = (Player) sender;
        int killCount = 0;

        // Every non-player living entity in the sender's world counts, so animals are removed
        // along with monsters.
        for (Entity entity : player.getWorld().getEntities()) {
            if (entity instanceof LivingEntity && !(entity instanceof Player)) {
                // A death event with an empty drop list is fired first so other listeners see a
                // death, then the entity is removed directly.
                EntityDeathEvent event = new EntityDeathEvent((LivingEntity) entity, Collections.EMPTY_LIST);
                plugin.getServer().getPluginManager().callEvent(event);
                entity.remove();
                killCount++;
            }
        }
        sender.sendMessage(ChatColor.GREEN + "Killed " + killCount + " monsters and animals.");
    }

    /**
     * Both time commands need no position, so unlike the border commands they also work from the
     * console.
     */
    private void commandSetTimeNight(CommandSender sender) {
        TimeUtils.setTimeMidnight();
        sender.sendMessage(ChatColor.GREEN + "Time set to midnight.");
    }

    private void commandSetTimeDay(CommandSender sender) {
        TimeUtils.setTimeMidDay();
        sender.sendMessage(ChatColor.GREEN + "Time set to midday.");
    }

    /**
     * Stores the sender's position as corner A. If corner B exists, the new corner must be in the
     * same world and at least 3 blocks away on both X and Z; e.g. B at x=10, z=0 and the player at
     * x=12, z=20 is rejected because X differs by only 2.
     */
    private void commandSetBorderCornerA(CommandSender sender) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "You have to be in game to set the borders.");
            return;
        }
        Player player = (Player) sender;

        Location playerLocation = player.getLocation();
        if (plugin.getCornerB() != null) {
            Location cornerB = plugin.getCornerB();
            if (!cornerB.getWorld().equals(playerLocation.getWorld())) {
                sender.sendMessage(ChatColor.RED + "Both locations have to be in the same world.");
                return;
            }
            // Y is not compared, because the boundary box always spans heights 0 to 256 whatever
            // the corners' heights.
            if (Math.abs(cornerB.getBlockX() - playerLocation.getBlockX()) < 3 ||
                    Math.abs(cornerB.getBlockZ() - playerLocation.getBlockZ()) < 3) {
                sender.sendMessage(ChatColor.RED + "Locations are too close. They have to be at least 3 blocks apart.");
                return;
            }
        }

        plugin.setCornerA(playerLocation);
        sender.sendMessage(ChatColor.GREEN + "Corner A saved.");
    }

    /**
     * Mirrors corner A: it checks against corner A when that is set, then stores corner B so
     * NthLobby can rebuild the box.
     */
    private void commandSetBorderCornerB(CommandSender sender) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "You have to be in game to set the borders.");
            return;
        }
        Player player = (Player) sender;

        Location playerLocation = player.getLocation();
        if (plugin.getCornerA() != null) {
            Location cornerA = plugin.getCornerA();
            if (!cornerA.getWorld().equals(playerLocation.getWorld())) {
                sender.sendMessage(ChatColor.RED + "Both locations have to be in the same world.");
                return;
            }
            if (Math.abs(cornerA.getBlockX() - playerLocation.getBlockX()) < 3 ||
                    Math.abs(cornerA.getBlockZ() - playerLocation.getBlockZ()) < 3) {
                sender.sendMessage(ChatColor.RED + "Locations are too close. They have to be at least 3 blocks apart.");
                return;
            }
        }

        plugin.setCornerB(playerLocation);
        sender.sendMessage(ChatColor.GREEN + "Corner B saved.");
    }

    /**
     * Rereads config.yml and border.yml; the countdown total that LobbyTimer has already computed
     * is not changed by this.
     */
    private void commandReload(CommandSender sender) {
        plugin.applyConfig();
        sender.sendMessage(ChatColor.GREEN + "Configuration reloaded");
    }

    private void commandSetSpawn(CommandSender sender) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "You have to be in game to set the spawn point.");
            return;
        }
        Player player = (Player) sender;

        Location playerLocation = player.getLocation();
        // The spawn is set one block above the player's block position; a false result from
        // setSpawnLocation is reported in red.
        if (playerLocation.getWorld().setSpawnLocation(playerLocation.getBlockX(),
                playerLocation.getBlockY() + 1, playerLocation.getBlockZ()))
            player.sendMessage(ChatColor.GREEN + "Spawn location set.");
        else
            player.sendMessage(ChatColor.RED + "There was a problem setting the spawn location here.");
    }
}
