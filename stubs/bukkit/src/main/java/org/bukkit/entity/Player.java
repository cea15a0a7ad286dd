// Stand-in for a Bukkit player; look() is what the console's look prints.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.potion.*;

public class Player extends LivingEntity implements CommandSender {
    private final PlayerInventory inventory = new PlayerInventory();
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private boolean op;
    private GameMode gameMode = GameMode.SURVIVAL;
    private int foodLevel = 20;
    private float saturation = 5;
    private int maximumAir = 300;

    public Player(String name, Location location) { super(name, location); }

    public boolean isOp() { return op; }
    public void setOp(boolean op) { this.op = op; }
    /**
     * Any permission follows the op flag alone, while Bukkit checks the player's permission
     * attachments and each permission's default.
     */
    public boolean hasPermission(String permission) { return op; }
    public GameMode getGameMode() { return gameMode; }
    public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }
    public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }
    public void setSaturation(float saturation) { this.saturation = saturation; }
    public void setMaximumAir(int maximumAir) { this.maximumAir = maximumAir; }
    public PlayerInventory getInventory() { return inventory; }
    public Collection<PotionEffect> getActivePotionEffects() { return effects.values(); }
    public void addPotionEffect(PotionEffect effect) { effects.put(effect.getType(), effect); }
    public void removePotionEffect(PotionEffectType type) { effects.remove(type); }

    public void sendMessage(String message) { System.out.println("[" + getName() + "] " + message); }

    public boolean teleport(Location to, PlayerTeleportEvent.TeleportCause cause) {
        // Always moves and returns true, ignoring the cause; Bukkit first fires a
        // PlayerTeleportEvent that listeners can cancel.
        location = to.clone();
        return true;
    }

    public void sendPluginMessage(Plugin source, String channel, byte[] message) { Bukkit.getServer().getMessenger().send(channel, message); }

    public String look() {
        return getName() + " at " + location + " op=" + op + " gamemode=" + gameMode + " food=" + foodLevel
                + " saturation=" + saturation + " maximumAir=" + maximumAir + " health=" + health
                + " inventory=" + inventory + " effects=" + effects.keySet();
    }
}
