/*
 * Cancels each weather change that would start rain, at lowest priority so handlers that run later
 * see it already cancelled.
 */
package com.galmerio.nthlobby;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.WeatherChangeEvent;

public class WeatherChangeListener implements Listener {

    private final NthLobby plugin;

    public WeatherChangeListener(NthLobby plugin) {
        this.plugin = plugin;
    }

    /**
     * Events already cancelled are skipped, and changes back to clear weather (toWeatherState
     * false) pass through untouched.
     */
    @EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
    public void onWeatherChange(WeatherChangeEvent event) {
        // if the weather changing is to rain
        // stop it
        if(event.toWeatherState()) {
            if(NthLobby.DEBUG)
                plugin.logInfoMessage("[DEBUG] Prevented weather change to rain.");
            event.setCancelled(true);
        }
    }
}
