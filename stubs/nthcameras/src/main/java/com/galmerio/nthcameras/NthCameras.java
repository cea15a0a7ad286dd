// Stand-in for the NthCameras plug-in: NthLobby only checks that it is loaded.
package com.galmerio.nthcameras;

import org.bukkit.plugin.java.*;

public class NthCameras extends JavaPlugin {
}
