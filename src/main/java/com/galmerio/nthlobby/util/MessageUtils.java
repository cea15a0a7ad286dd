package com.galmerio.nthlobby.util;

import net.md_5.bungee.api.ChatColor;

public class MessageUtils {

    // turns & colour codes such as &6 into colour codes
    public static String parseColors(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
