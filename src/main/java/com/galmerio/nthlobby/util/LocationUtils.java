package com.galmerio.nthlobby.util;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

/**
 * Writes locations to one line of text for border.yml and reads them back.
 */
public class LocationUtils {

    // world,x,y,z with block coordinates
    public static String simpleLocationToString(Location loc) {
        return String.format("%s,%d,%d,%d", loc.getWorld().getName(), loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
    }

    // world,x,y,z,yaw,pitch
    public static String exactLocationToString(Location loc) {
        return String.format("%s,%s,%s,%s,%s,%s", loc.getWorld().getName(), loc.getX(), loc.getY(), loc.getZ(),
                loc.getYaw(), loc.getPitch());
    }

    // IllegalArgumentException when the text is malformed or names a world the server does not have
    public static Location parseSimpleLocation(String text) {
        String[] parts = split(text, 4);
        return new Location(getWorld(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]),
                Integer.parseInt(parts[3]));
    }

    // the same for world,x,y,z,yaw,pitch
    public static Location parseExactLocation(String text) {
        String[] parts = split(text, 6);
        return new Location(getWorld(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2]),
                Double.parseDouble(parts[3]), Float.parseFloat(parts[4]), Float.parseFloat(parts[5]));
    }

    private static String[] split(String text, int count) {
        String[] parts = text.split(",");
        if (parts.length != count)
            throw new IllegalArgumentException("Expected " + count + " comma-separated values: " + text);
        return parts;
    }

    private static World getWorld(String name) {
        World world = Bukkit.getWorld(name);
        if (world == null)
            throw new IllegalArgumentException("No world named " + name);
        return world;
    }
}
