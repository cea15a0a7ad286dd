// Stand-in for Bukkit's Vector.
package org.bukkit.util;

public class Vector {
    /**
     * Unlike Bukkit's mutable Vector, these coordinates are final.
     */
    private final double x, y, z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public boolean isInAABB(Vector min, Vector max) {
        return x >= min.x && x <= max.x && y >= min.y && y <= max.y && z >= min.z && z <= max.z;
    }
}
