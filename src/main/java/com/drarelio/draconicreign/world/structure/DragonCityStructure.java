/*
 * Decides whether a dragon city may generate at a chunk and, if it may, lays out its buildings.
 * The civilization id comes in through CODEC and must resolve in CivilizationRegistry. Next, the
 * surface height at the chunk position and at eight points up to 50 blocks away must stay above
 * the m_6337_ limit and vary by no more than 75 blocks. When every check passes, a GenerationStub
 * at that ground point adds a fixed set of CityPiece boxes. Each box carries the id, a facing and
 * the ground height, and reaches 64 blocks below ground. m_213658_ links the structure to the type
 * registered in ModStructures.
 */
package com.drarelio.draconicreign.world.structure;

import com.drarelio.draconicreign.civilization.CivilizationDefinition;
import com.drarelio.draconicreign.civilization.CivilizationRegistry;
import com.drarelio.draconicreign.world.structure.piece.DragonCityPieces;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

public class DragonCityStructure extends Structure {

    /**
     * Builds each instance from the common fields that Structure.m_226567_ supplies plus a
     * required "civilization_id" string, passed in that order to the constructor. For encoding,
     * forGetter reads the same field back.
     */
    public static final Codec<DragonCityStructure> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Structure.m_226567_(instance),
                    Codec.STRING.fieldOf("civilization_id").forGetter(s -> s.civilizationId)
            ).apply(instance, DragonCityStructure::new)
    );

    /**
     * Key used to look up the CivilizationDefinition, and copied into every piece so each piece
     * knows which civilization it belongs to.
     */
    private final String civilizationId;

    public DragonCityStructure(StructureSettings settings, String civilizationId) {
        super(settings);
        this.civilizationId = civilizationId;
    }

    public String getCivilizationId() { return civilizationId; }

    @Override
    public Optional<GenerationStub> m_214086_(GenerationContext context) {
        // An unknown id gives an empty result, so nothing is placed at this chunk.
        CivilizationDefinition civ = CivilizationRegistry.get(civilizationId);
        if (civ == null) return Optional.empty();

        ChunkPos chunkPos = context.f_226628_();
        // Only the x and z of this position are used later. The y is replaced by the surface
        // height.
        BlockPos centerPos = chunkPos.m_151394_(0);

        ChunkGenerator generator = context.f_226622_();
        LevelHeightAccessor heightAccessor = context.f_226629_();
        RandomState randomState = context.f_226624_();

        // Find ground level at center
        int cx = centerPos.m_123341_();
        int cz = centerPos.m_123343_();
        // WORLD_SURFACE_WG reads the height from the generator's terrain, so it works before any
        // blocks exist in the chunk.
        int centerHeight = generator.m_214096_(cx, cz,
                Heightmap.Types.WORLD_SURFACE_WG, heightAccessor, randomState);

        // Reject underwater
        if (centerHeight <= generator.m_6337_() + 2) return Optional.empty();

        // Check terrain flatness: sample height at points around the center
        int minHeight = centerHeight;
        int maxHeight = centerHeight;
        // Four diagonal samples 50 blocks out and four axis samples 40 blocks out cover roughly
        // the 200-block plateau. The center counts as a ninth sample toward the min and max.
        int[][] testOffsets = {{-50,-50},{50,-50},{-50,50},{50,50},{-40,0},{40,0},{0,-40},{0,40}};
        for (int[] off : testOffsets) {
            int h = generator.m_214096_(cx + off[0], cz + off[1],
                    Heightmap.Types.WORLD_SURFACE_WG, heightAccessor, randomState);
            // A single low sample rejects the site even when the center is dry.
            if (h <= generator.m_6337_() + 2) return Optional.empty(); // underwater
            if (h < minHeight) minHeight = h;
            if (h > maxHeight) maxHeight = h;
        }
        // Reject if terrain varies too much (more than 75 blocks across the sampled points)
        if (maxHeight - minHeight > 75) return Optional.empty();

        int groundY = centerHeight;
        // The city is anchored at the center's own surface height, not at an average of the
        // samples.
        BlockPos finalCenter = new BlockPos(cx, groundY, cz);

        // The lambda runs only when pieces are actually requested. It captures finalCenter and
        // civilizationId, so every box is computed relative to this one point.
        return Optional.of(new GenerationStub(finalCenter, builder -> {
            int fcx = finalCenter.m_123341_();
            int fcy = finalCenter.m_123342_();
            int fcz = finalCenter.m_123343_();

            // === City layout ===
            // Plateau with walls on all 4 edges, gatehouse on south

            // City bounds centered on fcx/fcz
            int plateauHalf = 100;
            int minX = fcx - plateauHalf;
            int maxX = fcx + plateauHalf;
            // With plateauHalf 100, x spans fcx-100 to fcx+100 while z spans fcz-110 to fcz+110.
            // The extra 10 blocks on z make room for the gatehouse.
            int minZ = fcz - plateauHalf - 10;
            int maxZ = fcz + plateauHalf + 10;  // gatehouse at very south


            // Every piece's box starts here, so the foundations can fill down beneath uneven
            // ground.
            int cwy = fcy - 64; // pieces start 64 below ground level
            int wallH = 9; // walls are 9 blocks tall

            // Main plateau fill
            builder.m_142679_(new DragonCityPieces.CityPiece(civilizationId, "plateau",
                    new BoundingBox(minX + 3, cwy, minZ + 3, maxX - 3, fcy + 45, maxZ - 3),
                    Direction.NORTH, fcy));

            // Walls on all 4 sides (3 wide, 9 tall)
            // North wall
            builder.m_142679_(new DragonCityPieces.CityPiece(civilizationId, "wall",
                    new BoundingBox(minX, cwy, minZ, maxX, fcy + wallH, minZ + 3),
                    Direction.NORTH, fcy));
            // South wall (split for gate)
            builder.m_142679_(new DragonCityPieces.CityPiece(civilizationId, "wall",
                    new BoundingBox(minX, cwy, maxZ - 3, fcx - 16, fcy + wallH, maxZ),
                    Direction.SOUTH, fcy));
            // BoundingBox ends are inclusive. The two south segments end at fcx-16 and start at
            // fcx+16, which leaves a 31-block gap (fcx-15 to fcx+15) that the gatehouse box
            // covers.
            builder.m_142679_(new DragonCityPieces.CityPiece(civilizationId, "wall",
                    new BoundingBox(fcx + 16, cwy, maxZ - 3, maxX, fcy + wallH, maxZ),
                    Direction.SOUTH, fcy));
            // West wall
            builder.m_142679_(new DragonCityPieces.CityPiece(civilizationId, "wall",
                    new BoundingBox(minX, cwy, minZ, minX + 3, fcy + wallH, maxZ),
                    Direction.WEST, fcy));
            // East wall
            builder.m_142679_(new DragonCityPieces.CityPiece(civilizationId, "wall",
                    new BoundingBox(maxX - 3, cwy, minZ, maxX, fcy + wallH, maxZ),
                    Direction.EAST, fcy));

            // Corner towers, taller than walls
            int towerH = 18;
            // Each tower is 11 blocks square (from -4 to +6 relative to its corner). It sticks 4
            // blocks out past the wall line and overlaps both walls it joins.
            builder.m_142679_(new DragonCityPieces.CityPiece(civilizationId, "tower",
                    new BoundingBox(minX - 4, cwy, minZ - 4, minX + 6, fcy + towerH, minZ + 6),
                    Direction.NORTH, fcy)); // NW
            builder.m_142679_(new DragonCityPieces.CityPiece(civilizationId, "tower",
                    new BoundingBox(maxX - 6, cwy, minZ - 4, maxX + 4, fcy + towerH, minZ + 6),
                    Direction.NORTH, fcy)); // NE
            builder.m_142679_(new DragonCityPieces.CityPiece(civilizationId, "tower",
                    new BoundingBox(minX - 4, cwy, maxZ - 6, minX + 6, fcy + towerH, maxZ + 4),
                    Direction.SOUTH, fcy)); // SW
            builder.m_142679_(new DragonCityPieces.CityPiece(civilizationId, "tower",
                    new BoundingBox(maxX - 6, cwy, maxZ - 6, maxX + 4, fcy + towerH, maxZ + 4),
                    Direction.SOUTH, fcy)); // SE

            // Gatehouse on south wall center
            builder.m_142679_(new DragonCityPieces.CityPiece(civilizationId, "gatehouse",
                    new BoundingBox(fcx - 16, cwy, maxZ - 4, fcx + 16, fcy + 14, maxZ + 14),
                    Direction.SOUTH, fcy));
            // Gate ramp outside gatehouse
            builder.m_142679_(new DragonCityPieces.CityPiece(civilizationId, "gate_ramp",
                    new BoundingBox(fcx - 9, cwy, maxZ + 14, fcx + 9, fcy + 12, maxZ + 42),
                    Direction.SOUTH, fcy));

            // Dragon roosts
            builder.m_142679_(new DragonCityPieces.CityPiece(civilizationId, "roost_west",
                    new BoundingBox(minX - 6, cwy, fcz - 8, minX + 8, fcy + 14, fcz + 8),
                    Direction.WEST, fcy));
            // Both roosts straddle their wall at z fcz-8 to fcz+8, mirrored around fcx.
            builder.m_142679_(new DragonCityPieces.CityPiece(civilizationId, "roost_east",
                    new BoundingBox(maxX - 8, cwy, fcz - 8, maxX + 6, fcy + 14, fcz + 8),
                    Direction.EAST, fcy));

            // Main road (south from castle to gate)
            builder.m_142679_(new DragonCityPieces.CityPiece(civilizationId, "main_road",
                    new BoundingBox(fcx - 6, cwy, fcz - 40, fcx + 6, fcy + 5, maxZ - 4),
                    Direction.NORTH, fcy));

            // Castle (80 wide, 44 tall, near north edge)
            builder.m_142679_(new DragonCityPieces.CityPiece(civilizationId, "castle",
                    new BoundingBox(fcx - 40, cwy, minZ + 3, fcx + 40, fcy + 44, fcz - 40),
                    Direction.NORTH, fcy));

            // West half houses (6 houses, 14x14 footprint)
            int[][] westHouses = {{-70,-75},{-70,-45},{-70,-15},{-38,-15},{-70,20},{-38,20}};
            // Offsets are (x, z) from the center. Example: with center (0,0), {-70,-75} gives a
            // box from x -77 to -63 and z -82 to -68, which is 15 blocks per side inclusive.
            for (int i = 0; i < westHouses.length; i++) {
                int hx = fcx + westHouses[i][0];
                int hz = fcz + westHouses[i][1];
                builder.m_142679_(new DragonCityPieces.CityPiece(civilizationId, "house",
                        new BoundingBox(hx - 7, cwy, hz - 7, hx + 7, fcy + 14, hz + 7),
                        Direction.NORTH, fcy));
            }

            // East half houses (6 houses, 14x14 footprint)
            int[][] eastHouses = {{70,-75},{70,-45},{38,-15},{70,-15},{38,20},{70,20}};
            // Mirrors the west set on x, listed in a different order.
            for (int i = 0; i < eastHouses.length; i++) {
                int hx = fcx + eastHouses[i][0];
                int hz = fcz + eastHouses[i][1];
                builder.m_142679_(new DragonCityPieces.CityPiece(civilizationId, "house",
                        new BoundingBox(hx - 7, cwy, hz - 7, hx + 7, fcy + 14, hz + 7),
                        Direction.NORTH, fcy));
            }

            // Southwest: Barn
            builder.m_142679_(new DragonCityPieces.CityPiece(civilizationId, "barn",
                    new BoundingBox(fcx - 85, cwy, fcz + 45, fcx - 20, fcy + 16, fcz + 95),
                    Direction.WEST, fcy));

            // Southeast: Farmland
            builder.m_142679_(new DragonCityPieces.CityPiece(civilizationId, "farmland",
                    new BoundingBox(fcx + 18, cwy, fcz + 45, fcx + 55, fcy + 8, fcz + 95),
                    Direction.EAST, fcy));

            // Southeast: Granary
            builder.m_142679_(new DragonCityPieces.CityPiece(civilizationId, "granary",
                    new BoundingBox(fcx + 58, cwy, fcz + 50, fcx + 88, fcy + 14, fcz + 95),
                    Direction.EAST, fcy));

            // Path system across the city interior
            int paMinX = minX + 4;
            // Inset 4 from every outer edge, one block more than the plateau, so the paths stay
            // inside the 3-wide walls.
            int paMaxX = maxX - 4;
            int paMinZ = minZ + 4;
            int paMaxZ = maxZ - 4;
            builder.m_142679_(new DragonCityPieces.CityPiece(civilizationId, "village_paths",
                    new BoundingBox(paMinX, cwy, paMinZ, paMaxX, fcy + 10, paMaxZ),
                    Direction.NORTH, fcy));
        }));
    }

    @Override
    public StructureType<?> m_213658_() {
        // Resolves through the RegistryObject, so this works only after ModStructures' registers
        // have been registered.
        return ModStructures.DRAGON_CITY.get();
    }
}
