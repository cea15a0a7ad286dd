// Stand-in for Bukkit's BlockBreakEvent: the player who breaks or places the block at their feet.
package org.bukkit.event.block;

import org.bukkit.entity.*;
import org.bukkit.event.player.*;

public class BlockBreakEvent extends PlayerEvent {
    public BlockBreakEvent(Player player) { super(player); }
}
