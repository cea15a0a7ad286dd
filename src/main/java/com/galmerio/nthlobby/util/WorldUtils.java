/*
 * Turns fire spread off or on through doFireTick on each world Bukkit lists; setGameRule is
 * package-visible so that TimeUtils reuses it.
 */
package com.galmerio.nthlobby.util;

import org.bukkit.Bukkit;
import org.bukkit.World;

public class WorldUtils {

    public static void stopFireSpread() {
        setGameRule("doFireTick", "false");
    }

    public static void startFireSpread() {
        setGameRule("doFireTick", "true");
    }

    static void setGameRule(String rule, String value) {
        for (World world : Bukkit.getWorlds())
            world.setGameRuleValue(rule, value);
    }
}
