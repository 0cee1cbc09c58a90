/*
 * Checks event-driven rules. A player's hostility is cleared in every city when they die and again
 * when they respawn, while the city alarm stays raised. A rider and its paired dragon never target
 * or hurt each other, and a tamed dragon follows its mounted rider's civilization. The spawn
 * helper only places and adds a mob, so the rider test finalises its rider itself to get the
 * paired dragon.
 */
package com.drarelio.draconicreign.event;

import static org.junit.jupiter.api.Assertions.*;

import com.drarelio.draconicreign.TestWorld;
import com.drarelio.draconicreign.city.CitySavedData;
import com.drarelio.draconicreign.entity.dragonfolk.AbstractDragonfolkEntity;
import com.drarelio.draconicreign.entity.dragonfolk.DragonRiderEntity;
import com.drarelio.draconicreign.registry.ModEntityTypes;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.entity.IafEntityRegistry;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** J41 (death and respawn clear a player's city aggro) and J42 (a dragon and its rider). */
class CommonEventsTest {
    private static <T extends Mob> T spawn(TestWorld world, EntityType<T> type, double x, double z) {
        T mob = type.m_20615_(world.level);
        mob.m_7678_(x, TestWorld.FLOOR_Y + 1, z, 0, 0);
        world.level.m_7967_(mob);
        return mob;
    }

    @Test
    void deathAndRespawnClearThePlayerFromEveryCity() {
        TestWorld world = new TestWorld();
        CitySavedData data = CitySavedData.get(world.level);
        // The two city centres are 400 blocks apart, and each citizen stands 3.5 blocks east of
        // one of them, so each attack marks the player hostile in a different city.
        data.registerCity("cinderhold", "emberkin", new BlockPos(0, 64, 0));
        data.registerCity("frostspire", "frostborn", new BlockPos(400, 64, 0));
        world.player.attack(spawn(world, ModEntityTypes.EMBERKIN_CITIZEN.get(), 3.5, 0.5));
        world.player.attack(spawn(world, ModEntityTypes.FROSTBORN_CITIZEN.get(), 403.5, 0.5));
        UUID id = world.player.m_20148_();
        assertTrue(data.isPlayerHostileInCity("cinderhold", id) && data.isPlayerHostileInCity("frostspire", id));

        // 1000 points kill the player. Both hostile sets empty, but the alarm of cinderhold stays
        // active.
        world.player.m_6469_(world.level.m_269111_().generic(), 1000.0F);
        assertTrue(world.player.m_21224_());
        assertTrue(data.getCity("cinderhold").hostilePlayers.isEmpty());
        assertTrue(data.getCity("frostspire").hostilePlayers.isEmpty());
        assertTrue(data.isCityAlarmActive("cinderhold"));

        // Respawning clears the set again, even when an entry was added after death.
        data.getCity("frostspire").hostilePlayers.add(id); // marked again while dead
        world.server.respawn(world.player, new Vec3(0.5, 64, 0.5));
        assertTrue(data.getCity("frostspire").hostilePlayers.isEmpty());
    }

    @Test
    void dragonAndRiderSpareEachOtherAndTheRidersCivilization() {
        TestWorld world = new TestWorld();
        DragonRiderEntity rider = spawn(world, ModEntityTypes.CINDER_RIDER.get(), 0.5, 6.5);
        // Finalised after being added, with STRUCTURE and no extra data. This is where the paired
        // dragon comes from.
        rider.m_6518_(world.level, world.level.m_6436_(rider.m_20183_()), MobSpawnType.STRUCTURE, null, null);
        EntityDragonBase dragon = rider.getPairedDragon();
        AbstractDragonfolkEntity kin = spawn(world, ModEntityTypes.EMBERKIN_CITIZEN.get(), 8.5, 6.5);
        AbstractDragonfolkEntity rival = spawn(world, ModEntityTypes.FROSTBORN_CITIZEN.get(), -8.5, 6.5);

        // A tamed dragon turns only on dragonfolk its mounted rider's civilization is hostile to.
        dragon.m_6710_(kin);
        assertNull(dragon.m_5448_());
        dragon.m_6710_(rival);
        assertSame(rival, dragon.m_5448_());
        // Tamed and owned by the player but carrying no rider, this dragon does not take the rival
        // as a target.
        EntityDragonBase riderless = spawn(world, IafEntityRegistry.FIRE_DRAGON.get(), 20.5, 6.5);
        riderless.m_7105_(true);
        riderless.m_21816_(world.player.m_20148_());
        riderless.m_6710_(rival);
        assertNull(riderless.m_5448_());

        // Neither targets the other: the dragon by its owner or by the pairing, the rider likewise.
        dragon.m_6710_(rider);
        assertNull(dragon.m_5448_());
        // With the player set as owner, the pairing alone must still keep the dragon off its
        // rider.
        dragon.m_21816_(world.player.m_20148_());
        dragon.m_6710_(rider);
        assertNull(dragon.m_5448_());
        rider.m_6710_(dragon);
        assertNull(rider.m_5448_());

        // Damage between them is cancelled both ways, from a melee hit or from the rider's arrow.
        float dragonHealth = dragon.m_21223_(), riderHealth = rider.m_21223_();
        assertFalse(rider.m_7327_(dragon));
        // The arrow is built fresh with the rider as owner and is never added to the level. Only
        // the damage source needs it.
        assertFalse(dragon.m_6469_(world.level.m_269111_().arrow(ModEntityTypes.FLAME_ARROW.get().m_20615_(world.level), rider), 5.0F));
        assertFalse(dragon.m_7327_(rider));
        assertEquals(dragonHealth, dragon.m_21223_());
        assertEquals(riderHealth, rider.m_21223_());
    }
}
