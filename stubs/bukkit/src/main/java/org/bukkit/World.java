// Stand-in for a Bukkit world: time, game rules, weather, spawn and mobs.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.*;

public class World {
    private final String name;
    private final Map<String, String> gameRules = new TreeMap<>();
    private final List<LivingEntity> mobs = new ArrayList<>();
    private long time;
    private boolean storm;
    private Location spawn;

    public World(String name) {
        this.name = name;
        this.spawn = new Location(this, 0, 64, 0);
        gameRules.put("doDaylightCycle", "true");
        gameRules.put("doFireTick", "true");
    }

    public String getName() { return name; }
    public Location getSpawnLocation() { return spawn.clone(); }
    public void setTime(long time) { this.time = time; }
    public void setStorm(boolean storm) { this.storm = storm; }
    public List<LivingEntity> getMobs() { return mobs; }

    public boolean setSpawnLocation(int x, int y, int z) {
        spawn = new Location(this, x, y, z);
        return true;
    }

    /**
     * Stores any rule and value and returns true, where Bukkit returns false for a rule name it
     * does not know.
     */
    public boolean setGameRuleValue(String rule, String value) {
        gameRules.put(rule, value);
        return true;
    }

    public List<Entity> getEntities() {
        List<Entity> entities = new ArrayList<Entity>(mobs);
        for (Player player : Bukkit.getOnlinePlayers())
            if (player.getWorld() == this)
                entities.add(player);
        return entities;
    }

    @Override
    public String toString() {
        return name + " time=" + time + " " + gameRules + " rain=" + storm + " spawn=" + spawn + " mobs=" + mobs;
    }
}
