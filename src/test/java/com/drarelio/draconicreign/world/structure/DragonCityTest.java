/*
 * Loads the mod's worldgen JSON from the test classpath, decodes each structure through the codec
 * of its registered structure type, and runs the site check on a hand-built test level. The first
 * test then round-trips every piece through NBT, places the reloaded pieces chunk by chunk, and
 * checks blocks, chests, entities and the saved city record. The second test lays flat ground with
 * one raised or lowered sample column and checks which heights, surfaces and civilization ids the
 * site check refuses. All helpers share SEA_LEVEL, GROUND, START and MID, and ground must be laid
 * before site is asked, since the check's answer changes with the level's blocks.
 */
package com.drarelio.draconicreign.world.structure;

import static org.junit.jupiter.api.Assertions.*;

import com.drarelio.draconicreign.TestWorld;
import com.drarelio.draconicreign.block.GrandAshwoodGateBlock;
import com.drarelio.draconicreign.block.ThroneBlock;
import com.drarelio.draconicreign.block.entity.GrandAshwoodGateBlockEntity;
import com.drarelio.draconicreign.city.CitySavedData;
import com.drarelio.draconicreign.entity.dragonfolk.AbstractDragonfolkEntity;
import com.drarelio.draconicreign.registry.ModBlocks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.TreeMap;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistry;

import org.junit.jupiter.api.Test;

/** J43: a dragon city from its data file, through the site check, its pieces and their NBT, into a level. */
class DragonCityTest {
    /**
     * SEA_LEVEL goes into every ChunkGenerator built here; the site tests show ground at SEA_LEVEL
     * + 1 refused and at SEA_LEVEL + 2 accepted.
     */
    static final int SEA_LEVEL = 63, GROUND = 70;
    /** The start chunk; the whole city then lies in the 512-block cell (0, 0) that its pieces' city id names. */
    static final ChunkPos START = new ChunkPos(16, 16);
    static final BlockPos MID = START.m_151394_(GROUND);

    static JsonElement data(String path) {
        // A missing file gives a null stream, so the reader's constructor throws and the catch
        // below turns that into a failure naming the path.
        try (var in = new InputStreamReader(DragonCityTest.class.getResourceAsStream("/data/draconicreign/worldgen/" + path + ".json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        } catch (Exception e) {
            // Rethrowing as an AssertionError fails the test with the path in its message, so
            // callers need not declare the checked IOException.
            throw new AssertionError(path, e);
        }
    }

    /** As the game reads a structure: through the codec of the registered structure type the JSON names. */
    static Structure decode(JsonElement json) {
        ResourceLocation type = new ResourceLocation(json.getAsJsonObject().get("type").getAsString());
        // Decoding goes through whatever codec the registered type supplies, so a change to that
        // codec's fields is caught here as it would be in the game.
        return ForgeRegistry.forKey(Registries.f_256938_).getValue(type).codec().decode(json);
    }

    static Optional<Structure.GenerationStub> site(Structure structure, ServerLevel level) {
        // Each call builds a fresh context with START as its chunk, so every site check in this
        // class is asked about the same chunk; an empty result means the structure refused the
        // site.
        return structure.m_214086_(new Structure.GenerationContext(new ChunkGenerator(level, SEA_LEVEL), new RandomState(), START, level));
    }

    /** Stone with the surface block on top at height top, over the columns within reach of the start's middle. */
    static void ground(ServerLevel level, int west, int north, int east, int south, int top, Block surface) {
        // Each column gets seven layers, from six below top up to top; west and north count in the
        // negative direction and east and south in the positive.
        for (BlockPos pos : BlockPos.m_121940_(MID.m_7918_(-west, top - GROUND - 6, -north), MID.m_7918_(east, top - GROUND, south))) {
            level.m_7731_(pos, (pos.m_123342_() == top ? surface : Blocks.f_50069_).m_49966_(), 2);
        }
    }

    /** As the game places a start, chunk by chunk: each piece that reaches the chunk places what lies in it. */
    static void place(ServerLevel level, List<StructurePiece> pieces, BlockPos start) {
        // One generator serves every chunk, since the pieces are handed the same generator in each
        // call.
        ChunkGenerator generator = new ChunkGenerator(level, SEA_LEVEL);
        // 19 by 19 chunks, from 8 below to 10 above START on each axis; any part of a piece
        // outside this square is never placed.
        for (int cx = START.f_45578_ - 8; cx <= START.f_45578_ + 10; cx++) {
            for (int cz = START.f_45579_ - 8; cz <= START.f_45579_ + 10; cz++) {
                // The chunk box spans the full build height, so it clips pieces only sideways;
                // passing it as the write bound keeps each call inside one chunk.
                BoundingBox chunk = new BoundingBox(cx * 16, level.getMinBuildHeight(), cz * 16, cx * 16 + 15, level.getMaxBuildHeight() - 1, cz * 16 + 15);
                for (StructurePiece piece : pieces) {
                    BoundingBox b = piece.getBoundingBox();
                    // Shifting block coordinates right by 4 gives chunk coordinates, rounding down
                    // even below zero: a box from x 250 to 290 reaches chunks 15 to 18.
                    if (b.m_162395_() >> 4 <= cx && cx <= b.m_162399_() >> 4 && b.m_162398_() >> 4 <= cz && cz <= b.m_162401_() >> 4) {
                        // Seeding from 31 * cx + cz makes each chunk's run repeat exactly across
                        // test runs, while a piece spanning several chunks runs once per chunk.
                        piece.m_213694_(level, new StructureManager(), generator, RandomSource.m_216335_(31L * cx + cz), chunk, new ChunkPos(cx, cz), start);
                    }
                }
            }
        }
    }

    @Test
    void cityFromItsDataFileBuildsItsBlocksChestsAndResidentsChunkByChunk() {
        TestWorld world = new TestWorld();
        List<String> civs = new ArrayList<>();
        // The order of the set's structures list is what the assertion below pins down.
        for (JsonElement entry : data("structure_set/dragon_cities").getAsJsonObject().getAsJsonArray("structures")) {
            // getPath drops the namespace, so an id such as ns:emberkin_city names the file
            // structure/emberkin_city.
            String id = new ResourceLocation(entry.getAsJsonObject().get("structure").getAsString()).getPath();
            civs.add(((DragonCityStructure) decode(data("structure/" + id))).getCivilizationId());
        }
        assertEquals(List.of("emberkin", "frostborn", "stormkin"), civs);

        ServerLevel level = world.level;
        // The ground reaches further than the scan box used for thrones and chests below, so the
        // city stands wholly on prepared columns.
        ground(level, 110, 120, 110, 160, GROUND, Blocks.f_50440_);
        Structure.GenerationStub stub = site(decode(data("structure/emberkin_city")), level).orElseThrow();
        BlockPos center = stub.position();
        // The site lies one block above MID, right on the surface laid at GROUND.
        assertEquals(MID.m_6630_(1), center);
        List<StructurePiece> pieces = stub.getPiecesBuilder().pieces();
        // Piece order matters: index 10 is read below as the gatehouse.
        assertEquals(32, pieces.size());

        // Starts are saved with their chunk and read back through the registered piece type.
        StructurePieceSerializationContext context = new StructurePieceSerializationContext(new StructureManager());
        List<StructurePiece> loaded = new ArrayList<>();
        for (StructurePiece piece : pieces) {
            CompoundTag tag = piece.createTag(context);
            loaded.add(StructurePiece.load(context, tag));
            // Encoding the loaded piece must give back the same tag, so every field a piece saves
            // is also read back.
            assertEquals(tag, loaded.get(loaded.size() - 1).createTag(context));
        }
        CompoundTag gatehouse = pieces.get(10).createTag(context);
        assertEquals(List.of("emberkin", "gatehouse", center.m_123342_()),
                List.of(gatehouse.m_128461_("CivilizationId"), gatehouse.m_128461_("PieceType"), gatehouse.m_128451_("GroundY")));
        // Only the reloaded pieces are placed, so every block checked below comes from what
        // survived NBT.
        place(level, loaded, center);

        // North wall: cinderstone body, emberbrick crenels with gaps on top.
        BlockPos wall = center.m_7918_(-64, 4, -109);
        assertEquals(ModBlocks.CINDERSTONE.get(), level.m_8055_(wall).m_60734_());
        assertEquals(ModBlocks.EMBERBRICK.get(), level.m_8055_(wall.m_7918_(0, 5, -1)).m_60734_());
        assertTrue(level.m_8055_(wall.m_7918_(1, 5, -1)).m_60795_());

        // The grand gate of the gatehouse: all 12 parts, the block entity at the master.
        BlockPos master = center.m_7918_(0, 1, 122);
        // 3 columns by 4 rows gives the 12 parts, each carrying its own PART_X, PART_Y and FACING.
        for (int px = 0; px < 3; px++) {
            for (int py = 0; py < 4; py++) {
                BlockState part = level.m_8055_(GrandAshwoodGateBlock.getPartPos(master, Direction.SOUTH, px, py));
                assertEquals(ModBlocks.GRAND_ASHWOOD_GATE.get(), part.m_60734_());
                assertEquals(List.of(px, py, Direction.SOUTH), List.of(part.m_61143_(GrandAshwoodGateBlock.PART_X),
                        part.m_61143_(GrandAshwoodGateBlock.PART_Y), part.m_61143_(GrandAshwoodGateBlock.FACING)));
            }
        }
        // Only the master position is checked for the block entity.
        assertInstanceOf(GrandAshwoodGateBlockEntity.class, level.m_7702_(master));

        int thrones = 0, chests = 0;
        // The scan box is 213 by 46 by 267 blocks around the center.
        for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-106, 0, -114), center.m_7918_(106, 45, 152))) {
            BlockState state = level.m_8055_(pos);
            if (state.m_60734_() == ModBlocks.EMBER_THRONE.get()) {
                thrones++;
                assertEquals(Direction.SOUTH, state.m_61143_(ThroneBlock.FACING));
            } else if (state.m_60734_() == Blocks.f_50087_) {
                // The cast fails the test if a chest block ever lacks a ChestBlockEntity.
                ChestBlockEntity chest = (ChestBlockEntity) level.m_7702_(pos);
                assertTrue(IntStream.range(0, chest.getContainerSize()).anyMatch(i -> !chest.getItem(i).m_41619_()), "empty chest at " + pos);
                chests++;
            }
        }
        assertEquals(1, thrones);
        assertEquals(41, chests);

        // Every spawn once, though most pieces ran in several chunks; residents of the registered city.
        TreeMap<String, Integer> spawned = new TreeMap<>();
        // Players are left out so that only what the pieces spawned is counted.
        for (Entity e : level.m_6443_(Entity.class, new AABB(center).m_82400_(200), e -> !(e instanceof ServerPlayer))) {
            // The TreeMap sorts by class name, which gives the string compared below its fixed
            // order.
            spawned.merge(e.getClass().getSimpleName(), 1, Integer::sum);
            if (e instanceof AbstractDragonfolkEntity folk) {
                assertEquals(List.of("emberkin", "emberkin_0_0"), List.of(folk.getCivilizationId(), folk.getCityId()));
            }
        }
        assertEquals("{ArmorStand=2, Cow=9, DragonRiderEntity=3, DragonfolkCitizenEntity=29, DragonfolkFarmerEntity=2, "
                + "DragonfolkGuardEntity=8, DragonfolkScoutEntity=4, DragonfolkTraderEntity=4, EntityFireDragon=3, Sheep=9, Wolf=4}",
                spawned.toString());
        CitySavedData.CityInstance city = CitySavedData.get(level).getCity("emberkin_0_0");
        assertEquals("emberkin", city.civilizationId);
        // The registered city's center lies 74 blocks north of the structure's position, not at
        // it.
        assertEquals(center.m_7918_(0, 0, -74), city.center);
    }

    /** A level with flat ground of the surface block at top, and the sample column 40 east of the start raised or lowered. */
    static Optional<Structure.GenerationStub> siteOver(JsonElement structure, Block surface, int top, int sampleTop) {
        TestWorld world = new TestWorld();
        ground(world.level, 50, 50, 50, 50, top, surface);
        BlockPos sample = MID.m_7918_(40, 0, 0);
        // Fills only between the two heights: with top 70 and sampleTop 145, y 71 to 145 all
        // become stone; with sampleTop 64, y 65 to 70 all lie above sampleTop and get the other
        // block.
        for (int y = Math.min(top, sampleTop) + 1; y <= Math.max(top, sampleTop); y++) {
            world.level.m_7731_(new BlockPos(sample.m_123341_(), y, sample.m_123343_()), (y <= sampleTop ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_(), 2);
        }
        return site(decode(structure), world.level);
    }

    @Test
    void siteCheckRefusesWaterRoughGroundAndUnknownCivilizations() {
        JsonElement frost = data("structure/frostborn_city");
        // A sample 75 above the ground still passes and 76 above fails, so the allowed rise lies
        // between those two.
        assertTrue(siteOver(frost, Blocks.f_50440_, GROUND, GROUND + 75).isPresent());
        assertTrue(siteOver(frost, Blocks.f_50440_, GROUND, GROUND + 76).isEmpty());
        // A sample sunk to SEA_LEVEL + 1 fails the site even though the rest of the ground is at
        // GROUND.
        assertTrue(siteOver(frost, Blocks.f_50440_, GROUND, SEA_LEVEL + 1).isEmpty());
        // With a different surface block at sea level the site fails.
        assertTrue(siteOver(frost, Blocks.f_49990_, SEA_LEVEL, SEA_LEVEL).isEmpty());
        // Flat ground at SEA_LEVEL + 1 fails while SEA_LEVEL + 2 passes, which sets the lowest
        // accepted height.
        assertTrue(siteOver(frost, Blocks.f_50440_, SEA_LEVEL + 1, SEA_LEVEL + 1).isEmpty());
        assertTrue(siteOver(frost, Blocks.f_50440_, SEA_LEVEL + 2, SEA_LEVEL + 2).isPresent());

        // Reading the file again gives a separate tree, so changing its civilization id leaves
        // frost untouched.
        JsonObject pirates = data("structure/frostborn_city").getAsJsonObject();
        pirates.addProperty("civilization_id", "pirates");
        // Flat ground that passes for frostborn fails once the civilization id is one the check
        // does not know.
        assertTrue(siteOver(pirates, Blocks.f_50440_, GROUND, GROUND).isEmpty());
    }
}
