/*
 * Runs three animals end to end in a TestWorld. Each test builds the animal from its registered
 * type through the shared spawn helper, advances the level with world.tick, and then asserts on
 * the outcome. The cinderhorn is checked for spawn rules at two heights, for the test's fire case
 * and for breeding on flameleaf. The glacierfang is left to find a sheep and bite it, and the
 * voltelope is struck by a bolt. Every test makes its own TestWorld, so no state carries from one
 * test to the next.
 */
package com.drarelio.draconicreign.entity.animal;

import static org.junit.jupiter.api.Assertions.*;

import com.drarelio.draconicreign.TestWorld;
import com.drarelio.draconicreign.registry.ModEntityTypes;
import com.drarelio.draconicreign.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** J22 cinderhorn, J23 glacierfang, J24 voltelope, each made from its registered type and ticked by the level. */
class AnimalTest {
    /**
     * Callers pass block-centre coordinates such as 3.5, and the height is fixed one block above
     * FLOOR_Y, so each animal starts standing on the test floor.
     */
    private static <T extends Entity> T spawn(TestWorld world, EntityType<T> type, double x, double z) {
        T entity = type.m_20615_(world.level);
        entity.m_6034_(x, TestWorld.FLOOR_Y + 1, z);
        world.level.m_7967_(entity);
        return entity;
    }

    @Test
    void cinderhornSpawnsOnGrassIgnoresFireAndBreedsOnFlameleaf() {
        TestWorld world = new TestWorld();
        EntityType<CinderhornEntity> type = ModEntityTypes.CINDERHORN.get();
        // The two checks differ only in y, at 64 and 70, with the same x and z, spawn type and
        // random source, so the spawn rules must depend on height in this world.
        assertTrue(SpawnPlacements.checkSpawnRules(type, world.level, MobSpawnType.NATURAL, new BlockPos(3, 64, 3), world.level.f_46441_));
        assertFalse(SpawnPlacements.checkSpawnRules(type, world.level, MobSpawnType.NATURAL, new BlockPos(3, 70, 3), world.level.f_46441_));

        CinderhornEntity a = spawn(world, type, 3.5, 3.5);
        CinderhornEntity b = spawn(world, type, 5.5, 3.5);
        // The test name says the cinderhorn ignores fire. After the 40 ticks below, the two values
        // compared must still be equal.
        a.m_20254_(5);
        world.tick(40);
        assertEquals(a.m_21233_(), a.m_21223_());

        // The stack holds 2, one for each parent. The empty-hand check after both interactions
        // shows that each interaction took exactly one.
        world.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FLAMELEAF.get(), 2));
        world.player.interactOn(a, InteractionHand.MAIN_HAND);
        world.player.interactOn(b, InteractionHand.MAIN_HAND);
        assertTrue(world.player.m_21205_().m_41619_());
        world.tick(80);
        // After 80 ticks, the search counts the cinderhorns within 8 blocks of a that match the
        // predicate, and it expects exactly one. A must also no longer be in love, which shows the
        // breeding used it up.
        var babies = world.level.m_6443_(CinderhornEntity.class, a.m_20191_().m_82400_(8), CinderhornEntity::m_6162_);
        assertEquals(1, babies.size());
        assertFalse(a.isInLove());
    }

    @Test
    void glacierfangHuntsSheepAndItsBiteFreezes() {
        TestWorld world = new TestWorld();
        GlacierfangEntity wolf = spawn(world, ModEntityTypes.GLACIERFANG.get(), -6.5, 6.5);
        Sheep sheep = spawn(world, EntityType.f_20520_, -2.5, 6.5);
        // Advances one tick at a time, for up to 100 ticks, and stops on the first tick where the
        // sheep's two values differ, so the assertions run right after the first bite. If no bite
        // comes in time, those assertions fail.
        for (int i = 0; i < 100 && sheep.m_21223_() == sheep.m_21233_(); i++) world.tick(1);
        assertSame(sheep, wolf.m_5448_());
        assertTrue(sheep.m_21223_() < sheep.m_21233_());
        // A frozen count above 100 right after the first bite shows that the bite itself freezes.
        assertTrue(sheep.getTicksFrozen() > 100);
    }

    @Test
    void voltelopeIsHealedByLightning() {
        TestWorld world = new TestWorld();
        VoltelopeEntity voltelope = spawn(world, ModEntityTypes.VOLTELOPE.get(), 8.5, -8.5);
        // The value set here is 10, and the check after the strike expects 25, a rise of 15 within
        // five ticks of the bolt being added.
        voltelope.m_21153_(10.0F);
        LightningBolt bolt = EntityType.f_20465_.m_20615_(world.level);
        bolt.m_20219_(voltelope.m_20182_());
        world.level.m_7967_(bolt);
        world.tick(5);
        assertEquals(25.0F, voltelope.m_21223_());
        assertFalse(voltelope.m_6060_());
    }
}
