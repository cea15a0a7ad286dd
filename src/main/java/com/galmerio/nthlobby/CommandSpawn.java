/*
 * Implements /spawn, which sends an in-game player to the spawn of the world they currently stand
 * in, using NthLobby.teleportToSpawn.
 */
package com.galmerio.nthlobby;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandSpawn implements CommandExecutor {
    // NthLobby main class
    NthLobby plugin;

    // Constructor
    public CommandSpawn(NthLobby plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "You have to be in-game to use this command.");
            // Returning true even for the console suppresses Bukkit's usage text, so the red
            // message is the only reply.
            return true;
        }
        Player player = (Player) sender;
        plugin.teleportToSpawn(player);
        // The teleport runs a tick later, so this reply arrives before the player moves.
        sender.sendMessage(ChatColor.GREEN + "Whoosh!");

        return true;
    }
}
