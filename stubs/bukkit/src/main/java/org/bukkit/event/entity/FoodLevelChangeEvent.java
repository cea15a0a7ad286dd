// Stand-in for Bukkit's FoodLevelChangeEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.*;
import org.bukkit.event.player.*;

/**
 * No food level here, unlike Bukkit.
 */
public class FoodLevelChangeEvent extends PlayerEvent {
    public FoodLevelChangeEvent(Player player) { super(player); }
}
