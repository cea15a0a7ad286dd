// Stand-in for Bukkit's PlayerBedEnterEvent; the bed is given by its location.
package org.bukkit.event.player;

import org.bukkit.*;
import org.bukkit.entity.*;

public class PlayerBedEnterEvent extends PlayerEvent {
    private final Location bed;

    public PlayerBedEnterEvent(Player player, Location bed) {
        super(player);
        this.bed = bed;
    }

    public Location getBed() { return bed; }
}
