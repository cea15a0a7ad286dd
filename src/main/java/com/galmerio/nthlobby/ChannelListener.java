/*
 * Handles plugin messages arriving on the plugin's messaging channel by reading a UTF sub-tag and
 * then any fields that tag carries. "Start" replies with an "End" message and stops the LobbyTimer
 * countdown. "TimeChange" shifts the seconds left on the countdown. "EndMap" puts the main plugin
 * into its end phase. Other channels and unknown tags are ignored.
 */
package com.galmerio.nthlobby;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.messaging.PluginMessageListener;

public class ChannelListener implements PluginMessageListener {
    @Override
    public void onPluginMessageReceived(String channel, Player player, byte[] msg) {
        if (!channel.equals("GalmeRio"))
            return;

        final ByteArrayDataInput in = ByteStreams.newDataInput(msg);
        final String subTag = in.readUTF();
        switch (subTag) {
            case "Start": {
                final ByteArrayDataOutput out = ByteStreams.newDataOutput();
                out.writeUTF("End");
                // Plugin messages travel over a player's connection, so the first online player
                // carries the reply.
                Bukkit.getOnlinePlayers().iterator().next().sendPluginMessage(NthLobby.getPlugin(),
                        "GalmeRio", out.toByteArray());
                LobbyTimer.started = true;
                break;
            }
            case "TimeChange": {
                final int changed = in.readInt();
                // A negative value shortens the countdown; e.g. 420 with a change of -60 leaves
                // 360 seconds.
                LobbyTimer.time += changed;
                NthLobby.getPlugin().getLogger().info("Time set to " + LobbyTimer.time + " (changed by " + changed + ")");
                break;
            }
            case "EndMap": {
                NthLobby.getPlugin().setEndPhase(true);
                break;
            }
        }
    }
}
