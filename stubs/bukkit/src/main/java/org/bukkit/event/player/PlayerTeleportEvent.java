// Stand-in for Bukkit's PlayerTeleportEvent: only its teleport causes are used.
package org.bukkit.event.player;

public class PlayerTeleportEvent {
    public enum TeleportCause { PLUGIN }
}
