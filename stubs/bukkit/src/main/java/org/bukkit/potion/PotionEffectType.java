// Stand-in for Bukkit's PotionEffectType: a few effect types.
package org.bukkit.potion;

public enum PotionEffectType { SPEED, SLOW, JUMP, POISON }
