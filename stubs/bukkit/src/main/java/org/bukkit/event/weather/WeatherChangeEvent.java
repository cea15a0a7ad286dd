// Stand-in for Bukkit's WeatherChangeEvent in the one world.
package org.bukkit.event.weather;

import org.bukkit.event.*;

public class WeatherChangeEvent extends Event {
    private final boolean to;

    public WeatherChangeEvent(boolean to) { this.to = to; }

    public boolean toWeatherState() { return to; }
}
