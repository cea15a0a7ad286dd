/*
 * Main plugin class: onEnable loads settings, messages and lobby borders, then wires up listeners,
 * commands, the messaging channel and a LobbyTimer that runs once a second. Border data flows from
 * border.yml through loadBorders into the corner and end-location fields. parseBorders turns the
 * two corners into the min/max box that isLocationWithinBorders tests. The corner and end-location
 * setters write border.yml at once. A static instance set in onEnable lets other classes reach the
 * plugin through getPlugin.
 */
package com.galmerio.nthlobby;

import com.galmerio.nthcameras.NthCameras;
import com.galmerio.nthlobby.util.LocationUtils;
import com.galmerio.nthlobby.util.MessageUtils;
import com.galmerio.nthlobby.util.TimeUtils;
import com.galmerio.nthlobby.util.WorldUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class NthLobby extends JavaPlugin {
    // Main plugin variables
    public static FileConfiguration config; // main plugin configuration (config.yml)
    /**
     * Null until onEnable runs, so getPlugin returns null before then.
     */
    private static NthLobby plugin; // shortcut to this instance of the plugin class
    /**
     * Keys are the entries under "messages" in config.yml; the values have already been passed
     * through MessageUtils.parseColors.
     */
    private Map<String, String> messages = new HashMap<String, String>(); // language-specific messages (config.yml)
    public static boolean DEBUG = false; // enables debug mode for the plugin

    // config.yml variables and settings
    public static int lobbyTime = 7; // time in minutes before the game starts
    private boolean clearInventory = true; // should the inventory be cleared upon player login
    private boolean clearPotionEffects = true; // should the potion effects be cleared
    private boolean tpToSpawn = true; // should we teleport the player to the lobby spawnpoint
    private boolean stopTimeFlow; // should we stop time from passing in this world
    private boolean stopFireSpread; // should we stop fire from spreading
    private boolean blockMobSpawns; //should we block natural mob spawns
    private boolean stopLoginMessages; // shoukd we stop login messages

    // border.yml variables and settings
    private final String borderFile = "border.yml";
    /**
     * Block-aligned; both corners must be set before any border applies.
     */
    private Location cornerA = null;
    private Location cornerB = null;
    /**
     * Derived from the corners by parseBorders; null means no border is enforced.
     */
    private Vector boundaryMin;
    private Vector boundaryMax;
    /**
     * Set by the "EndMap" plugin message and reset to false on each enable.
     */
    private boolean endPhase;

    /**
     * When null, teleportToEndMap falls back to the world spawn.
     */
    private Location endLocation;

    // Lobby camera system
    NthCameras cameraSystem;
    List<String> autoCameraPlayers = new ArrayList<String>();

    public static final Logger logger = Logger.getLogger("Minecraft.NthLobby");

    /**
     * Returns the plugin loaded under that name only when it has the expected class; otherwise it
     * returns null, which leaves automated cameras unavailable.
     */
    private NthCameras getCameraPlugin() {
        Plugin cameras = Bukkit.getPluginManager().getPlugin("NthCameras");
        if (cameras instanceof NthCameras)
            return (NthCameras) cameras;
        else
            return null;
    }

    @Override
    public void onEnable() {
        // Set before the timer and the channel listener are registered, since both reach the
        // plugin only through getPlugin.
        plugin = this; // set the plugin variable for future requests
        endPhase = false;

        // Load the configuration
        saveDefaultConfig();
        // Reads lobbyTime, among the other settings, before LobbyTimer is constructed below.
        applyConfig();
        cameraSystem = getCameraPlugin();
        if (cameraSystem == null)
            logErrorMessage("Cameras system not detected. Automated cameras are not available.");
        else
            logInfoMessage("Camera system detected. Automated cameras are available.");

        PluginManager pluginManager = getServer().getPluginManager();
        pluginManager.registerEvents(new WeatherChangeListener(this), this);
        logInfoMessage("Preventing weather changes.");
        pluginManager.registerEvents(new PlayerListener(this), this);
        pluginManager.registerEvents(new WorldEditListener(this), this);
        pluginManager.registerEvents(new PlayerBoundariesChecker(this), this);

        getServer().getMessenger().registerIncomingPluginChannel(this, "GalmeRio", new ChannelListener());
        getServer().getMessenger().registerOutgoingPluginChannel(this, "GalmeRio");

        // The first run comes after 20 ticks and then one every 20 ticks, about once a second at
        // the standard 20 ticks per second.
        new LobbyTimer().runTaskTimer(this, 20, 20);

        // These world changes depend on the flags just read; onDisable reverses time flow and fire
        // spread when the same flags are set.
        if (stopTimeFlow) {
            logInfoMessage("Time flow stopped.");
            TimeUtils.stopTimeFlow();
            TimeUtils.setTimeMidDay();
        }
        if (stopFireSpread) {
            logInfoMessage("Fire spread disabled.");
            WorldUtils.stopFireSpread();
        }
        if (blockMobSpawns)
            logInfoMessage("Monsters natural spawning disabled.");
        if (stopLoginMessages)
            logInfoMessage("Player login messages are hidden.");

        // Register commands
        getCommand("lobby").setExecutor(new CommandLobby(this));
        getCommand("spawn").setExecutor(new CommandSpawn(this));
    }

    @Override
    public void onDisable() {
        if (stopTimeFlow)
            TimeUtils.startTimeFlow();
        if (stopFireSpread)
            WorldUtils.startFireSpread();
    }

    /**
     * Rereads config.yml from disk and replaces every setting, the message table and the border
     * data; keys that are missing fall back to the defaults given here, e.g. lobby-time to 7.
     */
    public void applyConfig() {
        reloadConfig();
        config = getConfig();
        DEBUG = config.getBoolean("debug", false);
        clearInventory = config.getBoolean("clear-inventory", true);
        clearPotionEffects = config.getBoolean("clear-potion-effects", true);
        tpToSpawn = config.getBoolean("teleport-to-spawn", true);
        stopTimeFlow = config.getBoolean("stop-time-flow", true);
        stopFireSpread = config.getBoolean("stop-fire-spread", true);
        blockMobSpawns = config.getBoolean("block-mob-spawns", true);
        stopLoginMessages = config.getBoolean("stop-login-messages", true);

        lobbyTime = config.getInt("lobby-time", 7);
        // Cleared first so that keys removed from the file disappear on reload.
        messages.clear();
        for (String msgKey : config.getConfigurationSection("messages").getKeys(false)) {
            messages.put(msgKey, MessageUtils.parseColors(config.getString("messages." + msgKey)));
        }
        loadBorders();
    }

    public static NthLobby getPlugin() {
        return plugin;
    }

    /**
     * Loads a YAML file from the plugin's data folder, first copying the bundled resource of the
     * same name there if the file does not exist yet.
     */
    public FileConfiguration getConfig(String name) {
        File configurationFile = new File(getDataFolder(), name);

        // Does the file exist ?
        if (!configurationFile.exists()) {
            // No, so we store the default file
            this.saveResource(name, false);
        }

        // Load the configuration of the file
        return YamlConfiguration.loadConfiguration(configurationFile);
    }

    /**
     * A parse failure in either corner clears both, so a half-defined border is not kept. The end
     * location is parsed in its own try block, so a bad value there leaves the corners intact.
     */
    private void loadBorders() {
        FileConfiguration borderConfig = getConfig(borderFile);
        try {
            if (borderConfig.contains("corner-a"))
                cornerA = LocationUtils.parseSimpleLocation(borderConfig.getString("corner-a"));
            if (borderConfig.contains("corner-b"))
                cornerB = LocationUtils.parseSimpleLocation(borderConfig.getString("corner-b"));
        } catch (IllegalArgumentException | NullPointerException e) {
            if (DEBUG) e.printStackTrace();
            cornerA = null;
            cornerB = null;
        }
        try {
            if (borderConfig.contains("end-location"))
                endLocation = LocationUtils.parseExactLocation(borderConfig.getString("end-location"));
        } catch (IllegalArgumentException | NullPointerException e) {
            if (DEBUG) e.printStackTrace();
            endLocation = null;
        }
        parseBorders();
    }

    /**
     * Builds a box from the corners' block X and Z, with Y fixed from 0 to 256. E.g. corners at
     * x,z (10, -5) and (2, 8) give min (2, 0, -5) and max (10, 256, 8). If either corner is
     * missing, both bounds become null.
     */
    private void parseBorders() {
        if (cornerA == null || cornerB == null) {
            boundaryMin = null;
            boundaryMax = null;
        } else {
            boundaryMin = new Vector(Math.min(cornerA.getBlockX(), cornerB.getBlockX()),
                    0, Math.min(cornerA.getBlockZ(), cornerB.getBlockZ()));
            boundaryMax = new Vector(Math.max(cornerA.getBlockX(), cornerB.getBlockX()),
                    256, Math.max(cornerA.getBlockZ(), cornerB.getBlockZ()));
        }
    }

    public void setCornerA(Location loc) {
        if (loc == null)
            return;
        // Only block coordinates are kept; fractions, yaw and pitch are dropped, so the saved
        // corner and the box edges fall on whole blocks.
        cornerA = new Location(loc.getWorld(), loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
        // border.yml is written before the box is rebuilt; only the corners are stored, and the
        // box is always recomputed from them.
        saveBorders();
        parseBorders();
    }

    public Location getCornerA() {
        return cornerA;
    }

    public void setCornerB(Location loc) {
        if (loc == null)
            return;
        cornerB = new Location(loc.getWorld(), loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
        saveBorders();
        parseBorders();
    }

    public Location getCornerB() {
        return cornerB;
    }

    public void setEndLocation(Location loc) {
        if (loc == null)
            return;
        // The end location is not part of the box, so no parseBorders call is needed here.
        endLocation = loc;
        saveBorders();
    }

    public Location getEndLocation() {
        return endLocation;
    }

    /**
     * Reads the current file, overwrites only the entries whose field is non-null, and saves it,
     * so a null field leaves its old entry in place. It returns false if writing fails.
     */
    public boolean saveBorders() {
        FileConfiguration borderConfig = getConfig(borderFile);
        if (cornerA != null)
            borderConfig.set("corner-a", LocationUtils.simpleLocationToString(cornerA));
        if (cornerB != null)
            borderConfig.set("corner-b", LocationUtils.simpleLocationToString(cornerB));
        if (endLocation != null)
            borderConfig.set("end-location", LocationUtils.exactLocationToString(endLocation));
        try {
            borderConfig.save(new File(getDataFolder(), borderFile));
        } catch (IOException e) {
            if (DEBUG) e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * A null location is never inside, and when the border is incomplete every other location
     * passes. Otherwise the location must be in corner A's world and inside the box, using exact
     * coordinates.
     */
    public boolean isLocationWithinBorders(Location loc) {
        if (loc == null)
            return false;
        if (boundaryMin == null || boundaryMax == null)
            return true;
        return loc.getWorld().equals(cornerA.getWorld()) &&
                loc.toVector().isInAABB(boundaryMin, boundaryMax);
    }

    /**
     * A missing key is logged, and the error text itself is returned so it shows in place of the
     * message.
     */
    public String getMessage(String key) {
        if (messages.containsKey(key))
            return messages.get(key);
        else {
            String errorMsg = "No message text in config.yml for " + key;
            logErrorMessage(errorMsg);
            return errorMsg;
        }
    }

    /* Default logging message format and styles */
    public void sendErrorMessage(final CommandSender player, final String msg) {
        // Nothing is sent if the sender or the text is null; otherwise the configured prefix goes
        // before the text.
        if (player != null && msg != null)
            player.sendMessage(String.format("%s %s", getMessage("prefix"), msg));
    }

    public void logInfoMessage(String msg) {
        logger.info(String.format("[%s] %s", getDescription().getName(), msg));
    }

    public void logErrorMessage(String msg) {
        logger.severe(String.format("[%s] %s", getDescription().getName(), msg));
    }

    public boolean getClearInventory() {
        return clearInventory;
    }

    public boolean getClearPotionEffects() {
        return clearPotionEffects;
    }

    public boolean getTpToSpawn() {
        return tpToSpawn;
    }

    public boolean getBlockMobSpawns() {
        return blockMobSpawns;
    }

    public boolean getStopLoginMessages() {
        return stopLoginMessages;
    }

    // Teleport a player to the lobby spawnpoint
    public void teleportToSpawn(final Player player) {
        // The spawn comes from the player's world at the moment of the call, while the teleport
        // itself runs one tick later through the scheduler.
        final Location spawnLocation = player.getLocation().getWorld().getSpawnLocation();
        if (spawnLocation != null) {
            new BukkitRunnable() {
                @Override
                public void run() {
                    player.teleport(spawnLocation, PlayerTeleportEvent.TeleportCause.PLUGIN);
                }
            }.runTaskLater(this, 1);
        }
    }

    /**
     * With no end location set, it logs an error and uses the spawn of the player's current world;
     * like teleportToSpawn, it moves the player one tick later.
     */
    public void teleportToEndMap(Player player) {
        final Location tpLoc = getEndLocation() == null ? player.getLocation().getWorld().getSpawnLocation() :
                getEndLocation();
        if (getEndLocation() == null)
            logErrorMessage("End location is not set. Teleporting to map spawn instead.");
        if (tpLoc != null) {
            new BukkitRunnable() {
                @Override
                public void run() {
                    player.teleport(tpLoc, PlayerTeleportEvent.TeleportCause.PLUGIN);
                }
            }.runTaskLater(this, 1);
        }
    }

    public void setEndPhase(boolean isEndPhase) {
        endPhase = isEndPhase;
    }

    public boolean isEndPhase() {
        return endPhase;
    }
}
