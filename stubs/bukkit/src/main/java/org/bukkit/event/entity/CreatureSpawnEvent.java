// Stand-in for Bukkit's CreatureSpawnEvent.
package org.bukkit.event.entity;

import org.bukkit.event.*;

public class CreatureSpawnEvent extends Event {
    public enum SpawnReason { NATURAL, SPAWNER, SPAWNER_EGG, CUSTOM }

    private final SpawnReason reason;

    /**
     * Unlike Bukkit's event, it names no spawned creature.
     */
    public CreatureSpawnEvent(SpawnReason reason) { this.reason = reason; }

    public SpawnReason getSpawnReason() { return reason; }
}
