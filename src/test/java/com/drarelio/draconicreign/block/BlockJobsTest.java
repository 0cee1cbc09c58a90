/*
 * Drives the mod's blocks through a TestWorld as a player would. Every placement and use goes
 * through click, which puts a stack in the main hand and uses it on one face of a block. place
 * adds a turn toward a direction and a click on the block below, so the new block lands at the
 * given position. Each test builds its own blocks, then checks block states, entities, effects,
 * messages and drops, ticking the server where behaviour takes time. Block positions lie over the
 * 49 by 49 grass floor that TestWorld lays at y 63.
 */
package com.drarelio.draconicreign.block;

import static org.junit.jupiter.api.Assertions.*;

import com.drarelio.draconicreign.TestWorld;
import com.drarelio.draconicreign.block.entity.DragonwardTotemBlockEntity;
import com.drarelio.draconicreign.block.entity.GrandAshwoodGateBlockEntity;
import com.drarelio.draconicreign.entity.SeatEntity;
import com.drarelio.draconicreign.registry.ModBlocks;
import com.drarelio.draconicreign.registry.ModEntityTypes;
import com.drarelio.draconicreign.registry.ModItems;
import com.github.alexthe666.iceandfire.entity.IafEntityRegistry;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.block.state.properties.StairsShape;
import net.minecraft.world.level.block.state.properties.WallSide;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/** J3 to J12: the mod's blocks placed, used, powered, ticked and broken as the game drives them. */
class BlockJobsTest {
    /**
     * JUnit makes a new instance for each test method by default, so each test gets a fresh
     * server, level and player and shares nothing with other tests.
     */
    private final TestWorld world = new TestWorld();
    private final Level level = world.level;

    /** A right click with the stack in the main hand on the face of pos (an empty stack for a bare hand). */
    private static InteractionResult click(Player player, ItemStack stack, BlockPos pos, Direction face) {
        // The hand is set on every click, so a bare-hand use with the empty stack also clears
        // whatever an earlier click left there.
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        // The hit point is moved half a block along the clicked face's step; for UP only y gains
        // 0.5.
        Vec3 at = Vec3.m_82512_(pos).m_82549_(new Vec3(face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5));
        return player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(at, face, pos, false));
    }

    /** The player, looking toward facing, places the block's item on top of the block below pos. */
    private InteractionResult place(Block block, BlockPos pos, Direction facing) {
        world.player.m_146922_(facing.m_122435_());
        // Clicking the top face of the block below is what makes the new block land at pos itself.
        return click(world.player, new ItemStack(block), pos.m_7495_(), Direction.UP);
    }

    private InteractionResult use(Player player, BlockPos pos) {
        // Every bare-hand use clicks the north face, whatever block is used.
        return click(player, ItemStack.f_41583_, pos, Direction.NORTH);
    }

    private List<ItemEntity> drops() {
        // A 60 by 60 column from y 0 to 100 covers every position the tests use, so one query
        // counts all dropped items at once.
        return level.m_6443_(ItemEntity.class, new AABB(-30, 0, -30, 30, 100, 30), e -> true);
    }

    private static String json(Component message) {
        // Messages are compared through their JSON form because a translatable message keeps its
        // key there, and the tests search for that key.
        return Component.Serializer.m_130703_(message);
    }

    /**
     * Walks the whole block registry, not only the mod's, and checks each block that is an
     * instance of a listed kind. The final set comparison makes sure each kind had at least one
     * registered block.
     */
    @Test
    void immuneKindsRefuseDragonsOnlyJ3() {
        List<Class<?>> kinds = List.of(DragonImmuneBlock.class, DragonImmuneDoorBlock.class, DragonImmuneFenceBlock.class,
                DragonImmuneFenceGateBlock.class, DragonImmuneLeavesBlock.class, DragonImmunePillarBlock.class,
                DragonImmuneSlabBlock.class, DragonImmuneStairBlock.class, DragonImmuneTrapDoorBlock.class,
                DragonImmuneWallBlock.class, DragonwardTotemBlock.class);
        List<Entity> dragons = List.of(IafEntityRegistry.FIRE_DRAGON.get().m_20615_(level),
                IafEntityRegistry.ICE_DRAGON.get().m_20615_(level), IafEntityRegistry.LIGHTNING_DRAGON.get().m_20615_(level));
        Entity cow = EntityType.f_20557_.m_20615_(level);
        BlockPos pos = new BlockPos(3, 64, 3);
        Set<Class<?>> seen = new HashSet<>();
        for (Block block : ForgeRegistries.BLOCKS) {
            // When a block is an instance of several listed kinds, only the first match in list
            // order is recorded.
            Class<?> kind = kinds.stream().filter(k -> k.isInstance(block)).findFirst().orElse(null);
            if (kind == null) continue;
            seen.add(kind);
            BlockState state = block.m_49966_();
            for (Entity dragon : dragons) assertFalse(block.canEntityDestroy(state, level, pos, dragon), block.toString());
            // A cow must still be allowed, so only dragons are refused.
            assertTrue(block.canEntityDestroy(state, level, pos, cow), block.toString());
        }
        assertEquals(Set.copyOf(kinds), seen);
    }

    @Test
    void buildingKindsBehaveAsTheirVanillaKindJ4() {
        // The reinforced set opens by hand: both halves of the door, and the trapdoor.
        BlockPos door = new BlockPos(2, 64, 2), trapdoor = new BlockPos(4, 64, 2);
        place(ModBlocks.REINFORCED_DOOR.get(), door, Direction.NORTH);
        place(ModBlocks.REINFORCED_TRAPDOOR.get(), trapdoor, Direction.NORTH);
        assertEquals(DoubleBlockHalf.UPPER, level.m_8055_(door.m_7494_()).m_61143_(DoorBlock.f_52730_));
        // Using the upper half must answer CONSUME and open the lower half as well.
        assertEquals(InteractionResult.CONSUME, use(world.player, door.m_7494_()));
        assertTrue(level.m_8055_(door).m_61143_(DoorBlock.OPEN));
        assertTrue(level.m_8055_(door.m_7494_()).m_61143_(DoorBlock.OPEN));
        use(world.player, trapdoor);
        assertTrue(level.m_8055_(trapdoor).m_61143_(TrapDoorBlock.OPEN));

        // Stairs face the placer and turn a corner at a crosswise stair in front.
        BlockPos stair = new BlockPos(6, 64, 2);
        place(ModBlocks.ASHWOOD_STAIRS.get(), stair, Direction.NORTH);
        // The second stair goes one block north of the first and faces east, crosswise to it,
        // which turns the first into an outer corner.
        place(ModBlocks.ASHWOOD_STAIRS.get(), stair.m_7918_(0, 0, -1), Direction.EAST);
        BlockState stairState = level.m_8055_(stair);
        assertEquals(Direction.NORTH, stairState.m_61143_(StairBlock.f_56841_));
        assertEquals(Half.BOTTOM, stairState.m_61143_(StairBlock.f_56842_));
        assertEquals(StairsShape.OUTER_RIGHT, stairState.m_61143_(StairBlock.SHAPE));

        // A second slab clicked onto a bottom slab makes it double.
        BlockPos slab = new BlockPos(8, 64, 2);
        place(ModBlocks.ASHWOOD_SLAB.get(), slab, Direction.NORTH);
        assertEquals(SlabType.BOTTOM, level.m_8055_(slab).m_61143_(SlabBlock.TYPE));
        // Clicking the top of the existing bottom slab merges into it instead of placing a new
        // slab above.
        click(world.player, new ItemStack(ModBlocks.ASHWOOD_SLAB.get()), slab, Direction.UP);
        assertEquals(SlabType.DOUBLE, level.m_8055_(slab).m_61143_(SlabBlock.TYPE));

        // Fences join each other; a fence gate set between two walls sits in the wall and joins it.
        BlockPos fence = new BlockPos(10, 64, 2), wall = new BlockPos(13, 64, 2), gate = wall.m_7918_(1, 0, 0);
        place(ModBlocks.ASHWOOD_FENCE.get(), fence, Direction.NORTH);
        place(ModBlocks.ASHWOOD_FENCE.get(), fence.m_7918_(1, 0, 0), Direction.NORTH);
        assertTrue(level.m_8055_(fence).m_61143_(FenceBlock.EAST));
        place(ModBlocks.DRAGONSTONE_WALL.get(), wall, Direction.NORTH);
        // The second wall goes two blocks east of the first, leaving x 14 between them for the
        // gate.
        place(ModBlocks.DRAGONSTONE_WALL.get(), gate.m_7918_(1, 0, 0), Direction.NORTH);
        place(ModBlocks.ASHWOOD_FENCE_GATE.get(), gate, Direction.NORTH);
        assertEquals(Direction.NORTH, level.m_8055_(gate).m_61143_(HorizontalDirectionalBlock.f_54117_));
        assertTrue(level.m_8055_(gate).m_61143_(FenceGateBlock.IN_WALL));
        // The wall's east side turning LOW shows that the wall joins the gate next to it.
        assertEquals(WallSide.LOW, level.m_8055_(wall).m_61143_(BlockStateProperties.EAST_WALL));

        // Dragon-immune leaves far from any log and not persistent still never decay.
        BlockState leaves = ModBlocks.ASHWOOD_LEAVES.get().m_49966_().m_61124_(LeavesBlock.f_54419_, false);
        Iterable<BlockPos> cube = BlockPos.m_121940_(new BlockPos(-4, 70, -4), new BlockPos(-1, 73, -1));
        for (BlockPos p : cube) level.m_7731_(p, leaves, 3);
        // 400 ticks give the 64 leaf blocks many random ticks, and every one must keep exactly the
        // state it was set with.
        world.tick(400);
        for (BlockPos p : cube) assertSame(leaves, level.m_8055_(p), p.toString());
    }

    /**
     * Looking north places the rack facing SOUTH. Its shapes are then read for NORTH and EAST by
     * setting the facing directly on the state.
     */
    @Test
    void decorFacesThePlacerAndTurnsItsShapeJ5() {
        BlockPos pos = new BlockPos(3, 64, 3);
        place(ModBlocks.DRAGON_HORN_RACK.get(), pos, Direction.NORTH);
        BlockState placed = level.m_8055_(pos);
        assertEquals(Direction.SOUTH, placed.m_61143_(DirectionalDecorBlock.FACING));
        AABB north = placed.m_61124_(DirectionalDecorBlock.FACING, Direction.NORTH).m_60742_(level, pos, CollisionContext.m_82749_()).m_83215_();
        AABB east = placed.m_61124_(DirectionalDecorBlock.FACING, Direction.EAST).m_60742_(level, pos, CollisionContext.m_82749_()).m_83215_();
        // Bounds are scaled by 16 to compare in sixteenths. North spans 2 to 14 and 4 to 12, and
        // east must give the same two spans in swapped order.
        assertArrayEquals(new double[] {2, 4, 14, 12}, new double[] {north.f_82288_ * 16, north.f_82290_ * 16, north.f_82291_ * 16, north.f_82293_ * 16});
        assertArrayEquals(new double[] {4, 2, 12, 14}, new double[] {east.f_82288_ * 16, east.f_82290_ * 16, east.f_82291_ * 16, east.f_82293_ * 16});
    }

    /**
     * Each brazier's m_214162_ runs 64 times with the client level's random source. The test
     * passes if nothing throws and the block state is left as it was.
     */
    @Test
    void braziersAnimateOnAClientLevelJ6() {
        Level client = new ClientLevel();
        BlockPos pos = new BlockPos(0, 64, 0);
        for (Block brazier : List.of(ModBlocks.EMBER_BRAZIER.get(), ModBlocks.FROST_BRAZIER.get(), ModBlocks.STORM_BRAZIER.get())) {
            BlockState state = brazier.m_49966_();
            client.m_7731_(pos, state, 3);
            for (int i = 0; i < 64; i++) brazier.m_214162_(state, client, pos, client.f_46441_);
            assertSame(state, client.m_8055_(pos));
        }
    }

    @Test
    void shrinesGiveTheirElementOnTheMainHandJ7() {
        // first is checked for its duration and second for its amplifier; key is the suffix of the
        // expected message key.
        record Shrine(Block block, MobEffect first, int firstTicks, MobEffect second, int amplifier, String key) {}
        List<Shrine> shrines = List.of(
                new Shrine(ModBlocks.EMBER_DRAGON_SHRINE.get(), MobEffects.f_19607_, 6000, MobEffects.f_19600_, 0, "shrine_ember"),
                new Shrine(ModBlocks.FROST_DRAGON_SHRINE.get(), MobEffects.f_19606_, 3600, MobEffects.f_19596_, 0, "shrine_frost"),
                new Shrine(ModBlocks.STORM_DRAGON_SHRINE.get(), MobEffects.f_19598_, 6000, MobEffects.f_19603_, 1, "shrine_storm"));
        ServerPlayer player = world.player;
        for (int i = 0; i < 3; i++) {
            Shrine shrine = shrines.get(i);
            // The shrines are set at x 2, 4 and 6, one apart, so each click hits only its own
            // shrine.
            BlockPos pos = new BlockPos(2 + 2 * i, 64, -3);
            level.m_7731_(pos, shrine.block().m_49966_(), 3);
            BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), Direction.NORTH, pos, false);
            // An off-hand use must PASS and give no effect, so only the main hand triggers a
            // shrine.
            assertEquals(InteractionResult.PASS, player.useItemOn(InteractionHand.OFF_HAND, hit));
            assertFalse(player.hasEffect(shrine.first()));
            assertEquals(InteractionResult.CONSUME, player.useItemOn(InteractionHand.MAIN_HAND, hit));
            // Expected values: 6000 ticks for ember and storm, 3600 for frost; only storm's second
            // effect has amplifier 1.
            assertEquals(shrine.firstTicks(), player.getEffect(shrine.first()).getDuration());
            assertEquals(shrine.amplifier(), player.getEffect(shrine.second()).getAmplifier());
            assertTrue(json(player.messages.get(player.messages.size() - 1)).contains("message.draconicreign." + shrine.key()));
        }
    }

    /**
     * The first use seats the player on a SeatEntity. A second player is refused while the seat is
     * taken. The seat is removed when its rider gets off and when the throne is broken under the
     * rider.
     */
    @Test
    void throneSeatsOnePlayerAndItsSeatGoesJ8() {
        BlockPos throne = new BlockPos(3, 64, 3);
        level.m_7731_(throne, ModBlocks.EMBER_THRONE.get().m_49966_(), 3);
        ServerPlayer other = new ServerPlayer(world.level, "Other");
        world.server.addPlayer(other, false);

        assertEquals(InteractionResult.SUCCESS, use(world.player, throne));
        SeatEntity seat = (SeatEntity) world.player.m_20202_();
        // While the seat is taken, the other player gets CONSUME but does not end up riding.
        assertEquals(InteractionResult.CONSUME, use(other, throne));
        assertFalse(other.m_20159_());

        world.player.m_8127_();
        assertTrue(seat.m_213877_());

        use(world.player, throne);
        seat = (SeatEntity) world.player.m_20202_();
        other.breakBlock(throne);
        // The seat is checked one tick after the break, so its removal may happen during that tick
        // rather than at once.
        world.tick(1);
        assertTrue(seat.m_213877_());
        assertFalse(world.player.m_20159_());
    }

    /**
     * Covers the player-placed flag and its save and load, the spacing rule, drops with and
     * without the flag, and the periodic ward effect.
     */
    @Test
    void totemSpacingFlagDropsAndWardJ9() {
        BlockPos totem = new BlockPos(10, 64, 10);
        place(ModBlocks.DRAGONWARD_TOTEM.get(), totem, Direction.NORTH);
        BlockEntity be = level.m_7702_(totem);
        assertTrue(((DragonwardTotemBlockEntity) be).isPlayerPlaced());

        // Within 7 blocks another totem is refused with the message.
        BlockPos near = totem.m_7918_(4, 0, 4);
        assertEquals(InteractionResult.FAIL, place(ModBlocks.DRAGONWARD_TOTEM.get(), near, Direction.NORTH));
        assertTrue(level.m_8055_(near).m_60795_());
        assertTrue(json(world.player.messages.get(world.player.messages.size() - 1)).contains("message.draconicreign.totem_too_close"));

        // The flag is saved and read back.
        BlockEntity loaded = BlockEntity.loadStatic(totem, level.m_8055_(totem), be.saveWithFullMetadata());
        assertTrue(((DragonwardTotemBlockEntity) loaded).isPlayerPlaced());

        // A totem the world set (not a player) breaks without drops.
        BlockPos unplaced = new BlockPos(-12, 64, -12);
        // Set straight into the level rather than placed by a player, so the totem's flag stays
        // unset.
        level.m_7731_(unplaced, ModBlocks.DRAGONWARD_TOTEM.get().m_49966_(), 3);
        world.player.breakBlock(unplaced);
        assertTrue(level.m_8055_(unplaced).m_60795_());
        assertTrue(drops().isEmpty());

        // Every 20 ticks an enemy within 7 is weakened; a passive mob is not.
        world.player.m_6034_(-20, 64, -20);
        Mob enemy = ModEntityTypes.FROST_SPIDERLING.get().m_20615_(level);
        Mob cow = EntityType.f_20557_.m_20615_(level);
        // Both mobs stand 2 blocks from the totem's centre, one east and one south, so only their
        // kind separates them.
        enemy.m_6034_(12.5, 64, 10.5);
        cow.m_6034_(10.5, 64, 12.5);
        level.m_7967_(enemy);
        level.m_7967_(cow);
        // 20 ticks is one ward period.
        world.tick(20);
        assertTrue(enemy.hasEffect(MobEffects.f_19613_));
        assertFalse(cow.hasEffect(MobEffects.f_19613_));

        // The player's own totem drops itself when broken.
        world.player.breakBlock(totem);
        // The unflagged totem dropped nothing earlier, so this list holds only what the player's
        // own totem dropped.
        assertEquals(List.of(ModItems.DRAGONWARD_TOTEM.get()), drops().stream().map(e -> e.getItem().m_41720_()).toList());
    }

    /**
     * The gate is 3 columns wide and 4 rows high, so 12 cells. The stone set first blocks one
     * trial spot and the placement there must fail. The real gate is then opened by use, by a
     * button and by its block entity's swing, and broken whole.
     */
    @Test
    void grandGatePlacesOpensPowersAndBreaksWholeJ10() {
        // Looking north, the gate faces south: its 3 columns run east to west from the master.
        BlockPos master = new BlockPos(0, 64, -8);
        Iterable<BlockPos> cells = BlockPos.m_121940_(master.m_7918_(-1, 0, 0), master.m_7918_(1, 3, 0));
        // This stone lies inside the 3 by 4 footprint that a gate mastered at 0,64,-14 would need,
        // so the click below that spot must fail and place nothing.
        level.m_7731_(new BlockPos(-1, 67, -14), Blocks.f_50069_.m_49966_(), 3);
        world.player.m_146922_(180);
        assertEquals(InteractionResult.FAIL, click(world.player, new ItemStack(ModItems.GRAND_ASHWOOD_GATE.get()), new BlockPos(0, 63, -14), Direction.UP));
        assertTrue(level.m_8055_(new BlockPos(0, 64, -14)).m_60795_());
        click(world.player, new ItemStack(ModItems.GRAND_ASHWOOD_GATE.get()), master.m_7495_(), Direction.UP);
        Set<String> parts = new HashSet<>();
        for (BlockPos p : cells) {
            BlockState s = level.m_8055_(p);
            assertEquals(Direction.SOUTH, s.m_61143_(GrandAshwoodGateBlock.FACING));
            parts.add(s.m_61143_(GrandAshwoodGateBlock.PART_X) + "," + s.m_61143_(GrandAshwoodGateBlock.PART_Y));
        }
        // Twelve distinct column and row pairs mean each of the 12 cells has its own part.
        assertEquals(12, parts.size());
        GrandAshwoodGateBlockEntity be = (GrandAshwoodGateBlockEntity) level.m_7702_(master);

        // Use on any part opens every part; the master's block entity swings toward open, then back.
        use(world.player, master.m_7918_(1, 3, 0));
        for (BlockPos p : cells) assertTrue(level.m_8055_(p).m_61143_(GrandAshwoodGateBlock.OPEN), p.toString());
        world.tick(1);
        // The open progress moves 0.1 per tick: 0.1 after 1 tick, capped at 1.0 after 11, and 1.0
        // minus 3 ticks of closing gives 0.7.
        assertEquals(0.1F, be.getOpenProgress(1.0F), 1e-6);
        world.tick(10);
        assertEquals(1.0F, be.getOpenProgress(1.0F));
        use(world.player, master);
        for (BlockPos p : cells) assertFalse(level.m_8055_(p).m_61143_(GrandAshwoodGateBlock.OPEN), p.toString());
        world.tick(3);
        assertEquals(0.7F, be.getOpenProgress(1.0F), 1e-6);

        // A pressed button beside a part opens it; released, it closes.
        BlockPos button = master.m_7918_(0, 0, -1);
        // The button goes one block north of the master, beside a gate part.
        place(ModBlocks.ASHWOOD_BUTTON.get(), button, Direction.NORTH);
        use(world.player, button);
        for (BlockPos p : cells) assertTrue(level.m_8055_(p).m_61143_(GrandAshwoodGateBlock.OPEN), p.toString());
        // After 31 ticks the button has released and the gate must be closed again.
        world.tick(31);
        assertFalse(level.m_8055_(master).m_61143_(GrandAshwoodGateBlock.OPEN));

        // Breaking one part as a player takes all twelve; the gate drops one gate item at the master.
        world.player.breakBlock(master.m_7918_(-1, 2, 0));
        for (BlockPos p : cells) assertTrue(level.m_8055_(p).m_60795_(), p.toString());
        List<ItemEntity> drops = drops();
        assertEquals(1, drops.size());
        assertEquals(1, drops.get(0).getItem().getCount());
        assertSame(ModItems.GRAND_ASHWOOD_GATE.get(), drops.get(0).getItem().m_41720_());
    }

    @Test
    void plantsNeedGroundJ11() {
        List<Block> plants = List.of(ModBlocks.FLAMELEAF.get(), ModBlocks.EMBER_FERN.get(), ModBlocks.FROST_FERN.get(),
                ModBlocks.LIGHTNING_FERN.get(), ModBlocks.ASHWOOD_SAPLING.get(), ModBlocks.FROSTWOOD_SAPLING.get());
        // A stone block floating at y 70 serves as the ledge; its east side has air on every side.
        BlockPos ledge = new BlockPos(0, 70, 5);
        level.m_7731_(ledge, Blocks.f_50069_.m_49966_(), 3);
        // The grass under 0,64,5 is replaced by the mod's frost grass, so the last placement tests
        // that ground.
        level.m_7731_(new BlockPos(0, 63, 5), ModBlocks.FROST_GRASS_BLOCK.get().m_49966_(), 3);
        for (int i = 0; i < plants.size(); i++) {
            Block plant = plants.get(i);
            // Plants go in a row at x -2 to 3, each on plain grass.
            BlockPos pos = new BlockPos(i - 2, 64, 3);
            assertEquals(InteractionResult.CONSUME, place(plant, pos, Direction.NORTH), plant.toString());
            assertSame(plant, level.m_8055_(pos).m_60734_());
            // On the side of a ledge the plant would hang over air.
            assertEquals(InteractionResult.FAIL, click(world.player, new ItemStack(plant), ledge, Direction.EAST), plant.toString());
            assertTrue(level.m_8055_(ledge.m_7918_(1, 0, 0)).m_60795_());
        }
        place(ModBlocks.FROST_FERN.get(), new BlockPos(0, 64, 5), Direction.NORTH);
        assertSame(ModBlocks.FROST_FERN.get(), level.m_8055_(new BlockPos(0, 64, 5)).m_60734_());
    }

    @Test
    void noticeBoardFacesThePlacerJ12() {
        BlockPos pos = new BlockPos(3, 64, 3);
        place(ModBlocks.CITY_NOTICE_BOARD.get(), pos, Direction.EAST);
        // Looking east gives WEST, the opposite of the look direction, as for the decor block.
        assertEquals(Direction.WEST, level.m_8055_(pos).m_61143_(HorizontalDirectionalBlock.f_54117_));
    }
}
