/*
 * Counts down the lobby wait once per run, broadcasting a notice on each whole minute. On reaching
 * zero it sends an "End" plugin message and marks the game as started. ChannelListener shares the
 * static started and time fields and can stop or shift the countdown.
 */
package com.galmerio.nthlobby;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class LobbyTimer extends BukkitRunnable {
    // timer value before starting the game
    public static boolean started;
    /**
     * Computed once, when the class is initialised, from lobbyTime at that moment; e.g. 7 minutes
     * gives 420 seconds.
     */
    private static final int totalTime = NthLobby.lobbyTime * 60; // s
    public static int time;

    static {
        started = false;
        time = totalTime;
    }

    @Override
    public void run() {
        // The countdown pauses while nobody is online and freezes once the game has started.
        if (started || Bukkit.getOnlinePlayers().size() == 0)
            return;

        time--;
        // E.g. counting down from 420, the first notice comes at 360 ("6 minutes"); at 60 the
        // plural "s" is dropped because 60 is not greater than 60.
        if (time % 60 == 0 && time != 0) {
            NthLobby.getPlugin().getLogger().info("Starting in " + time + "s");
            Bukkit.broadcastMessage(NthLobby.getPlugin().getMessage("prefix") +
                    " Starting in " + (time / 60) + " minute" + (time > 60 ? "s" : ""));
        }
        if (time <= 0) {
            ByteArrayDataOutput out = ByteStreams.newDataOutput();
            out.writeUTF("End");

            Bukkit.getOnlinePlayers().iterator().next().sendPluginMessage(NthLobby.getPlugin(),
                    "GalmeRio", out.toByteArray());
            started = true;
        }
    }
}
