package com.galmerio.nthlobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * The lobby rules for players, world protection and borders.
 */
public class ListenersTest extends ServerTest {

    @Test
    public void joinHidesMessageAndSetsPlayerUp() throws Exception {
        String out = run("join bob", "look bob");
        assertFalse(out.contains("joined the game"));
        // 2147483647 is Integer.MAX_VALUE, the maximum air the join setup gives.
        has(out, "food=20 saturation=10.0 maximumAir=2147483647");
    }

    @Test
    public void adminIsRemindedOfBordersAfter20TicksAndEndAfter30() throws Exception {
        // After tick 19 the world line shows no reminder yet; the next tick reaches 20 and the
        // border reminder follows that line, and ten more ticks reach 30 for the end reminder
        // after the second world line.
        String out = run("op alice", "join alice", "tick 19", "world", "tick", "world", "tick 10");
        has(out, "mobs=[]\n[alice] \u00a7cWorld boundaries are not set.");
        has(out, "/lobby [set1 | set2]\nworld");
        has(out, "mobs=[]\n[alice] \u00a7cEnd location is not set.");
    }

    @Test
    public void respawnSetsUpOneTickLaterAndSparesAdminInventory() throws Exception {
        String out = run("op alice", "join alice", "join bob", "give bob STONE", "effect bob SPEED", "give alice STONE",
                "respawn bob", "respawn alice", "look bob", "tick", "look bob", "look alice");
        // The look before the tick still shows bob's stone and speed, the one after it shows both
        // gone, and alice as op keeps her stone.
        has(out, "inventory=[STONE] effects=[SPEED]\n");
        has(out, "inventory=[] effects=[]\n");
        has(out, "inventory=[STONE] effects=[]\n");
    }

    @Test
    public void endPhaseSendsCreativePlayersToEndLocation() throws Exception {
        has(run("op alice", "join alice", "move alice 30 64 30", "as alice lobby setend", "join bob",
                "gamemode creative bob", "message GalmeRio EndMap", "respawn bob", "tick 2", "look bob"),
                "bob at world 30.0 64.0 30.0");
    }

    @Test
    public void adminsAloneDropEnterBedsAndChangeBlocks() throws Exception {
        String out = run("op alice", "join alice", "join bob", "drop bob STONE", "drop alice STONE", "bed bob",
                "bed alice", "break bob", "break alice", "place bob", "place alice");
        for (String event : new String[] {"PlayerDropItemEvent", "PlayerBedEnterEvent", "BlockBreakEvent", "BlockPlaceEvent"})
            assertEquals(event, "true false", cancelled(out, event));
    }

    @Test
    public void playersLoseNothingAndVoidSendsThemToSpawn() throws Exception {
        String out = run("join bob", "give bob STONE", "die bob", "hunger bob 3", "damage bob FALL 5", "move bob 8 -70 8", "damage bob VOID 40",
                "tick", "look bob", "mob COW SPAWNER_EGG", "damage COW FALL 5");
        has(out, "drops=[] exp=0");
        assertEquals("true", cancelled(out, "FoodLevelChangeEvent"));
        // Fall and void damage to bob are cancelled and fall damage to the cow is not; the void
        // hit also puts bob back at spawn.
        assertEquals("true true false", cancelled(out, "EntityDamageEvent"));
        has(out, "bob at world 0.0 64.0 0.0 0.0 0.0 op=false gamemode=SURVIVAL food=20 saturation=10.0 maximumAir=2147483647 health=20.0");
    }

    @Test
    public void splashSparesOpsOnly() throws Exception {
        has(run("op alice", "join alice", "join bob", "splash alice bob"), "affected=[bob]");
    }

    @Test
    public void rainAndNaturalMobSpawnsAreCancelled() throws Exception {
        String out = run("weather rain", "weather clear", "mob ZOMBIE NATURAL", "mob ZOMBIE SPAWNER", "world");
        assertEquals("true false", cancelled(out, "WeatherChangeEvent"));
        assertEquals("true false", cancelled(out, "CreatureSpawnEvent"));
        has(out, "mobs=[ZOMBIE]");
    }

    @Test
    public void bordersHoldNonAdminsUntilEndPhase() throws Exception {
        String out = run("op alice", "join alice", "join bob", "move bob 20 64 20", "as alice lobby set1",
                "move alice 10 64 10", "as alice lobby set2", "move bob 5 64 5", "move bob 11 64 5",
                "move bob 5 64 5 nether", "move alice 40 64 40", "message GalmeRio EndMap", "move bob 40 64 40");
        // The corners are 0 64 0, where alice joined, and 10 64 10. Bob's first move comes before
        // them, 5 64 5 is inside, 11 64 5 and the nether are outside and cancelled, alice is
        // exempt, and after EndMap bob moves freely.
        assertEquals("false false false true true false false", cancelled(out, "PlayerMoveEvent"));
    }
}
