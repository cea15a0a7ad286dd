// Stand-in for Bukkit's Messenger: plugin channels to the proxy, printed on the console.
package org.bukkit.plugin.messaging;

import com.google.common.io.*;
import java.util.*;
import org.bukkit.entity.*;
import org.bukkit.plugin.*;

public class Messenger {
    private final Map<String, PluginMessageListener> incoming = new HashMap<>();
    private final Set<String> outgoing = new HashSet<>();

    public void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
        // A second registration on a channel replaces the first listener, while Bukkit keeps every
        // registered listener.
        incoming.put(channel, listener);
    }

    public void registerOutgoingPluginChannel(Plugin plugin, String channel) { outgoing.add(channel); }

    public void send(String channel, byte[] message) {
        if (!outgoing.contains(channel))
            throw new IllegalArgumentException("Channel " + channel + " is not registered for outgoing messages");
        System.out.println("[plugin message " + channel + "] " + ByteStreams.newDataInput(message).readUTF());
    }

    public void receive(String channel, Player player, byte[] message) {
        if (incoming.containsKey(channel))
            incoming.get(channel).onPluginMessageReceived(channel, player, message);
    }
}
