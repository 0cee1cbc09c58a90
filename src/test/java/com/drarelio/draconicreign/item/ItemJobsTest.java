/*
 * Exercises the mod's items against the player and level of a TestWorld. The spawn helper places
 * an entity one block above FLOOR_Y and adds it, and hold puts a fresh single stack in the main
 * hand. Each test builds its own world, and the loops make one per case, so cooldowns, effects and
 * entities never carry over. The tests cover heart uses and cooldowns, the spinneret's two modes,
 * lava and fire effects, the storm plume's bolt, the chronicle book on a client level, saddling,
 * the armor set bonus, flame arrows, the spawn egg and the steak.
 */
package com.drarelio.draconicreign.item;

import static org.junit.jupiter.api.Assertions.*;

import com.drarelio.draconicreign.TestWorld;
import com.drarelio.draconicreign.entity.FlameArrowEntity;
import com.drarelio.draconicreign.registry.ModEntityTypes;
import com.drarelio.draconicreign.registry.ModItems;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.entity.IafEntityRegistry;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** J13 to J21: the mod's items used, ticked and worn through the stand-in player and level. */
class ItemJobsTest {
    /**
     * Spans 60 blocks on x and z and y 0 to 200, covering everything the tests place or drop.
     */
    private static final AABB EVERYWHERE = new AABB(-30, 0, -30, 30, 200, 30);

    private static <T extends Entity> T spawn(TestWorld world, EntityType<T> type, double x, double z) {
        T entity = type.m_20615_(world.level);
        entity.m_6034_(x, TestWorld.FLOOR_Y + 1, z);
        world.level.m_7967_(entity);
        return entity;
    }

    private static void hold(Player player, Item item) {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
    }

    @Test
    void bossHeartsGiveSelfEffectsHitEnemiesNotAlliesAndCoolDown() {
        // Each heart gives two effects when used and one passive effect while held in the off
        // hand. Each heart gets its own world, zombie and pet.
        record Heart(Item item, MobEffect self1, MobEffect self2, MobEffect passive) {}
        for (Heart heart : List.of(
                new Heart(ModItems.PYROCLAST_HEART.get(), MobEffects.f_19607_, MobEffects.f_19600_, MobEffects.f_19607_),
                new Heart(ModItems.CRYOVORA_HEART.get(), MobEffects.f_19606_, MobEffects.f_19605_, MobEffects.f_19608_),
                new Heart(ModItems.TEMPEST_HEART.get(), MobEffects.f_19596_, MobEffects.f_19598_, MobEffects.f_19603_))) {
            TestWorld world = new TestWorld();
            Zombie zombie = spawn(world, EntityType.f_20501_, 6.5, 0.5);
            Wolf pet = spawn(world, EntityType.f_20499_, -6.5, 0.5);
            pet.m_7105_(true);
            // The wolf is tamed and owned by the player, making it the ally that the use must
            // spare.
            pet.m_21816_(world.player.m_20148_());
            // Passive first: held in the off hand, one tick gives its short hidden effect.
            world.player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(heart.item()));
            world.tick(1);
            assertTrue(world.player.hasEffect(heart.passive()), heart.item().toString());

            world.player.useItem(InteractionHand.OFF_HAND);
            assertTrue(world.player.hasEffect(heart.self1()) && world.player.hasEffect(heart.self2()), heart.item().toString());
            // The zombie must end below 10 while the pet stays at exactly 8, so the use strikes
            // only non-allies.
            assertTrue(zombie.m_21223_() < 10.0F, heart.item() + " hurts the zombie");
            assertEquals(8.0F, pet.m_21223_(), heart.item() + " spares the pet");
            // Still on cooldown after 299 ticks and clear after 300, so the cooldown is exactly
            // 300 ticks, 15 seconds at 20 ticks per second.
            world.tick(299);
            assertTrue(world.player.m_36335_().isOnCooldown(heart.item()));
            world.tick(1);
            assertFalse(world.player.m_36335_().isOnCooldown(heart.item()));
        }
    }

    @Test
    void spinneretPullsAMobOnItsRayElseFlingsThePlayerAtABlock() {
        TestWorld world = new TestWorld();
        Player player = world.player;
        player.m_146922_(-90.0F); // looking along +x
        hold(player, ModItems.GLACIAL_SPINNERET.get());
        Zombie zombie = spawn(world, EntityType.f_20501_, 12.5, 0.5);

        player.useItem(InteractionHand.MAIN_HAND);
        // One use leaves the zombie reading 10, fully frozen, at amplifier 3 (fourth level) and
        // moving along -x at more than 1 block per tick, and it costs the spinneret one durability
        // point.
        assertEquals(10.0F, zombie.m_21223_());
        assertTrue(zombie.isFullyFrozen());
        assertEquals(3, zombie.getEffect(MobEffects.f_19597_).getAmplifier());
        assertTrue(zombie.m_20184_().f_82479_ < -1.0, "pulled toward the player");
        assertEquals(1, player.m_21205_().getDamageValue());

        zombie.m_146870_();
        // The zombie is removed and 20 ticks pass. With no mob on the ray, the block placed at
        // (12, 65, 0) is hit, and the player is flung along +x and upward for a second point of
        // wear.
        world.tick(20);
        world.level.m_46597_(new BlockPos(12, 65, 0), Blocks.f_50069_.m_49966_());
        player.useItem(InteractionHand.MAIN_HAND);
        assertTrue(player.m_20184_().f_82479_ > 1.5 && player.m_20184_().f_82480_ >= 0.5, "flung at the block");
        assertEquals(2, player.m_21205_().getDamageValue());
    }

    @Test
    void magmaPlatingInLavaGivesSpeedAndStrengthAndPutsTheFireOut() {
        TestWorld world = new TestWorld();
        hold(world.player, ModItems.MAGMA_PLATING.get());
        // Placed in the player's block. One tick later the amplifiers must be 1 (second level) and
        // 0 (first level), and the fire count must be 0.
        world.level.m_46597_(new BlockPos(0, 64, 0), Blocks.f_49991_.m_49966_());
        world.tick(1);
        assertTrue(world.player.hasEffect(MobEffects.f_19607_));
        assertEquals(1, world.player.getEffect(MobEffects.f_19596_).getAmplifier());
        assertEquals(0, world.player.getEffect(MobEffects.f_19600_).getAmplifier());
        assertEquals(0, world.player.getRemainingFireTicks());
    }

    @Test
    void stormPlumeLaunchesThePlayerAndStrikesTheHitBlockUnderOpenSky() {
        for (boolean roofed : new boolean[] {false, true}) {
            TestWorld world = new TestWorld();
            // Clear weather means any bolt can only come from the plume.
            world.level.setWeather(false, false);
            if (roofed) {
                // A block at y 70 above the player closes the sky over the hit block, so no bolt
                // is expected in that case.
                world.level.m_7731_(new BlockPos(0, 70, 0), Blocks.f_50069_.m_49966_(), 2);
            }
            world.player.m_146926_(90.0F); // looking down at the grass under the player
            hold(world.player, ModItems.STORM_PLUME.get());
            world.player.useItem(InteractionHand.MAIN_HAND);
            // The launch is exactly 1.35 upward, with or without the roof.
            assertEquals(1.35, world.player.m_20184_().f_82480_, 1e-9);
            assertEquals(1, world.player.m_21205_().getDamageValue());
            List<LightningBolt> bolts = world.level.m_6443_(LightningBolt.class, EVERYWHERE, b -> true);
            assertEquals(roofed ? 0 : 1, bolts.size(), "roofed " + roofed);
            if (!roofed) {
                // The bolt sits at the x and z centre of the grass block at y 63.
                assertEquals(new Vec3(0.5, 63.0, 0.5), bolts.get(0).m_20182_());
            }
        }
    }

    @Test
    void chronicleOpensItsBookOnTheClient() {
        new TestWorld();
        Level client = new ClientLevel();
        // A player on the client level, overriding two checks to return false.
        Player player = new Player(client, "Client") {
            @Override
            public boolean m_7500_() { return false; }

            @Override
            public boolean m_5833_() { return false; }
        };
        hold(player, ModItems.DRACONIC_CHRONICLE.get());
        player.useItem(InteractionHand.MAIN_HAND);
        BookViewScreen screen = assertInstanceOf(BookViewScreen.class, Minecraft.m_91087_().f_91080_);
        BookViewScreen.WrittenBookAccess book = assertInstanceOf(BookViewScreen.WrittenBookAccess.class, screen.getBookAccess());
        assertEquals("Draconic Chronicle", book.getTitle());
        // Eight pages. Index 7 is the last one and names the saddle.
        assertEquals(8, book.getPageCount());
        assertTrue(book.getPage(7).contains("Dragon Saddle"));
        // Opening the book does not use it up: the chronicle stays in hand.
        assertEquals(ModItems.DRACONIC_CHRONICLE.get(), player.m_21205_().m_41720_());
    }

    @Test
    void saddleGoesOnATamedDragonComesOffWithShearsAndBoostsItWhileRidden() {
        TestWorld world = new TestWorld();
        Player player = world.player;
        EntityDragonBase dragon = spawn(world, IafEntityRegistry.FIRE_DRAGON.get(), 3.5, 0.5);
        dragon.m_7105_(true);
        dragon.m_21816_(player.m_20148_());
        // Base values recorded before saddling, so the ridden boost and its removal can be
        // measured exactly.
        double speed = dragon.m_21133_(Attributes.f_22279_), armor = dragon.m_21133_(Attributes.f_22284_);

        hold(player, ModItems.DRAGON_SADDLE.get());
        player.interactOn(dragon, InteractionHand.MAIN_HAND);
        assertTrue(dragon.getPersistentData().m_128471_("DraconicSaddle"));
        assertTrue(player.m_21205_().m_41619_(), "the saddle is used");
        hold(player, ModItems.DRAGON_SADDLE.get());
        player.interactOn(dragon, InteractionHand.MAIN_HAND);
        assertEquals(1, player.m_21205_().getCount(), "a second saddle is refused");

        player.m_7998_(dragon, true);
        world.tick(1);
        // While ridden, speed rises by 0.08 and armor by 8.0. Both return to base one tick after
        // dismounting.
        assertEquals(speed + 0.08, dragon.m_21133_(Attributes.f_22279_), 1e-9);
        assertEquals(armor + 8.0, dragon.m_21133_(Attributes.f_22284_), 1e-9);
        player.m_8127_();
        world.tick(1);
        assertEquals(speed, dragon.m_21133_(Attributes.f_22279_), 1e-9);
        assertEquals(armor, dragon.m_21133_(Attributes.f_22284_), 1e-9);

        hold(player, Items.f_42574_);
        // Shears used while crouching take the saddle off, and it drops as a single item entity.
        player.m_20260_(true);
        player.interactOn(dragon, InteractionHand.MAIN_HAND);
        assertFalse(dragon.getPersistentData().m_128471_("DraconicSaddle"));
        assertTrue(world.level.m_6443_(ItemEntity.class, EVERYWHERE,
                e -> e.getItem().m_150930_(ModItems.DRAGON_SADDLE.get())).size() == 1, "the saddle is dropped");
    }

    @Test
    void fullEmberSetTakesTenPercentLessFireDamage() {
        Item[] ember = {ModItems.EMBER_CHAINMAIL_HELMET.get(), ModItems.EMBER_CHAINMAIL_CHESTPLATE.get(),
                ModItems.EMBER_CHAINMAIL_LEGGINGS.get(), ModItems.EMBER_CHAINMAIL_BOOTS.get()};
        Item[] mixed = {ModItems.FROST_CHAINMAIL_HELMET.get(), ember[1], ember[2], ember[3]};
        Item[] base = {ModItems.DRACONIC_CHAINMAIL_HELMET.get(), ModItems.DRACONIC_CHAINMAIL_CHESTPLATE.get(),
                ModItems.DRACONIC_CHAINMAIL_LEGGINGS.get(), ModItems.DRACONIC_CHAINMAIL_BOOTS.get()};
        EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
        for (Item[] set : List.of(ember, mixed, base)) {
            TestWorld world = new TestWorld();
            for (int i = 0; i < 4; i++) world.player.m_8061_(slots[i], new ItemStack(set[i]));
            // Burning bypasses armor, so only the set bonus can change the 10 damage.
            world.player.m_6469_(world.level.m_269111_().onFire(), 10.0F);
            // The player starts with 20 and takes 10. The full ember set cuts 10% off, to 9,
            // leaving 11, while the mixed and base sets leave 10.
            assertEquals(set == ember ? 11.0F : 10.0F, world.player.m_21223_(), 1e-4, set[0].toString());
        }
    }

    @Test
    void flameArrowLeavesBurningAndSetsTheZombieItHitsOnFire() {
        TestWorld world = new TestWorld();
        Zombie zombie = spawn(world, EntityType.f_20501_, 8.5, 0.5);
        ArrowItem item = (ArrowItem) ModItems.FLAME_ARROW.get();
        // What a bow does on release: the ammo item makes the arrow, which is shot and added.
        var arrow = assertInstanceOf(FlameArrowEntity.class, item.m_6394_(world.level, new ItemStack(item), world.player));
        // The arrow is already burning when made. It is shot along +x at speed 3 with no spread,
        // reaching the zombie at x 8.5 within 5 ticks.
        assertTrue(arrow.m_6060_());
        arrow.m_6686_(1.0, 0.0, 0.0, 3.0F, 0.0F);
        world.level.m_7967_(arrow);
        world.tick(5);
        assertTrue(zombie.m_21223_() < 20.0F);
        assertTrue(zombie.m_6060_(), "the zombie burns");
    }

    @Test
    void spawnEggSpawnsItsEntityAndFlameSteakGivesFireResistance() {
        TestWorld world = new TestWorld();
        Player player = world.player;
        hold(player, ModItems.CINDERHORN_SPAWN_EGG.get());
        BlockPos ground = new BlockPos(3, TestWorld.FLOOR_Y, 0);
        // Clicks the top face of the floor block at (3, FLOOR_Y, 0). Exactly one cinderhorn must
        // occupy the block space above it.
        player.useItemOn(InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82539_(ground), Direction.UP, ground, false));
        assertEquals(1, world.level.m_6443_(Entity.class, new AABB(ground.m_7494_()),
                e -> e.m_6095_() == ModEntityTypes.CINDERHORN.get()).size());

        hold(player, ModItems.FLAME_STEAK.get());
        player.useItem(InteractionHand.MAIN_HAND);
        // 2400 ticks is two minutes of effect, and the single steak is eaten.
        assertEquals(2400, player.getEffect(MobEffects.f_19607_).getDuration());
        assertTrue(player.m_21205_().m_41619_(), "the steak is eaten");
    }
}
