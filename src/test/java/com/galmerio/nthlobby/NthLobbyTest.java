package com.galmerio.nthlobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * Start, stop, configuration, border.yml, commands and the proxy channel.
 */
public class NthLobbyTest extends ServerTest {

    @Test
    public void startStopsTimeAndFireAndStopStartsThem() throws Exception {
        String out = run("world");
        assertEquals("", read("border.yml"));
        has(read("config.yml"), "lobby-time: 7");
        has(out, "[NthLobby] Cameras system not detected");
        // The first world line is printed during the run; the second comes from the server after
        // plugins are disabled at end of input, with both rules back on.
        has(out, "world time=6000 {doDaylightCycle=false, doFireTick=false}");
        has(out, "world time=6000 {doDaylightCycle=true, doFireTick=true}");
    }

    @Test
    public void camerasAreDetectedWithTheirPlugin() throws Exception {
        install("stubs/nthcameras/target/NthCameras.jar");
        has(run(), "[NthLobby] Camera system detected.");
    }

    @Test
    public void reloadReadsConfigAgain() throws Exception {
        // The edit lands after the plugin has started, so only the reload makes the respawn keep
        // bob's stone.
        has(runEdited("config.yml", "clear-inventory: true", "clear-inventory: false",
                "join bob", "give bob STONE", "lobby reload", "respawn bob", "tick", "look bob"), "inventory=[STONE]");
    }

    @Test
    public void bordersAreReadBackAtTheNextStart() throws Exception {
        // -0.5 floors to block z -1, so the corners are 10 64 10 and 0 64 -1; the second run, in
        // the same folder, reads them back and blocks bob at x 11.
        run("op alice", "join alice", "move alice 10 64 10", "as alice lobby set1", "move alice 0 64 -0.5",
                "as alice lobby set2", "as alice lobby setend");
        String out = run("op alice", "join alice", "join bob", "move bob 5 64 5", "move bob 11 64 5", "tick 30");
        assertEquals("false true", cancelled(out, "PlayerMoveEvent"));
        assertFalse(out.contains("is not set"));
    }

    @Test
    public void badBorderTextLeavesNoBorders() throws Exception {
        // Each line is broken in its own way: corner-a has three values, corner-b names a world
        // not yet created, and end-location has a non-number x; none of them is loaded.
        String out = runEdited("border.yml", "", "corner-a: world,1,2\ncorner-b: nether,0,0,0\nend-location: world,x,0,0,0,0",
                "lobby reload", "op alice", "join alice", "join bob", "move bob 100 64 100", "tick 30");
        assertEquals("false", cancelled(out, "PlayerMoveEvent"));
        has(out, "World boundaries are not set");
        has(out, "End location is not set");
    }

    @Test
    public void setSpawnMovesSpawnAbovePlayer() throws Exception {
        String out = run("op alice", "join alice", "move alice 5.5 70 -3", "as alice lobby setspawn", "world",
                "lobby setspawn");
        // The spawn is one block above the player's block: 5.5 floors to 5 and y 70 becomes 71.
        has(out, "spawn=world 5.0 71.0 -3.0");
        has(out, "You have to be in game to set the spawn point.");
    }

    @Test
    public void cornersAreRefusedFromConsoleOtherWorldOrTooClose() throws Exception {
        // seta and setb act as set1 and set2. Corner A is the join spot 0 64 0, so B at 2 64 10 is
        // too close, B in the nether is in another world, B at 10 64 10 is saved, and a new A at 8
        // 64 3 is too close to it.
        String out = run("op alice", "join alice", "as alice lobby seta", "lobby set2", "move alice 2 64 10",
                "as alice lobby setb", "move alice 10 64 10 nether", "as alice lobby set2",
                "move alice 10 64 10 world", "as alice lobby set2", "move alice 8 64 3", "as alice lobby set1");
        has(out, "You have to be in game to set the borders.");
        has(out, "=false\n[alice] \u00a7cLocations are too close.");
        has(out, "=false\n[alice] \u00a7cBoth locations have to be in the same world.");
        has(out, "Corner B saved.\nPlayerMoveEvent cancelled=false\n[alice] \u00a7cLocations are too close.");
    }

    @Test
    public void dayAndNightSetTime() throws Exception {
        String out = run("lobby night", "world", "lobby day", "world");
        has(out, "world time=18000");
        has(out, "midday.\nworld time=6000");
    }

    @Test
    public void killMobsRemovesLivingNonPlayers() throws Exception {
        String out = run("op alice", "join alice", "mob ZOMBIE SPAWNER_EGG", "mob COW SPAWNER_EGG",
                "as alice lobby killmobs", "world", "lobby killmobs");
        has(out, "Killed 2 monsters and animals.");
        has(out, "mobs=[]");
        has(out, "You have to be in game to run this command.");
    }

    @Test
    public void lobbyShowsUsageAndRefusesNonAdmins() throws Exception {
        String out = run("op alice", "join alice", "join bob", "as alice lobby", "as alice lobby fly", "as bob lobby day");
        has(out, "[alice] /lobby [reload | setspawn | set1 | set2 | setend | day | night | killmobs]\n[alice] /lobby [");
        has(out, "[bob] \u00a7cYou lack the permission lobby.admin");
    }

    @Test
    public void spawnTeleportsOneTickLater() throws Exception {
        String out = run("join bob", "move bob 4 64 4", "as bob spawn", "look bob", "tick", "look bob", "spawn");
        has(out, "Whoosh!\nbob at world 4.0");
        has(out, "bob at world 0.0 64.0 0.0");
        has(out, "You have to be in-game to use this command.");
    }

    @Test
    public void channelAnswersStartAndCountdownWaitsForPlayersAndSendsEndOnce() throws Exception {
        // With nobody online the countdown stays at 420, lobby-time 7 times 60, through tick 1200,
        // so -359 gives 61, and twenty ticks later 60 brings the one-minute broadcast; splitting
        // on End into two pieces means End was sent exactly once.
        String out = run("tick 1200", "join bob", "message GalmeRio TimeChange -359", "tick 20", "tick 1300");
        has(out, "[INFO] Time set to 61 (changed by -359)");
        has(out, "[broadcast] \u00a76[Lobby]\u00a7r Starting in 1 minute\n");
        assertEquals(2, out.split("GalmeRio\\] End").length);
        out = run("join bob", "message GalmeRio Start", "tick 9000");
        assertEquals(2, out.split("GalmeRio\\] End").length);
    }
}
