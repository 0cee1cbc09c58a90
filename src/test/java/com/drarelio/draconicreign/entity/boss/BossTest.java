/*
 * Tests four hostile mobs. Three of the bosses share one flow. Each spawns at x -16.5, approach
 * walks it through its sleep rules and then wakes it, and stepBack fixes the player at a set
 * distance. The test then checks that boss's ranged attack, and killForDrops kills it with one
 * huge hit and collects the items dropped around it. The spiderling test only waits for a bite.
 * Each test builds its own TestWorld. tickUntil caps every wait at 100 ticks and leaves any
 * failure to the assertions that follow it.
 */
package com.drarelio.draconicreign.entity.boss;

import static org.junit.jupiter.api.Assertions.*;

import com.drarelio.draconicreign.TestWorld;
import com.drarelio.draconicreign.registry.ModEntityTypes;
import com.drarelio.draconicreign.registry.ModItems;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/**
 * J25 pyroclast, J26 cryovora, J27 tempest wyrm, J28 frost spiderling. Each boss sleeps at x -16.5,
 * wakes when the player near it turns from creative to survival, and then aims at the player, who
 * has stepped back to 37 blocks east of it.
 */
class BossTest {
    private static <T extends Entity> T spawn(TestWorld world, EntityType<T> type, double x, double z) {
        T entity = type.m_20615_(world.level);
        entity.m_6034_(x, TestWorld.FLOOR_Y + 1, z);
        world.level.m_7967_(entity);
        return entity;
    }

    /**
     * Runs at most 100 single ticks and stops as soon as done holds. It never fails by itself, so
     * each caller asserts the condition afterwards.
     */
    private static void tickUntil(TestWorld world, BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) world.tick(1);
    }

    /**
     * A survival player beyond waking range, or a creative one within it, leaves the boss asleep and
     * in place; once back in survival within range, the player wakes the boss and sees its bar.
     */
    private static void approach(TestWorld world, Mob boss, BooleanSupplier dormant, double range) {
        // At x 13.0 the player is 29.5 blocks from a boss at -16.5, beyond both ranges the tests
        // pass (14 and 12).
        world.player.m_6034_(13.0, TestWorld.FLOOR_Y + 1, 0.5);
        Vec3 start = boss.m_20182_();
        world.tick(40);
        assertTrue(dormant.getAsBoolean());
        assertNull(boss.m_5448_());
        // Only x and z are compared, within 1e-6, so settling vertically does not count as moving.
        assertEquals(start.f_82479_, boss.m_20185_(), 1.0E-6);
        assertEquals(start.f_82481_, boss.m_20189_(), 1.0E-6);
        world.player.setGameMode(ServerPlayer.GameMode.CREATIVE);
        // -17.0 + range puts the player range - 0.5 blocks east of the boss. For range 14 that is
        // x -3.0, 13.5 blocks away and just inside the range.
        world.player.m_6034_(-17.0 + range, TestWorld.FLOOR_Y + 1, 0.5);
        world.tick(30);
        assertTrue(dormant.getAsBoolean());
        // A boss that stays asleep shows no bar. The bar only appears after waking, which the last
        // check confirms.
        assertTrue(world.player.bossBars.isEmpty());
        world.player.setGameMode(ServerPlayer.GameMode.SURVIVAL);
        // Gives the boss up to 100 ticks to wake. The assertFalse after it turns a timeout into a
        // failure.
        tickUntil(world, () -> !dormant.getAsBoolean());
        assertFalse(dormant.getAsBoolean());
        assertEquals(1, world.player.bossBars.size());
    }

    /**
     * Every boss test calls this after approach and before looking for projectiles, so each ranged
     * attack is measured from the same spot.
     */
    private static void stepBack(TestWorld world) {
        world.player.m_6034_(20.5, TestWorld.FLOOR_Y + 1, 0.5);
        world.player.m_20334_(0, 0, 0);
    }

    private static List<Item> killForDrops(TestWorld world, LivingEntity boss) {
        // 10000 is far beyond any boss value the tests use, so one player-attributed hit kills.
        // Drops are read from the item entities within one block of the boss's box, and other
        // drops may be present as well.
        boss.m_6469_(world.level.m_269111_().playerAttack(world.player), 10000.0F);
        assertTrue(boss.m_21224_());
        return world.level.m_6443_(ItemEntity.class, boss.m_20191_().m_82400_(1.0), e -> true).stream()
                .map(e -> e.getItem().m_41720_()).toList();
    }

    @Test
    void pyroclastSleepsUntilNearedOrHitThrowsFireballsAndDropsHeartAndPlating() {
        TestWorld world = new TestWorld();
        PyroclastEntity boss = spawn(world, ModEntityTypes.PYROCLAST.get(), -16.5, 0.5);
        approach(world, boss, boss::isDormant, 14.0);
        assertSame(world.player, boss.m_5448_());
        stepBack(world);
        // One tick after the step back, exactly one fireball owned by this boss must lie within 8
        // blocks, so the first shot comes on that tick.
        world.tick(1);
        assertEquals(1, world.level.m_6443_(PyroclastFireballEntity.class, boss.m_20191_().m_82400_(8.0),
                f -> f.m_19749_() == boss).size());
        boss.m_6469_(world.level.m_269111_().playerAttack(world.player), 100.0F);
        world.tick(1);
        // The bar progress must equal the ratio of the boss's two reported values one tick after
        // the 100-point hit, so the bar follows damage within a tick.
        assertEquals(boss.m_21223_() / boss.m_21233_(), world.player.bossBars.iterator().next().getProgress());

        // Round-trips the awake boss through a tag into a fresh entity that is never added to the
        // level. The copy must still be awake, so the waking is saved.
        CompoundTag tag = new CompoundTag();
        boss.save(tag);
        PyroclastEntity loaded = ModEntityTypes.PYROCLAST.get().m_20615_(world.level);
        loaded.load(tag);
        assertFalse(loaded.isDormant());
        assertTrue(killForDrops(world, boss).containsAll(List.of(ModItems.PYROCLAST_HEART.get(), ModItems.MAGMA_PLATING.get())));

        // In creative mode the player cannot wake the second boss, which leaves the hit as the
        // only trigger. A generic source with no player and 1 point of damage are enough.
        world.player.setGameMode(ServerPlayer.GameMode.CREATIVE);
        PyroclastEntity hit = spawn(world, ModEntityTypes.PYROCLAST.get(), 16.5, -16.5);
        world.tick(1);
        assertTrue(hit.isDormant());
        hit.m_6469_(world.level.m_269111_().generic(), 1.0F);
        assertFalse(hit.isDormant());
    }

    @Test
    void cryovoraWakesWebsLeaveCobwebsAndDropsHeartAndSpinneret() {
        TestWorld world = new TestWorld();
        CryovoraEntity boss = spawn(world, ModEntityTypes.CRYOVORA.get(), -16.5, 0.5);
        // A web that strikes a living target is spent there.
        FrostWebEntity web = new FrostWebEntity(world.level, boss);
        // The web starts 3 blocks west of the player at half their height and is shot along +x, so
        // it flies straight into them.
        web.m_6034_(world.player.m_20185_() - 3.0, world.player.m_20227_(0.5), world.player.m_20189_());
        web.m_6686_(1.0, 0.0, 0.0, 1.0F, 0.0F);
        world.level.m_7967_(web);
        tickUntil(world, () -> world.player.m_21223_() < world.player.m_21233_());
        assertTrue(web.m_213877_());
        // Restores the player to full before the boss flow starts, so the earlier web hit leaves
        // nothing behind.
        world.player.m_21153_(world.player.m_21233_());
        approach(world, boss, boss::isDormant, 12.0);
        stepBack(world);
        // Thirty ticks allow webs to be shot and to land. The scan then covers y 64 for x -24 to
        // 24 and z -2 to 3, the strip between the boss and the player, and needs only one cobweb.
        world.tick(30);
        boolean cobweb = false;
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-24, 64, -2), new BlockPos(24, 64, 3))) {
            cobweb |= world.level.m_8055_(pos).m_60713_(Blocks.f_50033_);
        }
        assertTrue(cobweb);
        assertTrue(killForDrops(world, boss).containsAll(List.of(ModItems.CRYOVORA_HEART.get(), ModItems.GLACIAL_SPINNERET.get())));
    }

    @Test
    void tempestWyrmWakesOrbsStrikeLightningWhereTheyLandAndDropsHeartAndPlume() {
        TestWorld world = new TestWorld();
        TempestWyrmEntity boss = spawn(world, ModEntityTypes.TEMPEST_WYRM.get(), -16.5, 0.5);
        approach(world, boss, boss::isDormant, 14.0);
        stepBack(world);
        world.tick(1);
        // Takes the first orb near the boss. Get(0) throws if none has been fired by this tick.
        TempestOrbEntity orb = world.level.m_6443_(TempestOrbEntity.class, boss.m_20191_().m_82400_(8.0), o -> true).get(0);
        Vec3 landed = orb.m_20182_();
        // Records the orb's position before each tick, so once the orb is removed, landed holds
        // its last position. The loop stops after 60 ticks.
        for (int i = 0; i < 60 && !orb.m_213877_(); i++) {
            landed = orb.m_20182_();
            world.tick(1);
        }
        // Copied to an effectively final local so the lambda below can read it.
        Vec3 at = landed;
        // Exactly one bolt that is not visual-only must sit within 1e-3 blocks of the landing
        // point, since a squared distance under 1e-6 means a distance under 1e-3.
        assertEquals(1, world.level.m_6443_(LightningBolt.class, orb.m_20191_().m_82400_(8.0),
                b -> !b.isVisualOnly() && b.m_20182_().m_82557_(at) < 1.0E-6).size());
        assertTrue(killForDrops(world, boss).containsAll(List.of(ModItems.TEMPEST_HEART.get(), ModItems.STORM_PLUME.get())));
    }

    @Test
    void frostSpiderlingBiteSlowsAndFreezes() {
        TestWorld world = new TestWorld();
        // No target is given, so the spiderling must find the player and bite within the 100 ticks
        // of tickUntil.
        spawn(world, ModEntityTypes.FROST_SPIDERLING.get(), 4.5, 0.5);
        tickUntil(world, () -> world.player.m_21223_() < world.player.m_21233_());
        // An amplifier of 2 is the third level of the effect.
        assertEquals(2, world.player.getEffect(MobEffects.f_19597_).getAmplifier());
        assertTrue(world.player.getTicksFrozen() > 100);
    }
}
