/*
 * Drives the city saved data through a test world: cities are registered by id, civilization and
 * centre, players hit dragonfolk to raise alarms, and the world is ticked to watch alarm timers
 * run out, hostility lists change and residents appear. Each test builds its own TestWorld, so no
 * state carries from one test to another. The first test saves the level's data storage to a tag
 * and loads it into a second world, showing that city fields and a running alarm outlast a
 * restart. The helpers place mobs one block above the test floor and collect entities in a box
 * around the shared centre.
 */
package com.drarelio.draconicreign.city;

import static org.junit.jupiter.api.Assertions.*;

import com.drarelio.draconicreign.TestWorld;
import com.drarelio.draconicreign.entity.dragonfolk.AbstractDragonfolkEntity;
import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkCitizenEntity;
import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkTraderEntity;
import com.drarelio.draconicreign.registry.ModEntityTypes;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/** J36 (saved through the level's data storage), J37 (the alarm from a player's hit), J38 (population top-up). */
class CitySavedDataTest {
    /**
     * Shared city centre, set one block above the floor so that it is level with the spawned mobs;
     * the all helper also searches around it.
     */
    private static final BlockPos CENTER = new BlockPos(0, TestWorld.FLOOR_Y + 1, 0);

    /**
     * Builds a mob of the given dragonfolk type, places it at (x, floor + 1, z) with the two
     * trailing arguments at zero, and adds it to the level so it ticks and can be hit. Callers
     * pass .5 coordinates to put the mob on a block centre.
     */
    private static <T extends AbstractDragonfolkEntity> T spawn(TestWorld world, EntityType<T> type, double x, double z) {
        T mob = type.m_20615_(world.level);
        mob.m_7678_(x, TestWorld.FLOOR_Y + 1, z, 0, 0);
        world.level.m_7967_(mob);
        return mob;
    }

    /**
     * Returns every entity of the class inside a box built from the centre and sized by 200; the
     * predicate accepts every entity it is given.
     */
    private static <T extends Entity> List<T> all(TestWorld world, Class<T> type) {
        return world.level.m_6443_(type, new AABB(CENTER).m_82400_(200), e -> true);
    }

    @Test
    void cityWithItsAlarmSurvivesSaveAndLoad() {
        TestWorld world = new TestWorld();
        CitySavedData.get(world.level).registerCity("cinderhold", "emberkin", CENTER);
        // A single hit on an emberkin citizen 3.5 blocks from the centre raises the alarm before
        // the save.
        world.player.attack(spawn(world, ModEntityTypes.EMBERKIN_CITIZEN.get(), 3.5, 0.5));
        // Five ticks pass before the save, so the stored timer is 1200 − 5 = 1195, the value
        // checked after the load.
        world.tick(5);
        CompoundTag saved = world.level.m_8895_().save();

        // A fresh world starts with no cities, so everything read below comes only from the loaded
        // tag.
        TestWorld restarted = new TestWorld();
        restarted.level.m_8895_().load(saved);
        CitySavedData.CityInstance city = CitySavedData.get(restarted.level).getCity("cinderhold");
        assertEquals("emberkin", city.civilizationId);
        assertEquals(CENTER, city.center);
        assertTrue(city.isAlarmActive);
        assertEquals(1195, city.alarmTimer);
        // The set must hold exactly the first world's player id, which shows the hostile list is
        // restored from the tag.
        assertEquals(Set.of(world.player.m_20148_()), city.hostilePlayers);
    }

    @Test
    void hitOnDragonfolkRaisesTheAlarmForItsTimeAndTurnsItsCivilizationOnThePlayer() {
        TestWorld world = new TestWorld();
        CitySavedData data = CitySavedData.get(world.level);
        data.registerCity("cinderhold", "emberkin", CENTER);
        AbstractDragonfolkEntity victim = spawn(world, ModEntityTypes.EMBERKIN_CITIZEN.get(), 2.5, 0.5);
        AbstractDragonfolkEntity guard = spawn(world, ModEntityTypes.EMBERKIN_GUARD.get(), -5.5, 0.5);
        AbstractDragonfolkEntity foreigner = spawn(world, ModEntityTypes.FROSTBORN_GUARD.get(), 5.5, 5.5);
        world.player.setGameMode(ServerPlayer.GameMode.CREATIVE); // survives the defenders

        // The player hits twice but the count below expects one alarm message, so a hit while the
        // alarm is already running does not announce it again.
        world.player.attack(victim);
        world.player.attack(victim);
        String alarm = Component.m_237115_("message.draconicreign.city_alarm_triggered").getString();
        assertEquals(1, world.player.messages.stream().filter(m -> m.getString().equals(alarm)).count());
        assertTrue(data.isPlayerHostileInCity("cinderhold", world.player.m_20148_()));
        // Both the same-civilization guard and the victim target the player; the frostborn guard,
        // from another civilization, does not.
        assertSame(world.player, guard.m_5448_());
        assertSame(world.player, victim.m_5448_());
        assertNotSame(world.player, foreigner.m_5448_());

        // The alarm lasts 1200 ticks: it is still active after 1199 and inactive after the 1200th,
        // and its end also empties the hostile players.
        world.tick(1199);
        assertTrue(data.isCityAlarmActive("cinderhold"));
        world.tick(1);
        assertFalse(data.isCityAlarmActive("cinderhold"));
        assertTrue(data.getCity("cinderhold").hostilePlayers.isEmpty());

        // A hostile player who goes more than 160 from the centre is dropped while the alarm runs.
        world.player.attack(victim);
        world.player.m_6034_(170.5, TestWorld.FLOOR_Y + 1, 0.5);
        world.tick(1);
        // The alarm keeps running with no hostile player left; only the list is pruned.
        assertTrue(data.isCityAlarmActive("cinderhold"));
        assertTrue(data.getCity("cinderhold").hostilePlayers.isEmpty());
    }

    @Test
    void everyHundredTicksAnEmptyCityGetsTwoTradersAndOneResident() {
        TestWorld world = new TestWorld();
        CitySavedData.get(world.level).registerCity("frostspire", "frostborn", CENTER);
        // Nothing spawns during the first 99 ticks; the 100th tick tops up the empty city.
        world.tick(99);
        assertTrue(all(world, AbstractDragonfolkEntity.class).isEmpty());
        world.tick(1);

        List<DragonfolkTraderEntity> traders = all(world, DragonfolkTraderEntity.class);
        assertEquals(2, traders.size());
        List<DragonfolkCitizenEntity> residents = all(world, DragonfolkCitizenEntity.class);
        assertEquals(1, residents.size());
        // The resident and the traders use the city's civilization's types, here frostborn, and
        // every spawned mob is tagged with the city and civilization ids and marked
        // city-persistent.
        assertEquals(ModEntityTypes.FROSTBORN_CITIZEN.get(), residents.get(0).m_6095_());
        for (AbstractDragonfolkEntity folk : all(world, AbstractDragonfolkEntity.class)) {
            assertEquals("frostborn", folk.getCivilizationId());
            assertEquals("frostspire", folk.getCityId());
            assertTrue(folk.isCityPersistent());
        }
        for (DragonfolkTraderEntity trader : traders) assertEquals(ModEntityTypes.FROSTBORN_TRADER.get(), trader.m_6095_());
        // Exactly three dragonfolk in all, so this top-up spawns no other kind, such as guards.
        assertEquals(3, all(world, AbstractDragonfolkEntity.class).size());
    }
}
