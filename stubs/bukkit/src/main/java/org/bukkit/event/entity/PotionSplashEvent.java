// Stand-in for Bukkit's PotionSplashEvent: an intensity of 0 or less leaves an entity unaffected.
package org.bukkit.event.entity;

import java.util.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;

public class PotionSplashEvent extends Event {
    private final Map<LivingEntity, Double> affected;

    public PotionSplashEvent(Map<LivingEntity, Double> affected) { this.affected = affected; }

    public Collection<LivingEntity> getAffectedEntities() { return new ArrayList<>(affected.keySet()); }

    public void setIntensity(LivingEntity entity, double intensity) {
        if (intensity <= 0)
            affected.remove(entity);
        else
            affected.put(entity, intensity);
    }
}
