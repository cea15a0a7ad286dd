/*
 * Freezes or resumes the day-night cycle by setting doDaylightCycle on every loaded world, and
 * jumps all worlds' clocks to 6000 ticks for midday or 18000 for midnight.
 */
package com.galmerio.nthlobby.util;

import org.bukkit.Bukkit;
import org.bukkit.World;

public class TimeUtils {

    public static void stopTimeFlow() {
        WorldUtils.setGameRule("doDaylightCycle", "false");
    }

    public static void startTimeFlow() {
        WorldUtils.setGameRule("doDaylightCycle", "true");
    }

    public static void setTimeMidDay() {
        setTime(6000);
    }

    public static void setTimeMidnight() {
        setTime(18000);
    }

    private static void setTime(long time) {
        for (World world : Bukkit.getWorlds())
            world.setTime(time);
    }
}
