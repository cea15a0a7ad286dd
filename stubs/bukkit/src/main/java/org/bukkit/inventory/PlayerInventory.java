// Stand-in for Bukkit's PlayerInventory: the player's items in a list.
package org.bukkit.inventory;

import java.util.*;

public class PlayerInventory extends ArrayList<ItemStack> {
}
