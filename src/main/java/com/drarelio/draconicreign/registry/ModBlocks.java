/*
 * Registers the blocks below under the "draconicreign" namespace through one Forge
 * DeferredRegister. Each public field pairs a registry name with a supplier lambda, and the block
 * inside is built only when that register is attached to a mod event bus and block registration
 * fires, not when this class loads. Two private helpers return the shared stone and wood property
 * chains, and single entries extend them with further calls before passing them to a block
 * constructor. Stairs read their base state back out of a sibling field at call time, so the
 * sibling must be registered by then.
 */
package com.drarelio.draconicreign.registry;

import com.drarelio.draconicreign.block.CityNoticeBoardBlock;
import com.drarelio.draconicreign.block.DirectionalDecorBlock;
import com.drarelio.draconicreign.block.DragonBrazierBlock;
import com.drarelio.draconicreign.block.DragonImmuneBlock;
import com.drarelio.draconicreign.block.DragonImmuneDoorBlock;
import com.drarelio.draconicreign.block.DragonImmuneFenceBlock;
import com.drarelio.draconicreign.block.DragonImmuneFenceGateBlock;
import com.drarelio.draconicreign.block.DragonImmuneLeavesBlock;
import com.drarelio.draconicreign.block.DragonImmunePillarBlock;
import com.drarelio.draconicreign.block.DragonImmuneSlabBlock;
import com.drarelio.draconicreign.block.DragonImmuneStairBlock;
import com.drarelio.draconicreign.block.DragonImmuneTrapDoorBlock;
import com.drarelio.draconicreign.block.DragonImmuneWallBlock;
import com.drarelio.draconicreign.block.DragonShrineBlock;
import com.drarelio.draconicreign.block.DragonwardTotemBlock;
import com.drarelio.draconicreign.block.FlameleafBlock;
import com.drarelio.draconicreign.block.GrandAshwoodGateBlock;
import com.drarelio.draconicreign.block.ThroneBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static state, and all fields are initialised in textual order when the class is first
 * used; that initialisation is what queues each supplier on BLOCKS.
 */
public class ModBlocks {

    /**
     * Declared first because every field below calls BLOCKS.register during static initialisation,
     * and moving it lower would make those calls illegal forward references. The string is the
     * namespace that prefixes each registry name, so "cinderstone" becomes
     * draconicreign:cinderstone.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "draconicreign");

    // ── Helpers ────────────────────────────────────────────────────────

    private static BlockBehaviour.Properties stoneProps(float hardness, float resistance) {
        // Gives most stone entries a fixed MapColor and SoundType, passes the caller's two floats
        // straight to m_60913_, then adds m_60999_. Callers pass pairs that rise together, from
        // (2.0, 6.0) for plain stone to (5.0, 15.0) for the reinforced door. They may extend the
        // returned chain; MOLTEN_BRICK, for example, appends m_60953_.
        return BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283947_)
                .m_60913_(hardness, resistance)
                .m_60918_(SoundType.f_56742_)
                .m_60999_();
    }

    /**
     * Returns the wood chain with a fixed (2.0f, 3.0f) pair, so wood entries share those values
     * unless they add calls; GRAND_ASHWOOD_GATE calls m_60913_ a second time with (5.0f, 12.0f).
     * Unlike stoneProps, this chain has no m_60999_.
     */
    private static BlockBehaviour.Properties woodProps() {
        return BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283818_)
                .m_60913_(2.0f, 3.0f)
                .m_60918_(SoundType.f_56736_);
    }

    // ── Dragonstone family ────────────────────────────────────────────

    public static final RegistryObject<Block> CINDERSTONE =
            BLOCKS.register("cinderstone", () -> new DragonImmuneBlock(stoneProps(2.0f, 6.0f)));

    /**
     * Bricks, tiles and pillars in this family sit one step above the raw stone, at (2.5, 6.5).
     */
    public static final RegistryObject<Block> CINDERSTONE_BRICKS =
            BLOCKS.register("cinderstone_bricks", () -> new DragonImmuneBlock(stoneProps(2.5f, 6.5f)));

    /**
     * Cracked bricks drop back to the raw stone's (2.0, 6.0) rather than keeping the bricks' pair.
     */
    public static final RegistryObject<Block> CRACKED_CINDERSTONE_BRICKS =
            BLOCKS.register("cracked_cinderstone_bricks", () -> new DragonImmuneBlock(stoneProps(2.0f, 6.0f)));

    public static final RegistryObject<Block> CINDERSTONE_TILES =
            BLOCKS.register("cinderstone_tiles", () -> new DragonImmuneBlock(stoneProps(2.5f, 6.5f)));

    /**
     * (3.0, 8.0) is the tier shared by the denser bricks and by each of the three rune blocks.
     */
    public static final RegistryObject<Block> EMBERBRICK =
            BLOCKS.register("emberbrick", () -> new DragonImmuneBlock(stoneProps(3.0f, 8.0f)));

    /**
     * m_60953_ takes a function of the block state, but this lambda ignores the state, so every
     * state of the block yields 7. Other entries use the same pattern with constants from 2 to 15.
     */
    public static final RegistryObject<Block> MOLTEN_BRICK =
            BLOCKS.register("molten_brick", () -> new DragonImmuneBlock(
                    stoneProps(3.0f, 8.0f).m_60953_(state -> 7)));

    /**
     * The highest pair in this family, (3.5, 10.0), with a constant of 10; the royal blocks reuse
     * the same pair.
     */
    public static final RegistryObject<Block> DRAGONFIRE_BRICK =
            BLOCKS.register("dragonfire_brick", () -> new DragonImmuneBlock(
                    stoneProps(3.5f, 10.0f).m_60953_(state -> 10)));

    /**
     * Pillars use DragonImmunePillarBlock rather than DragonImmuneBlock and keep the bricks' (2.5,
     * 6.5) pair.
     */
    public static final RegistryObject<Block> CINDER_PILLAR =
            BLOCKS.register("cinder_pillar", () -> new DragonImmunePillarBlock(stoneProps(2.5f, 6.5f)));

    /**
     * Ember, frost and thunder runes each pass (3.0, 8.0) and a constant 5, so in this class only
     * their registry names tell them apart.
     */
    public static final RegistryObject<Block> EMBER_RUNE =
            BLOCKS.register("ember_rune", () -> new DragonImmuneBlock(
                    stoneProps(3.0f, 8.0f).m_60953_(state -> 5)));

    /**
     * The only stoneProps call with a second value of 5.0, below the 6.0 used by the plain stones.
     */
    public static final RegistryObject<Block> ASHBRICK =
            BLOCKS.register("ashbrick", () -> new DragonImmuneBlock(stoneProps(2.0f, 5.0f)));

    /**
     * The frost set mirrors the cinder set pair for pair: stone and cobble at (2.0, 6.0), bricks,
     * tile and pillar at (2.5, 6.5), and glacier bricks at (3.0, 8.0).
     */
    public static final RegistryObject<Block> FROSTSTONE =
            BLOCKS.register("froststone", () -> new DragonImmuneBlock(stoneProps(2.0f, 6.0f)));

    public static final RegistryObject<Block> FROSTSTONE_BRICKS =
            BLOCKS.register("froststone_bricks", () -> new DragonImmuneBlock(stoneProps(2.5f, 6.5f)));

    public static final RegistryObject<Block> GLACIER_BRICKS =
            BLOCKS.register("glacier_bricks", () -> new DragonImmuneBlock(stoneProps(3.0f, 8.0f)));

    public static final RegistryObject<Block> FROZEN_TILE =
            BLOCKS.register("frozen_tile", () -> new DragonImmuneBlock(stoneProps(2.5f, 6.5f)));

    public static final RegistryObject<Block> FROST_PILLAR =
            BLOCKS.register("frost_pillar", () -> new DragonImmunePillarBlock(stoneProps(2.5f, 6.5f)));

    /**
     * Calls m_60918_ again after stoneProps has already called it, so this block ends with
     * SoundType.f_154654_ instead of the helper's sound. The storm crystal block does the same.
     */
    public static final RegistryObject<Block> GLACIER_CRYSTAL_BLOCK =
            BLOCKS.register("glacier_crystal_block", () -> new DragonImmuneBlock(
                    stoneProps(2.0f, 6.0f).m_60918_(SoundType.f_154654_).m_60953_(state -> 8)));

    public static final RegistryObject<Block> FROST_RUNE =
            BLOCKS.register("frost_rune", () -> new DragonImmuneBlock(
                    stoneProps(3.0f, 8.0f).m_60953_(state -> 5)));

    public static final RegistryObject<Block> FROZEN_COBBLE =
            BLOCKS.register("frozen_cobble", () -> new DragonImmuneBlock(stoneProps(2.0f, 6.0f)));

    /**
     * Unlike the stripped frostwood log and wood further down, which are DragonImmunePillarBlock,
     * this log is a plain RotatedPillarBlock, so whatever the DragonImmune classes add does not
     * apply to it.
     */
    public static final RegistryObject<Block> FROSTWOOD_LOG =
            BLOCKS.register("frostwood_log", () -> new RotatedPillarBlock(woodProps()));

    /**
     * The storm set repeats the cinder and frost tiers, from (2.0, 6.0) up to (3.0, 8.0).
     */
    public static final RegistryObject<Block> STORMSTONE =
            BLOCKS.register("stormstone", () -> new DragonImmuneBlock(stoneProps(2.0f, 6.0f)));

    public static final RegistryObject<Block> STORMSTONE_BRICKS =
            BLOCKS.register("stormstone_bricks", () -> new DragonImmuneBlock(stoneProps(2.5f, 6.5f)));

    public static final RegistryObject<Block> THUNDERBRICK =
            BLOCKS.register("thunderbrick", () -> new DragonImmuneBlock(stoneProps(3.0f, 8.0f)));

    public static final RegistryObject<Block> STORM_TILE =
            BLOCKS.register("storm_tile", () -> new DragonImmuneBlock(stoneProps(2.5f, 6.5f)));

    public static final RegistryObject<Block> THUNDER_PILLAR =
            BLOCKS.register("thunder_pillar", () -> new DragonImmunePillarBlock(stoneProps(2.5f, 6.5f)));

    /**
     * Same chain as GLACIER_CRYSTAL_BLOCK except for the m_60953_ constant, which is 9 here
     * against 8.
     */
    public static final RegistryObject<Block> STORM_CRYSTAL_BLOCK =
            BLOCKS.register("storm_crystal_block", () -> new DragonImmuneBlock(
                    stoneProps(2.0f, 6.0f).m_60918_(SoundType.f_154654_).m_60953_(state -> 9)));

    public static final RegistryObject<Block> THUNDER_RUNE =
            BLOCKS.register("thunder_rune", () -> new DragonImmuneBlock(
                    stoneProps(3.0f, 8.0f).m_60953_(state -> 5)));

    /**
     * Uses (2.5, 7.0), between the brick and dense tiers. With a constant of 6, it is the only lit
     * storm block that is neither rune nor crystal.
     */
    public static final RegistryObject<Block> CHARGED_STONE =
            BLOCKS.register("charged_stone", () -> new DragonImmuneBlock(
                    stoneProps(2.5f, 7.0f).m_60953_(state -> 6)));

    public static final RegistryObject<Block> STORMSTONE_COBBLE =
            BLOCKS.register("stormstone_cobble", () -> new DragonImmuneBlock(stoneProps(2.0f, 6.0f)));

    /**
     * Like FROSTWOOD_LOG, this is a plain RotatedPillarBlock on the wood chain. No other stormwood
     * entries are registered in this class.
     */
    public static final RegistryObject<Block> STORMWOOD_LOG =
            BLOCKS.register("stormwood_log", () -> new RotatedPillarBlock(woodProps()));

    /**
     * Dragonbone blocks skip stoneProps and build the chain inline so they can use
     * MapColor.f_283761_ and SoundType.f_56724_, while keeping m_60999_ as stoneProps does.
     * Bricks, tiles and chiseled share (3.2, 8.5).
     */
    public static final RegistryObject<Block> DRAGONBONE_BRICKS =
            BLOCKS.register("dragonbone_bricks", () -> new DragonImmuneBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283761_)
                            .m_60913_(3.2f, 8.5f)
                            .m_60918_(SoundType.f_56724_)
                            .m_60999_()));

    /**
     * Identical chain to DRAGONBONE_BRICKS, repeated inline rather than shared through a helper.
     */
    public static final RegistryObject<Block> DRAGONBONE_TILES =
            BLOCKS.register("dragonbone_tiles", () -> new DragonImmuneBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283761_)
                            .m_60913_(3.2f, 8.5f)
                            .m_60918_(SoundType.f_56724_)
                            .m_60999_()));

    /**
     * Only the pillar drops to (3.0, 8.0) among the dragonbone entries.
     */
    public static final RegistryObject<Block> DRAGONBONE_PILLAR =
            BLOCKS.register("dragonbone_pillar", () -> new DragonImmunePillarBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283761_)
                            .m_60913_(3.0f, 8.0f)
                            .m_60918_(SoundType.f_56724_)
                            .m_60999_()));

    public static final RegistryObject<Block> CHISELED_DRAGONBONE =
            BLOCKS.register("chiseled_dragonbone", () -> new DragonImmuneBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283761_)
                            .m_60913_(3.2f, 8.5f)
                            .m_60918_(SoundType.f_56724_)
                            .m_60999_()));

    /**
     * Walls, gate and battlement use (4.0, 12.0), above every other entry in this family except
     * the tower block.
     */
    public static final RegistryObject<Block> DRAGONSTONE_WALL =
            BLOCKS.register("dragonstone_wall", () -> new DragonImmuneWallBlock(stoneProps(4.0f, 12.0f)));

    /**
     * A stone fence gate still needs a WoodType argument. It passes WoodType.f_61830_, the same
     * constant the two wood fence gates use.
     */
    public static final RegistryObject<Block> DRAGONSTONE_GATE =
            BLOCKS.register("dragonstone_gate", () -> new DragonImmuneFenceGateBlock(stoneProps(4.0f, 12.0f), WoodType.f_61830_));

    /**
     * Built with the same class and arguments as DRAGONSTONE_WALL, so only the registry name
     * separates the two here.
     */
    public static final RegistryObject<Block> DRAGONSTONE_BATTLEMENT =
            BLOCKS.register("dragonstone_battlement", () -> new DragonImmuneWallBlock(stoneProps(4.0f, 12.0f)));

    /**
     * (4.5, 14.0) is the largest pair given to stoneProps apart from the reinforced door and
     * trapdoor.
     */
    public static final RegistryObject<Block> DRAGONWATCH_TOWER_BLOCK =
            BLOCKS.register("dragonwatch_tower_block", () -> new DragonImmuneBlock(stoneProps(4.5f, 14.0f)));

    // ── Volcanic blocks ───────────────────────────────────────────────

    public static final RegistryObject<Block> ASHSTONE =
            BLOCKS.register("ashstone", () -> new DragonImmuneBlock(stoneProps(2.2f, 6.5f)));

    public static final RegistryObject<Block> CHARRED_STONE =
            BLOCKS.register("charred_stone", () -> new DragonImmuneBlock(stoneProps(2.5f, 7.0f)));

    /**
     * Magma rock and molten tile are the only volcanic entries that call m_60953_, with constants
     * 4 and 6.
     */
    public static final RegistryObject<Block> MAGMA_ROCK =
            BLOCKS.register("magma_rock", () -> new DragonImmuneBlock(
                    stoneProps(2.5f, 7.0f).m_60953_(state -> 4)));

    /**
     * Builds its own chain with a far larger pair, (15.0, 1000.0), and MapColor.f_283927_, the
     * same colour as the scorched ground blocks. It keeps m_60999_ and the SoundType that
     * stoneProps uses.
     */
    public static final RegistryObject<Block> OBSIDIAN_CRAG =
            BLOCKS.register("obsidian_crag", () -> new DragonImmuneBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283927_)
                            .m_60913_(15.0f, 1000.0f)
                            .m_60918_(SoundType.f_56742_)
                            .m_60999_()));

    public static final RegistryObject<Block> VOLCANIC_BRICK =
            BLOCKS.register("volcanic_brick", () -> new DragonImmuneBlock(stoneProps(3.0f, 8.0f)));

    /**
     * The volcanic set tops out at (3.0, 8.0) for brick and tile.
     */
    public static final RegistryObject<Block> MOLTEN_TILE =
            BLOCKS.register("molten_tile", () -> new DragonImmuneBlock(
                    stoneProps(3.0f, 8.0f).m_60953_(state -> 6)));

    // ── Ashwood family ────────────────────────────────────────────────

    public static final RegistryObject<Block> ASHWOOD_LOG =
            BLOCKS.register("ashwood_log", () -> new DragonImmunePillarBlock(woodProps()));

    /**
     * Stripped and unstripped logs and woods all get identical DragonImmunePillarBlock arguments
     * on the wood chain.
     */
    public static final RegistryObject<Block> STRIPPED_ASHWOOD_LOG =
            BLOCKS.register("stripped_ashwood_log", () -> new DragonImmunePillarBlock(woodProps()));

    public static final RegistryObject<Block> ASHWOOD_WOOD =
            BLOCKS.register("ashwood_wood", () -> new DragonImmunePillarBlock(woodProps()));

    public static final RegistryObject<Block> STRIPPED_ASHWOOD_WOOD =
            BLOCKS.register("stripped_ashwood_wood", () -> new DragonImmunePillarBlock(woodProps()));

    /**
     * Must stay declared above ASHWOOD_STAIRS. The stair supplier names this field by simple name
     * inside a lambda, and Java rejects that as a forward reference if the declaration comes
     * later.
     */
    public static final RegistryObject<Block> ASHWOOD_PLANKS =
            BLOCKS.register("ashwood_planks", () -> new DragonImmuneBlock(woodProps()));

    /**
     * The inner supplier is not evaluated here; the stair block calls it later to read
     * ASHWOOD_PLANKS.get().m_49966_(). RegistryObject.get throws if the planks entry has not been
     * filled yet, so that call must come after block registration.
     */
    public static final RegistryObject<Block> ASHWOOD_STAIRS =
            BLOCKS.register("ashwood_stairs", () -> new DragonImmuneStairBlock(
                    () -> ASHWOOD_PLANKS.get().m_49966_(), woodProps()));

    public static final RegistryObject<Block> ASHWOOD_SLAB =
            BLOCKS.register("ashwood_slab", () -> new DragonImmuneSlabBlock(woodProps()));

    public static final RegistryObject<Block> ASHWOOD_FENCE =
            BLOCKS.register("ashwood_fence", () -> new DragonImmuneFenceBlock(woodProps()));

    /**
     * WoodType.f_61830_ is shared with the frostwood gate and the stone DRAGONSTONE_GATE.
     */
    public static final RegistryObject<Block> ASHWOOD_FENCE_GATE =
            BLOCKS.register("ashwood_fence_gate", () -> new DragonImmuneFenceGateBlock(woodProps(), WoodType.f_61830_));

    /**
     * The door and trapdoor append m_60955_, but planks and fences do not. BlockSetType.f_271198_
     * is shared with the trapdoor, plate and button.
     */
    public static final RegistryObject<Block> ASHWOOD_DOOR =
            BLOCKS.register("ashwood_door", () -> new DragonImmuneDoorBlock(woodProps().m_60955_(), BlockSetType.f_271198_));

    public static final RegistryObject<Block> ASHWOOD_TRAPDOOR =
            BLOCKS.register("ashwood_trapdoor", () -> new DragonImmuneTrapDoorBlock(woodProps().m_60955_(), BlockSetType.f_271198_));

    /**
     * A vanilla PressurePlateBlock rather than a DragonImmune class. Sensitivity.EVERYTHING lets
     * any entity press it, and m_60910_ is appended to the wood chain.
     */
    public static final RegistryObject<Block> ASHWOOD_PRESSURE_PLATE =
            BLOCKS.register("ashwood_pressure_plate", () -> new PressurePlateBlock(
                    PressurePlateBlock.Sensitivity.EVERYTHING, woodProps().m_60910_(), BlockSetType.f_271198_));

    /**
     * A vanilla ButtonBlock with the same set type. The 30 and true that follow it in the
     * constructor match the frostwood button exactly.
     */
    public static final RegistryObject<Block> ASHWOOD_BUTTON =
            BLOCKS.register("ashwood_button", () -> new ButtonBlock(
                    woodProps().m_60910_(), BlockSetType.f_271198_, 30, true));

    /**
     * A second m_60913_ call with (5.0f, 12.0f) follows the helper's (2.0f, 3.0f), giving the
     * highest pair of any wood-chain entry; m_60955_ is added as well.
     */
    public static final RegistryObject<Block> GRAND_ASHWOOD_GATE =
            BLOCKS.register("grand_ashwood_gate", () -> new GrandAshwoodGateBlock(
                    woodProps().m_60913_(5.0f, 12.0f).m_60955_()));
    /**
     * Leaves start their own chain instead of using woodProps: one float through m_60978_,
     * SoundType.f_56740_ and m_60955_, with no MapColor set here.
     */
    public static final RegistryObject<Block> ASHWOOD_LEAVES =
            BLOCKS.register("ashwood_leaves", () -> new DragonImmuneLeavesBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_60978_(0.2f)
                            .m_60918_(SoundType.f_56740_)
                            .m_60955_()));

    /**
     * The sapling is a FlameleafBlock, the same class as FLAMELEAF and the three ferns. Each of
     * them repeats this chain of m_60910_, m_60966_ and SoundType.f_56740_ inline.
     */
    public static final RegistryObject<Block> ASHWOOD_SAPLING =
            BLOCKS.register("ashwood_sapling", () -> new FlameleafBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_60910_()
                            .m_60966_()
                            .m_60918_(SoundType.f_56740_)));

    // ── Frostwood family ──────────────────────────────────────────────

    public static final RegistryObject<Block> STRIPPED_FROSTWOOD_LOG =
            BLOCKS.register("stripped_frostwood_log", () -> new DragonImmunePillarBlock(woodProps()));

    public static final RegistryObject<Block> FROSTWOOD_WOOD =
            BLOCKS.register("frostwood_wood", () -> new DragonImmunePillarBlock(woodProps()));

    public static final RegistryObject<Block> STRIPPED_FROSTWOOD_WOOD =
            BLOCKS.register("stripped_frostwood_wood", () -> new DragonImmunePillarBlock(woodProps()));

    /**
     * Follows the same ordering rule as ASHWOOD_PLANKS: FROSTWOOD_STAIRS reads this field by
     * simple name, so it must stay declared above that field.
     */
    public static final RegistryObject<Block> FROSTWOOD_PLANKS =
            BLOCKS.register("frostwood_planks", () -> new DragonImmuneBlock(woodProps()));

    public static final RegistryObject<Block> FROSTWOOD_STAIRS =
            BLOCKS.register("frostwood_stairs", () -> new DragonImmuneStairBlock(
                    () -> FROSTWOOD_PLANKS.get().m_49966_(), woodProps()));

    public static final RegistryObject<Block> FROSTWOOD_SLAB =
            BLOCKS.register("frostwood_slab", () -> new DragonImmuneSlabBlock(woodProps()));

    public static final RegistryObject<Block> FROSTWOOD_FENCE =
            BLOCKS.register("frostwood_fence", () -> new DragonImmuneFenceBlock(woodProps()));

    public static final RegistryObject<Block> FROSTWOOD_FENCE_GATE =
            BLOCKS.register("frostwood_fence_gate", () -> new DragonImmuneFenceGateBlock(woodProps(), WoodType.f_61830_));

    /**
     * The frostwood door, trapdoor, pressure plate and button repeat the ashwood arguments
     * exactly.
     */
    public static final RegistryObject<Block> FROSTWOOD_DOOR =
            BLOCKS.register("frostwood_door", () -> new DragonImmuneDoorBlock(woodProps().m_60955_(), BlockSetType.f_271198_));

    public static final RegistryObject<Block> FROSTWOOD_TRAPDOOR =
            BLOCKS.register("frostwood_trapdoor", () -> new DragonImmuneTrapDoorBlock(woodProps().m_60955_(), BlockSetType.f_271198_));

    public static final RegistryObject<Block> FROSTWOOD_PRESSURE_PLATE =
            BLOCKS.register("frostwood_pressure_plate", () -> new PressurePlateBlock(
                    PressurePlateBlock.Sensitivity.EVERYTHING, woodProps().m_60910_(), BlockSetType.f_271198_));

    public static final RegistryObject<Block> FROSTWOOD_BUTTON =
            BLOCKS.register("frostwood_button", () -> new ButtonBlock(
                    woodProps().m_60910_(), BlockSetType.f_271198_, 30, true));

    /**
     * Same leaves chain as ASHWOOD_LEAVES, again with no MapColor.
     */
    public static final RegistryObject<Block> FROSTWOOD_LEAVES =
            BLOCKS.register("frostwood_leaves", () -> new DragonImmuneLeavesBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_60978_(0.2f)
                            .m_60918_(SoundType.f_56740_)
                            .m_60955_()));

    /**
     * Like the ashwood sapling, a FlameleafBlock with the shared inline chain and no m_60953_
     * call.
     */
    public static final RegistryObject<Block> FROSTWOOD_SAPLING =
            BLOCKS.register("frostwood_sapling", () -> new FlameleafBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_60910_()
                            .m_60966_()
                            .m_60918_(SoundType.f_56740_)));

    // ── Scorched ground ───────────────────────────────────────────────

    public static final RegistryObject<Block> SCORCHED_GRASS_BLOCK =
            BLOCKS.register("scorched_grass_block", () -> new DragonImmuneBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283927_)
                            .m_60913_(0.8f, 2.0f)
                            .m_60918_(SoundType.f_56740_)));

    /**
     * Dirt is slightly softer than the grass block, (0.6, 1.5) against (0.8, 2.0), and uses
     * SoundType.f_56739_. Neither ground chain calls m_60999_.
     */
    public static final RegistryObject<Block> SCORCHED_DIRT =
            BLOCKS.register("scorched_dirt", () -> new DragonImmuneBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283927_)
                            .m_60913_(0.6f, 1.5f)
                            .m_60918_(SoundType.f_56739_)));

    /**
     * Reuses vanilla SnowLayerBlock, so it inherits that class's stackable layer states. It adds
     * m_280170_ and m_60910_ and passes a single 0.1 float through m_60978_.
     */
    public static final RegistryObject<Block> ASH_LAYER =
            BLOCKS.register("ash_layer", () -> new SnowLayerBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_280170_()
                            .m_60910_()
                            .m_60978_(0.1f)
                            .m_60918_(SoundType.f_56746_)));

    /**
     * Ferns share the sapling chain and add an m_60953_ constant: 3 here, 2 for frost and 6 for
     * lightning.
     */
    public static final RegistryObject<Block> EMBER_FERN =
            BLOCKS.register("ember_fern", () -> new FlameleafBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_60910_()
                            .m_60966_()
                            .m_60918_(SoundType.f_56740_)
                            .m_60953_(state -> 3)));

    // ── Frost ground ──────────────────────────────────────────────────

    public static final RegistryObject<Block> FROST_GRASS_BLOCK =
            BLOCKS.register("frost_grass_block", () -> new DragonImmuneBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283869_)
                            .m_60913_(0.8f, 2.0f)
                            .m_60918_(SoundType.f_56740_)));

    /**
     * Uses the same SoundType as stoneProps and MapColor.f_283772_ with (1.2, 3.0). That is harder
     * than the grass blocks, but the chain has no m_60999_.
     */
    public static final RegistryObject<Block> PERMAFROST =
            BLOCKS.register("permafrost", () -> new DragonImmuneBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283772_)
                            .m_60913_(1.2f, 3.0f)
                            .m_60918_(SoundType.f_56742_)));

    public static final RegistryObject<Block> FROST_FERN =
            BLOCKS.register("frost_fern", () -> new FlameleafBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_60910_()
                            .m_60966_()
                            .m_60918_(SoundType.f_56740_)
                            .m_60953_(state -> 2)));

    // ── Storm ground ──────────────────────────────────────────────────

    public static final RegistryObject<Block> STORM_GRASS_BLOCK =
            BLOCKS.register("storm_grass_block", () -> new DragonImmuneBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283889_)
                            .m_60913_(0.8f, 2.0f)
                            .m_60918_(SoundType.f_56740_)));

    /**
     * The only grass or dirt block with an m_60953_ constant, 4. Its pair (0.7, 1.8) sits between
     * the scorched dirt and grass values.
     */
    public static final RegistryObject<Block> CHARGED_DIRT =
            BLOCKS.register("charged_dirt", () -> new DragonImmuneBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283743_)
                            .m_60913_(0.7f, 1.8f)
                            .m_60918_(SoundType.f_56739_)
                            .m_60953_(state -> 4)));

    public static final RegistryObject<Block> LIGHTNING_FERN =
            BLOCKS.register("lightning_fern", () -> new FlameleafBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_60910_()
                            .m_60966_()
                            .m_60918_(SoundType.f_56740_)
                            .m_60953_(state -> 6)));

    /**
     * Unlike its storm-ground neighbours, it is built from stoneProps, with (2.8, 7.5) and a
     * constant of 7.
     */
    public static final RegistryObject<Block> CHARGED_SPIRE_STONE =
            BLOCKS.register("charged_spire_stone", () -> new DragonImmuneBlock(
                    stoneProps(2.8f, 7.5f).m_60953_(state -> 7)));

    // ── Dragon decor ──────────────────────────────────────────────────

    public static final RegistryObject<Block> DRAGON_HORN_RACK =
            BLOCKS.register("dragon_horn_rack", () -> new DirectionalDecorBlock(
                    stoneProps(2.0f, 6.0f).m_60955_(),
                    Block.m_49796_(2, 0, 4, 14, 14, 12)));

    /**
     * DirectionalDecorBlock takes a chain plus a shape from Block.m_49796_. Each decor entry
     * passes its own six numbers, and entries with equal numbers, such as the two pedestals, get
     * equal shapes.
     */
    public static final RegistryObject<Block> DRAGON_CLAW_DISPLAY =
            BLOCKS.register("dragon_claw_display", () -> new DirectionalDecorBlock(
                    stoneProps(2.0f, 6.0f).m_60955_(),
                    Block.m_49796_(3, 0, 3, 13, 15, 13)));

    /**
     * The egg and skull pedestals have identical arguments, so only the registry name differs.
     */
    public static final RegistryObject<Block> DRAGON_EGG_PEDESTAL =
            BLOCKS.register("dragon_egg_pedestal", () -> new DirectionalDecorBlock(
                    stoneProps(3.0f, 8.0f).m_60955_(),
                    Block.m_49796_(2, 0, 2, 14, 16, 14)));

    public static final RegistryObject<Block> DRAGON_SKULL_PEDESTAL =
            BLOCKS.register("dragon_skull_pedestal", () -> new DirectionalDecorBlock(
                    stoneProps(3.0f, 8.0f).m_60955_(),
                    Block.m_49796_(2, 0, 2, 14, 16, 14)));

    /**
     * Banners replace stoneProps with a chain of m_60910_, a single 1.0 float through m_60978_ and
     * SoundType.f_56745_. All three banners share that chain and the same six numbers.
     */
    public static final RegistryObject<Block> EMBER_BANNER =
            BLOCKS.register("ember_banner", () -> new DirectionalDecorBlock(
                    BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(1.0f).m_60918_(SoundType.f_56745_),
                    Block.m_49796_(2, 0, 6, 14, 16, 10)));

    public static final RegistryObject<Block> FROST_BANNER =
            BLOCKS.register("frost_banner", () -> new DirectionalDecorBlock(
                    BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(1.0f).m_60918_(SoundType.f_56745_),
                    Block.m_49796_(2, 0, 6, 14, 16, 10)));

    public static final RegistryObject<Block> STORM_BANNER =
            BLOCKS.register("storm_banner", () -> new DirectionalDecorBlock(
                    BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(1.0f).m_60918_(SoundType.f_56745_),
                    Block.m_49796_(2, 0, 6, 14, 16, 10)));

    /**
     * Braziers pass m_60953_ constants of 15, 12 and 13 for ember, frost and storm, and give
     * DragonBrazierBlock its BrazierType so one class serves all three. 15 is the highest constant
     * in this class.
     */
    public static final RegistryObject<Block> EMBER_BRAZIER =
            BLOCKS.register("ember_brazier", () -> new DragonBrazierBlock(
                    stoneProps(3.0f, 8.0f).m_60953_(state -> 15).m_60955_(),
                    DragonBrazierBlock.BrazierType.EMBER));

    public static final RegistryObject<Block> FROST_BRAZIER =
            BLOCKS.register("frost_brazier", () -> new DragonBrazierBlock(
                    stoneProps(3.0f, 8.0f).m_60953_(state -> 12).m_60955_(),
                    DragonBrazierBlock.BrazierType.FROST));

    public static final RegistryObject<Block> STORM_BRAZIER =
            BLOCKS.register("storm_brazier", () -> new DragonBrazierBlock(
                    stoneProps(3.0f, 8.0f).m_60953_(state -> 13).m_60955_(),
                    DragonBrazierBlock.BrazierType.STORM));

    // ── Royal blocks ──────────────────────────────────────────────────

    public static final RegistryObject<Block> ROYAL_DRAGONSTONE =
            BLOCKS.register("royal_dragonstone", () -> new DragonImmuneBlock(stoneProps(3.5f, 10.0f)));

    /**
     * Royal stone, bricks, tiles and pillar share (3.5, 10.0), the same pair as DRAGONFIRE_BRICK.
     */
    public static final RegistryObject<Block> ROYAL_DRAGONSTONE_BRICKS =
            BLOCKS.register("royal_dragonstone_bricks", () -> new DragonImmuneBlock(stoneProps(3.5f, 10.0f)));

    public static final RegistryObject<Block> ROYAL_DRAGONSTONE_TILES =
            BLOCKS.register("royal_dragonstone_tiles", () -> new DragonImmuneBlock(stoneProps(3.5f, 10.0f)));

    public static final RegistryObject<Block> ROYAL_PILLAR =
            BLOCKS.register("royal_pillar", () -> new DragonImmunePillarBlock(stoneProps(3.5f, 10.0f)));

    /**
     * The platform uses the higher (4.0, 12.0) pair that the thrones below also use.
     */
    public static final RegistryObject<Block> THRONE_PLATFORM =
            BLOCKS.register("throne_platform", () -> new DragonImmuneBlock(stoneProps(4.0f, 12.0f)));

    /**
     * The three thrones get identical ThroneBlock arguments, so only their registry names separate
     * them in this class.
     */
    public static final RegistryObject<Block> EMBER_THRONE =
            BLOCKS.register("ember_throne", () -> new ThroneBlock(stoneProps(4.0f, 12.0f).m_60955_()));

    public static final RegistryObject<Block> FROST_THRONE =
            BLOCKS.register("frost_throne", () -> new ThroneBlock(stoneProps(4.0f, 12.0f).m_60955_()));

    public static final RegistryObject<Block> STORM_THRONE =
            BLOCKS.register("storm_throne", () -> new ThroneBlock(stoneProps(4.0f, 12.0f).m_60955_()));

    // ── Dragonbrick family ────────────────────────────────────────────

    public static final RegistryObject<Block> DRAGONBRICK_COBBLE =
            BLOCKS.register("dragonbrick_cobble", () -> new DragonImmuneBlock(stoneProps(2.5f, 7.0f)));

    /**
     * Cobble and mossy variants share (2.5, 7.0) and the same class.
     */
    public static final RegistryObject<Block> DRAGONBRICK_MOSSY =
            BLOCKS.register("dragonbrick_mossy", () -> new DragonImmuneBlock(stoneProps(2.5f, 7.0f)));

    // ── Dragonwatch builder blocks ────────────────────────────────────

    public static final RegistryObject<Block> DECORATIVE_ROOF_TILE =
            BLOCKS.register("decorative_roof_tile", () -> new DragonImmuneBlock(stoneProps(2.0f, 6.0f)));

    /**
     * Same chain as the horn rack and claw display, (2.0, 6.0) with m_60955_, differing only in
     * the six numbers given to Block.m_49796_.
     */
    public static final RegistryObject<Block> DRAGON_GUTTER =
            BLOCKS.register("dragon_gutter", () -> new DirectionalDecorBlock(
                    stoneProps(2.0f, 6.0f).m_60955_(),
                    Block.m_49796_(2, 2, 0, 14, 14, 16)));

    /**
     * The reinforced door and trapdoor use (5.0, 15.0), the largest pair given to stoneProps. They
     * pass DragonImmuneDoorBlock.REINFORCED as the set type in place of BlockSetType.f_271198_.
     */
    public static final RegistryObject<Block> REINFORCED_DOOR =
            BLOCKS.register("reinforced_door", () -> new DragonImmuneDoorBlock(
                    stoneProps(5.0f, 15.0f).m_60955_(),
                    DragonImmuneDoorBlock.REINFORCED));

    /**
     * Takes REINFORCED from the door class, so the door and trapdoor share one set-type constant.
     */
    public static final RegistryObject<Block> REINFORCED_TRAPDOOR =
            BLOCKS.register("reinforced_trapdoor", () -> new DragonImmuneTrapDoorBlock(
                    stoneProps(5.0f, 15.0f).m_60955_(),
                    DragonImmuneDoorBlock.REINFORCED));

    /**
     * Beams are pillars on (2.5, 7.0); carved and plain beams have identical arguments.
     */
    public static final RegistryObject<Block> DECORATIVE_BEAM =
            BLOCKS.register("decorative_beam", () -> new DragonImmunePillarBlock(stoneProps(2.5f, 7.0f)));

    public static final RegistryObject<Block> CARVED_BEAM =
            BLOCKS.register("carved_beam", () -> new DragonImmunePillarBlock(stoneProps(2.5f, 7.0f)));

    // ── Dragon Shrines ────────────────────────────────────────────────

    public static final RegistryObject<Block> EMBER_DRAGON_SHRINE =
            BLOCKS.register("ember_dragon_shrine", () -> new DragonShrineBlock(
                    stoneProps(4.0f, 12.0f).m_60953_(state -> 10).m_60955_(), "ember"));

    /**
     * Shrines share one chain with a constant of 10 and m_60955_. DragonShrineBlock learns its
     * element from the trailing string, "ember", "frost" or "storm", rather than from an enum as
     * the braziers do.
     */
    public static final RegistryObject<Block> FROST_DRAGON_SHRINE =
            BLOCKS.register("frost_dragon_shrine", () -> new DragonShrineBlock(
                    stoneProps(4.0f, 12.0f).m_60953_(state -> 10).m_60955_(), "frost"));

    public static final RegistryObject<Block> STORM_DRAGON_SHRINE =
            BLOCKS.register("storm_dragon_shrine", () -> new DragonShrineBlock(
                    stoneProps(4.0f, 12.0f).m_60953_(state -> 10).m_60955_(), "storm"));

    // ── Dragonward Totem ──────────────────────────────────────────────

    public static final RegistryObject<Block> DRAGONWARD_TOTEM =
            BLOCKS.register("dragonward_totem", () -> new DragonwardTotemBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283757_)
                            .m_60913_(5.0f, 12.0f)
                            .m_60918_(SoundType.f_56749_)
                            .m_60955_()));

    // ── Drakecoin block ───────────────────────────────────────────────

    public static final RegistryObject<Block> DRAKECOIN_BLOCK =
            BLOCKS.register("drakecoin_block", () -> new DragonImmuneBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283906_)
                            .m_60913_(4.0f, 8.0f)
                            .m_60918_(SoundType.f_56743_)
                            .m_60999_()));

    // ── Flameleaf ─────────────────────────────────────────────────────

    public static final RegistryObject<Block> FLAMELEAF =
            BLOCKS.register("flameleaf", () -> new FlameleafBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_60910_().m_60966_().m_60918_(SoundType.f_56740_)));

    // ── City Notice Board ─────────────────────────────────────────────

    public static final RegistryObject<Block> CITY_NOTICE_BOARD =
            BLOCKS.register("city_notice_board", () -> new CityNoticeBoardBlock(
                    woodProps().m_60955_()));
}
