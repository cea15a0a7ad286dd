// Stand-in for Bukkit's ItemStack: one item of a named type.
package org.bukkit.inventory;

public class ItemStack {
    private final String type;

    public ItemStack(String type) { this.type = type; }

    @Override
    public String toString() { return type; }
}
