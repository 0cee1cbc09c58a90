/*
 * Runs /draconicreign commands through the server's dispatcher and checks both the reply text and
 * the state each command changes. The commands covered are city alarms by id or by a nearby city,
 * clearing hostility for a named player, and setting the level of a nearby trader. Commands sent
 * by a guest player added with false return 0 and leave state as it was.
 */
package com.drarelio.draconicreign.command;

import static org.junit.jupiter.api.Assertions.*;

import com.drarelio.draconicreign.TestWorld;
import com.drarelio.draconicreign.city.CitySavedData;
import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkTraderEntity;
import com.drarelio.draconicreign.registry.ModEntityTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

/** J39: the /draconicreign commands typed as the player, as the server dispatches them. */
class DraconicReignCommandsTest {
    /**
     * Places a frostborn trader at the given x on the row z = 0.5, one block above the floor.
     */
    private static DragonfolkTraderEntity trader(TestWorld world, double x) {
        DragonfolkTraderEntity trader = ModEntityTypes.FROSTBORN_TRADER.get().m_20615_(world.level);
        trader.m_7678_(x, TestWorld.FLOOR_Y + 1, 0.5, 0, 0);
        world.level.m_7967_(trader);
        return trader;
    }

    @Test
    void cityAlarmFindsTheCityByIdOrNearbyElseSaysNotFound() {
        TestWorld world = new TestWorld();
        CitySavedData data = CitySavedData.get(world.level);
        data.registerCity("frostspire", "frostborn", new BlockPos(150, 64, 0));
        data.registerCity("stormreach", "stormkin", new BlockPos(5000, 64, 0));

        // The 60s in the reply corresponds to the 1200-tick timer checked next.
        assertEquals("City alarm activated for stormreach (duration: 60s).\n", world.command("draconicreign city alarm stormreach"));
        assertTrue(data.isCityAlarmActive("stormreach"));
        assertEquals(1200, data.getCity("stormreach").alarmTimer);
        // An unknown id falls back to a city near the player, so frostspire at x = 150 is chosen
        // rather than stormreach at 5000.
        assertEquals("City alarm activated for frostspire (duration: 60s).\n", world.command("draconicreign city alarm somewhere"));
        assertTrue(data.isCityAlarmActive("frostspire"));

        // From x = −100.5, frostspire is 250.5 blocks away and no city counts as nearby, so the
        // command reports the id as not found.
        world.player.m_6034_(-100.5, TestWorld.FLOOR_Y + 1, 0.5);
        assertEquals("City not found: somewhere\n", world.command("draconicreign city alarm somewhere"));
    }

    @Test
    void clearAggroAndTraderLevelActOnTheirTargets() {
        TestWorld world = new TestWorld();
        CitySavedData data = CitySavedData.get(world.level);
        data.registerCity("frostspire", "frostborn", new BlockPos(0, 64, 0));
        world.player.setGameMode(ServerPlayer.GameMode.CREATIVE);
        DragonfolkTraderEntity near = trader(world, 4.5);
        world.player.attack(near);
        assertTrue(data.isPlayerHostileInCity("frostspire", world.player.m_20148_()));

        ServerPlayer guest = new ServerPlayer(world.level, "Guest");
        world.server.addPlayer(guest, false);
        for (String line : new String[] {"draconicreign city clearaggro Player", "draconicreign trader setlevel 3"}) {
            // Both commands return 0 for the guest, and the checks below show that hostility and
            // the trader's level are unchanged.
            assertEquals(0, world.server.runCommand(world.server.createCommandSource(guest), line));
        }
        assertTrue(data.isPlayerHostileInCity("frostspire", world.player.m_20148_()));
        assertEquals(1, near.getTraderLevel());

        assertEquals("Cleared city hostility/aggro for Player\n", world.command("draconicreign city clearaggro Player"));
        assertFalse(data.isPlayerHostileInCity("frostspire", world.player.m_20148_()));

        assertEquals("Set Dragonfolk Trader level to 3 (frostborn).\n", world.command("draconicreign trader setlevel 3"));
        assertEquals(3, near.getTraderLevel());
        // Once the near trader is removed, only the one at 15.5 remains, beyond the 10-block
        // search, so setlevel finds no trader and that trader's level stays 1.
        near.m_146870_();
        DragonfolkTraderEntity far = trader(world, 15.5);
        assertEquals("No Dragonfolk Trader found within 10 blocks.\n", world.command("draconicreign trader setlevel 5"));
        assertEquals(1, far.getTraderLevel());
    }
}
