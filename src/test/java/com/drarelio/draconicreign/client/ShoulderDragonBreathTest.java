package com.drarelio.draconicreign.client;

import static org.junit.jupiter.api.Assertions.*;

import com.drarelio.draconicreign.TestWorld;
import com.github.alexthe666.iceandfire.client.IafKeybindRegistry;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.entity.IafEntityRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** J44: the breath key on the client, the packet through the mod's channel, the breath on the server. */
class ShoulderDragonBreathTest {
    private final Minecraft client = Minecraft.m_91087_();

    /** A baby fire dragon of that age on the player's shoulder, on the server and (its copy) on the client, which joins. */
    private EntityDragonBase shoulderDragon(TestWorld world, int days) {
        client.joinWorld(world.player);
        EntityDragonBase dragon = IafEntityRegistry.FIRE_DRAGON.get().m_20615_(world.level);
        dragon.setAgeInDays(days);
        world.level.m_7967_(dragon);
        dragon.m_7998_(world.player, true);
        EntityDragonBase seen = IafEntityRegistry.FIRE_DRAGON.get().m_20615_(client.f_91073_);
        seen.setAgeInDays(days);
        client.f_91073_.m_7967_(seen);
        seen.m_7998_(client.f_91074_, true);
        return dragon;
    }

    private static Zombie zombie(TestWorld world, double z) {
        Zombie zombie = EntityType.f_20501_.m_20615_(world.level);
        zombie.m_6034_(0.5, TestWorld.FLOOR_Y + 1, z);
        world.level.m_7967_(zombie);
        return zombie;
    }

    /** Client ticks, each followed by a server tick. */
    private void tick(TestWorld world, int ticks) {
        for (int i = 0; i < ticks; i++) {
            client.tick();
            world.tick(1);
        }
    }

    private void press(boolean down) {
        IafKeybindRegistry.dragon_fireAttack.setDown(down);
    }

    @AfterEach
    void releaseKey() {
        press(false);
        client.tick();
    }

    @Test
    void holdingTheKeyBreathesFireAlongTheLookAndReleasingStops() {
        TestWorld world = new TestWorld();
        EntityDragonBase dragon = shoulderDragon(world, 0);
        Zombie ahead = zombie(world, 8.5), behind = zombie(world, -7.5);

        press(true);
        tick(world, 1);
        assertTrue(dragon.isBreathingFire());
        assertTrue(ahead.m_21223_() < ahead.m_21233_());
        assertTrue(ahead.m_6060_());
        assertEquals(behind.m_21233_(), behind.m_21223_());
        assertFalse(behind.m_6060_());

        // Held past the server's timeout, the client's repeated starts keep it going.
        tick(world, 20);
        assertTrue(dragon.isBreathingFire());

        press(false);
        client.tick();
        assertFalse(dragon.isBreathingFire());
    }

    @Test
    void breathStopsOnTimeoutDeathAndLogoutAndNeedsABaby() {
        TestWorld world = new TestWorld();
        EntityDragonBase dragon = shoulderDragon(world, 0);
        press(true);
        client.tick();
        assertTrue(dragon.isBreathingFire());
        // The client goes quiet: the server stops on its own within 8 ticks.
        world.tick(4);
        assertTrue(dragon.isBreathingFire());
        world.tick(4);
        assertFalse(dragon.isBreathingFire());

        // The key still held, the client sends start again on its 4th tick since the first.
        tick(world, 4);
        assertTrue(dragon.isBreathingFire());
        world.player.m_6469_(world.level.m_269111_().generic(), 1000.0F);
        assertFalse(dragon.isBreathingFire());

        releaseKey();
        world = new TestWorld();
        dragon = shoulderDragon(world, 0);
        press(true);
        tick(world, 1);
        assertTrue(dragon.isBreathingFire());
        world.server.removePlayer(world.player);
        assertFalse(dragon.isBreathingFire());

        // A stage-3 dragon is too big to breathe from the shoulder.
        releaseKey();
        world = new TestWorld();
        dragon = shoulderDragon(world, 50);
        Zombie ahead = zombie(world, 8.5);
        press(true);
        tick(world, 2);
        assertFalse(dragon.isBreathingFire());
        assertEquals(ahead.m_21233_(), ahead.m_21223_());
    }
}
