// Stand-in for a Bukkit entity: a type name at a location.
package org.bukkit.entity;

import org.bukkit.*;

public class Entity {
    private final String name;
    protected Location location;

    public Entity(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public String getName() { return name; }
    public Location getLocation() { return location.clone(); }
    public World getWorld() { return location.getWorld(); }
    public void remove() { getWorld().getMobs().remove(this); }

    @Override
    public String toString() { return name; }
}
