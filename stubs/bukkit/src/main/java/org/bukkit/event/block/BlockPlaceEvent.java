// Stand-in for Bukkit's BlockPlaceEvent: the player who breaks or places the block at their feet.
package org.bukkit.event.block;

import org.bukkit.entity.*;
import org.bukkit.event.player.*;

public class BlockPlaceEvent extends PlayerEvent {
    public BlockPlaceEvent(Player player) { super(player); }
}
