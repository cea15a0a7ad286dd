// Stand-in for a Bukkit living entity: an entity with health.
package org.bukkit.entity;

import org.bukkit.*;

public class LivingEntity extends Entity {
    protected double health = 20;

    public LivingEntity(String name, Location location) { super(name, location); }

    public void damage(double amount) { health = Math.max(0, health - amount); }
}
