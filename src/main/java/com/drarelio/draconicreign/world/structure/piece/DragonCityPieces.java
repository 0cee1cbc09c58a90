/*
 * Builds one part of a dragonfolk city during world generation. A CityPiece stores a civilization
 * id, a piece-type string and a ground level. Its build method turns the id into a block palette
 * and a set of resident entity types, and derives a city id from the piece's min corner. It then
 * hands everything to the one builder chosen by the piece type. Builders test each position
 * against the box passed in, mostly share a downward foundation fill that stops at three
 * solid-rock blocks in a row, and spawn residents tagged with the city id; the castle builder also
 * registers the city in CitySavedData.
 */
package com.drarelio.draconicreign.world.structure.piece;
import com.drarelio.draconicreign.block.DirectionalDecorBlock;
import com.drarelio.draconicreign.block.GrandAshwoodGateBlock;
import com.drarelio.draconicreign.block.ThroneBlock;
import com.drarelio.draconicreign.city.CitySavedData;
import com.drarelio.draconicreign.civilization.CivilizationDefinition;
import com.drarelio.draconicreign.civilization.CivilizationRegistry;
import com.drarelio.draconicreign.entity.dragonfolk.AbstractDragonfolkEntity;
import com.drarelio.draconicreign.entity.dragonfolk.DragonRiderEntity;
import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkCitizenEntity;
import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkFarmerEntity;
import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkGuardEntity;
import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkScoutEntity;
import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkTraderEntity;
import com.drarelio.draconicreign.registry.ModBlocks;
import com.drarelio.draconicreign.registry.ModEntityTypes;
import com.drarelio.draconicreign.registry.ModItems;
import com.drarelio.draconicreign.world.structure.ModStructures;
import com.github.alexthe666.iceandfire.block.IafBlockRegistry;
import com.github.alexthe666.iceandfire.item.IafItemRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.BeetrootBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.CarrotBlock;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.PotatoBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

/**
 * Holds only the nested CityPiece; the outer class has no state or methods of its own.
 */
public class DragonCityPieces {

    /**
     * One city section. All three fields are set in a constructor and written back by the save
     * method, so a piece read back from a tag builds the same section again. Orientation is passed
     * to m_73519_, but the builders work every position out from the box corners and fixed
     * Direction values.
     */
    public static class CityPiece extends StructurePiece {
        /**
         * Looked up in CivilizationRegistry for the palette, and matched directly against
         * "frostborn" and "stormkin" for entity types, pets, loot and castle materials. In those
         * switches any other value takes the default Emberkin arm; the palette falls back to
         * EMBERKIN when the registry returns null.
         */
        private final String civilizationId;
        /**
         * Chooses the builder in the build method's switch. A string that matches no case falls
         * through to buildDefaultBuilding, so a misspelt type gives a plain walled box rather than
         * an error.
         */
        private final String pieceType;
        /**
         * The surface height that every builder works from, called cy there. Not final because the
         * tag constructor may replace a stored 0.
         */
        private int groundY;

        /**
         * Main constructor. The fields are set before m_73519_ applies the orientation; the piece
         * type registered as ModStructures.CITY_PIECE and a 0 go to the StructurePiece
         * constructor.
         */
        public CityPiece(String civilizationId, String pieceType, BoundingBox boundingBox, Direction orientation, int groundY) {
            super(ModStructures.CITY_PIECE.get(), 0, boundingBox);
            this.civilizationId = civilizationId;
            this.pieceType = pieceType;
            this.groundY = groundY;
            this.m_73519_(orientation);
        }

        /**
         * Convenience form that puts the ground 14 above the box's lowest Y, the same default that
         * the tag constructor and the build method fall back to. Example: a box whose min Y is 50
         * gets groundY 64.
         */
        public CityPiece(String civilizationId, String pieceType, BoundingBox boundingBox, Direction orientation) {
            this(civilizationId, pieceType, boundingBox, orientation, boundingBox.m_162396_() + 14);
        }

        /**
         * Rebuilds a piece from the keys written by the save method. A GroundY read back as 0 is
         * replaced by the stored box's min Y plus 14, so a ground level of exactly 0 does not
         * survive a save and reload.
         */
        public CityPiece(StructurePieceSerializationContext context, CompoundTag tag) {
            super(ModStructures.CITY_PIECE.get(), tag);
            this.civilizationId = tag.m_128461_("CivilizationId");
            this.pieceType = tag.m_128461_("PieceType");
            this.groundY = tag.m_128451_("GroundY");
            if (this.groundY == 0) {
                this.groundY = this.f_73383_.m_162396_() + 14;
            }
        }

        /**
         * Writes the three fields under the same keys the tag constructor reads. If a key is
         * renamed here but not there, reloaded pieces lose that value.
         */
        @Override
        protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
            tag.m_128359_("CivilizationId", this.civilizationId);
            tag.m_128359_("PieceType", this.pieceType);
            tag.m_128405_("GroundY", this.groundY);
        }

        /**
         * Builds this piece into the level. Extents come from the piece's own box (this.f_73383_),
         * but the builders test positions against the boundingBox parameter passed in here.
         * Positions that fail that test are skipped even when they lie inside the piece.
         */
        @Override
        public void m_213694_(WorldGenLevel level, StructureManager structureManager,
                              ChunkGenerator chunkGenerator, RandomSource random,
                              BoundingBox boundingBox, ChunkPos chunkPos, BlockPos pos) {
            // Pick the civilization's block palette, falling back to Emberkin
            CivilizationDefinition civ = CivilizationRegistry.get(this.civilizationId);
            // civ is only used for getId() below; the entity-type switches that follow read
            // this.civilizationId directly, not civ.
            if (civ == null) civ = CivilizationRegistry.EMBERKIN;
            
            // These eleven states form the palette handed to the builders. Each builder takes only
            // the slots it needs, and several give them other names: the wall builder calls the
            // pillar slot roofMat and the fortified brick wallMat, and the castle calls the accent
            // slot rune.
            BlockState stoneState;
            BlockState brickState;
            BlockState pillarState;
            BlockState accentState;
            BlockState fortifiedBrickState;
            BlockState soulFireState;
            BlockState brazierState;
            BlockState dragonShrineState;
            BlockState throneState;
            BlockState bannerState;
            BlockState bedState;

            // Compared on civ.getId() rather than civilizationId, so the registry fallback decides
            // the palette. Only these two ids get their own blocks; every other id, Emberkin
            // included, takes the final branch. The bed also differs per branch, but all three
            // beds come from Blocks.
            if ("frostborn".equals(civ.getId())) {
                stoneState = ModBlocks.FROSTSTONE.get().m_49966_();
                brickState = ModBlocks.FROSTSTONE_BRICKS.get().m_49966_();
                pillarState = ModBlocks.FROST_PILLAR.get().m_49966_();
                accentState = ModBlocks.FROST_RUNE.get().m_49966_();
                fortifiedBrickState = ModBlocks.GLACIER_BRICKS.get().m_49966_();
                soulFireState = ModBlocks.GLACIER_CRYSTAL_BLOCK.get().m_49966_();
                brazierState = ModBlocks.FROST_BRAZIER.get().m_49966_();
                dragonShrineState = ModBlocks.FROST_DRAGON_SHRINE.get().m_49966_();
                throneState = ModBlocks.FROST_THRONE.get().m_49966_();
                bannerState = ModBlocks.FROST_BANNER.get().m_49966_();
                bedState = Blocks.f_50017_.m_49966_();
            } else if ("stormkin".equals(civ.getId())) {
                stoneState = ModBlocks.STORMSTONE.get().m_49966_();
                brickState = ModBlocks.STORMSTONE_BRICKS.get().m_49966_();
                pillarState = ModBlocks.THUNDER_PILLAR.get().m_49966_();
                accentState = ModBlocks.THUNDER_RUNE.get().m_49966_();
                fortifiedBrickState = ModBlocks.THUNDERBRICK.get().m_49966_();
                soulFireState = ModBlocks.STORM_CRYSTAL_BLOCK.get().m_49966_();
                brazierState = ModBlocks.STORM_BRAZIER.get().m_49966_();
                dragonShrineState = ModBlocks.STORM_DRAGON_SHRINE.get().m_49966_();
                throneState = ModBlocks.STORM_THRONE.get().m_49966_();
                bannerState = ModBlocks.STORM_BANNER.get().m_49966_();
                bedState = Blocks.f_50024_.m_49966_();
            } else {
                stoneState = ModBlocks.CINDERSTONE.get().m_49966_();
                brickState = ModBlocks.CINDERSTONE_BRICKS.get().m_49966_();
                pillarState = ModBlocks.CINDER_PILLAR.get().m_49966_();
                accentState = ModBlocks.EMBER_RUNE.get().m_49966_();
                fortifiedBrickState = ModBlocks.EMBERBRICK.get().m_49966_();
                soulFireState = ModBlocks.DRAGONFIRE_BRICK.get().m_49966_();
                brazierState = ModBlocks.EMBER_BRAZIER.get().m_49966_();
                dragonShrineState = ModBlocks.EMBER_DRAGON_SHRINE.get().m_49966_();
                throneState = ModBlocks.EMBER_THRONE.get().m_49966_();
                bannerState = ModBlocks.EMBER_BANNER.get().m_49966_();
                bedState = Blocks.f_50028_.m_49966_();
            }

            // Full extents of the piece itself. Builders use these for edges, centres and pattern
            // offsets, so those do not change when the passed box only admits part of the piece.
            int minX = this.f_73383_.m_162395_();
            int minY = this.f_73383_.m_162396_();
            int minZ = this.f_73383_.m_162398_();
            int maxX = this.f_73383_.m_162399_();
            int maxY = this.f_73383_.m_162400_();
            int maxZ = this.f_73383_.m_162401_();
            // cy is the stored groundY when it is positive; zero or a negative value falls back to
            // minY + 14. Example: minY 40 with groundY 0 gives cy 54.
            int cy = this.groundY > 0 ? this.groundY : minY + 14;

            // City id from the civilization and the 512-block cell that holds the piece's min
            // corner; >> 9 rounds toward negative infinity. Example: "emberkin" with minX 1030 and
            // minZ -5 gives "emberkin_2_-1". Two pieces share an id only when both min corners
            // fall in the same cell. This id is what spawnResident and the castle's registration
            // receive.
            String cityId = this.civilizationId + "_" + (minX >> 9) + "_" + (minZ >> 9);
            // Integer midpoint of the piece at ground height; for example, minX 100 and maxX 163
            // give x 131. Several builders take their centreline from this point.
            BlockPos center = new BlockPos((minX + maxX) / 2, cy, (minZ + maxZ) / 2);

            // Map civ to concrete entity types
            EntityType<? extends DragonfolkGuardEntity> guardType = switch (this.civilizationId) {
                case "frostborn" -> ModEntityTypes.FROSTBORN_GUARD.get();
                case "stormkin" -> ModEntityTypes.STORM_GUARD.get();
                default -> ModEntityTypes.EMBERKIN_GUARD.get();
            };
            // Like the guard switch above it, this and the following switches pick one entity type
            // per role from the raw civilizationId. Any id that is not exactly "frostborn" or
            // "stormkin" gets the Emberkin type, and each type goes only to the builders that
            // spawn that role.
            EntityType<? extends DragonfolkScoutEntity> scoutType = switch (this.civilizationId) {
                case "frostborn" -> ModEntityTypes.FROSTBORN_SENTINEL.get();
                case "stormkin" -> ModEntityTypes.STORMWARDEN.get();
                default -> ModEntityTypes.EMBERKIN_SCOUT.get();
            };
            EntityType<? extends DragonfolkTraderEntity> traderType = switch (this.civilizationId) {
                case "frostborn" -> ModEntityTypes.FROSTBORN_TRADER.get();
                case "stormkin" -> ModEntityTypes.STORMBORN_TRADER.get();
                default -> ModEntityTypes.EMBERKIN_MERCHANT.get();
            };
            EntityType<? extends DragonRiderEntity> riderType = switch (this.civilizationId) {
                case "frostborn" -> ModEntityTypes.FROST_RIDER.get();
                case "stormkin" -> ModEntityTypes.THUNDER_RIDER.get();
                default -> ModEntityTypes.CINDER_RIDER.get();
            };
            EntityType<? extends DragonfolkCitizenEntity> citizenType = switch (this.civilizationId) {
                case "frostborn" -> ModEntityTypes.FROSTBORN_CITIZEN.get();
                case "stormkin" -> ModEntityTypes.STORM_CITIZEN.get();
                default -> ModEntityTypes.EMBERKIN_CITIZEN.get();
            };
            EntityType<? extends DragonfolkFarmerEntity> farmerType = switch (this.civilizationId) {
                case "frostborn" -> ModEntityTypes.FROSTBORN_FARMER.get();
                case "stormkin" -> ModEntityTypes.STORMBORN_FARMER.get();
                default -> ModEntityTypes.EMBERKIN_FARMER.get();
            };

            // Each case hands its builder a different subset of the values above, in that
            // builder's own parameter order and under its own names. For example,
            // buildFortifiedWall's surfaceY receives maxY and its roofMat receives pillarState, so
            // reordering arguments silently changes which block goes where.
            switch (this.pieceType) {
                // The plateau only reshapes terrain: it takes no palette and spawns nothing.
                case "plateau":
                    buildCityPlateau(level, boundingBox, minX, maxX, minZ, maxZ, cy);
                    break;

                case "gatehouse":
                    buildGatehouseAndRoost(level, boundingBox, minX, maxX, minZ, maxZ, minY, cy, maxY, center, stoneState, brickState, fortifiedBrickState, pillarState, brazierState, bannerState, guardType, riderType, cityId);
                    break;

                case "main_road":
                    buildMainRoad(level, boundingBox, minX, maxX, minZ, maxZ, minY, cy, maxY, center, stoneState, brickState, brazierState, bannerState);
                    break;

                // The castle gets the fullest palette: the accent, soul-fire, shrine and throne
                // states, plus the guard type and the random source for loot. Inside the builder
                // the accent slot is named rune and the soul-fire slot heart.
                case "castle":
                    buildRedKeepCastle(level, boundingBox, minX, maxX, minZ, maxZ, minY, cy, maxY, center, stoneState, brickState, fortifiedBrickState, pillarState, accentState, soulFireState, brazierState, dragonShrineState, throneState, bannerState, guardType, cityId, random);
                    break;

                case "house":
                    buildHouse(level, boundingBox, minX, maxX, minZ, maxZ, minY, cy, maxY, center, stoneState, brickState, bedState, bannerState, citizenType, cityId, random);
                    break;

                case "barn":
                    buildBarn(level, boundingBox, minX, maxX, minZ, maxZ, minY, cy, maxY, center, stoneState, brickState, brazierState, cityId, random);
                    break;

                case "farmland":
                    buildFarmland(level, boundingBox, minX, maxX, minZ, maxZ, minY, cy, maxY, center, stoneState, brickState, farmerType, cityId, random);
                    break;

                case "granary":
                    buildGranary(level, boundingBox, minX, maxX, minZ, maxZ, minY, cy, maxY, center, stoneState, brickState, cityId, random);
                    break;

                case "tower":
                    buildCornerTower(level, boundingBox, minX, maxX, minZ, maxZ, minY, cy, maxY, stoneState, brickState, fortifiedBrickState, brazierState, bannerState, scoutType, cityId);
                    break;

                case "wall":
                    buildFortifiedWall(level, boundingBox, minX, maxX, minZ, maxZ, minY, cy, maxY, stoneState, brickState, fortifiedBrickState, pillarState, brazierState, bannerState);
                    break;

                case "gate_ramp":
                    buildGateRamp(level, boundingBox, minX, maxX, minZ, maxZ, minY, cy, center, stoneState, brickState, fortifiedBrickState, pillarState, brazierState);
                    break;

                // Both roost cases share one builder. The final boolean picks which side the
                // lookout skull and egg nest go on; true puts them near minX.
                case "roost_west":
                    buildWallRoost(level, boundingBox, minX, maxX, minZ, maxZ, minY, cy, maxY, center, stoneState, brickState, fortifiedBrickState, brazierState, bannerState, riderType, cityId, true);
                    break;

                case "roost_east":
                    buildWallRoost(level, boundingBox, minX, maxX, minZ, maxZ, minY, cy, maxY, center, stoneState, brickState, fortifiedBrickState, brazierState, bannerState, riderType, cityId, false);
                    break;

                case "village_paths":
                    buildVillagePathsAndProps(level, boundingBox, minX, maxX, minZ, maxZ, cy, stoneState, brickState, brazierState, bannerState, this.civilizationId, traderType, cityId, random);
                    break;

                // Unrecognised piece types get a hollow brick box filling the piece from cy to
                // maxY.
                default:
                    buildDefaultBuilding(level, boundingBox, minX, maxX, minZ, maxZ, minY, cy, maxY, stoneState, brickState);
                    break;
            }
        }

        /**
         * Checks if a block state represents solid natural rock or stone.
         */
        private static boolean isSolidRock(WorldGenLevel level, BlockPos pos, BlockState state) {
            // Cheap checks run first. Air and two specific blocks fail (Blocks.f_49990_ is the
            // block the farmland builder places as water), then five block tags, then a fixed list
            // of loose blocks (f_49994_ is what the village builder calls gravel). Only after that
            // does the state's own m_60804_ test at this position decide. Anything rejected counts
            // as not rock, which resets the caller's run of consecutive rock.
            if (state.m_60795_()) return false;
            Block block = state.m_60734_();
            if (block == Blocks.f_49990_ || block == Blocks.f_49991_) return false;
            if (state.m_204336_(BlockTags.f_144274_) || state.m_204336_(BlockTags.f_13029_) || state.m_204336_(BlockTags.f_13035_) || state.m_204336_(BlockTags.f_13106_) || state.m_204336_(BlockTags.f_13041_)) return false;
            if (block == Blocks.f_49994_ || block == Blocks.f_50129_ || block == Blocks.f_50125_ || block == Blocks.f_50127_ || block == Blocks.f_152499_ || block == Blocks.f_50126_ || block == Blocks.f_50354_) return false;
            return state.m_60804_(level, pos);
        }

        private void buildCityPlateau(WorldGenLevel level, BoundingBox box, int minX, int maxX, int minZ, int maxZ, int cy) {
            // Clips the column loops to the passed box so columns outside it are never visited;
            // the per-position tests below then handle the Y range.
            int xStart = Math.max(minX, box.m_162395_());
            int xEnd = Math.min(maxX, box.m_162399_());
            int zStart = Math.max(minZ, box.m_162398_());
            int zEnd = Math.min(maxZ, box.m_162401_());

            BlockState grass = Blocks.f_50440_.m_49966_();
            BlockState dirt = Blocks.f_50493_.m_49966_();
            BlockState stone = Blocks.f_50069_.m_49966_();
            BlockState air = Blocks.f_50016_.m_49966_();

            for (int x = xStart; x <= xEnd; x++) {
                for (int z = zStart; z <= zEnd; z++) {
                    // 1. Carve out air up to 45 blocks tall
                    for (int y = cy + 1; y <= cy + 45; y++) {
                        BlockPos p = new BlockPos(x, y, z);
                        if (box.m_71051_(p)) {
                            BlockState current = level.m_8055_(p);
                            // Positions that are already air are left alone, which avoids writes
                            // through open sky.
                            if (!current.m_60795_()) {
                                level.m_7731_(p, air, 2);
                            }
                        }
                    }
                    
                    // 2. Place grass at cy
                    BlockPos surfacePos = new BlockPos(x, cy, z);
                    if (box.m_71051_(surfacePos)) {
                        level.m_7731_(surfacePos, grass, 2);
                    }
                    
                    // 3. Place dirt below grass (cy - 1 to cy - 3)
                    for (int y = cy - 1; y >= cy - 3; y--) {
                        BlockPos p = new BlockPos(x, y, z);
                        if (box.m_71051_(p)) {
                            level.m_7731_(p, dirt, 2);
                        }
                    }
                    
                    // 4. Fill with stone down until three solid rock blocks in a row are found
                    int rockCount = 0;
                    // Goes down at most 61 layers, from cy-4 to cy-64. Each block examined is
                    // replaced with stone unless the run check ends the loop first. Trace: air at
                    // cy-4 (count 0, stone), rock at cy-5 (1, stone), rock at cy-6 (2, stone),
                    // rock at cy-7 (3, stop). So the first two blocks of a rock run are
                    // overwritten and the third stays natural.
                    for (int y = cy - 4; y >= cy - 64; y--) {
                        BlockPos p = new BlockPos(x, y, z);
                        if (box.m_71051_(p)) {
                            BlockState current = level.m_8055_(p);
                            boolean isSolid = isSolidRock(level, p, current);
                            if (isSolid) {
                                rockCount++;
                                if (rockCount >= 3) {
                                    break;
                                }
                            } else {
                                // Any block that is not rock, air and water included, resets the
                                // count, so only three rock blocks with nothing between them end
                                // the fill.
                                rockCount = 0;
                            }
                            level.m_7731_(p, stone, 2);
                        }
                    }
                }
            }
        }

        /**
         * Parameter names do not match the palette slots: rock is the stone state, stoneBrick the
         * brick, wallMat the fortified brick, roofMat the pillar and fire the brazier.
         * xStart..zEnd are the piece's own extents and surfaceY is its maxY, so the walkway sits
         * at the top of the piece.
         */
        private void buildFortifiedWall(
            WorldGenLevel level, BoundingBox box, int xStart, int xEnd, int zStart, int zEnd, int minY, int centerY,
            int surfaceY, BlockState rock, BlockState stoneBrick, BlockState wallMat, BlockState roofMat,
            BlockState fire, BlockState flag) {
            // The loops are clipped to the passed box, but isEdge below still tests the unclipped
            // extents. A column counts as an edge because of the piece's outline, not because the
            // box happens to cut there.
            int minX = Math.max(xStart, box.m_162395_()), maxX = Math.min(xEnd, box.m_162399_());
            int minZ = Math.max(zStart, box.m_162398_()), maxZ = Math.min(zEnd, box.m_162401_());

            for (int x = minX; x <= maxX; x++) {
                for (int z = minZ; z <= maxZ; z++) {
                    boolean isEdge = (x == xStart || x == xEnd || z == zStart || z == zEnd);
                    // Pillar columns fall on edge cells whose x or z is a multiple of 4. Java %
                    // gives 0 for negative multiples too (for example x = -8), so the spacing
                    // holds on both sides of zero.
                    boolean isPillar = isEdge && (x % 4 == 0 || z % 4 == 0);
                    // Anchors reach down from cy-1 toward minY and stop at the third solid-rock
                    // block in a row, as in the plateau fill; the first two rock blocks of that
                    // run are overwritten. Pillar columns use roofMat, other edge cells a
                    // brick/stone mix, and the core plain stone.
                    int consecutiveRock = 0;

                    // 1. Subterranean Anchors (Support underside)
                    for (int y = centerY - 1; y >= minY; y--) {
                        BlockPos pos = new BlockPos(x, y, z);
                        if (box.m_71051_(pos)) {
                            BlockState existing = level.m_8055_(pos);
                            if (isSolidRock(level, pos, existing)) {
                                consecutiveRock++;
                                if (consecutiveRock >= 3) {
                                    break;
                                }
                            } else {
                                consecutiveRock = 0;
                            }

                            if (isPillar) {
                                level.m_7731_(pos, roofMat, 2);
                            } else if (isEdge) {
                                // The (x + z + y) % 3 test mixes brick into the stone on edge
                                // faces in a diagonal pattern. Negative sums that are multiples of
                                // 3 also give 0, so the pattern continues across zero.
                                level.m_7731_(pos, (x + z + y) % 3 == 0 ? stoneBrick : rock, 2);
                            } else {
                                level.m_7731_(pos, rock, 2);
                            }
                        }
                    }

                    // 2. Structure and Crenellations
                    for (int y = centerY; y <= surfaceY; y++) {
                        BlockPos pos = new BlockPos(x, y, z);
                        if (box.m_71051_(pos)) {
                            // From cy to surfaceY the wall is solid: a crenellation on the top
                            // layer, a tile walkway one below, and pillar or mixed stone beneath,
                            // with no hollow core.
                            if (y == surfaceY) {
                                // Even x + z cells get a merlon and odd cells are cleared to air.
                                // With Java %, an odd negative sum gives -1, not 0, so it is
                                // cleared as well.
                                if ((x + z) % 2 == 0) {
                                    level.m_7731_(pos, wallMat, 2);
                                    // Fire on battlements
                                    // Math.floorMod is needed because x + z can be negative.
                                    // With %, a sum of -4 would give -4 and get no fire, but
                                    // floorMod gives 4, so fires stay every 8 steps along the
                                    // diagonal on both sides of zero.
                                    if (Math.floorMod(x + z, 8) == 4) {
                                        BlockPos firePos = pos.m_7494_();
                                        if (box.m_71051_(firePos)) {
                                            level.m_7731_(firePos, fire, 2);
                                        }
                                    }
                                } else {
                                    level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
                                }
                            } else if (y == surfaceY - 1) {
                                // The walkway layer covers the whole footprint, pillar columns
                                // included, one block under the merlons.
                                level.m_7731_(pos, ModBlocks.ROYAL_DRAGONSTONE_TILES.get().m_49966_(), 2);
                            } else if (isPillar) {
                                level.m_7731_(pos, roofMat, 2);
                            } else {
                                level.m_7731_(pos, (x + z + y) % 3 == 0 ? stoneBrick : rock, 2);
                            }
                        }
                    }

                    // 3. Clear Upper Block Space
                    for (int y = surfaceY + 1; y <= centerY + 22; y++) {
                        // Clears from one above the merlons up to cy+22. Example: surfaceY = cy+10
                        // clears cy+11 to cy+22, twelve layers; when surfaceY is cy+22 or more,
                        // the loop does nothing.
                        BlockPos pos = new BlockPos(x, y, z);
                        if (box.m_71051_(pos)) {
                            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
                        }
                    }
                }
            }
        }

        /**
         * Unlike the wall builder, this one loops over the full extents and leaves clipping to the
         * per-position tests. The tower rises 18 blocks above cy: solid corner and edge shafts,
         * hollow inside apart from floors, then ornaments, outward banners and a watchman. rock is
         * stone, stoneBrick brick, wallMat the fortified brick, fire the brazier and flag the
         * banner.
         */
        private void buildCornerTower(
            WorldGenLevel level, BoundingBox box, int xStart, int xEnd, int zStart, int zEnd, int minY, int centerY,
            int surfaceY, BlockState rock, BlockState stoneBrick, BlockState wallMat, BlockState fire,
            BlockState flag, EntityType<? extends DragonfolkScoutEntity> watchmanType, String cityId) {
            // Example with cy 64: surfaceTowerY is 82, the battlement ring is at 81, and the
            // interior floors are at 64, 70, 76 and 81.
            int towerHeight = 18;
            int surfaceTowerY = centerY + towerHeight;

            for (int x = xStart; x <= xEnd; x++) {
                for (int z = zStart; z <= zEnd; z++) {
                    boolean isEdge = (x == xStart || x == xEnd || z == zStart || z == zEnd);
                    boolean isCorner = (x == xStart || x == xEnd) && (z == zStart || z == zEnd);
                    int consecutiveRock = 0;

                    // 1. Subterranean Anchor
                    for (int y = centerY - 1; y >= minY; y--) {
                        BlockPos pos = new BlockPos(x, y, z);
                        if (box.m_71051_(pos)) {
                            BlockState existing = level.m_8055_(pos);
                            if (isSolidRock(level, pos, existing)) {
                                consecutiveRock++;
                                if (consecutiveRock >= 3) {
                                    break;
                                }
                            } else {
                                consecutiveRock = 0;
                            }

                            // Below ground the tower keeps the same split as above it: the tower
                            // block at the four corner columns, fortified brick on other edge
                            // cells, stone inside.
                            if (isCorner) {
                                level.m_7731_(pos, ModBlocks.DRAGONWATCH_TOWER_BLOCK.get().m_49966_(), 2);
                            } else if (isEdge) {
                                level.m_7731_(pos, wallMat, 2);
                            } else {
                                level.m_7731_(pos, rock, 2);
                            }
                        }
                    }

                    // 2. Structure
                    for (int y = centerY; y <= surfaceTowerY; y++) {
                        BlockPos pos = new BlockPos(x, y, z);
                        if (box.m_71051_(pos)) {
                            if (isEdge) {
                                if (y == surfaceTowerY) {
                                    // On the top layer only even x + z edge cells get a merlon.
                                    // Odd cells are not written at all, so whatever was there
                                    // stays; the wall builder clears them instead.
                                    if ((x + z) % 2 == 0) {
                                        level.m_7731_(pos, wallMat, 2);
                                    }
                                } else if (y == surfaceTowerY - 1) {
                                    level.m_7731_(pos, ModBlocks.DRAGONSTONE_BATTLEMENT.get().m_49966_(), 2);
                                } else if (!isCorner && (y == centerY + 6 || y == centerY + 11 || y == centerY + 15)) {
                                    level.m_7731_(pos, Blocks.f_50058_.m_49966_(), 2);
                                } else {
                                    if (isCorner) {
                                        level.m_7731_(pos, ModBlocks.DRAGONWATCH_TOWER_BLOCK.get().m_49966_(), 2);
                                    } else {
                                        level.m_7731_(pos, wallMat, 2);
                                    }
                                }
                            } else {
                                // Interior floors at cy, cy+6, cy+12 and one below the top; every
                                // other interior cell becomes air. The light heights further down
                                // are one above the first three of these floors.
                                if (y == centerY || y == centerY + 6 || y == centerY + 12 || y == surfaceTowerY - 1) {
                                    level.m_7731_(pos, ModBlocks.ROYAL_DRAGONSTONE_TILES.get().m_49966_(), 2);
                                } else {
                                    level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
                                }
                            }
                        }
                    }
                }
            }

            // Central Ornaments
            int midX = (xStart + xEnd) / 2;
            // Centre of the footprint by integer division; with an even span it rounds down, e.g.
            // 10..15 gives 12.
            int midZ = (zStart + zEnd) / 2;
            BlockPos topCenter = new BlockPos(midX, surfaceTowerY, midZ);
            // The top-centre cell was set to interior air at surfaceTowerY, so the fire stands on
            // the floor at surfaceTowerY - 1 and the watchman later spawns one above it.
            if (box.m_71051_(topCenter)) {
                level.m_7731_(topCenter, fire, 2);
            }

            // Skull pedestals go one cell in from two opposite corners on the top layer, inside
            // the merlon ring.
            BlockPos pSkull1 = new BlockPos(xStart + 1, surfaceTowerY, zStart + 1);
            BlockPos pSkull2 = new BlockPos(xEnd - 1, surfaceTowerY, zEnd - 1);
            if (box.m_71051_(pSkull1)) level.m_7731_(pSkull1, ModBlocks.DRAGON_SKULL_PEDESTAL.get().m_49966_(), 2);
            if (box.m_71051_(pSkull2)) level.m_7731_(pSkull2, ModBlocks.DRAGON_SKULL_PEDESTAL.get().m_49966_(), 2);

            // Flags/Banners on walls
            BlockPos bN = new BlockPos(midX, centerY + 6, zStart - 1);
            // Banners hang one block outside each face at cy+6, beyond the piece's own extents, so
            // they appear only if the passed box reaches that far.
            BlockPos bS = new BlockPos(midX, centerY + 6, zEnd + 1);
            BlockPos bW = new BlockPos(xStart - 1, centerY + 6, midZ);
            BlockPos bE = new BlockPos(xEnd + 1, centerY + 6, midZ);

            // The ternary keeps the banner state unchanged when flag.m_61138_ is false for
            // DirectionalDecorBlock.FACING, so a palette banner without that property is still
            // placed, in its default state.
            if (box.m_71051_(bN)) level.m_7731_(bN, flag.m_61138_(DirectionalDecorBlock.FACING) ? flag.m_61124_(DirectionalDecorBlock.FACING, Direction.NORTH) : flag, 2);
            if (box.m_71051_(bS)) level.m_7731_(bS, flag.m_61138_(DirectionalDecorBlock.FACING) ? flag.m_61124_(DirectionalDecorBlock.FACING, Direction.SOUTH) : flag, 2);
            if (box.m_71051_(bW)) level.m_7731_(bW, flag.m_61138_(DirectionalDecorBlock.FACING) ? flag.m_61124_(DirectionalDecorBlock.FACING, Direction.WEST) : flag, 2);
            if (box.m_71051_(bE)) level.m_7731_(bE, flag.m_61138_(DirectionalDecorBlock.FACING) ? flag.m_61124_(DirectionalDecorBlock.FACING, Direction.EAST) : flag, 2);

            // Internal lighting
            int[] torchHeights = { centerY + 1, centerY + 7, centerY + 13 };
            // One light per storey on the central column, one block above the floors at cy, cy+6
            // and cy+12.
            for (int y : torchHeights) {
                BlockPos pTorch = new BlockPos(midX, y, midZ);
                if (box.m_71051_(pTorch)) {
                    level.m_7731_(pTorch, fire, 2);
                }
            }

            // Watchman Spawning
            BlockPos spawnPos = topCenter.m_7494_();
            // The watchman spawns on top of the roof fire, at surfaceTowerY + 1, only when that
            // cell passes the box test.
            if (box.m_71051_(spawnPos)) spawnResident(level, watchmanType, spawnPos, cityId);
        }

        /**
         * Builds the gatehouse with a raised roost. The zStart edge is left out of isOuterEdge, so
         * the anchors give it no stone-brick or pillar treatment, though the wall-line test further
         * down still includes it.
         */
        private void buildGatehouseAndRoost(
            WorldGenLevel level, BoundingBox box, int xStart, int xEnd, int zStart, int zEnd, int minY, int centerY,
            int surfaceY, BlockPos pieceCenter, BlockState rock, BlockState stoneBrick, BlockState wallMat, BlockState roofMat,
            BlockState fire, BlockState flag, EntityType<? extends DragonfolkGuardEntity> guardianType,
            EntityType<? extends DragonRiderEntity> riderType, String cityId) {
            // The gate axis follows the piece centre. wallLevel is the roost deck and roostTop the
            // highest layer touched by the column loop; e.g. cy 70 gives a deck at 79 and work up
            // to 82.
            int midX = pieceCenter.m_123341_();
            int wallLevel = centerY + 9;
            int roostTop = centerY + 12;

            for (int x = xStart; x <= xEnd; x++) {
                for (int z = zStart; z <= zEnd; z++) {
                    boolean isOuterEdge = x == xStart || x == xEnd || z == zEnd;
                    // Only x multiples of 4 make pillars here. The zEnd face, which runs along x,
                    // therefore gets regular pillars, while a side face is pillar along its whole
                    // length only when xStart or xEnd itself is a multiple of 4.
                    boolean isPillar = isOuterEdge && x % 4 == 0;
                    int consecutiveRock = 0;

                    for (int y = centerY - 1; y >= minY; y--) {
                        BlockPos pos = new BlockPos(x, y, z);
                        if (box.m_71051_(pos)) {
                            BlockState existing = level.m_8055_(pos);
                            if (isSolidRock(level, pos, existing)) {
                                consecutiveRock++;
                                if (consecutiveRock >= 3) {
                                    break;
                                }
                            } else {
                                consecutiveRock = 0;
                            }

                            if (isPillar) {
                                level.m_7731_(pos, roofMat, 2);
                            } else if (isOuterEdge) {
                                level.m_7731_(pos, stoneBrick, 2);
                            } else {
                                level.m_7731_(pos, rock, 2);
                            }
                        }
                    }

                    for (int y = centerY; y <= roostTop; y++) {
                        BlockPos pos = new BlockPos(x, y, z);
                        if (box.m_71051_(pos)) {
                            // Passage: seven columns centred on midX over the seven layers
                            // cy..cy+6. Inside it the floor is tile, the two side columns (|dx| =
                            // 3) and the top layer are battlement, and the inner opening, five
                            // wide and five high, is air.
                            boolean isPassage = Math.abs(x - midX) <= 3 && y - centerY <= 6;
                            // Roost deck: 21 columns wide (|dx| <= 10), inset two rows from both z
                            // faces, at wallLevel. roostEdge is the ring one layer higher around
                            // that same rectangle.
                            boolean roostFloor = y == wallLevel && Math.abs(x - midX) <= 10 && z >= zStart + 2 && z <= zEnd - 2;
                            boolean roostEdge = y == wallLevel + 1 && Math.abs(x - midX) <= 10 && z >= zStart + 2 && z <= zEnd - 2 && (Math.abs(x - midX) == 10 || z == zStart + 2 || z == zEnd - 2);

                            // The tests run in this order, so the passage wins, then the deck's
                            // edge ring, then the deck. Cells that are none of these are air above
                            // wallLevel, and wall or hollow at or below it.
                            if (isPassage) {
                                if (y == centerY) {
                                    level.m_7731_(pos, ModBlocks.ROYAL_DRAGONSTONE_TILES.get().m_49966_(), 2);
                                } else if (Math.abs(x - midX) == 3 || y - centerY == 6) {
                                    level.m_7731_(pos, ModBlocks.DRAGONSTONE_BATTLEMENT.get().m_49966_(), 2);
                                } else {
                                    level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
                                }
                            } else if (roostEdge) {
                                // Even x + z ring cells get a battlement; odd ones are not
                                // written.
                                if ((x + z) % 2 == 0) {
                                    level.m_7731_(pos, ModBlocks.DRAGONSTONE_BATTLEMENT.get().m_49966_(), 2);
                                }
                            } else if (roostFloor) {
                                // A five-wide strip of dragon bone along the centreline; the rest
                                // of the deck is tiled.
                                if (Math.abs(x - midX) <= 2) {
                                    level.m_7731_(pos, IafBlockRegistry.DRAGON_BONE_BLOCK.get().m_49966_(), 2);
                                } else {
                                    level.m_7731_(pos, ModBlocks.DRAGONBONE_TILES.get().m_49966_(), 2);
                                }
                            } else if (y > wallLevel) {
                                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
                            } else {
                                // This test includes the zStart face, so that face gets stone
                                // brick above ground even though the anchors gave it plain stone
                                // below.
                                boolean isWallLine = x == xStart || x == xEnd || z == zStart || z == zEnd;
                                if (isWallLine) {
                                    level.m_7731_(pos, stoneBrick, 2);
                                } else {
                                    // Interior cells outside the passage get a stone floor at cy
                                    // and air up to the deck, leaving a hall under the roost.
                                    if (y == centerY) level.m_7731_(pos, rock, 2);
                                    else level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
                                }
                            }
                        }
                    }
                }
            }

            // The gate goes two rows in from zEnd, facing south, before its frame. The later
            // writes at midX ± 2 and along the arch row replace whatever is at those cells by
            // then.
            BlockPos gateMaster = new BlockPos(midX, centerY + 1, zEnd - 2);
            GrandAshwoodGateBlock.placeGate(level, box, gateMaster, Direction.SOUTH, false);

            // Side posts of the gate frame at midX ± 2 from cy+1 to cy+5, in the pillar palette
            // block (roofMat).
            for (int y = centerY + 1; y <= centerY + 5; y++) {
                BlockPos pLL = new BlockPos(midX - 2, y, zEnd - 2);
                BlockPos pRL = new BlockPos(midX + 2, y, zEnd - 2);
                if (box.m_71051_(pLL)) level.m_7731_(pLL, roofMat, 2);
                if (box.m_71051_(pRL)) level.m_7731_(pRL, roofMat, 2);
            }

            // A lintel across the five frame columns at cy+5, then a three-wide gate row one step
            // further out at zEnd - 1.
            for (int dx = -2; dx <= 2; dx++) {
                BlockPos pArch = new BlockPos(midX + dx, centerY + 5, zEnd - 2);
                if (box.m_71051_(pArch)) level.m_7731_(pArch, ModBlocks.ROYAL_DRAGONSTONE_BRICKS.get().m_49966_(), 2);
            }

            for (int dx = -1; dx <= 1; dx++) {
                BlockPos pPort = new BlockPos(midX + dx, centerY + 5, zEnd - 1);
                if (box.m_71051_(pPort)) level.m_7731_(pPort, ModBlocks.DRAGONSTONE_GATE.get().m_49966_(), 2);
            }

            // Fires stand five blocks either side on the outer row, clear of the passage's
            // seven-column span.
            BlockPos gFire1 = new BlockPos(midX - 5, centerY + 1, zEnd - 1);
            BlockPos gFire2 = new BlockPos(midX + 5, centerY + 1, zEnd - 1);
            if (box.m_71051_(gFire1)) level.m_7731_(gFire1, fire, 2);
            if (box.m_71051_(gFire2)) level.m_7731_(gFire2, fire, 2);

            // Skull pedestals sit on top of the frame posts, one above their cy+5 top.
            BlockPos gateSkull1 = new BlockPos(midX - 2, centerY + 6, zEnd - 2);
            BlockPos gateSkull2 = new BlockPos(midX + 2, centerY + 6, zEnd - 2);
            if (box.m_71051_(gateSkull1)) level.m_7731_(gateSkull1, ModBlocks.DRAGON_SKULL_PEDESTAL.get().m_49966_(), 2);
            if (box.m_71051_(gateSkull2)) level.m_7731_(gateSkull2, ModBlocks.DRAGON_SKULL_PEDESTAL.get().m_49966_(), 2);

            BlockPos fG1 = new BlockPos(midX - 3, centerY + 3, zEnd - 1);
            BlockPos fG2 = new BlockPos(midX + 3, centerY + 3, zEnd - 1);
            if (box.m_71051_(fG1)) level.m_7731_(fG1, flag.m_61138_(DirectionalDecorBlock.FACING) ? flag.m_61124_(DirectionalDecorBlock.FACING, Direction.SOUTH) : flag, 2);
            if (box.m_71051_(fG2)) level.m_7731_(fG2, flag.m_61138_(DirectionalDecorBlock.FACING) ? flag.m_61124_(DirectionalDecorBlock.FACING, Direction.SOUTH) : flag, 2);

            // Two guards spawn one row inside the gate at midX ± 3, the passage's side column.
            BlockPos gPos1 = new BlockPos(midX - 3, centerY + 1, zEnd - 3);
            BlockPos gPos2 = new BlockPos(midX + 3, centerY + 1, zEnd - 3);
            if (box.m_71051_(gPos1)) spawnResident(level, guardianType, gPos1, cityId);
            if (box.m_71051_(gPos2)) spawnResident(level, guardianType, gPos2, cityId);

            // roostCenter is one block above the roost floor at centerY + 10, in the middle of the
            // z range. Its pedestal, fires and rider all hang off this point.
            BlockPos roostCenter = new BlockPos(midX, wallLevel + 1, (zStart + zEnd) / 2);
            // A skull pedestal four rows south of the rider and fires eight blocks east and west,
            // all on the layer above the deck.
            BlockPos roostSkull = roostCenter.m_7918_(0, 0, 4);
            if (box.m_71051_(roostSkull)) level.m_7731_(roostSkull, ModBlocks.DRAGON_SKULL_PEDESTAL.get().m_49966_(), 2);

            BlockPos fR1 = roostCenter.m_7918_(-8, 0, 0);
            BlockPos fR2 = roostCenter.m_7918_(8, 0, 0);
            if (box.m_71051_(fR1)) level.m_7731_(fR1, fire, 2);
            if (box.m_71051_(fR2)) level.m_7731_(fR2, fire, 2);

            if (box.m_71051_(roostCenter)) spawnResident(level, riderType, roostCenter, cityId);
        }

        /**
         * A sloped road leading down from city level. It runs along z at a fixed width of nine
         * blocks centred on the piece centre. Terrain height is sampled only at the centre column,
         * and that height is used for all nine columns of a row.
         */
        private void buildGateRamp(WorldGenLevel level, BoundingBox box, int minX, int maxX,
                                   int minZ, int maxZ, int minY, int cy, BlockPos pieceCenter,
                                   BlockState stone, BlockState brick, BlockState defensive,
                                   BlockState pillar, BlockState brazier) {
            int cx = pieceCenter.m_123341_();
            BlockState air = Blocks.f_50016_.m_49966_();
            BlockState royalTiles = ModBlocks.ROYAL_DRAGONSTONE_TILES.get().m_49966_();
            BlockState cobble = ModBlocks.DRAGONBRICK_COBBLE.get().m_49966_();
            BlockState battlement = ModBlocks.DRAGONSTONE_BATTLEMENT.get().m_49966_();

            for (int z = minZ; z <= maxZ; z++) {
                // WORLD_SURFACE_WG height at the centre column. Both the row's target height and
                // the curb decision use it.
                int naturalY = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, cx, z);
                int roadY;
                // The first four rows stay at cy; after that the road drops one block every two rows
                if (z <= minZ + 3) {
                    roadY = cy;
                } else {
                    // Beyond the flat rows, the allowed drop grows by one every two rows; the road
                    // never rises above cy or goes below the sampled terrain. Example with cy 80
                    // and naturalY 70: row minZ+9 gives dz 6, drop 3, roadY 77; row minZ+25 gives
                    // dz 22, drop 11, and roadY stops at 70. If naturalY is above cy, the road
                    // stays at cy.
                    int dz = z - (minZ + 3);
                    int maxDescent = dz / 2;
                    int targetY = Math.min(cy, naturalY);
                    roadY = Math.max(targetY, cy - maxDescent);
                    roadY = Math.min(roadY, cy);
                }

                for (int x = cx - 4; x <= cx + 4; x++) {
                    // Clears from just above the road up to cy+8 in every row, so lower rows get a
                    // taller open space.
                    for (int y = roadY + 1; y <= cy + 8; y++) {
                        BlockPos airP = new BlockPos(x, y, z);
                        if (box.m_71051_(airP)) {
                            level.m_7731_(airP, air, 2);
                        }
                    }

                    int rockCount = 0;
                    for (int y = roadY - 1; y >= minY; y--) {
                        BlockPos fPos = new BlockPos(x, y, z);
                        if (box.m_71051_(fPos)) {
                            BlockState existing = level.m_8055_(fPos);
                            
                            // A rock block counts only when it is at least two below the sampled
                            // terrain height. Rock at or near the surface resets the count, so
                            // surface rock cannot end the fill.
                            if (isSolidRock(level, fPos, existing) && y < naturalY - 1) {
                                rockCount++;
                                if (rockCount >= 3) break; 
                            } else {
                                rockCount = 0;
                            }

                            // Edge columns become pillars on every fourth z and brick elsewhere;
                            // inner columns are stone.
                            boolean isEdgePillar = Math.abs(x - cx) == 4 && z % 4 == 0;
                            if (isEdgePillar) {
                                level.m_7731_(fPos, pillar, 2);
                            } else if (Math.abs(x - cx) == 4) {
                                level.m_7731_(fPos, brick, 2);
                            } else {
                                level.m_7731_(fPos, stone, 2);
                            }
                        }
                    }

                    BlockPos roadPos = new BlockPos(x, roadY, z);
                    if (box.m_71051_(roadPos)) {
                        // Road surface: three-wide royal tile down the middle, cobble on either
                        // side, brick on the outer columns.
                        if (Math.abs(x - cx) <= 1) {
                            level.m_7731_(roadPos, royalTiles, 2);
                        } else if (Math.abs(x - cx) <= 3) {
                            level.m_7731_(roadPos, cobble, 2);
                        } else {
                            level.m_7731_(roadPos, brick, 2);
                        }
                    }

                    // Curbs appear only where the road stands at least two above the sampled
                    // terrain, i.e. on built-up stretches. They come after the air pass, which
                    // would otherwise erase them. Rows whose z is a multiple of 8 also get a
                    // brazier on the curb.
                    if (Math.abs(x - cx) == 4 && roadY > naturalY + 1) {
                        BlockPos curbPos = new BlockPos(x, roadY + 1, z);
                        if (box.m_71051_(curbPos)) {
                            level.m_7731_(curbPos, battlement, 2);
                        }
                        if (z % 8 == 0) {
                            BlockPos brazierPos = new BlockPos(x, roadY + 2, z);
                            if (box.m_71051_(brazierPos)) {
                                level.m_7731_(brazierPos, brazier, 2);
                            }
                        }
                    }
                }
            }
        }

        /**
         * A roost platform on a wall. defensive is the fortified brick and brick the brick state.
         * Below wallLevel the whole footprint is solid, with a fortified outline and a brick core,
         * topped by a bone deck with crenels and open air up to cy+30.
         */
        private void buildWallRoost(WorldGenLevel level, BoundingBox box, int minX, int maxX, int minZ, int maxZ,
                                    int minY, int cy, int maxY, BlockPos pieceCenter,
                                    BlockState stone, BlockState brick, BlockState defensive,
                                    BlockState brazier, BlockState banner,
                                    EntityType<? extends DragonRiderEntity> riderType,
                                    String cityId, boolean isWest) {
            int wallLevel = cy + 9;
            int roostTop = cy + 13;

            // The loops are clipped to the passed box; edge and the ornament positions still use
            // the unclipped minX..maxZ.
            int xStart = Math.max(minX, box.m_162395_());
            int xEnd = Math.min(maxX, box.m_162399_());
            int zStart = Math.max(minZ, box.m_162398_());
            int zEnd = Math.min(maxZ, box.m_162401_());

            for (int x = xStart; x <= xEnd; x++) {
                for (int z = zStart; z <= zEnd; z++) {
                    boolean edge = x == minX || x == maxX || z == minZ || z == maxZ;

                    int rockCount = 0;
                    for (int y = cy - 1; y >= minY; y--) {
                        BlockPos p = new BlockPos(x, y, z);
                        if (box.m_71051_(p)) {
                            BlockState existing = level.m_8055_(p);
                            if (isSolidRock(level, p, existing)) {
                                rockCount++;
                                if (rockCount >= 3) break; 
                            } else {
                                rockCount = 0;
                            }
                            // Foundation cells use the fortified brick on the piece outline and
                            // stone inside.
                            level.m_7731_(p, edge ? defensive : stone, 2);
                        }
                    }

                    for (int y = cy; y <= roostTop; y++) {
                        BlockPos p = new BlockPos(x, y, z);
                        if (box.m_71051_(p)) {
                            if (y < wallLevel) {
                                level.m_7731_(p, edge ? defensive : brick, 2);
                            } else if (y == wallLevel) {
                                // A 5 by 5 patch of dragon bone centred on the piece centre; the
                                // other deck cells are tiles.
                                if (Math.abs(x - pieceCenter.m_123341_()) <= 2 && Math.abs(z - pieceCenter.m_123343_()) <= 2) {
                                    level.m_7731_(p, IafBlockRegistry.DRAGON_BONE_BLOCK.get().m_49966_(), 2);
                                } else {
                                    level.m_7731_(p, ModBlocks.DRAGONBONE_TILES.get().m_49966_(), 2);
                                }
                            } else if (y == wallLevel + 1) {
                                // Crenels only on outline cells with even x + z; every other cell
                                // on this layer, the deck's inner area included, is air.
                                if (edge && (x + z) % 2 == 0) {
                                    level.m_7731_(p, ModBlocks.DRAGONSTONE_BATTLEMENT.get().m_49966_(), 2);
                                } else {
                                    level.m_7731_(p, Blocks.f_50016_.m_49966_(), 2);
                                }
                            } else {
                                level.m_7731_(p, Blocks.f_50016_.m_49966_(), 2);
                            }
                        }
                    }

                    // Clears from roostTop + 1 up to cy+30, on top of the air already written up
                    // to roostTop.
                    for (int y = roostTop + 1; y <= cy + 30; y++) {
                        BlockPos p = new BlockPos(x, y, z);
                        if (box.m_71051_(p)) {
                            level.m_7731_(p, Blocks.f_50016_.m_49966_(), 2);
                        }
                    }
                }
            }

            // Four posts one cell in from the corners, each with a brazier on top; the brazier
            // write is covered only by its post's box check.
            BlockPos c1 = new BlockPos(minX + 1, wallLevel + 1, minZ + 1);
            BlockPos c2 = new BlockPos(minX + 1, wallLevel + 1, maxZ - 1);
            BlockPos c3 = new BlockPos(maxX - 1, wallLevel + 1, minZ + 1);
            BlockPos c4 = new BlockPos(maxX - 1, wallLevel + 1, maxZ - 1);
            if (box.m_71051_(c1)) {
                level.m_7731_(c1, ModBlocks.DRAGONBONE_PILLAR.get().m_49966_(), 2);
                level.m_7731_(c1.m_7494_(), brazier, 2);
            }
            if (box.m_71051_(c2)) {
                level.m_7731_(c2, ModBlocks.DRAGONBONE_PILLAR.get().m_49966_(), 2);
                level.m_7731_(c2.m_7494_(), brazier, 2);
            }
            if (box.m_71051_(c3)) {
                level.m_7731_(c3, ModBlocks.DRAGONBONE_PILLAR.get().m_49966_(), 2);
                level.m_7731_(c3.m_7494_(), brazier, 2);
            }
            if (box.m_71051_(c4)) {
                level.m_7731_(c4, ModBlocks.DRAGONBONE_PILLAR.get().m_49966_(), 2);
                level.m_7731_(c4.m_7494_(), brazier, 2);
            }

            // The lookout skull sits one in from the west or east edge on the centre row; isWest
            // chooses the side.
            int lookoutX = isWest ? minX + 1 : maxX - 1;
            BlockPos skullPos = new BlockPos(lookoutX, wallLevel + 1, pieceCenter.m_123343_());
            if (box.m_71051_(skullPos)) {
                level.m_7731_(skullPos, ModBlocks.DRAGON_SKULL_PEDESTAL.get().m_49966_(), 2);
            }

            // A 3 by 3 nest three in from that same side and from minZ: an egg pedestal in the
            // middle, surrounded by the block the house builder calls hay.
            int nestX = isWest ? minX + 3 : maxX - 3;
            int nestZ = minZ + 3;
            for (int ndx = -1; ndx <= 1; ndx++) {
                for (int ndz = -1; ndz <= 1; ndz++) {
                    BlockPos np = new BlockPos(nestX + ndx, wallLevel + 1, nestZ + ndz);
                    if (box.m_71051_(np)) {
                        if (ndx == 0 && ndz == 0) {
                            level.m_7731_(np, ModBlocks.DRAGON_EGG_PEDESTAL.get().m_49966_(), 2);
                        } else {
                            level.m_7731_(np, Blocks.f_50335_.m_49966_(), 2);
                        }
                    }
                }
            }

            // The rider spawns on the deck centre, above the bone patch.
            BlockPos riderSpawn = new BlockPos(pieceCenter.m_123341_(), wallLevel + 1, pieceCenter.m_123343_());
            if (box.m_71051_(riderSpawn)) {
                spawnResident(level, riderType, riderSpawn, cityId);
            }
        }

        /**
         * A straight road through the piece. Its foundation stops at the first block that passes
         * m_60804_, not after a run of three rock blocks like the plateau-style fills.
         */
        private void buildMainRoad(WorldGenLevel level,
                                   BoundingBox box,
                                   int minX, int maxX, int minZ, int maxZ,
                                   int minY, int cy, int maxY,
                                   BlockPos pieceCenter,
                                   BlockState stone, BlockState brick,
                                   BlockState brazier, BlockState banner) {
            int cx = pieceCenter.m_123341_();

            // Loops over the full extents; each write is filtered by the box test.
            for (int x = minX; x <= maxX; x++) {
                for (int z = minZ; z <= maxZ; z++) {
                    for (int y = cy - 1; y >= minY; y--) {
                        BlockPos p = new BlockPos(x, y, z);
                        if (box.m_71051_(p)) {
                            BlockState existing = level.m_8055_(p);
                            // The first block that passes the test ends this column's fill, so
                            // when cy-1 itself passes nothing is filled.
                            if (existing.m_60804_(level, p)) break;
                            level.m_7731_(p, stone, 2);
                        }
                    }

                    BlockPos p = new BlockPos(x, cy, z);
                    if (box.m_71051_(p)) {
                        // Surface bands by distance from the centreline: up to 2 is tile, 3 to 5 a
                        // brick/stone checker on x + z, 6 and beyond cobble. Example: dx 4 with x
                        // + z = 15 gives stone.
                        int distFromCenter = Math.abs(x - cx);
                        if (distFromCenter <= 2) {
                            level.m_7731_(p, ModBlocks.ROYAL_DRAGONSTONE_TILES.get().m_49966_(), 2);
                        } else if (distFromCenter <= 5) {
                            level.m_7731_(p, (x + z) % 2 == 0 ? brick : stone, 2);
                        } else {
                            level.m_7731_(p, ModBlocks.DRAGONBRICK_COBBLE.get().m_49966_(), 2);
                        }
                    }

                    // Everything from cy+1 up to the piece's top is cleared.
                    for (int y = cy + 1; y <= maxY; y++) {
                        BlockPos airPos = new BlockPos(x, y, z);
                        if (box.m_71051_(airPos)) {
                            level.m_7731_(airPos, Blocks.f_50016_.m_49966_(), 2);
                        }
                    }
                }
            }

            // Posts every 14 blocks from minZ+6 to maxZ-6, six blocks out on both sides: two
            // pillar blocks and a brazier, with only the base checked against the box.
            for (int z = minZ + 6; z <= maxZ - 6; z += 14) {
                // Pillars and braziers on both sides of the road
                BlockPos postW = new BlockPos(cx - 6, cy + 1, z);
                if (box.m_71051_(postW)) {
                    level.m_7731_(postW, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                    level.m_7731_(postW.m_7494_(), ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                    level.m_7731_(postW.m_6630_(2), brazier, 2);
                }
                BlockPos postE = new BlockPos(cx + 6, cy + 1, z);
                if (box.m_71051_(postE)) {
                    level.m_7731_(postE, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                    level.m_7731_(postE.m_7494_(), ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                    level.m_7731_(postE.m_6630_(2), brazier, 2);
                }
                // Now and then a skull pedestal just inside the west post
                if (z % 28 == 0) {
                    // Since z steps by 14, z % 28 is 0 on every other post when minZ+6 is a
                    // multiple of 14, and never otherwise. Example: minZ 92 starts at 98 (no),
                    // then 112 (yes), 126 (no), 140 (yes).
                    BlockPos pedW = postW.m_7918_(1, 0, 0);
                    if (box.m_71051_(pedW)) {
                        level.m_7731_(pedW, ModBlocks.DRAGON_SKULL_PEDESTAL.get().m_49966_(), 2);
                    }
                }
            }
        }

        /**
         * Builds the royal keep: foundations, outer wall and gate, great hall with throne,
         * east annex with spires, west wing, vault and dungeons.
         */
        private void buildRedKeepCastle(WorldGenLevel level, BoundingBox box, int minX, int maxX, int minZ, int maxZ,
                int minY, int cy, int maxY, BlockPos pieceCenter, BlockState stone, BlockState brick,
                BlockState defensive, BlockState pillar, BlockState rune, BlockState heart, BlockState brazier,
                BlockState shrine, BlockState throne, BlockState banner,
                EntityType<? extends DragonfolkGuardEntity> guardType, String cityId, RandomSource random) {

            // cx is the keep's centreline. Nearly every position below is an offset from cx, cy,
            // minZ or maxZ, with z growing from the back (minZ) toward the front gate (maxZ).
            int cx = pieceCenter.m_123341_();

            // Register the city with the saved data
            if (level.m_6018_() != null) {
                ServerLevel serverLevel = level.m_6018_();
                CitySavedData savedData = CitySavedData.get(serverLevel);
                // Registration does not depend on the passed box; it happens whenever this method
                // runs and m_6018_ returns a level.
                savedData.registerCity(cityId, civilizationId, pieceCenter);
            }

            // Palette
            BlockState royalBrick = ModBlocks.ROYAL_DRAGONSTONE_BRICKS.get().m_49966_();
            BlockState royalTile = ModBlocks.ROYAL_DRAGONSTONE_TILES.get().m_49966_();
            BlockState boneBlock = IafBlockRegistry.DRAGON_BONE_BLOCK.get().m_49966_();
            BlockState battlement = ModBlocks.DRAGONSTONE_BATTLEMENT.get().m_49966_();
            BlockState windowFrame = Blocks.f_50058_.m_49966_(); // Glass acting as windows for architectural detail
            BlockState beam = ModBlocks.CARVED_BEAM.get().m_49966_();
            BlockState roofTile = ModBlocks.DECORATIVE_ROOF_TILE.get().m_49966_();
            BlockState air = Blocks.f_50016_.m_49966_();

            // Civilization-specific materials
                BlockState goldRoof = switch (civilizationId) {
                    case "frostborn" -> Blocks.f_50060_.m_49966_();
                    case "stormkin" -> Blocks.f_152501_.m_49966_();
                    default -> Blocks.f_50074_.m_49966_(); // Gold Block
                };
                // Castle-only materials follow civilizationId; Emberkin and unknown ids take the
                // default arms. finial below is the same block for every civilization.
                BlockState goldAccent = switch (civilizationId) {
                    case "frostborn" -> Blocks.f_50378_.m_49966_();
                    case "stormkin" -> Blocks.f_152510_.m_49966_();
                    default -> Blocks.f_152600_.m_49966_(); // Raw Gold Block details
                };
                BlockState finial = Blocks.f_152587_.m_49966_(); // Finial for spire roof tops

                // Interior furnishing materials
                BlockState carpet = switch (civilizationId) {
                    case "frostborn" -> Blocks.f_50347_.m_49966_(); // Blue Carpet
                    case "stormkin" -> Blocks.f_50346_.m_49966_();
                    default -> Blocks.f_50350_.m_49966_(); // Red Carpet
                };
                // Carpet and bed also follow civilizationId. In the frostborn arm this bed differs
                // from the palette's bedState, so frostborn castle beds and house beds do not
                // match.
                BlockState bedBlock = switch (civilizationId) {
                    case "frostborn" -> Blocks.f_50025_.m_49966_();
                    case "stormkin" -> Blocks.f_50024_.m_49966_();
                    default -> Blocks.f_50028_.m_49966_();
                };

                // 1. Foundations: fill down beneath the keep until three rock blocks in a row
                // are met
                for (int x = minX; x <= maxX; x++) {
                    for (int z = minZ; z <= maxZ; z++) {
                        // Outline pillars fall every 4 in x or z, as in the wall builder. The rest
                        // of the foundation is royal brick on the outline and stone inside.
                        boolean isOuterCastleEdge = x == minX || x == maxX || z == minZ || z == maxZ;
                        boolean isFoundationPillar = isOuterCastleEdge && (x % 4 == 0 || z % 4 == 0);

                        int rockCount = 0;
                        for (int y = cy - 1; y >= minY; y--) {
                            BlockPos p = new BlockPos(x, y, z);
                            if (box.m_71051_(p)) {
                                BlockState existing = level.m_8055_(p);
                                if (isSolidRock(level, p, existing)) {
                                    rockCount++;
                                    if (rockCount >= 3)
                                        break; // Stop at the third rock block in a row
                                } else {
                                    rockCount = 0;
                                }
                                if (isFoundationPillar) {
                                    level.m_7731_(p, pillar, 2);
                                } else if (isOuterCastleEdge) {
                                    level.m_7731_(p, royalBrick, 2);
                                } else {
                                    level.m_7731_(p, stone, 2);
                                }
                            }
                        }
                    }
                }

                // Outer defensive wall with arrow slits
                for (int x = cx - 36; x <= cx + 36; x++) {
                    for (int z = maxZ - 3; z <= maxZ - 1; z++) {
                        if (Math.abs(x - cx) > 4) { // Leave the front gate open
                            for (int y = cy; y <= cy + 8; y++) {
                                BlockPos p = new BlockPos(x, y, z);
                                if (box.m_71051_(p)) {
                                    // Crenels at cy+8, a tile walkway at cy+7, arrow slits at cy+4
                                    // on x multiples of 6, and elsewhere a diagonal mix of
                                    // Blocks.f_50076_ into royal brick.
                                    if (y == cy + 8) {
                                        // Alternating battlements
                                        if ((x + z) % 2 == 0) {
                                            level.m_7731_(p, battlement, 2);
                                        } else {
                                            level.m_7731_(p, air, 2); // Open crenellations
                                        }
                                    } else if (y == cy + 7) {
                                        level.m_7731_(p, royalTile, 2);
                                    } else if (y == cy + 4 && x % 6 == 0) {
                                        level.m_7731_(p, windowFrame, 2); // Arrow slits
                                    } else {
                                        level.m_7731_(p, (x + z + y) % 4 == 0 ? Blocks.f_50076_.m_49966_() : royalBrick,
                                                2);
                                    }
                                }
                            }
                        }
                    }
                }

                // Front Gateway Pavilions (Flanking Towers at cx - 32 and cx + 32)
                buildTowerPavilion(level, box, cx - 32, maxZ - 4, cy, cy + 12, royalBrick, pillar, goldRoof, finial);
                // Each pavilion's 7 by 7 footprint spans maxZ-7..maxZ-1 and so overlaps the
                // curtain wall. Built afterward, its hollow interior replaces wall blocks there.
                // Example with cy 64: walls 64..75, corner posts 76..77, roof 78..81, finial 82.
                buildTowerPavilion(level, box, cx + 32, maxZ - 4, cy, cy + 12, royalBrick, pillar, goldRoof, finial);

                // Paired brazier beacons at pavilions
                BlockPos pavLightW = new BlockPos(cx - 32, cy + 13, maxZ - 4);
                // Braziers at cy+13, the pavilion centre, level with the top of the corner posts.
                BlockPos pavLightE = new BlockPos(cx + 32, cy + 13, maxZ - 4);
                if (box.m_71051_(pavLightW))
                    level.m_7731_(pavLightW, brazier, 2);
                if (box.m_71051_(pavLightE))
                    level.m_7731_(pavLightE, brazier, 2);

                // Front approach path through the gate
                for (int sx = cx - 8; sx <= cx + 8; sx++) {
                    // A 17 by 9 approach from maxZ-6 to maxZ+2, which is two rows past the piece's
                    // edge and written only where the box allows. Its floor at cy has a three-wide
                    // chiseled runner.
                    for (int sz = maxZ - 6; sz <= maxZ + 2; sz++) {
                        BlockPos p0 = new BlockPos(sx, cy, sz);
                        if (box.m_71051_(p0)) {
                            boolean isCenterRunner = Math.abs(sx - cx) <= 1;
                            level.m_7731_(p0, isCenterRunner ? ModBlocks.CHISELED_DRAGONBONE.get().m_49966_() : royalTile,
                                    2);
                        }
                        // Clear the space above the approach
                        for (int y = cy + 1; y <= cy + 8; y++) {
                            BlockPos airP = new BlockPos(sx, y, sz);
                            // Headroom is cleared only within three of the centreline, except on
                            // the rows beyond maxZ-2, which are cleared across all 17 columns.
                            // Example: at dx 6 the wall rows maxZ-3 and maxZ-2 remain, but row
                            // maxZ-1 is opened up to cy+8.
                            if (box.m_71051_(airP) && (Math.abs(sx - cx) <= 3 || sz > maxZ - 2)) {
                                level.m_7731_(airP, air, 2);
                            }
                        }
                    }
                }

                // Grand entrance arch
                for (int y = cy + 1; y <= cy + 7; y++) {
                    // Arch posts at cx ± 4 on row maxZ-3, the first wall column beside the
                    // nine-wide gap: royal pillar up to cy+6 and a battlement cap at cy+7.
                    BlockPos pL = new BlockPos(cx - 4, y, maxZ - 3);
                    BlockPos pR = new BlockPos(cx + 4, y, maxZ - 3);
                    if (box.m_71051_(pL))
                        level.m_7731_(pL, y <= cy + 6 ? ModBlocks.ROYAL_PILLAR.get().m_49966_() : battlement, 2);
                    if (box.m_71051_(pR))
                        level.m_7731_(pR, y <= cy + 6 ? ModBlocks.ROYAL_PILLAR.get().m_49966_() : battlement, 2);
                }
                // The lintel spans the gap between the posts at cy+6, with battlements over it at
                // cy+7 level with the wall's walkway.
                for (int dx = -3; dx <= 3; dx++) {
                    BlockPos archP1 = new BlockPos(cx + dx, cy + 6, maxZ - 3);
                    BlockPos archP2 = new BlockPos(cx + dx, cy + 7, maxZ - 3);
                    if (box.m_71051_(archP1))
                        level.m_7731_(archP1, royalBrick, 2);
                    if (box.m_71051_(archP2))
                        level.m_7731_(archP2, battlement, 2);
                }

                // Dragon Gutter Gargoyles on the arch pillars
                BlockPos gargL = new BlockPos(cx - 4, cy + 5, maxZ - 2);
                // Gutters sit on the posts' outer face at cy+5. FACING is set without first
                // testing for it, so DRAGON_GUTTER must carry DirectionalDecorBlock.FACING.
                BlockPos gargR = new BlockPos(cx + 4, cy + 5, maxZ - 2);
                if (box.m_71051_(gargL)) {
                    level.m_7731_(gargL, ModBlocks.DRAGON_GUTTER.get().m_49966_().m_61124_(DirectionalDecorBlock.FACING,
                            Direction.SOUTH), 2);
                }
                if (box.m_71051_(gargR)) {
                    level.m_7731_(gargR, ModBlocks.DRAGON_GUTTER.get().m_49966_().m_61124_(DirectionalDecorBlock.FACING,
                            Direction.SOUTH), 2);
                }

                // Skull pedestals flanking the entrance
                BlockPos skullL = new BlockPos(cx - 5, cy + 1, maxZ - 3);
                // Skulls at cx ± 5 and braziers at cx ± 6 go on row maxZ-3 at cy+1, replacing the
                // bottom of the curtain wall beside the arch posts.
                BlockPos skullR = new BlockPos(cx + 5, cy + 1, maxZ - 3);
                if (box.m_71051_(skullL))
                    level.m_7731_(skullL, ModBlocks.DRAGON_SKULL_PEDESTAL.get().m_49966_(), 2);
                if (box.m_71051_(skullR))
                    level.m_7731_(skullR, ModBlocks.DRAGON_SKULL_PEDESTAL.get().m_49966_(), 2);

                // Braziers flanking the entrance
                BlockPos brazierL = new BlockPos(cx - 6, cy + 1, maxZ - 3);
                BlockPos brazierR = new BlockPos(cx + 6, cy + 1, maxZ - 3);
                if (box.m_71051_(brazierL))
                    level.m_7731_(brazierL, brazier, 2);
                if (box.m_71051_(brazierR))
                    level.m_7731_(brazierR, brazier, 2);

                // Civilization banners flanking the arch
                BlockPos bannerL = new BlockPos(cx - 4, cy + 4, maxZ - 2);
                // Banners hang on the posts' outer face at cy+4, one below the gutters. Here
                // FACING is set unconditionally, so the palette banner must have that property
                // when a castle is built.
                BlockPos bannerR = new BlockPos(cx + 4, cy + 4, maxZ - 2);
                if (box.m_71051_(bannerL))
                    level.m_7731_(bannerL, banner.m_61124_(DirectionalDecorBlock.FACING, Direction.SOUTH), 2);
                if (box.m_71051_(bannerR))
                    level.m_7731_(bannerR, banner.m_61124_(DirectionalDecorBlock.FACING, Direction.SOUTH), 2);

                // Castle gate
                BlockPos castleGateMaster = new BlockPos(cx, cy + 1, maxZ - 4);
                // The keep gate stands one row inside the curtain wall at maxZ-4. The opening cut
                // later skips exactly this row, so the gate stays.
                GrandAshwoodGateBlock.placeGate(level, box, castleGateMaster, Direction.SOUTH, false);

                // Decorative front awning / archivault arch
                for (int y = cy + 1; y <= cy + 5; y++) {
                    // Two pairs of pillars at cx ± 2 on rows maxZ-4 and maxZ-5 frame the gate,
                    // with carved beams across them at cy+5. The beam loop runs second, so the
                    // pillars' cy+5 cells end up as beams.
                    BlockPos pL4 = new BlockPos(cx - 2, y, maxZ - 4);
                    BlockPos pR4 = new BlockPos(cx + 2, y, maxZ - 4);
                    BlockPos pL5 = new BlockPos(cx - 2, y, maxZ - 5);
                    BlockPos pR5 = new BlockPos(cx + 2, y, maxZ - 5);
                    if (box.m_71051_(pL4))
                        level.m_7731_(pL4, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                    if (box.m_71051_(pR4))
                        level.m_7731_(pR4, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                    if (box.m_71051_(pL5))
                        level.m_7731_(pL5, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                    if (box.m_71051_(pR5))
                        level.m_7731_(pR5, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                }
                for (int dx = -2; dx <= 2; dx++) {
                    BlockPos pBeam4 = new BlockPos(cx + dx, cy + 5, maxZ - 4);
                    BlockPos pBeam5 = new BlockPos(cx + dx, cy + 5, maxZ - 5);
                    if (box.m_71051_(pBeam4))
                        level.m_7731_(pBeam4, ModBlocks.CARVED_BEAM.get().m_49966_(), 2);
                    if (box.m_71051_(pBeam5))
                        level.m_7731_(pBeam5, ModBlocks.CARVED_BEAM.get().m_49966_(), 2);
                }
                // A crest one above the front beam row, in the civilization's roof material.
                BlockPos crestP = new BlockPos(cx, cy + 6, maxZ - 4);
                if (box.m_71051_(crestP)) {
                    level.m_7731_(crestP, goldRoof, 2);
                }

                // Gate sentries (stationed outside)
                BlockPos gGateL = new BlockPos(cx - 3, cy + 1, maxZ - 1);
                // Sentries stand on row maxZ-1 at cx ± 3, inside the area the approach loop
                // cleared.
                BlockPos gGateR = new BlockPos(cx + 3, cy + 1, maxZ - 1);
                if (box.m_71051_(gGateL))
                    spawnResident(level, guardType, gGateL, cityId);
                if (box.m_71051_(gGateR))
                    spawnResident(level, guardType, gGateR, cityId);

                // 2. Royal Great Hall (High-vaulted court with pillars and dais)
                int hallMinZ = minZ + 20;
                // The great hall spans x cx-16..cx+16 and z minZ+20..maxZ-6, with its roof tile
                // layer at cy+16. Example: minZ 0 and maxZ 120 give z 20..114.
                int hallMaxZ = maxZ - 6;
                int hallHeight = cy + 16;

                // Main Great Hall Room architecture
                for (int x = cx - 16; x <= cx + 16; x++) {
                    for (int z = hallMinZ; z <= hallMaxZ; z++) {
                        boolean isHallWall = x == cx - 16 || x == cx + 16 || z == hallMinZ || z == hallMaxZ;
                        // Windows appear only on the two long side walls, on z multiples of 6, at
                        // cy+6 and cy+11.
                        boolean isWindowCol = isHallWall && (z % 6 == 0) && (x == cx - 16 || x == cx + 16);

                        BlockPos floorPos = new BlockPos(x, cy, z);
                        if (box.m_71051_(floorPos)) {
                            // Central aisle floor
                            int distFromCenter = Math.abs(x - cx);
                            // Floor bands: within the aisle's z range the centre three columns are
                            // rune on z multiples of 4 and bone otherwise. Any other cell within
                            // two of cx is bone, and the rest is tile.
                            if (distFromCenter <= 1 && z <= hallMaxZ - 2 && z >= hallMinZ + 12) {
                                // Carpet aisle
                                level.m_7731_(floorPos, z % 4 == 0 ? rune : boneBlock, 2);
                                // Place carpet at cy + 1
                                level.m_7731_(floorPos.m_7494_(), carpet, 2);
                            } else if (distFromCenter <= 2) {
                                level.m_7731_(floorPos, boneBlock, 2);
                            } else {
                                level.m_7731_(floorPos, royalTile, 2);
                            }
                        }

                        // Each column is then filled from cy+1 to hallHeight+3. Wall columns stop
                        // at hallHeight, so the three layers above are written only for interior
                        // columns, where they become air.
                        for (int y = cy + 1; y <= hallHeight + 3; y++) {
                            BlockPos p = new BlockPos(x, y, z);
                            if (box.m_71051_(p)) {
                                if (isHallWall) {
                                    // A doorway five wide and five high is cut in the front
                                    // (hallMaxZ) wall.
                                    if (z == hallMaxZ && Math.abs(x - cx) <= 2 && y <= cy + 5) {
                                        // Castle Entry door passages
                                        level.m_7731_(p, air, 2);
                                    } else if (y <= hallHeight) {
                                        // Walls with window rows on the side walls
                                        if (isWindowCol && (y == cy + 6 || y == cy + 11)) {
                                            level.m_7731_(p, windowFrame, 2);
                                        } else {
                                            level.m_7731_(p, (x + z + y) % 3 == 0 ? Blocks.f_50076_.m_49966_() : royalBrick, 2);
                                        }
                                    }
                                } else {
                                    if (y == hallHeight) {
                                        level.m_7731_(p, roofTile, 2);
                                    } else if (y < hallHeight) {
                                        // Interior columns & beamed rafters
                                        boolean isPillarCol = Math.abs(x - cx) == 10 && z % 6 == 0;
                                        if (isPillarCol && y <= hallHeight - 1) {
                                            level.m_7731_(p, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                                        } else if (y == hallHeight - 1 && Math.abs(x - cx) <= 10 && z % 6 == 0) {
                                            // Structural carved beams supporting the ceiling
                                            level.m_7731_(p, beam, 2);
                                        } else {
                                            level.m_7731_(p, air, 2);
                                        }
                                    } else {
                                        level.m_7731_(p, air, 2);
                                    }
                                }
                            }
                        }
                    }
                }

                // Gate opening: 3 blocks wide, 5 blocks tall
                for (int sx = cx - 1; sx <= cx + 1; sx++) {
                    // Cuts an opening three wide and five high from one row inside the hall's
                    // front wall to two rows past maxZ, through the awning and the approach.
                    // Example with maxZ 200: rows 193..202 are cleared except 196, the gate row.
                    for (int sz = hallMaxZ - 1; sz <= maxZ + 2; sz++) {
                        for (int y = cy + 1; y <= cy + 5; y++) {
                            // Keep the gate row at maxZ - 4 intact
                            if (sz != maxZ - 4) {
                                BlockPos pAir = new BlockPos(sx, y, sz);
                                if (box.m_71051_(pAir))
                                    level.m_7731_(pAir, air, 2);
                            }
                        }
                    }
                }

                // Decorative Sconces & Banners along walls
                for (int z = hallMinZ + 6; z <= hallMaxZ - 6; z += 4) {
                    // Pillar-and-brazier pairs every four rows down both sides at cx ± 8, leaving
                    // six rows clear at each end of the hall.
                    BlockPos wBrazPos = new BlockPos(cx - 8, cy + 1, z);
                    if (box.m_71051_(wBrazPos)) {
                        level.m_7731_(wBrazPos, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                        level.m_7731_(wBrazPos.m_7494_(), brazier, 2);
                    }
                    BlockPos eBrazPos = new BlockPos(cx + 8, cy + 1, z);
                    if (box.m_71051_(eBrazPos)) {
                        level.m_7731_(eBrazPos, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                        level.m_7731_(eBrazPos.m_7494_(), brazier, 2);
                    }
                }
                // Banner rows every 8 from hallMinZ+10. The west banners hang inside the west wall
                // at cx-15 and face east.
                for (int z = hallMinZ + 10; z <= hallMaxZ - 10; z += 8) {
                    // Wall Banners along side walls
                    BlockPos wWallBan = new BlockPos(cx - 15, cy + 4, z);
                    // The annex, built later, hollows x cx + 15 over these rows; its west wall at
                    // cx + 14 is the hall's east face, so the east banners hang inside it.
                    BlockPos eWallBan = new BlockPos(cx + 13, cy + 4, z);
                    if (box.m_71051_(wWallBan))
                        level.m_7731_(wWallBan, banner.m_61124_(DirectionalDecorBlock.FACING, Direction.EAST), 2);
                    if (box.m_71051_(eWallBan))
                        level.m_7731_(eWallBan, banner.m_61124_(DirectionalDecorBlock.FACING, Direction.WEST), 2);
                }

                // Rune tiles along the central aisle
                for (int z = hallMinZ + 12; z <= hallMaxZ - 2; z += 2) {
                    // Rune tiles at cx on every second row of the aisle range; these overwrite the
                    // bone/rune pattern laid by the floor pass.
                    BlockPos rPos = new BlockPos(cx, cy, z);
                    if (box.m_71051_(rPos)) {
                        level.m_7731_(rPos, rune, 2);
                    }
                }

                // 4. Side dining tables & chairs (West & East)
                for (int z = hallMinZ + 16; z <= hallMaxZ - 12; z++) {
                    // West Side Hall
                    BlockPos wTable = new BlockPos(cx - 6, cy + 1, z);
                    BlockPos wChair = new BlockPos(cx - 7, cy + 1, z);
                    if (box.m_71051_(wTable)) {
                        level.m_7731_(wTable, ModBlocks.ASHWOOD_PLANKS.get().m_49966_(), 2);
                        // The item on each table depends on z % 3. Java % gives -1 or -2 for
                        // negative z that is not a multiple of 3, so on those rows only the first
                        // and the final branch occur. Example: z -4 gives -1 and takes the final
                        // branch.
                        if (z % 3 == 0) {
                            level.m_7731_(wTable.m_7494_(), Blocks.f_152482_.m_49966_().m_61124_(
                                    net.minecraft.world.level.block.CandleBlock.f_152791_, true), 2);
                        } else if (z % 3 == 1) {
                            level.m_7731_(wTable.m_7494_(), Blocks.f_50145_.m_49966_(), 2);
                        } else {
                            level.m_7731_(wTable.m_7494_(), Blocks.f_50276_.m_49966_(), 2);
                        }
                    }
                    // Chairs go on even rows at cx ± 7, one block beyond the tables, with stairs
                    // facing the table.
                    if (box.m_71051_(wChair) && z % 2 == 0) {
                        level.m_7731_(wChair, ModBlocks.ASHWOOD_STAIRS.get().m_49966_().m_61124_(
                                StairBlock.f_56841_,
                                Direction.EAST), 2);
                    }

                    // East Side Hall
                    BlockPos eTable = new BlockPos(cx + 6, cy + 1, z);
                    BlockPos eChair = new BlockPos(cx + 7, cy + 1, z);
                    if (box.m_71051_(eTable)) {
                        level.m_7731_(eTable, ModBlocks.ASHWOOD_PLANKS.get().m_49966_(), 2);
                        if (z % 3 == 0) {
                            level.m_7731_(eTable.m_7494_(), Blocks.f_152482_.m_49966_().m_61124_(
                                    net.minecraft.world.level.block.CandleBlock.f_152791_, true), 2);
                        } else if (z % 3 == 1) {
                            level.m_7731_(eTable.m_7494_(), Blocks.f_50145_.m_49966_(), 2);
                        } else {
                            level.m_7731_(eTable.m_7494_(), Blocks.f_50276_.m_49966_(), 2);
                        }
                    }
                    if (box.m_71051_(eChair) && z % 2 == 0) {
                        level.m_7731_(eChair, ModBlocks.ASHWOOD_STAIRS.get().m_49966_().m_61124_(
                                StairBlock.f_56841_, Direction.WEST), 2);
                    }
                }

                // Chandeliers hung from ceiling beams
                int[] chandelierZs = { hallMaxZ - 10, hallMaxZ - 22, hallMaxZ - 34 };
                // Three chandeliers 10, 22 and 34 rows in from the front wall. Each has chain from
                // hallHeight-1 to hallHeight-3, the body at hallHeight-4, then chain and a
                // Blocks.f_50682_ with LanternBlock.f_153459_ true at -5 and -6. Where chZ is a
                // multiple of 6, the top chain replaces the ceiling beam.
                for (int chZ : chandelierZs) {
                    for (int dy = 0; dy <= 2; dy++) {
                        BlockPos chainPos = new BlockPos(cx, hallHeight - 1 - dy, chZ);
                        if (box.m_71051_(chainPos))
                            level.m_7731_(chainPos, Blocks.f_50184_.m_49966_(), 2);
                    }
                    BlockPos chCenter = new BlockPos(cx, hallHeight - 4, chZ);
                    if (box.m_71051_(chCenter)) {
                        level.m_7731_(chCenter, Blocks.f_50141_.m_49966_(), 2);
                        // Hanging lantern below the chandelier
                        BlockPos belowCh = chCenter.m_7495_();
                        if (box.m_71051_(belowCh)) {
                            level.m_7731_(belowCh, Blocks.f_50184_.m_49966_(), 2);
                            level.m_7731_(belowCh.m_7495_(), Blocks.f_50682_.m_49966_().m_61124_(
                                    LanternBlock.f_153459_, true), 2);
                        }
                    }
                }

                // 5. Throne dais (three tiers) and royal throne
                int throneZ = hallMinZ + 10;
                // The throne sits ten rows in from the hall's back wall, two rows before the aisle
                // range that starts at hallMinZ+12.
                BlockPos throneBase = new BlockPos(cx, cy + 4, throneZ);
                // Tier 1: 13x8 Outer Platform Base
                for (int dx = -6; dx <= 6; dx++) {
                    // Tiers rise one block each and shrink toward the throne: 13x8 at cy+1, 9x6 at
                    // cy+2, 5x4 at cy+3, so the throne at cy+4 stands on the top tier. Each tier
                    // reaches one row further toward the front than behind the throne.
                    for (int dz = -3; dz <= 4; dz++) {
                        BlockPos t1 = new BlockPos(cx + dx, cy + 1, throneZ + dz);
                        if (box.m_71051_(t1)) level.m_7731_(t1, ModBlocks.THRONE_PLATFORM.get().m_49966_(), 2);
                    }
                }
                // Tier 2: 9x6 Middle Plateau base
                for (int dx = -4; dx <= 4; dx++) {
                    for (int dz = -2; dz <= 3; dz++) {
                        BlockPos t2 = new BlockPos(cx + dx, cy + 2, throneZ + dz);
                        if (box.m_71051_(t2)) level.m_7731_(t2, ModBlocks.THRONE_PLATFORM.get().m_49966_(), 2);
                    }
                }
                // Tier 3: 5x4 High stepping stage reaching directly to the throne
                for (int dx = -2; dx <= 2; dx++) {
                    for (int dz = -1; dz <= 2; dz++) {
                        BlockPos t3 = new BlockPos(cx + dx, cy + 3, throneZ + dz);
                        if (box.m_71051_(t3)) level.m_7731_(t3, ModBlocks.ROYAL_DRAGONSTONE_TILES.get().m_49966_(), 2);
                    }
                }

                // The throne faces south, down the hall toward the gate; the palette throne must
                // carry ThroneBlock.FACING.
                if (box.m_71051_(throneBase))
                    level.m_7731_(throneBase, throne.m_61124_(ThroneBlock.FACING, Direction.SOUTH), 2);

                // Relic altar wall behind the throne
                for (int dx = -5; dx <= 5; dx++) {
                    // A six-high wall three rows behind the throne, with bone pillars at |dx| 3
                    // and 5 and chiseled dragonbone between them.
                    for (int dy = 1; dy <= 6; dy++) {
                        BlockPos altarWallP = new BlockPos(cx + dx, cy + dy, throneZ - 3);
                        if (box.m_71051_(altarWallP)) {
                            boolean isPillar = Math.abs(dx) == 5 || Math.abs(dx) == 3;
                            level.m_7731_(altarWallP, isPillar ? ModBlocks.DRAGONBONE_PILLAR.get().m_49966_() : ModBlocks.CHISELED_DRAGONBONE.get().m_49966_(), 2);
                        }
                    }
                }
                
                // The totem, trophies and displays stand one row in front of that wall at cy+4.
                // Tier 3 does not reach this row, so the layer under them at cy+3 is left as the
                // hall pass set it. The egg block goes one above its pedestal.
                BlockPos totemPos = new BlockPos(cx, cy + 5, throneZ - 2);
                BlockPos totemBaseP = new BlockPos(cx, cy + 4, throneZ - 2);
                if (box.m_71051_(totemBaseP)) level.m_7731_(totemBaseP, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                if (box.m_71051_(totemPos)) level.m_7731_(totemPos, ModBlocks.DRAGONWARD_TOTEM.get().m_49966_(), 2);

                // Decorative trophy displays
                BlockPos eggPed = new BlockPos(cx - 2, cy + 4, throneZ - 2);
                BlockPos skullPed = new BlockPos(cx + 2, cy + 4, throneZ - 2);
                if (box.m_71051_(eggPed)) {
                    level.m_7731_(eggPed, ModBlocks.DRAGON_EGG_PEDESTAL.get().m_49966_(), 2);
                    level.m_7731_(eggPed.m_7494_(), Blocks.f_50260_.m_49966_(), 2); // Dragon Egg
                }
                if (box.m_71051_(skullPed))
                    level.m_7731_(skullPed, ModBlocks.DRAGON_SKULL_PEDESTAL.get().m_49966_(), 2);

                BlockPos clawPed = new BlockPos(cx - 3, cy + 4, throneZ - 2);
                BlockPos hornPed = new BlockPos(cx + 3, cy + 4, throneZ - 2);
                if (box.m_71051_(clawPed))
                    level.m_7731_(clawPed, ModBlocks.DRAGON_CLAW_DISPLAY.get().m_49966_(), 2);
                if (box.m_71051_(hornPed))
                    level.m_7731_(hornPed, ModBlocks.DRAGON_HORN_RACK.get().m_49966_(), 2);

                // Braziers flanking the throne at three heights
                BlockPos tbTopL = new BlockPos(cx - 2, cy + 4, throneZ - 1);
                // Braziers at three heights, each resting on a tier: at (±2, throneZ-1) on tier 3
                // at cy+4; at (±4, throneZ) on tier 2 at cy+3; and at (±5, throneZ+4) a pillar
                // replaces a tier-1 block at cy+1 with the brazier on top.
                BlockPos tbTopR = new BlockPos(cx + 2, cy + 4, throneZ - 1);
                BlockPos tbMidL = new BlockPos(cx - 4, cy + 3, throneZ);
                BlockPos tbMidR = new BlockPos(cx + 4, cy + 3, throneZ);
                BlockPos tbFootL = new BlockPos(cx - 5, cy + 1, throneZ + 4);
                BlockPos tbFootR = new BlockPos(cx + 5, cy + 1, throneZ + 4);

                if (box.m_71051_(tbTopL)) level.m_7731_(tbTopL, brazier, 2);
                if (box.m_71051_(tbTopR)) level.m_7731_(tbTopR, brazier, 2);
                if (box.m_71051_(tbMidL)) level.m_7731_(tbMidL, brazier, 2);
                if (box.m_71051_(tbMidR)) level.m_7731_(tbMidR, brazier, 2);
                if (box.m_71051_(tbFootL)) {
                    level.m_7731_(tbFootL, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                    level.m_7731_(tbFootL.m_7494_(), brazier, 2);
                }
                if (box.m_71051_(tbFootR)) {
                    level.m_7731_(tbFootR, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                    level.m_7731_(tbFootR.m_7494_(), brazier, 2);
                }

                // Banners flanking the throne
                BlockPos tBan1 = new BlockPos(cx - 5, cy + 5, throneZ - 2);
                // Banners hang on the front face of the altar wall, facing south down the hall.
                BlockPos tBan2 = new BlockPos(cx + 5, cy + 5, throneZ - 2);
                if (box.m_71051_(tBan1)) level.m_7731_(tBan1, banner.m_61124_(DirectionalDecorBlock.FACING, Direction.SOUTH), 2);
                if (box.m_71051_(tBan2)) level.m_7731_(tBan2, banner.m_61124_(DirectionalDecorBlock.FACING, Direction.SOUTH), 2);

                // Canopy above the throne
                for (int dx = -2; dx <= 2; dx++) {
                    // A canopy five above the throne at cy+8: the centre block with gold accents
                    // either side, and a chain under the centre at cy+7.
                    BlockPos canopyP = new BlockPos(cx + dx, cy + 8, throneZ);
                    if (box.m_71051_(canopyP)) {
                        level.m_7731_(canopyP, dx == 0 ? Blocks.f_50141_.m_49966_() : goldAccent, 2);
                    }
                }
                BlockPos canopyLight = new BlockPos(cx, cy + 7, throneZ);
                if (box.m_71051_(canopyLight)) {
                    level.m_7731_(canopyLight, Blocks.f_50184_.m_49966_(), 2);
                }

                // Guards standing before the throne
                BlockPos gThroneL = new BlockPos(cx - 3, cy + 1, throneZ + 5);
                // The throne guards stand one row past tier 1's front edge at throneZ+4.
                BlockPos gThroneR = new BlockPos(cx + 3, cy + 1, throneZ + 5);
                if (box.m_71051_(gThroneL))
                    spawnResident(level, guardType, gThroneL, cityId);
                if (box.m_71051_(gThroneR))
                    spawnResident(level, guardType, gThroneR, cityId);

                // 6. East annex
                int citMinX = cx + 14;
                // East annex from cx+14 to cx+36 and from minZ+6 to maxZ-14. Its midpoint x,
                // cx+25, is where the main spire is later centred. Built after the hall and
                // starting inside it, the annex replaces the hall's east strip where the two
                // overlap.
                int citMaxX = cx + 36;
                int citMinZ = minZ + 6;
                int citMaxZ = maxZ - 14;
                int citMidX = (citMinX + citMaxX) / 2;
                int citMidZ = (citMinZ + citMaxZ) / 2;

                // Annex shell: walls, battlements and four floor levels
            for (int x = citMinX; x <= citMaxX; x++) {
                for (int z = citMinZ; z <= citMaxZ; z++) {
                    boolean isCitWall = (x == citMinX || x == citMaxX || z == citMinZ || z == citMaxZ);

                    // The shell has 29 layers: crenels at cy+28 on the walls with a tile roof
                    // inside, a Blocks.f_50609_ course under the crenels, and interior floors at
                    // cy, cy+7, cy+14 and cy+21. The furnishing sections below put their items one
                    // above each floor: cy+1, cy+8, cy+15 and cy+22.
                    for (int y = cy; y <= cy + 28; y++) {
                        BlockPos p = new BlockPos(x, y, z);
                        if (box.m_71051_(p)) {
                            if (y == cy + 28) {
                                if (isCitWall) {
                                    if ((x + z) % 2 == 0)
                                        level.m_7731_(p, battlement, 2);
                                    else
                                        level.m_7731_(p, air, 2);
                                } else {
                                    level.m_7731_(p, royalTile, 2);
                                }
                            } else if (y == cy + 27 && isCitWall) {
                                level.m_7731_(p, Blocks.f_50609_.m_49966_(), 2);
                            } else if (isCitWall) {
                                // Window rows line up with the storeys at cy+4, cy+10, cy+17 and
                                // cy+24; only cells where x + z is divisible by 5 become windows.
                                if (y == cy + 4 || y == cy + 10 || y == cy + 17 || y == cy + 24) {
                                    if ((x + z) % 5 == 0) {
                                        level.m_7731_(p, windowFrame, 2); // Windows on floor levels
                                    } else {
                                        level.m_7731_(p, (x + z + y) % 4 == 0 ? Blocks.f_50076_.m_49966_() : royalBrick, 2);
                                    }
                                } else {
                                    level.m_7731_(p, (x + z + y) % 4 == 0 ? Blocks.f_50076_.m_49966_() : royalBrick, 2);
                                }
                            } else {
                                // Royal tile floors and ceilings
                                if (y == cy || y == cy + 7 || y == cy + 14 || y == cy + 21) {
                                    level.m_7731_(p, royalTile, 2);
                                } else {
                                    level.m_7731_(p, air, 2);
                                }
                            }
                        }
                    }
                }
            }

                // 6.1 Soldiers' quarters & training facilities (ground floor)
                for (int i = 0; i < 4; i++) {
                    // Four beds five rows apart, starting four in from the north wall. placeBed
                    // puts the head one step west of the foot, at citMinX+2, so the chest at
                    // citMinX+1 stands behind each head.
                    int bz = citMinZ + 4 + i * 5;

                    // Bed with storage chest
                    BlockPos bedFoot = new BlockPos(citMinX + 3, cy + 1, bz);
                    placeBed(level, box, bedFoot, Direction.WEST, bedBlock);
                    
                    BlockPos bChest = new BlockPos(citMinX + 1, cy + 1, bz);
                    if (box.m_71051_(bChest)) {
                        level.m_7731_(bChest, Blocks.f_50087_.m_49966_(), 2);
                        // The fill needs a ChestBlockEntity at bChest; if the placed block yields
                        // any other kind, nothing is added.
                        populateBarracksChest(level, bChest, random);
                    }
                }

                // Arsenal Workshop (Anvils & Grindstones)
                BlockPos bAnvil = new BlockPos(citMaxX - 3, cy + 1, citMinZ + 4);
                // Workshop and training gear line the east side three in from the wall, two rows
                // apart.
                BlockPos bGrind = new BlockPos(citMaxX - 3, cy + 1, citMinZ + 6);
                if (box.m_71051_(bAnvil)) level.m_7731_(bAnvil, Blocks.f_50322_.m_49966_(), 2);
                if (box.m_71051_(bGrind)) level.m_7731_(bGrind, Blocks.f_50623_.m_49966_(), 2);

                // Training dummies
                BlockPos dummy1 = new BlockPos(citMaxX - 3, cy + 1, citMinZ + 8);
                BlockPos dummy2 = new BlockPos(citMaxX - 3, cy + 1, citMinZ + 10);
                // spawnTrainingDummy returns early when level.m_6018_() is null, so these spawns
                // may add nothing.
                if (box.m_71051_(dummy1)) spawnTrainingDummy(level, dummy1);
                if (box.m_71051_(dummy2)) spawnTrainingDummy(level, dummy2);

                // Archery target and horn rack
                BlockPos bTarget = new BlockPos(citMaxX - 2, cy + 2, citMinZ + 9);
                BlockPos bRack = new BlockPos(citMaxX - 2, cy + 1, citMinZ + 7);
                if (box.m_71051_(bTarget)) level.m_7731_(bTarget, Blocks.f_50716_.m_49966_(), 2);
                if (box.m_71051_(bRack)) level.m_7731_(bRack, ModBlocks.DRAGON_HORN_RACK.get().m_49966_(), 2);

                // Officers' table with stair chairs on both sides
                for (int dz = -2; dz <= 2; dz++) {
                    // A table five long along z near the south wall, with a chair on each side of
                    // every plank; the chair writes share the plank's box check.
                    BlockPos tPos = new BlockPos(citMidX, cy + 1, citMaxZ - 6 + dz);
                    if (box.m_71051_(tPos)) {
                        level.m_7731_(tPos, ModBlocks.ASHWOOD_PLANKS.get().m_49966_(), 2);
                        level.m_7731_(tPos.m_7918_(-1, 0, 0), ModBlocks.ASHWOOD_STAIRS.get().m_49966_().m_61124_(StairBlock.f_56841_, Direction.EAST), 2);
                        level.m_7731_(tPos.m_7918_(1, 0, 0), ModBlocks.ASHWOOD_STAIRS.get().m_49966_().m_61124_(StairBlock.f_56841_, Direction.WEST), 2);
                    }
                }
                BlockPos bBarrel1 = new BlockPos(citMaxX - 2, cy + 1, citMaxZ - 4);
                BlockPos bBarrel2 = new BlockPos(citMaxX - 2, cy + 1, citMaxZ - 5);
                if (box.m_71051_(bBarrel1)) level.m_7731_(bBarrel1, Blocks.f_50618_.m_49966_(), 2);
                if (box.m_71051_(bBarrel2)) level.m_7731_(bBarrel2, Blocks.f_50618_.m_49966_(), 2);

                // Training Hall Chandelier and braziers
                BlockPos barChCenter = new BlockPos(citMidX, cy + 5, citMidZ);
                // The chain at cy+6 holds the chandelier at cy+5, just under the next floor at
                // cy+7. The war room, arcane floor and suite repeat this: each chain is one below
                // the floor or roof above it.
                if (box.m_71051_(barChCenter)) {
                    level.m_7731_(barChCenter.m_7494_(), Blocks.f_50184_.m_49966_(), 2);
                    level.m_7731_(barChCenter, Blocks.f_50141_.m_49966_(), 2);
                }
                // Corner pillars with braziers two in from each wall, plus two flanking the centre
                // four blocks away.
                BlockPos[] barBraziers = {
                    new BlockPos(citMinX + 2, cy + 1, citMinZ + 2),
                    new BlockPos(citMaxX - 2, cy + 1, citMinZ + 2),
                    new BlockPos(citMinX + 2, cy + 1, citMaxZ - 2),
                    new BlockPos(citMaxX - 2, cy + 1, citMaxZ - 2),
                    new BlockPos(citMidX - 4, cy + 1, citMidZ),
                    new BlockPos(citMidX + 4, cy + 1, citMidZ)
                };
                for (BlockPos bp : barBraziers) {
                    if (box.m_71051_(bp)) {
                        level.m_7731_(bp, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                        level.m_7731_(bp.m_7494_(), brazier, 2);
                    }
                }

                // Hearth
                BlockPos bHearth = new BlockPos(citMinX + 1, cy + 1, citMidZ);
                if (box.m_71051_(bHearth)) level.m_7731_(bHearth, Blocks.f_50683_.m_49966_(), 2);

                // Sentries of the Barracks Quarters
                BlockPos bGuard1 = new BlockPos(citMidX - 2, cy + 1, citMidZ);
                // Guards stand two blocks either side of the centre, between the two central
                // braziers at ±4.
                BlockPos bGuard2 = new BlockPos(citMidX + 2, cy + 1, citMidZ);
                if (box.m_71051_(bGuard1)) spawnResident(level, guardType, bGuard1, cityId);
                if (box.m_71051_(bGuard2)) spawnResident(level, guardType, bGuard2, cityId);

                // 6.2 War room (tables with coloured carpets)
                for (int dx = -2; dx <= 2; dx++) {
                    // A 5 by 3 block of tables on the second storey (floor cy+7), carpeted by
                    // column: the west columns, the centre column and the east columns each get a
                    // different carpet.
                    for (int dz = -1; dz <= 1; dz++) {
                        BlockPos mapP = new BlockPos(citMidX + dx, cy + 8, citMidZ + dz);
                        if (box.m_71051_(mapP)) {
                            level.m_7731_(mapP, Blocks.f_50734_.m_49966_(), 2);
                            // Coloured carpets laid over the tables
                            BlockState mapCarpet = dx < 0 ? Blocks.f_50350_.m_49966_() 
                                                          : dx > 0 ? Blocks.f_50339_.m_49966_() 
                                                                   : Blocks.f_50346_.m_49966_();
                            level.m_7731_(mapP.m_7494_(), mapCarpet, 2);
                        }
                    }
                }
                // Cartography table & lectern
                BlockPos cartoPos = new BlockPos(citMidX - 4, cy + 8, citMidZ);
                // Blocks at each end of the table block, four either side of the centre on its
                // middle row.
                if (box.m_71051_(cartoPos)) level.m_7731_(cartoPos, Blocks.f_50621_.m_49966_(), 2);
                BlockPos warLectern = new BlockPos(citMidX + 4, cy + 8, citMidZ);
                if (box.m_71051_(warLectern)) level.m_7731_(warLectern, Blocks.f_50624_.m_49966_(), 2);

                // Chairs around the war tables
                BlockPos wc1 = new BlockPos(citMidX - 3, cy + 8, citMidZ - 2);
                // Six chairs on the rows two north and two south of the tables, facing inward.
                BlockPos wc2 = new BlockPos(citMidX, cy + 8, citMidZ - 2);
                BlockPos wc3 = new BlockPos(citMidX + 3, cy + 8, citMidZ - 2);
                BlockPos wc4 = new BlockPos(citMidX - 3, cy + 8, citMidZ + 2);
                BlockPos wc5 = new BlockPos(citMidX, cy + 8, citMidZ + 2);
                BlockPos wc6 = new BlockPos(citMidX + 3, cy + 8, citMidZ + 2);
                
                if (box.m_71051_(wc1)) level.m_7731_(wc1, ModBlocks.ASHWOOD_STAIRS.get().m_49966_().m_61124_(StairBlock.f_56841_, Direction.SOUTH), 2);
                if (box.m_71051_(wc2)) level.m_7731_(wc2, ModBlocks.ASHWOOD_STAIRS.get().m_49966_().m_61124_(StairBlock.f_56841_, Direction.SOUTH), 2);
                if (box.m_71051_(wc3)) level.m_7731_(wc3, ModBlocks.ASHWOOD_STAIRS.get().m_49966_().m_61124_(StairBlock.f_56841_, Direction.SOUTH), 2);
                if (box.m_71051_(wc4)) level.m_7731_(wc4, ModBlocks.ASHWOOD_STAIRS.get().m_49966_().m_61124_(StairBlock.f_56841_, Direction.NORTH), 2);
                if (box.m_71051_(wc5)) level.m_7731_(wc5, ModBlocks.ASHWOOD_STAIRS.get().m_49966_().m_61124_(StairBlock.f_56841_, Direction.NORTH), 2);
                if (box.m_71051_(wc6)) level.m_7731_(wc6, ModBlocks.ASHWOOD_STAIRS.get().m_49966_().m_61124_(StairBlock.f_56841_, Direction.NORTH), 2);

                // War room chandelier
                BlockPos warChCenter = new BlockPos(citMidX, cy + 12, citMidZ);
                if (box.m_71051_(warChCenter)) {
                    level.m_7731_(warChCenter.m_7494_(), Blocks.f_50184_.m_49966_(), 2);
                    level.m_7731_(warChCenter, Blocks.f_50141_.m_49966_(), 2);
                }
                
                // War room braziers
                BlockPos[] warBrazPositions = {
                    new BlockPos(citMinX + 2, cy + 8, citMinZ + 2),
                    new BlockPos(citMaxX - 2, cy + 8, citMinZ + 2),
                    new BlockPos(citMinX + 2, cy + 8, citMaxZ - 2),
                    new BlockPos(citMaxX - 2, cy + 8, citMaxZ - 2),
                    new BlockPos(citMidX - 4, cy + 8, citMidZ - 2),
                    new BlockPos(citMidX + 4, cy + 8, citMidZ - 2),
                    new BlockPos(citMidX - 4, cy + 8, citMidZ + 2),
                    new BlockPos(citMidX + 4, cy + 8, citMidZ + 2)
                };
                // Four corner braziers and four more beside the ends of the table block.
                for (BlockPos wp : warBrazPositions) {
                    if (box.m_71051_(wp)) {
                        level.m_7731_(wp, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                        level.m_7731_(wp.m_7494_(), brazier, 2);
                    }
                }

                // Banners on the war room walls
                BlockPos warBanN = new BlockPos(citMidX, cy + 10, citMinZ + 1);
                // Banners hang one in from the north and south walls on the centre column, facing
                // into the room.
                BlockPos warBanS = new BlockPos(citMidX, cy + 10, citMaxZ - 1);
                if (box.m_71051_(warBanN))
                    level.m_7731_(warBanN, banner.m_61124_(DirectionalDecorBlock.FACING, Direction.SOUTH), 2);
                if (box.m_71051_(warBanS))
                    level.m_7731_(warBanS, banner.m_61124_(DirectionalDecorBlock.FACING, Direction.NORTH), 2);

                // 6.3 Arcane floor (Enchanting Table, Brewing Stands, Cauldrons, Rune floor)
                int enchZ = citMinZ + 8;
                // Third storey (floor cy+14). The enchanting setup is centred eight rows from the
                // north wall, and all of it depends on the centre position passing the box test.
                BlockPos enchP = new BlockPos(citMidX, cy + 15, enchZ);
                if (box.m_71051_(enchP)) {
                    level.m_7731_(enchP, Blocks.f_50201_.m_49966_(), 2);
                    // Bookshelf ring around it with rune floor inside
                    for (int dx = -2; dx <= 2; dx++) {
                        for (int dz = -2; dz <= 2; dz++) {
                            // The outer ring of the 5 by 5 gets bookshelves two high. The inner
                            // ring's floor tiles at cy+14 become rune, while the centre keeps its
                            // tile under the table.
                            if (Math.abs(dx) == 2 || Math.abs(dz) == 2) {
                                BlockPos bs1 = new BlockPos(citMidX + dx, cy + 15, enchZ + dz);
                                BlockPos bs2 = bs1.m_7494_();
                                if (box.m_71051_(bs1)) level.m_7731_(bs1, Blocks.f_50078_.m_49966_(), 2);
                                if (box.m_71051_(bs2)) level.m_7731_(bs2, Blocks.f_50078_.m_49966_(), 2);
                            } else {
                                if (dx == 0 && dz == 0) continue;
                                BlockPos runeFloor = new BlockPos(citMidX + dx, cy + 14, enchZ + dz);
                                if (box.m_71051_(runeFloor)) level.m_7731_(runeFloor, rune, 2);
                            }
                        }
                    }
                }
                // Alchemy row eight rows from the south wall: two brewing stands, a cauldron with
                // LayeredCauldronBlock.f_153514_ set to 3 and a Blocks.f_152477_, running west
                // from citMidX-2, with the chest two rows further south.
                int alcZ = citMaxZ - 8;
                BlockPos brew1 = new BlockPos(citMidX - 3, cy + 15, alcZ);
                BlockPos brew2 = new BlockPos(citMidX - 2, cy + 15, alcZ);
                BlockPos wCauld = new BlockPos(citMidX - 4, cy + 15, alcZ);
                BlockPos lCauld = new BlockPos(citMidX - 5, cy + 15, alcZ);
                
                BlockPos alcChest = new BlockPos(citMidX - 3, cy + 15, alcZ + 2);
                if (box.m_71051_(brew1)) level.m_7731_(brew1, Blocks.f_50255_.m_49966_(), 2);
                if (box.m_71051_(brew2)) level.m_7731_(brew2, Blocks.f_50255_.m_49966_(), 2);
                if (box.m_71051_(wCauld)) level.m_7731_(wCauld, Blocks.f_152476_.m_49966_().m_61124_(LayeredCauldronBlock.f_153514_, 3), 2);
                if (box.m_71051_(lCauld)) level.m_7731_(lCauld, Blocks.f_152477_.m_49966_(), 2);
                if (box.m_71051_(alcChest)) {
                    level.m_7731_(alcChest, Blocks.f_50087_.m_49966_(), 2);
                    populateAlchemyChest(level, alcChest, random, civilizationId);
                }

                // Study desk
                BlockPos studyDesk = new BlockPos(citMaxX - 3, cy + 15, citMidZ);
                // A desk three in from the east wall, with a chair on its west side facing east.
                BlockPos studyChair = new BlockPos(citMaxX - 4, cy + 15, citMidZ);
                if (box.m_71051_(studyDesk)) level.m_7731_(studyDesk, Blocks.f_50624_.m_49966_(), 2);
                if (box.m_71051_(studyChair)) level.m_7731_(studyChair, ModBlocks.ASHWOOD_STAIRS.get().m_49966_().m_61124_(StairBlock.f_56841_, Direction.EAST), 2);

                // Arcane floor chandelier
                BlockPos arcChCenter = new BlockPos(citMidX, cy + 19, citMidZ);
                if (box.m_71051_(arcChCenter)) {
                    level.m_7731_(arcChCenter.m_7494_(), Blocks.f_50184_.m_49966_(), 2);
                    level.m_7731_(arcChCenter, Blocks.f_50141_.m_49966_(), 2);
                }
                
                // Braziers on pillars around the arcane floor
                BlockPos[] arcBraziers = {
                    new BlockPos(citMinX + 2, cy + 15, citMinZ + 2),
                    new BlockPos(citMaxX - 2, cy + 15, citMinZ + 2),
                    new BlockPos(citMinX + 2, cy + 15, citMaxZ - 2),
                    new BlockPos(citMaxX - 2, cy + 15, citMaxZ - 2),
                    new BlockPos(citMidX - 4, cy + 15, enchZ),
                    new BlockPos(citMidX + 4, cy + 15, enchZ),
                    new BlockPos(citMidX - 6, cy + 15, alcZ),
                    new BlockPos(citMidX + 2, cy + 15, alcZ)
                };
                // Pillar braziers at the four corners, on either side of the enchanting setup, and
                // at both ends of the alchemy row.
                for (BlockPos bp : arcBraziers) {
                    if (box.m_71051_(bp)) {
                        level.m_7731_(bp, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                        level.m_7731_(bp.m_7494_(), brazier, 2);
                    }
                }

                // 6.4 Top floor suite & bartizans
                // Suite bed
                BlockPos suiteBedHead = new BlockPos(citMidX - 2, cy + 22, citMinZ + 6);
                // Suite bed on the fourth storey (floor cy+21): foot at citMinZ+7 facing north, so
                // placeBed puts the head at citMinZ+6, the suiteBedHead cell.
                BlockPos suiteBedFoot = new BlockPos(citMidX - 2, cy + 22, citMinZ + 7);
                placeBed(level, box, suiteBedFoot, Direction.NORTH, bedBlock);

                // Fence posts framing the bed
                BlockPos cp1 = suiteBedHead.m_7918_(-1, 0, 0);
                // Fence posts three high at the head and foot corners, one block either side of
                // the bed.
                BlockPos cp2 = suiteBedHead.m_7918_(1, 0, 0);
                BlockPos cp3 = suiteBedFoot.m_7918_(-1, 0, 0);
                BlockPos cp4 = suiteBedFoot.m_7918_(1, 0, 0);
                for (int dy = 0; dy <= 2; dy++) {
                    if (box.m_71051_(cp1.m_6630_(dy))) level.m_7731_(cp1.m_6630_(dy), ModBlocks.ASHWOOD_FENCE.get().m_49966_(), 2);
                    if (box.m_71051_(cp2.m_6630_(dy))) level.m_7731_(cp2.m_6630_(dy), ModBlocks.ASHWOOD_FENCE.get().m_49966_(), 2);
                    if (box.m_71051_(cp3.m_6630_(dy))) level.m_7731_(cp3.m_6630_(dy), ModBlocks.ASHWOOD_FENCE.get().m_49966_(), 2);
                    if (box.m_71051_(cp4.m_6630_(dy))) level.m_7731_(cp4.m_6630_(dy), ModBlocks.ASHWOOD_FENCE.get().m_49966_(), 2);
                }

                // Suite hearth
                BlockPos suiteFireP = new BlockPos(citMaxX - 2, cy + 22, citMidZ);
                // A hearth two in from the east wall, with a Blocks.f_50175_ on each side and
                // another two above it.
                if (box.m_71051_(suiteFireP)) {
                    level.m_7731_(suiteFireP, Blocks.f_50683_.m_49966_(), 2);
                    level.m_7731_(suiteFireP.m_7918_(0, 0, 1), Blocks.f_50175_.m_49966_(), 2);
                    level.m_7731_(suiteFireP.m_7918_(0, 0, -1), Blocks.f_50175_.m_49966_(), 2);
                    level.m_7731_(suiteFireP.m_6630_(2), Blocks.f_50175_.m_49966_(), 2);
                }

                // Desk & strongbox
                BlockPos suiteDesk = new BlockPos(citMidX + 3, cy + 22, citMaxZ - 6);
                if (box.m_71051_(suiteDesk)) level.m_7731_(suiteDesk, Blocks.f_50624_.m_49966_(), 2);
                
                // Fixed contents with no random draw: slot 0 holds 3 of Items.f_42415_, slot 1 ten
                // drakecoins and slot 2 two of Items.f_42517_.
                BlockPos suiteSafe = new BlockPos(citMidX - 3, cy + 22, citMaxZ - 6);
                if (box.m_71051_(suiteSafe)) {
                    level.m_7731_(suiteSafe, Blocks.f_50087_.m_49966_(), 2);
                    BlockEntity sbe = level.m_7702_(suiteSafe);
                    if (sbe instanceof ChestBlockEntity sc) {
                        sc.m_6836_(0, new ItemStack(Items.f_42415_, 3));
                        sc.m_6836_(1, new ItemStack(ModItems.DRAKECOIN.get(), 10)); // Drakecoins
                        sc.m_6836_(2, new ItemStack(Items.f_42517_, 2));
                    }
                }

                // Suite Chandelier
                BlockPos suiteCh = new BlockPos(citMidX, cy + 26, citMidZ);
                if (box.m_71051_(suiteCh)) {
                    level.m_7731_(suiteCh.m_7494_(), Blocks.f_50184_.m_49966_(), 2);
                    level.m_7731_(suiteCh, Blocks.f_50141_.m_49966_(), 2);
                }

                // Suite braziers
                BlockPos[] suiteBraziers = {
                    new BlockPos(citMinX + 2, cy + 22, citMinZ + 2),
                    new BlockPos(citMaxX - 2, cy + 22, citMinZ + 2),
                    new BlockPos(citMinX + 2, cy + 22, citMaxZ - 2),
                    new BlockPos(citMaxX - 2, cy + 22, citMaxZ - 2),
                    new BlockPos(citMidX - 4, cy + 22, citMinZ + 6),
                    new BlockPos(citMidX + 4, cy + 22, citMaxZ - 6)
                };
                // Corner braziers plus two more, one beside the bed and one beside the desk.
                for (BlockPos sbp : suiteBraziers) {
                    if (box.m_71051_(sbp)) {
                        level.m_7731_(sbp, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                        level.m_7731_(sbp.m_7494_(), brazier, 2);
                    }
                }

                // Corner turrets (bartizans)
                // SE bartizan (Extends to cy+24)
                buildBartizanTurret(level, box, citMaxX, citMaxZ, 3, cy, cy + 24, royalBrick, battlement);
                // East bartizan (Extends to cy+26)
                buildBartizanTurret(level, box, citMaxX + 1, (citMinZ + citMaxZ) / 2, 3, cy, cy + 26, royalBrick, battlement);
                // NE bartizan (Extends to cy+25)
                buildBartizanTurret(level, box, citMaxX, citMinZ, 3, cy, cy + 25, royalBrick, battlement);
                // SW bartizan (Extends to cy+22)
                buildBartizanTurret(level, box, citMinX, citMaxZ, 2, cy, cy + 22, royalBrick, battlement);
                // NW bartizan (Extends to cy+24)
                buildBartizanTurret(level, box, citMinX, citMinZ, 2, cy, cy + 24, royalBrick, battlement);

                // Braziers on the bartizans
                BlockPos bartBraz1 = new BlockPos(citMaxX, cy + 23, citMaxZ);
                // The east turret's brazier at cy+25 is one below its top at cy+26, as the SE one
                // at cy+23 is below cy+24. That turret is centred at citMaxX+1, one block outside
                // the east wall.
                BlockPos bartBraz2 = new BlockPos(citMaxX + 1, cy + 25, (citMinZ + citMaxZ) / 2);
                if (box.m_71051_(bartBraz1)) level.m_7731_(bartBraz1, brazier, 2);
                if (box.m_71051_(bartBraz2)) level.m_7731_(bartBraz2, brazier, 2);

                // 7. Spires on the east annex roof
            // Main spire
            int apexX = cx + 25;
            // apexX, cx+25, equals citMidX, so the main spire is centred on the annex. Its
            // floorLevel cy+28 is the annex roof, so the spire's hollow interior replaces roof
            // tiles inside its footprint.
            int apexZ = (citMinZ + citMaxZ) / 2;
            buildSpireWithGoldenRoof(level, box, apexX, apexZ, cy + 28, cy + 36, 4, cy + 38, 5, royalBrick, pillar, goldRoof, goldAccent, finial, true);
            
            // Beacon inside the main spire
            BlockPos apexLight = new BlockPos(apexX, cy + 35, apexZ);
            // The main spire's beacon at cy+35 is in the top wall layer, since the walls end at
            // cornerTop - 1.
            if (box.m_71051_(apexLight)) {
                level.m_7731_(apexLight, brazier, 2);
            }

            // Secondary short spire 1
            buildSpireWithGoldenRoof(level, box, citMinX + 4, citMinZ + 10, cy + 28, cy + 33, 3, cy + 35, 4, royalBrick, pillar, goldRoof, goldAccent, finial, false);
            // The smaller spires have radius 3, walls ending at cy+32 and cy+30 and roofs from
            // cy+35 and cy+33, and no bell. Each beacon goes in the spire's top wall layer,
            // cornerTop - 1, as with the main spire.
            BlockPos spire2Light = new BlockPos(citMinX + 4, cy + 32, citMinZ + 10);
            if (box.m_71051_(spire2Light)) {
                level.m_7731_(spire2Light, brazier, 2);
            }

            // Secondary short spire 2
            buildSpireWithGoldenRoof(level, box, citMaxX - 4, citMaxZ - 10, cy + 28, cy + 31, 3, cy + 33, 4, royalBrick, pillar, goldRoof, goldAccent, finial, false);
            BlockPos spire3Light = new BlockPos(citMaxX - 4, cy + 30, citMaxZ - 10);
            if (box.m_71051_(spire3Light)) {
                level.m_7731_(spire3Light, brazier, 2);
            }

            // West wing (Royal Kitchens, Provisions, Residences)
            int westMinX = cx - 36;
            // West wing from cx-36 to cx-16 with the same z span as the annex. Its east wall at
            // cx-16 is on the hall's west wall line, so the wing rebuilds that wall, to its own
            // pattern and height, where the two overlap.
            int westMaxX = cx - 16;
            int westMinZ = minZ + 6;
            int westMaxZ = maxZ - 14;
            int westMidX = (westMinX + westMaxX) / 2;
            int westMidZ = (westMinZ + westMaxZ) / 2;

            // West wing shell: kitchens below, royal residences above
            for (int x = westMinX; x <= westMaxX; x++) {
                // The shell has 19 layers: planked floors at cy and cy+8, roof tile and crenels at
                // cy+18, and window rows at cy+4 and cy+12 where x + z is a multiple of 4.
                for (int z = westMinZ; z <= westMaxZ; z++) {
                    boolean isWestWall = (x == westMinX || x == westMaxX || z == westMinZ || z == westMaxZ);

                    for (int y = cy; y <= cy + 18; y++) {
                        BlockPos p = new BlockPos(x, y, z);
                        if (box.m_71051_(p)) {
                            if (y == cy + 18) {
                                if (isWestWall) {
                                    if ((x + z) % 2 == 0)
                                        level.m_7731_(p, battlement, 2);
                                    else
                                        level.m_7731_(p, air, 2);
                                } else {
                                    level.m_7731_(p, royalTile, 2);
                                }
                            } else if (isWestWall) {
                                if (y == cy + 4 || y == cy + 12) {
                                    if ((x + z) % 4 == 0) {
                                        level.m_7731_(p, windowFrame, 2);
                                    } else {
                                        level.m_7731_(p, (x + z + y) % 3 == 0 ? Blocks.f_50076_.m_49966_() : royalBrick, 2);
                                    }
                                } else {
                                    level.m_7731_(p, (x + z + y) % 3 == 0 ? Blocks.f_50076_.m_49966_() : royalBrick, 2);
                                }
                            } else {
                                if (y == cy) {
                                    level.m_7731_(p, ModBlocks.ASHWOOD_PLANKS.get().m_49966_(), 2); // Grand Ashwood floor
                                } else if (y == cy + 8) {
                                    level.m_7731_(p, ModBlocks.ASHWOOD_PLANKS.get().m_49966_(), 2); // Middle deck
                                } else {
                                    level.m_7731_(p, air, 2);
                                }
                            }
                        }
                    }
                }
            }

            // 7.1 Kitchens (ground floor)
                BlockPos kSmoker1 = new BlockPos(westMinX + 2, cy + 1, westMinZ + 4);
                // The kitchen line runs along the west wall two in, with stations two rows apart;
                // the campfire gets another block set on top of it.
                BlockPos kSmoker2 = new BlockPos(westMinX + 2, cy + 1, westMinZ + 6);
                BlockPos kFurnace = new BlockPos(westMinX + 2, cy + 1, westMinZ + 8);
                if (box.m_71051_(kSmoker1)) level.m_7731_(kSmoker1, Blocks.f_50619_.m_49966_(), 2); // Smoker
                if (box.m_71051_(kSmoker2)) level.m_7731_(kSmoker2, Blocks.f_50619_.m_49966_(), 2); // Smoker
                if (box.m_71051_(kFurnace)) level.m_7731_(kFurnace, Blocks.f_50620_.m_49966_(), 2); // Blast furnace

                BlockPos roastFire = new BlockPos(westMinX + 2, cy + 1, westMinZ + 10);
                if (box.m_71051_(roastFire)) {
                    level.m_7731_(roastFire, Blocks.f_50683_.m_49966_(), 2); // Campfire roasting core
                    level.m_7731_(roastFire.m_7494_(), Blocks.f_50183_.m_49966_(), 2);
                }
                // Preparation counter row
                for (int dz = -2; dz <= 2; dz++) {
                    // A counter five long along z at the wing's centre, with filled cauldrons on
                    // its east side at both ends.
                    BlockPos prepP = new BlockPos(westMidX, cy + 1, westMidZ + dz);
                    if (box.m_71051_(prepP)) {
                        level.m_7731_(prepP, Blocks.f_50175_.m_49966_(), 2);
                    }
                }
                BlockPos kCauld1 = new BlockPos(westMidX + 1, cy + 1, westMidZ - 2);
                BlockPos kCauld2 = new BlockPos(westMidX + 1, cy + 1, westMidZ + 2);
                if (box.m_71051_(kCauld1)) level.m_7731_(kCauld1, Blocks.f_152476_.m_49966_().m_61124_(LayeredCauldronBlock.f_153514_, 3), 2);
                if (box.m_71051_(kCauld2)) level.m_7731_(kCauld2, Blocks.f_152476_.m_49966_().m_61124_(LayeredCauldronBlock.f_153514_, 3), 2);
                
                // Stacked barrel pantry row
                for (int i = 0; i < 6; i++) {
                    // Six two-high stacks on every second row along the east wall, starting four
                    // from the north wall; the upper block is written under the lower one's box
                    // check.
                    BlockPos barP = new BlockPos(westMaxX - 2, cy + 1, westMinZ + 4 + i * 2);
                    if (box.m_71051_(barP)) {
                        level.m_7731_(barP, Blocks.f_50618_.m_49966_(), 2);
                        level.m_7731_(barP.m_7494_(), Blocks.f_50618_.m_49966_(), 2);
                    }
                }
                BlockPos pantryChest = new BlockPos(westMaxX - 2, cy + 1, westMaxZ - 4);
                if (box.m_71051_(pantryChest)) {
                    level.m_7731_(pantryChest, Blocks.f_50087_.m_49966_(), 2);
                    populatePantryChest(level, pantryChest, random);
                }

                // Chandeliers above the kitchen
                BlockPos kCh1 = new BlockPos(westMidX, cy + 6, westMidZ - 2);
                // Kitchen chandeliers at cy+6 with chains at cy+7, just under the deck at cy+8.
                BlockPos kCh2 = new BlockPos(westMidX, cy + 6, westMidZ + 2);
                if (box.m_71051_(kCh1)) {
                    level.m_7731_(kCh1.m_7494_(), Blocks.f_50184_.m_49966_(), 2);
                    level.m_7731_(kCh1, Blocks.f_50141_.m_49966_(), 2);
                }
                if (box.m_71051_(kCh2)) {
                    level.m_7731_(kCh2.m_7494_(), Blocks.f_50184_.m_49966_(), 2);
                    level.m_7731_(kCh2, Blocks.f_50141_.m_49966_(), 2);
                }

                // Kitchen braziers
                BlockPos[] kitchenBraziers = {
                    new BlockPos(westMinX + 2, cy + 1, westMinZ + 2),
                    new BlockPos(westMaxX - 2, cy + 1, westMinZ + 2),
                    new BlockPos(westMinX + 2, cy + 1, westMaxZ - 2),
                    new BlockPos(westMaxX - 2, cy + 1, westMaxZ - 2),
                    new BlockPos(westMidX - 4, cy + 1, westMidZ),
                    new BlockPos(westMaxX - 2, cy + 1, westMidZ)
                };
                for (BlockPos kp : kitchenBraziers) {
                    if (box.m_71051_(kp)) {
                        level.m_7731_(kp, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                        level.m_7731_(kp.m_7494_(), brazier, 2);
                    }
                }

                // 7.2 Royal residences (upper floor)
                // Royal bed
                BlockPos royalBedHead = new BlockPos(westMidX - 1, cy + 9, westMaxZ - 8);
                // Royal bed on the upper deck (floor cy+8): a foot at westMaxZ-7 facing north puts
                // the head at westMaxZ-8, the royalBedHead cell. A second bed one block east makes
                // a double.
                BlockPos royalBedFoot = new BlockPos(westMidX - 1, cy + 9, westMaxZ - 7);
                placeBed(level, box, royalBedFoot, Direction.NORTH, bedBlock);
                
                // Second bed beside it
                BlockPos bedSide = royalBedHead.m_7918_(1, 0, 0);
                BlockPos bedSideFoot = royalBedFoot.m_7918_(1, 0, 0);
                placeBed(level, box, bedSideFoot, Direction.NORTH, bedBlock); // Widens the bed to 2x2

                // Headboard pillars one above and one north of each head, at cy+10.
                BlockPos hb1 = royalBedHead.m_7918_(0, 1, -1);
                BlockPos hb2 = bedSide.m_7918_(0, 1, -1);
                if (box.m_71051_(hb1)) level.m_7731_(hb1, ModBlocks.DRAGONBONE_PILLAR.get().m_49966_(), 2);
                if (box.m_71051_(hb2)) level.m_7731_(hb2, ModBlocks.DRAGONBONE_PILLAR.get().m_49966_(), 2);

                // King's Fireplace and Study Area
                BlockPos royalFireP = new BlockPos(westMinX + 1, cy + 9, westMidZ);
                // A fireplace against the west wall with blocks on either side, one two above, and
                // the horn rack three above.
                if (box.m_71051_(royalFireP)) {
                    level.m_7731_(royalFireP, Blocks.f_50683_.m_49966_(), 2);
                    level.m_7731_(royalFireP.m_7918_(0, 0, 1), Blocks.f_50175_.m_49966_(), 2);
                    level.m_7731_(royalFireP.m_7918_(0, 0, -1), Blocks.f_50175_.m_49966_(), 2);
                    level.m_7731_(royalFireP.m_6630_(2), Blocks.f_50175_.m_49966_(), 2);
                    level.m_7731_(royalFireP.m_6630_(3), ModBlocks.DRAGON_HORN_RACK.get().m_49966_(), 2); // Trophy horn
                }

                // Fixed contents, plus a dragon heart in slot 3 chosen by civilizationId with the
                // same three-way split as elsewhere.
                BlockPos royalSafe = new BlockPos(westMinX + 2, cy + 9, westMaxZ - 8);
                if (box.m_71051_(royalSafe)) {
                    level.m_7731_(royalSafe, Blocks.f_50087_.m_49966_(), 2);
                    BlockEntity rbe = level.m_7702_(royalSafe);
                    if (rbe instanceof ChestBlockEntity rc) {
                        rc.m_6836_(0, new ItemStack(Items.f_42418_, 2));
                        rc.m_6836_(1, new ItemStack(Items.f_42415_, 6));
                        rc.m_6836_(2, new ItemStack(ModItems.DRAKECOIN.get(), 16));
                        
                        ItemStack heartItem = switch (civilizationId) {
                            case "frostborn" -> new ItemStack(IafItemRegistry.ICE_DRAGON_HEART.get(), 1);
                            case "stormkin" -> new ItemStack(IafItemRegistry.LIGHTNING_DRAGON_HEART.get(), 1);
                            default -> new ItemStack(IafItemRegistry.FIRE_DRAGON_HEART.get(), 1);
                        };
                        rc.m_6836_(3, heartItem);
                    }
                }
                
                BlockPos royalDesk = new BlockPos(westMidX + 3, cy + 9, westMinZ + 8);
                BlockPos royalChair = new BlockPos(westMidX + 3, cy + 9, westMinZ + 9);
                if (box.m_71051_(royalDesk)) level.m_7731_(royalDesk, Blocks.f_50624_.m_49966_(), 2);
                if (box.m_71051_(royalChair)) level.m_7731_(royalChair, ModBlocks.ASHWOOD_STAIRS.get().m_49966_().m_61124_(StairBlock.f_56841_, Direction.NORTH), 2);

                // Bookshelf wall
                for (int dz = -2; dz <= 2; dz++) {
                    // A two-high bookshelf wall five long, two in from the east wall.
                    BlockPos rbs = new BlockPos(westMaxX - 2, cy + 9, westMidZ + dz);
                    if (box.m_71051_(rbs)) {
                        level.m_7731_(rbs, Blocks.f_50078_.m_49966_(), 2);
                        level.m_7731_(rbs.m_7494_(), Blocks.f_50078_.m_49966_(), 2);
                    }
                }

                // Upper floor chandelier and braziers
                BlockPos solarCh = new BlockPos(westMidX, cy + 15, westMidZ);
                // Chandelier at cy+15 with its chain at cy+16, leaving a layer of air below the
                // roof at cy+18.
                if (box.m_71051_(solarCh)) {
                    level.m_7731_(solarCh.m_7494_(), Blocks.f_50184_.m_49966_(), 2);
                    level.m_7731_(solarCh, Blocks.f_50141_.m_49966_(), 2);
                }
                BlockPos[] solarBraziers = {
                    new BlockPos(westMinX + 2, cy + 9, westMinZ + 3),
                    new BlockPos(westMaxX - 2, cy + 9, westMinZ + 3),
                    new BlockPos(westMinX + 2, cy + 9, westMaxZ - 3),
                    new BlockPos(westMaxX - 2, cy + 9, westMaxZ - 3),
                    new BlockPos(westMidX + 1, cy + 9, westMinZ + 8),
                    new BlockPos(westMidX + 5, cy + 9, westMinZ + 8)
                };
                for (BlockPos sbp : solarBraziers) {
                    if (box.m_71051_(sbp)) {
                        level.m_7731_(sbp, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                        level.m_7731_(sbp.m_7494_(), brazier, 2);
                    }
                }

                // Rooftop pavilion tower on the west wing
                buildTowerPavilion(level, box, westMidX, westMaxZ - 8, cy + 18, cy + 22, royalBrick, pillar, goldRoof, finial);
                // The roof pavilion starts at floorLevel cy+18, and its interior loop begins at
                // that level, so its 5 by 5 core writes air over the wing's roof tiles there.
                // Walls run cy+18..cy+21, posts cy+22..cy+23, roof from cy+24, finial at cy+28;
                // this brazier is at post level.
                BlockPos rTowerLight = new BlockPos(westMidX, cy + 23, westMaxZ - 8);
                if (box.m_71051_(rTowerLight)) {
                    level.m_7731_(rTowerLight, brazier, 2);
                }

                // 8. Vault / Armory Wing
                int vaultMinZ = minZ + 4;
            // The vault spans minZ+4..minZ+18 and cx ± 12 and is eight layers high. The hall
            // starts at minZ+20, leaving row minZ+19 between them. The wall mix uses EMBERBRICK
            // for every civilization.
            int vaultMaxZ = minZ + 18;
            for (int x = cx - 12; x <= cx + 12; x++) {
                for (int z = vaultMinZ; z <= vaultMaxZ; z++) {
                    boolean isVaultWall = (x == cx - 12 || x == cx + 12 || z == vaultMinZ || z == vaultMaxZ);

                    for (int y = cy; y <= cy + 7; y++) {
                        BlockPos p = new BlockPos(x, y, z);
                        if (box.m_71051_(p)) {
                            if (isVaultWall) {
                                level.m_7731_(p, (x + z) % 2 == 0 ? ModBlocks.EMBERBRICK.get().m_49966_() : royalBrick, 2);
                            } else {
                                if (y == cy) {
                                    level.m_7731_(p, ModBlocks.ROYAL_DRAGONSTONE_TILES.get().m_49966_(), 2); // Floor
                                } else if (y == cy + 7) {
                                    level.m_7731_(p, royalTile, 2); // Ceiling
                                } else {
                                    level.m_7731_(p, air, 2);
                                }
                            }
                        }
                    }
                }
            }

                // Vault doorway with gate in the south wall
                for (int dx = -1; dx <= 1; dx++) {
                    // Doorway in the south wall, three wide: gate blocks at cy+1 and cy+2 and
                    // royal brick at cy+3.
                    for (int y = cy + 1; y <= cy + 3; y++) {
                        BlockPos vp = new BlockPos(cx + dx, y, vaultMaxZ);
                        if (box.m_71051_(vp)) {
                            level.m_7731_(vp, y == cy + 3 ? royalBrick : ModBlocks.DRAGONSTONE_GATE.get().m_49966_(), 2);
                        }
                    }
                }
                // Smithing stations
                BlockPos forge1 = new BlockPos(cx - 8, cy + 1, vaultMinZ + 4);
                // A smithing line on the west side at cx-8 with stations two rows apart; the
                // basins go two further west at cx-10.
                BlockPos forge2 = new BlockPos(cx - 8, cy + 1, vaultMinZ + 6);
                if (box.m_71051_(forge1)) level.m_7731_(forge1, Blocks.f_50620_.m_49966_(), 2); // Blast furnace
                if (box.m_71051_(forge2)) level.m_7731_(forge2, Blocks.f_50625_.m_49966_(), 2); // Smithing Table

                BlockPos anvilP1 = new BlockPos(cx - 8, cy + 1, vaultMinZ + 8);
                BlockPos anvilP2 = new BlockPos(cx - 8, cy + 1, vaultMinZ + 10);
                if (box.m_71051_(anvilP1)) level.m_7731_(anvilP1, Blocks.f_50322_.m_49966_(), 2);
                if (box.m_71051_(anvilP2)) level.m_7731_(anvilP2, Blocks.f_50623_.m_49966_(), 2);

                // Lava and water cauldrons
                BlockPos lavaBasin = new BlockPos(cx - 10, cy + 1, vaultMinZ + 6);
                BlockPos waterBasin = new BlockPos(cx - 10, cy + 1, vaultMinZ + 8);
                if (box.m_71051_(lavaBasin)) level.m_7731_(lavaBasin, Blocks.f_152477_.m_49966_(), 2); // Lava Cauldron
                if (box.m_71051_(waterBasin)) level.m_7731_(waterBasin, Blocks.f_152476_.m_49966_().m_61124_(LayeredCauldronBlock.f_153514_, 3), 2);

                // Treasure chests
                BlockPos vChest1 = new BlockPos(cx + 8, cy + 1, vaultMinZ + 4);
                // Four chests along the east side at cx+8. Each populateChest call makes its own
                // random draws, so the contents differ.
                BlockPos vChest2 = new BlockPos(cx + 8, cy + 1, vaultMinZ + 6);
                BlockPos vChest3 = new BlockPos(cx + 8, cy + 1, vaultMinZ + 8);
                BlockPos vChest4 = new BlockPos(cx + 8, cy + 1, vaultMinZ + 10);

                if (box.m_71051_(vChest1)) {
                    level.m_7731_(vChest1, Blocks.f_50087_.m_49966_(), 2);
                    populateChest(level, vChest1, random, civilizationId);
                }
                if (box.m_71051_(vChest2)) {
                    level.m_7731_(vChest2, Blocks.f_50087_.m_49966_(), 2);
                    populateChest(level, vChest2, random, civilizationId);
                }
                if (box.m_71051_(vChest3)) {
                    level.m_7731_(vChest3, Blocks.f_50087_.m_49966_(), 2);
                    populateChest(level, vChest3, random, civilizationId);
                }
                if (box.m_71051_(vChest4)) {
                    level.m_7731_(vChest4, Blocks.f_50087_.m_49966_(), 2);
                    populateChest(level, vChest4, random, civilizationId);
                }

                // Gold and diamond blocks
                BlockPos goldP1 = new BlockPos(cx + 6, cy + 1, vaultMinZ + 4);
                // Treasure blocks one column inside the chests, at cx+6.
                BlockPos goldP2 = new BlockPos(cx + 6, cy + 1, vaultMinZ + 6);
                BlockPos diaP1 = new BlockPos(cx + 6, cy + 1, vaultMinZ + 8);

                if (box.m_71051_(goldP1)) level.m_7731_(goldP1, Blocks.f_152600_.m_49966_(), 2); // Raw Gold Block
                if (box.m_71051_(goldP2)) level.m_7731_(goldP2, Blocks.f_50074_.m_49966_(), 2); // Gold Block
                if (box.m_71051_(diaP1)) level.m_7731_(diaP1, Blocks.f_50090_.m_49966_(), 2); // Diamond Block

                // Dragon relic displays
                BlockPos vSkull = new BlockPos(cx, cy + 1, vaultMinZ + 3);
                // A skull on the centre column near the north wall, with claw displays three
                // either side one layer up.
                BlockPos vClaw1 = new BlockPos(cx - 3, cy + 2, vaultMinZ + 2);
                BlockPos vClaw2 = new BlockPos(cx + 3, cy + 2, vaultMinZ + 2);

                if (box.m_71051_(vSkull)) level.m_7731_(vSkull, ModBlocks.DRAGON_SKULL_PEDESTAL.get().m_49966_(), 2);
                if (box.m_71051_(vClaw1)) level.m_7731_(vClaw1, ModBlocks.DRAGON_CLAW_DISPLAY.get().m_49966_(), 2);
                if (box.m_71051_(vClaw2)) level.m_7731_(vClaw2, ModBlocks.DRAGON_CLAW_DISPLAY.get().m_49966_(), 2);

                // Vault chandelier
                BlockPos vCh = new BlockPos(cx, cy + 6, (vaultMinZ + vaultMaxZ) / 2);
                // Vault chandelier at cy+6, with its chain at cy+7 replacing the ceiling tile
                // there.
                if (box.m_71051_(vCh)) {
                    level.m_7731_(vCh.m_7494_(), Blocks.f_50184_.m_49966_(), 2);
                    level.m_7731_(vCh, Blocks.f_50141_.m_49966_(), 2);
                }

                // Braziers on pillars along the walls
                BlockPos[] vaultBraziers = {
                    new BlockPos(cx - 7, cy + 1, vaultMinZ + 3),
                    new BlockPos(cx - 7, cy + 1, vaultMinZ + 7),
                    new BlockPos(cx - 7, cy + 1, vaultMinZ + 11),
                    new BlockPos(cx - 11, cy + 1, vaultMinZ + 7),
                    new BlockPos(cx + 7, cy + 1, vaultMinZ + 3),
                    new BlockPos(cx + 7, cy + 1, vaultMinZ + 7),
                    new BlockPos(cx + 7, cy + 1, vaultMinZ + 11),
                    new BlockPos(cx + 11, cy + 1, vaultMinZ + 7),
                    new BlockPos(cx - 3, cy + 1, vaultMaxZ - 1),
                    new BlockPos(cx + 3, cy + 1, vaultMaxZ - 1)
                };
                // Ten pillar braziers: three down each inner side at cx ± 7, one near each side
                // wall at cx ± 11, and two inside the doorway.
                for (BlockPos vp : vaultBraziers) {
                    if (box.m_71051_(vp)) {
                        level.m_7731_(vp, ModBlocks.ROYAL_PILLAR.get().m_49966_(), 2);
                        level.m_7731_(vp.m_7494_(), brazier, 2);
                    }
                }

                // 9. Castle Dungeons
                buildCastleDungeons(level, box, cx, cy, minZ, stone, brick, brazier, cityId);
        }

        /**
         * Stacks roofHeight discs whose radius shrinks linearly from radius toward zero, then caps
         * them with a finial when one is given. Example with radius 4 and height 4: discs of
         * radius 4, 3, 2 and 1 for h 0..3 (Math.round(2.0) is 2), and the finial at roofStartY +
         * 4.
         */
        private void buildConicalRoof(WorldGenLevel level, BoundingBox box, int cx, int cz, int radius, int roofStartY, int roofHeight, BlockState roof, BlockState finial) {
            for (int h = 0; h < roofHeight; h++) {
                int currentY = roofStartY + h;
                double progress = (double) h / roofHeight;
                int currentRadius = (int) Math.round(radius * (1.0 - progress));
                if (currentRadius < 0) currentRadius = 0;

                for (int x = -currentRadius; x <= currentRadius; x++) {
                    for (int z = -currentRadius; z <= currentRadius; z++) {
                        // The +0.4 slack makes each disc a little rounder and wider. At radius 1
                        // the limit is 1.96, which admits the four axis neighbours (distance
                        // squared 1) but not the diagonals (2), giving a plus shape.
                        if ((x * x) + (z * z) <= (currentRadius + 0.4) * (currentRadius + 0.4)) {
                            BlockPos p = new BlockPos(cx + x, currentY, cz + z);
                            if (box.m_71051_(p)) {
                                level.m_7731_(p, roof, 2);
                            }
                        }
                    }
                }
            }
            // finial may be null; the roof then ends with its last disc.
            if (finial != null) {
                BlockPos finialPos = new BlockPos(cx, roofStartY + roofHeight, cz);
                if (box.m_71051_(finialPos)) {
                    level.m_7731_(finialPos, finial, 2);
                }
            }
        }

        /**
         * An open-topped square tower: a 7 by 7 ring of walls from floorLevel to pillarTop - 1
         * with air inside, corner pillars for two more layers, then a conical roof of radius 4.
         * The interior air starts at floorLevel itself, so anything inside the ring at that level
         * is replaced.
         */
        private void buildTowerPavilion(WorldGenLevel level, BoundingBox box, int cx, int cz, int floorLevel, int pillarTop, BlockState walls, BlockState pillars, BlockState roof, BlockState finial) {
            final int size = 3;
            for (int x = -size; x <= size; x++) {
                for (int z = -size; z <= size; z++) {
                    boolean isEdge = Math.abs(x) == size || Math.abs(z) == size;
                    for (int y = floorLevel; y < pillarTop; y++) {
                        BlockPos p = new BlockPos(cx + x, y, cz + z);
                        if (box.m_71051_(p)) {
                            level.m_7731_(p, isEdge ? walls : Blocks.f_50016_.m_49966_(), 2);
                        }
                    }
                }
            }
            // Only the four corners rise above the walls, so the two post layers are open on every
            // side before the roof begins at pillarTop + 2.
            for (int y = pillarTop; y < pillarTop + 2; y++) {
                BlockPos p1 = new BlockPos(cx - size, y, cz - size);
                BlockPos p2 = new BlockPos(cx + size, y, cz - size);
                BlockPos p3 = new BlockPos(cx - size, y, cz + size);
                BlockPos p4 = new BlockPos(cx + size, y, cz + size);
                if (box.m_71051_(p1)) level.m_7731_(p1, pillars, 2);
                if (box.m_71051_(p2)) level.m_7731_(p2, pillars, 2);
                if (box.m_71051_(p3)) level.m_7731_(p3, pillars, 2);
                if (box.m_71051_(p4)) level.m_7731_(p4, pillars, 2);
            }
            buildConicalRoof(level, box, cx, cz, size + 1, pillarTop + 2, 4, roof, finial);
        }

        /**
         * A round turret centred on (cx, cz). Cells within radius + 0.3 are included, and those
         * with distance squared of at least (radius - 1) squared form the wall. For radius 3 that
         * leaves a 3 by 3 hollow core, for radius 2 only the centre cell. The core is set to air
         * over the full height, so anything placed there earlier is replaced.
         */
        private void buildBartizanTurret(WorldGenLevel level, BoundingBox box, int cx, int cz, int radius, int startY, int endY, BlockState walls, BlockState battlements) {
            for (int y = startY; y <= endY; y++) {
                for (int x = -radius; x <= radius; x++) {
                    for (int z = -radius; z <= radius; z++) {
                        double distSq = (x * x) + (z * z);
                        if (distSq <= (radius + 0.3) * (radius + 0.3)) {
                            BlockPos p = new BlockPos(cx + x, y, cz + z);
                            if (box.m_71051_(p)) {
                                boolean outerWall = distSq >= (radius - 1) * (radius - 1);
                                // Top layer: even x + z wall cells become battlements, odd wall
                                // cells are not written, and the core gets tile. The layer below
                                // also tiles the core, so the top is two thick.
                                if (y == endY) {
                                    if (outerWall && (x + z) % 2 == 0) {
                                        level.m_7731_(p, battlements, 2);
                                    } else if (!outerWall) {
                                        level.m_7731_(p, ModBlocks.ROYAL_DRAGONSTONE_TILES.get().m_49966_(), 2);
                                    }
                                } else if (y == endY - 1 && !outerWall) {
                                    level.m_7731_(p, ModBlocks.ROYAL_DRAGONSTONE_TILES.get().m_49966_(), 2);
                                } else if (outerWall) {
                                    // Windows appear 3, 9, 15 and so on layers above startY, on
                                    // the four axis cells of the wall.
                                    if ((y - startY) % 6 == 3 && (x == 0 || z == 0)) {
                                        level.m_7731_(p, Blocks.f_50058_.m_49966_(), 2);
                                    } else {
                                        level.m_7731_(p, walls, 2);
                                    }
                                } else {
                                    level.m_7731_(p, Blocks.f_50016_.m_49966_(), 2);
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * A square tower whose four corner columns are left out of the walls. Windows sit on axis
         * cells where (y - floorLevel) % 4 == 2. Above cornerTop an open loft runs to roofLevel -
         * 1, held up by posts at both axis ends and at the diagonal cells one in from the corners.
         * An optional bell goes just under the roof, which is one wider than the tower.
         */
        private void buildSpireWithGoldenRoof(WorldGenLevel level, BoundingBox box, int cx, int cz, int floorLevel, int cornerTop, int radius, int roofLevel, int roofHeight, BlockState wall, BlockState corner, BlockState roof, BlockState roofAccent, BlockState spireTop, boolean withBell) {
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    boolean outerWall = Math.abs(x) == radius || Math.abs(z) == radius;
                    boolean isCorner = Math.abs(x) == radius && Math.abs(z) == radius;
                    if (!isCorner) {
                        for (int y = floorLevel; y < cornerTop; y++) {
                            BlockPos p = new BlockPos(cx + x, y, cz + z);
                            if (box.m_71051_(p)) {
                                if (outerWall) {
                                    if ((y - floorLevel) % 4 == 2 && (x == 0 || z == 0)) {
                                        level.m_7731_(p, Blocks.f_50058_.m_49966_(), 2);
                                    } else {
                                        level.m_7731_(p, wall, 2);
                                    }
                                } else {
                                    level.m_7731_(p, Blocks.f_50016_.m_49966_(), 2);
                                }
                            }
                        }
                    }
                }
            }
            // Every loft cell that is not a post, the core included, is set to air.
            for (int y = cornerTop; y < roofLevel; y++) {
                for (int x = -radius; x <= radius; x++) {
                    for (int z = -radius; z <= radius; z++) {
                        boolean isCornerOrAxis = (Math.abs(x) == radius && z == 0) || (Math.abs(z) == radius && x == 0) || (Math.abs(x) == radius - 1 && Math.abs(z) == radius - 1);
                        BlockPos p = new BlockPos(cx + x, y, cz + z);
                        if (box.m_71051_(p)) {
                            if (isCornerOrAxis) {
                                level.m_7731_(p, corner, 2);
                            } else {
                                level.m_7731_(p, Blocks.f_50016_.m_49966_(), 2);
                            }
                        }
                    }
                }
            }
            if (withBell) {
                BlockPos bellPos = new BlockPos(cx, roofLevel - 1, cz);
                if (box.m_71051_(bellPos)) {
                    level.m_7731_(bellPos, Blocks.f_50680_.m_49966_(), 2);
                }
            }
            buildConicalRoof(level, box, cx, cz, radius + 1, roofLevel, roofHeight, roof, spireTop);
        }

        /**
         * Fills fixed slots of a vault chest: scales, bone and blood matched to civName in slots
         * 1, 3 and 5, valuables and drakecoins in 10, 12 and 14, slot 16 when m_188499_ is true
         * and slot 22 when m_188503_(3) is 0. Counts are a base plus a draw; e.g. a draw of 3 from
         * m_188503_(4) gives 5 scales. Nothing is added without a ChestBlockEntity.
         */
        private void populateChest(WorldGenLevel level, BlockPos pos, RandomSource rand, String civName) {
            var be = level.m_7702_(pos);
            if (be instanceof ChestBlockEntity chest) {
                // Dragon scales based on civilization
                ItemStack scales = switch (civName) {
                    case "frostborn" -> new ItemStack(IafItemRegistry.DRAGONSCALES_BLUE.get(), 2 + rand.m_188503_(4));
                    case "stormkin" -> new ItemStack(IafItemRegistry.DRAGONSCALES_ELECTRIC.get(), 2 + rand.m_188503_(4));
                    default -> new ItemStack(IafItemRegistry.DRAGONSCALES_RED.get(), 2 + rand.m_188503_(4));
                };

                // Dragon blood based on civilization
                ItemStack blood = switch (civName) {
                    case "frostborn" -> new ItemStack(IafItemRegistry.ICE_DRAGON_BLOOD.get(), 1 + rand.m_188503_(3));
                    case "stormkin" -> new ItemStack(IafItemRegistry.LIGHTNING_DRAGON_BLOOD.get(), 1 + rand.m_188503_(3));
                    default -> new ItemStack(IafItemRegistry.FIRE_DRAGON_BLOOD.get(), 1 + rand.m_188503_(3));
                };

                chest.m_6836_(1, scales);
                chest.m_6836_(3, new ItemStack(IafItemRegistry.DRAGON_BONE.get(), 4 + rand.m_188503_(8)));
                chest.m_6836_(5, blood);
                chest.m_6836_(10, new ItemStack(Items.f_42417_, 8 + rand.m_188503_(16)));
                chest.m_6836_(12, new ItemStack(Items.f_42415_, 2 + rand.m_188503_(4)));
                chest.m_6836_(14, new ItemStack(ModItems.DRAKECOIN.get(), 6 + rand.m_188503_(12)));

                if (rand.m_188499_()) {
                    chest.m_6836_(16, new ItemStack(Items.f_42616_, 4 + rand.m_188503_(8)));
                }
                if (rand.m_188503_(3) == 0) {
                    chest.m_6836_(22, new ItemStack(Items.f_42418_, 1));
                }
            }
        }

        /**
         * Barracks chest: slots 0, 1, 2 and 4 are always filled, and slots 3 and 5 each on their
         * own m_188499_ draw. Each call draws afresh, so the four barracks chests can differ.
         */
        private void populateBarracksChest(WorldGenLevel level, BlockPos pos, RandomSource rand) {
            var be = level.m_7702_(pos);
            if (be instanceof ChestBlockEntity chest) {
                chest.m_6836_(0, new ItemStack(Items.f_42383_));
                chest.m_6836_(1, new ItemStack(Items.f_42406_, 3 + rand.m_188503_(4)));
                chest.m_6836_(2, new ItemStack(ModItems.DRAKECOIN.get(), 2 + rand.m_188503_(5)));
                if (rand.m_188499_()) {
                    chest.m_6836_(3, new ItemStack(Items.f_42464_));
                }
                chest.m_6836_(4, new ItemStack(Items.f_42000_, 8 + rand.m_188503_(8)));
                if (rand.m_188499_()) {
                    chest.m_6836_(5, new ItemStack(Items.f_42740_));
                }
            }
        }

        /**
         * Pantry chest: five slots with drawn counts and an optional sixth. The house builder also
         * uses it for the upstairs chest.
         */
        private void populatePantryChest(WorldGenLevel level, BlockPos pos, RandomSource rand) {
            var be = level.m_7702_(pos);
            if (be instanceof ChestBlockEntity chest) {
                chest.m_6836_(0, new ItemStack(Items.f_42580_, 4 + rand.m_188503_(6)));
                chest.m_6836_(1, new ItemStack(Items.f_42406_, 6 + rand.m_188503_(8)));
                chest.m_6836_(2, new ItemStack(Items.f_42410_, 4 + rand.m_188503_(4)));
                chest.m_6836_(3, new ItemStack(Items.f_42619_, 5 + rand.m_188503_(5)));
                chest.m_6836_(4, new ItemStack(ModItems.FLAMELEAF.get(), 2 + rand.m_188503_(4)));
                if (rand.m_188499_()) {
                    chest.m_6836_(5, new ItemStack(Items.f_42787_, 2 + rand.m_188503_(2)));
                }
            }
        }

        /**
         * Alchemy chest: four stacks with drawn counts, a single civilization blood in slot 4, and
         * an optional item in slot 5.
         */
        private void populateAlchemyChest(WorldGenLevel level, BlockPos pos, RandomSource rand, String civName) {
            var be = level.m_7702_(pos);
            if (be instanceof ChestBlockEntity chest) {
                chest.m_6836_(0, new ItemStack(Items.f_42588_, 3 + rand.m_188503_(4)));
                chest.m_6836_(1, new ItemStack(Items.f_42593_, 2 + rand.m_188503_(3)));
                chest.m_6836_(2, new ItemStack(Items.f_42590_, 4 + rand.m_188503_(5)));
                chest.m_6836_(3, new ItemStack(Items.f_42546_, 2 + rand.m_188503_(3)));
                ItemStack blood = switch (civName) {
                    case "frostborn" -> new ItemStack(IafItemRegistry.ICE_DRAGON_BLOOD.get(), 1);
                    case "stormkin" -> new ItemStack(IafItemRegistry.LIGHTNING_DRAGON_BLOOD.get(), 1);
                    default -> new ItemStack(IafItemRegistry.FIRE_DRAGON_BLOOD.get(), 1);
                };
                chest.m_6836_(4, blood);
                if (rand.m_188499_()) {
                    chest.m_6836_(5, new ItemStack(Items.f_42586_, 1));
                }
            }
        }

        /**
         * A two-storey timber house centred on h. The short names are: x0..z1 the piece extents,
         * by its minY, py the ground level, roofMaxY its maxY, cb the stone, sb the brick, bb the
         * bed and et the citizen type; pb is the banner slot.
         */
        private void buildHouse(WorldGenLevel level, BoundingBox bounds,
                                int x0, int x1, int z0, int z1, int by, int py, int roofMaxY,
                                BlockPos h, BlockState cb, BlockState sb, BlockState bb, BlockState pb,
                                EntityType<? extends DragonfolkCitizenEntity> et, String cityId, RandomSource random) {
            int hx = h.m_123341_(); int hz = h.m_123343_();
            // Foundation: fill downwards until solid ground is reached
            for (int x = x0; x <= x1; x++) {
                for (int z = z0; z <= z1; z++) {
                    for (int y = py - 1; y >= by; y--) {
                        BlockPos p = new BlockPos(x, y, z);
                        if (bounds.m_71051_(p)) {
                            // The fill stops at the first block that passes m_60804_, so nothing
                            // is filled when py - 1 already passes.
                            BlockState ex = level.m_8055_(p); if (ex.m_60804_(level, p)) break; level.m_7731_(p, cb, 2);
                        }
                    }
                }
            }
            // Picks one of four ground-floor fit-outs from the centre coordinates, so a given
            // house position always gets the same variant. Example with hx 100 and hz -40: |700 -
            // 520| = 180, and 180 % 4 = 0 gives the hearth variant.
            int variant = Math.abs(hx * 7 + hz * 13) % 4;
            BlockState wp = ModBlocks.ASHWOOD_PLANKS.get().m_49966_();
            BlockState wl = ModBlocks.ASHWOOD_LOG.get().m_49966_();      // Ashwood log corners
            BlockState wsl = ModBlocks.STRIPPED_ASHWOOD_LOG.get().m_49966_();
            BlockState ash = ModBlocks.DECORATIVE_ROOF_TILE.get().m_49966_();
            BlockState fa = ModBlocks.ASHWOOD_FENCE.get().m_49966_();
            BlockState wstairs = ModBlocks.ASHWOOD_STAIRS.get().m_49966_();
            BlockState wslab = ModBlocks.ASHWOOD_SLAB.get().m_49966_();
            BlockState gl = Blocks.f_50058_.m_49966_(); BlockState hay = Blocks.f_50335_.m_49966_();

            // A 9 by 9 footprint around the centre; several variants place items just outside it.
            int hwX0 = hx - 4; int hwX1 = hx + 4;
            int hwZ0 = hz - 4; int hwZ1 = hz + 4;

            // Clear the plot from floor level up to the top of the piece
            for (int x = x0; x <= x1; x++) for (int z = z0; z <= z1; z++) for (int y = py; y <= roofMaxY; y++) {
                // The whole piece, not just the footprint, is cleared from py upward before the
                // house is written.
                BlockPos p = new BlockPos(x, y, z); if (bounds.m_71051_(p)) level.m_7731_(p, Blocks.f_50016_.m_49966_(), 2);
            }

            // ==========================================
            // GROUND FLOOR
            // ==========================================
            for (int x = hwX0; x <= hwX1; x++) {
                for (int z = hwZ0; z <= hwZ1; z++) {
                    // Floor first, then four wall layers from py+1 to py+4. The top wall layer is
                    // later overwritten by the upper floor, which is laid across the whole
                    // footprint at py+4.
                    BlockPos fp = new BlockPos(x, py, z); if (bounds.m_71051_(fp)) level.m_7731_(fp, wp, 2);
                    boolean isCorner = (x == hwX0 || x == hwX1) && (z == hwZ0 || z == hwZ1);
                    boolean isEdge = (x == hwX0 || x == hwX1 || z == hwZ0 || z == hwZ1);

                    for (int y = py + 1; y <= py + 4; y++) {
                        BlockPos p = new BlockPos(x, y, z); if (bounds.m_71051_(p)) {
                            if (isCorner) {
                                level.m_7731_(p, wl, 2); // Ashwood log corner
                            } else if (isEdge) {
                                // Front door on the south wall at the centre column: lower half at
                                // py+1, upper half at py+2, brick above.
                                if (x == hx && z == hwZ1) {
                                    // Entrance door
                                    if (y == py + 1) level.m_7731_(p, ModBlocks.ASHWOOD_DOOR.get().m_49966_().m_61124_(DoorBlock.f_52726_, Direction.SOUTH).m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.LOWER), 2);
                                    else if (y == py + 2) level.m_7731_(p, ModBlocks.ASHWOOD_DOOR.get().m_49966_().m_61124_(DoorBlock.f_52726_, Direction.SOUTH).m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER), 2);
                                    else level.m_7731_(p, sb, 2);
                                } else if (y == py + 2 && (x == hwX0 || x == hwX1) && Math.abs(z - hz) <= 1) {
                                    // Side windows at py+2 on the east and west walls, three cells
                                    // centred on hz.
                                    level.m_7731_(p, gl, 2); // Side window
                                } else {
                                    level.m_7731_(p, sb, 2);
                                }
                            }
                        }
                    }
                }
            }

            // ==========================================
            // SECOND FLOOR
            // ==========================================
            // Upside-down stair corbels around the floor line
            for (int x = hwX0; x <= hwX1; x++) { BlockPos corbelS = new BlockPos(x, py + 4, hwZ1 + 1), corbelN = new BlockPos(x, py + 4, hwZ0 - 1); if (bounds.m_71051_(corbelS)) level.m_7731_(corbelS, wstairs.m_61124_(StairBlock.f_56841_, Direction.SOUTH).m_61124_(StairBlock.f_56842_, Half.TOP), 2); if (bounds.m_71051_(corbelN)) level.m_7731_(corbelN, wstairs.m_61124_(StairBlock.f_56841_, Direction.NORTH).m_61124_(StairBlock.f_56842_, Half.TOP), 2); }
            // Corbels on the west and east sides, matching the north and south run above:
            // upside-down stairs one block outside the footprint at py+4, each facing away from
            // the wall.
            for (int z = hwZ0; z <= hwZ1; z++) { BlockPos corbelW = new BlockPos(hwX0 - 1, py + 4, z), corbelE = new BlockPos(hwX1 + 1, py + 4, z); if (bounds.m_71051_(corbelW)) level.m_7731_(corbelW, wstairs.m_61124_(StairBlock.f_56841_, Direction.WEST).m_61124_(StairBlock.f_56842_, Half.TOP), 2); if (bounds.m_71051_(corbelE)) level.m_7731_(corbelE, wstairs.m_61124_(StairBlock.f_56841_, Direction.EAST).m_61124_(StairBlock.f_56842_, Half.TOP), 2); }
            // Upper floor, leaving an opening for the staircase
            for (int x = hwX0; x <= hwX1; x++) for (int z = hwZ0; z <= hwZ1; z++) { BlockPos bf = new BlockPos(x, py + 4, z); if (bounds.m_71051_(bf)) { if (x == hx + 3 && z >= hz - 1 && z <= hz + 2) level.m_7731_(bf, Blocks.f_50016_.m_49966_(), 2); else level.m_7731_(bf, wp, 2); } }

            // Staircase to the upper floor
            for (int i = 1; i <= 4; i++) {
                int dz = hz - 2 + i; BlockPos sp = new BlockPos(hx + 3, py + i, dz); if (bounds.m_71051_(sp)) level.m_7731_(sp, wstairs.m_61124_(StairBlock.f_56841_, Direction.SOUTH), 2);
                for (int j = i + 1; j <= 5; j++) { BlockPos clear = new BlockPos(hx + 3, py + j, dz); if (bounds.m_71051_(clear)) level.m_7731_(clear, Blocks.f_50016_.m_49966_(), 2); }
            }
            // Railing beside the stair opening
            for (int rz = hz - 1; rz <= hz + 1; rz++) { BlockPos rail = new BlockPos(hx + 2, py + 5, rz); if (bounds.m_71051_(rail)) placeFence(level, bounds, rail, fa); }

            for (int x = hwX0; x <= hwX1; x++) {
                for (int z = hwZ0; z <= hwZ1; z++) {
                    boolean isCorner = (x == hwX0 || x == hwX1) && (z == hwZ0 || z == hwZ1);
                    boolean isEdge = (x == hwX0 || x == hwX1 || z == hwZ0 || z == hwZ1);
                    for (int y = py + 5; y <= py + 7; y++) {
                        BlockPos p = new BlockPos(x, y, z); if (bounds.m_71051_(p)) {
                            if (isCorner) {
                                level.m_7731_(p, wsl, 2); // Stripped log corner posts
                            } else if (isEdge) {
                                if (x == hx && z == hwZ1) {
                                    if (y == py + 5) level.m_7731_(p, ModBlocks.ASHWOOD_DOOR.get().m_49966_().m_61124_(DoorBlock.f_52726_, Direction.SOUTH).m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.LOWER), 2);
                                    else if (y == py + 6) level.m_7731_(p, ModBlocks.ASHWOOD_DOOR.get().m_49966_().m_61124_(DoorBlock.f_52726_, Direction.SOUTH).m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER), 2);
                                    else level.m_7731_(p, wp, 2); // Planks above doorway
                                } else if (y == py + 6 && (x == hwX0 || x == hwX1) && Math.abs(z - hz) <= 1) {
                                    level.m_7731_(p, gl, 2);
                                } else {
                                    level.m_7731_(p, wp, 2); // Plank upper walls
                                }
                            }
                        }
                    }
                }
            }

            // Balcony over Entrance
            for (int x = hx - 2; x <= hx + 2; x++) { BlockPos bf = new BlockPos(x, py + 4, hwZ1 + 1), bw = new BlockPos(x, py + 5, hwZ1 + 1); if (bounds.m_71051_(bf)) level.m_7731_(bf, wp, 2); if (bounds.m_71051_(bw)) placeFence(level, bounds, bw, fa); }
            BlockPos bc1 = new BlockPos(hx - 2, py + 5, hwZ1), bc2 = new BlockPos(hx + 2, py + 5, hwZ1); if (bounds.m_71051_(bc1)) placeFence(level, bounds, bc1, fa); if (bounds.m_71051_(bc2)) placeFence(level, bounds, bc2, fa);
            BlockPos bl1 = new BlockPos(hx - 2, py + 6, hwZ1 + 1), bl2 = new BlockPos(hx + 2, py + 6, hwZ1 + 1); if (bounds.m_71051_(bl1)) level.m_7731_(bl1, Blocks.f_50681_.m_49966_(), 2); if (bounds.m_71051_(bl2)) level.m_7731_(bl2, Blocks.f_50681_.m_49966_(), 2);

            // Gabled roof
            for (int z = hwZ0 - 1; z <= hwZ1 + 2; z++) {
                // Gable ends and the front overhang use the wall brick; the rest uses roof tiles
                boolean isTrim = (z == hwZ0 - 1 || z == hwZ1 + 2 || z == hwZ1 + 1);
                BlockState roofMat = isTrim ? sb : ash;
                for (int dx = -5; dx <= 5; dx++) {
                    int dist = Math.abs(dx); int y = py + 7 + (5 - dist);
                    BlockPos rp1 = new BlockPos(hx + dx, y, z); if (bounds.m_71051_(rp1)) level.m_7731_(rp1, roofMat, 2);
                    for (int vy = py + 5; vy < y; vy++) { BlockPos vp = new BlockPos(hx + dx, vy, z); if (bounds.m_71051_(vp) && (z == hwZ0 - 1 || z == hwZ1 + 2) && dist <= 4 && vy >= py + 7) level.m_7731_(vp, wp, 2); }
                }
            }
            // Ridge Lanterns
            BlockPos ro1 = new BlockPos(hx, py + 11, hwZ1 + 2), ro2 = new BlockPos(hx, py + 11, hwZ0 - 1);
            if (bounds.m_71051_(ro1)) level.m_7731_(ro1, Blocks.f_50681_.m_49966_().m_61124_(LanternBlock.f_153459_, true), 2); if (bounds.m_71051_(ro2)) level.m_7731_(ro2, Blocks.f_50681_.m_49966_().m_61124_(LanternBlock.f_153459_, true), 2);

            // Chimney
            int cx = hx + 3, cz = hz - 2;
            for (int y = py + 6; y <= py + 13; y++) { BlockPos cp = new BlockPos(cx, y, cz); if (bounds.m_71051_(cp)) { if (y == py + 12) level.m_7731_(cp, Blocks.f_50683_.m_49966_().m_61124_(CampfireBlock.f_51227_, true), 2); else if (y == py + 13) level.m_7731_(cp, wslab, 2); else level.m_7731_(cp, sb, 2); } }

            // Entrance porch
            for (int x = hx - 1; x <= hx + 1; x++) { BlockPos ap = new BlockPos(x, py, hwZ1 + 1); if (bounds.m_71051_(ap)) level.m_7731_(ap, sb, 2); }
            BlockPos awl = new BlockPos(hx - 1, py + 1, hwZ1 + 1), awr = new BlockPos(hx + 1, py + 1, hwZ1 + 1); if (bounds.m_71051_(awl)) level.m_7731_(awl, Blocks.f_50276_.m_49966_(), 2); if (bounds.m_71051_(awr)) level.m_7731_(awr, Blocks.f_50276_.m_49966_(), 2);
            // The porch lantern hangs under the balcony floor at py+4.
            BlockPos sl = new BlockPos(hx, py + 3, hwZ1 + 1); if (bounds.m_71051_(sl)) level.m_7731_(sl, Blocks.f_50681_.m_49966_().m_61124_(LanternBlock.f_153459_, true), 2);

            BlockPos bf = new BlockPos(hx - 2, py + 5, hz - 2); placeBed(level, bounds, bf, Direction.NORTH, bb);
            BlockPos bc = new BlockPos(hx - 1, py + 5, hz - 3); if (bounds.m_71051_(bc)) { level.m_7731_(bc, Blocks.f_50087_.m_49966_(), 2); populatePantryChest(level, bc, random); }
            BlockPos lt = new BlockPos(hx, py + 8, hz); if (bounds.m_71051_(lt)) level.m_7731_(lt, Blocks.f_50681_.m_49966_(), 2);
            BlockPos ldl = new BlockPos(hx, py + 3, hz); if (bounds.m_71051_(ldl)) level.m_7731_(ldl, Blocks.f_50681_.m_49966_().m_61124_(LanternBlock.f_153459_, true), 2);

            if (variant == 0) {
                // HEARTH
                BlockPos bh = new BlockPos(hx - 3, py + 1, hz); if (bounds.m_71051_(bh)) level.m_7731_(bh, Blocks.f_50683_.m_49966_(), 2);
                BlockPos cs1 = new BlockPos(hx + 2, py + 1, hz - 3), cs2 = new BlockPos(hx + 2, py + 2, hz - 3); if (bounds.m_71051_(cs1)) level.m_7731_(cs1, Blocks.f_50078_.m_49966_(), 2); if (bounds.m_71051_(cs2)) level.m_7731_(cs2, Blocks.f_50078_.m_49966_(), 2);
                BlockPos dt = new BlockPos(hx - 1, py + 1, hz + 2); if (bounds.m_71051_(dt)) { level.m_7731_(dt, wslab, 2); if (bounds.m_71051_(dt.m_7918_(0, 0, 1))) level.m_7731_(dt.m_7918_(0, 0, 1), wstairs.m_61124_(StairBlock.f_56841_, Direction.NORTH), 2); }
                BlockPos st3 = new BlockPos(hwX0 - 1, py + 1, hwZ1 - 1), st4 = new BlockPos(hwX0 - 1, py + 1, hwZ1 - 2), st5 = new BlockPos(hwX0 - 1, py + 2, hwZ1 - 1); if (bounds.m_71051_(st3)) level.m_7731_(st3, hay, 2); if (bounds.m_71051_(st4)) level.m_7731_(st4, hay, 2); if (bounds.m_71051_(st5)) level.m_7731_(st5, hay, 2);
            } else if (variant == 1) {
                // ANVIL
                BlockPos na = new BlockPos(hwX0 - 2, py + 1, hz); BlockPos nf = new BlockPos(hwX0 - 2, py + 1, hz - 1); BlockPos nl = new BlockPos(hwX0 - 2, py + 1, hz + 1); BlockPos nw = new BlockPos(hwX0 - 2, py + 1, hz + 2); BlockPos nsg = new BlockPos(hwX0 - 1, py + 1, hz + 2); BlockPos nst = new BlockPos(hwX0 - 1, py + 1, hz - 1);
                if (bounds.m_71051_(na)) level.m_7731_(na, Blocks.f_50322_.m_49966_(), 2); if (bounds.m_71051_(nf)) level.m_7731_(nf, Blocks.f_50620_.m_49966_(), 2); if (bounds.m_71051_(nl)) level.m_7731_(nl, Blocks.f_152477_.m_49966_(), 2); if (bounds.m_71051_(nw)) level.m_7731_(nw, Blocks.f_152476_.m_49966_().m_61124_(LayeredCauldronBlock.f_153514_, 3), 2); if (bounds.m_71051_(nsg)) level.m_7731_(nsg, Blocks.f_50623_.m_49966_(), 2); if (bounds.m_71051_(nst)) level.m_7731_(nst, Blocks.f_50625_.m_49966_(), 2);
                BlockPos wr = new BlockPos(hx + 2, py + 1, hz - 3); if (bounds.m_71051_(wr)) level.m_7731_(wr, ModBlocks.DRAGON_HORN_RACK.get().m_49966_(), 2);
                BlockPos fchest = new BlockPos(hx + 2, py + 1, hz - 2); if (bounds.m_71051_(fchest)) { level.m_7731_(fchest, Blocks.f_50087_.m_49966_(), 2); BlockEntity be = level.m_7702_(fchest); if (be instanceof ChestBlockEntity ch) { ch.m_6836_(0, new ItemStack(Items.f_42416_, 6 + random.m_188503_(8))); ch.m_6836_(1, new ItemStack(Items.f_42413_, 8 + random.m_188503_(8))); ch.m_6836_(2, new ItemStack(ModItems.DRAKECOIN.get(), 4 + random.m_188503_(6))); ch.m_6836_(3, new ItemStack(Items.f_42383_)); } }
            } else if (variant == 2) {
                // TIMBER
                BlockPos t1 = new BlockPos(hwX1 + 2, py + 1, hz), t2 = new BlockPos(hwX1 + 2, py + 1, hz + 1), t3 = new BlockPos(hwX1 + 2, py + 2, hz), t4 = new BlockPos(hwX1 + 2, py + 2, hz + 1); if (bounds.m_71051_(t1)) level.m_7731_(t1, wsl, 2); if (bounds.m_71051_(t2)) level.m_7731_(t2, wsl, 2); if (bounds.m_71051_(t3)) level.m_7731_(t3, wsl, 2); if (bounds.m_71051_(t4)) level.m_7731_(t4, Blocks.f_50184_.m_49966_(), 2);
                BlockPos st1 = new BlockPos(hwX1 + 2, py + 1, hz - 1); if (bounds.m_71051_(st1)) level.m_7731_(st1, Blocks.f_50679_.m_49966_(), 2);
                BlockPos bb1 = new BlockPos(hx - 3, py + 1, hz - 2); if (bounds.m_71051_(bb1)) level.m_7731_(bb1, Blocks.f_50618_.m_49966_(), 2);
                BlockPos tchest = new BlockPos(hx - 3, py + 1, hz - 3); if (bounds.m_71051_(tchest)) { level.m_7731_(tchest, Blocks.f_50087_.m_49966_(), 2); BlockEntity be = level.m_7702_(tchest); if (be instanceof ChestBlockEntity ch) { ch.m_6836_(0, new ItemStack(ModBlocks.ASHWOOD_LOG.get().m_5456_(), 12 + random.m_188503_(16))); ch.m_6836_(1, new ItemStack(Items.f_42386_)); ch.m_6836_(2, new ItemStack(ModItems.DRAKECOIN.get(), 3 + random.m_188503_(5))); } }
            } else {
                // CULINARY
                BlockPos cs = new BlockPos(hx - 3, py + 1, hz), cc = new BlockPos(hx - 3, py + 1, hz + 1); if (bounds.m_71051_(cs)) level.m_7731_(cs, Blocks.f_50619_.m_49966_(), 2); if (bounds.m_71051_(cc)) level.m_7731_(cc, Blocks.f_152476_.m_49966_().m_61124_(LayeredCauldronBlock.f_153514_, 3), 2);
                BlockPos tbl = new BlockPos(hx + 2, py + 1, hz - 2), fp = new BlockPos(hx + 2, py + 2, hz - 2); if (bounds.m_71051_(tbl)) level.m_7731_(tbl, wp, 2); if (bounds.m_71051_(fp)) level.m_7731_(fp, Blocks.f_50145_.m_49966_(), 2);
                BlockPos fb1 = new BlockPos(hx + 2, py + 1, hz), fb2 = new BlockPos(hx + 2, py + 1, hz + 1); if (bounds.m_71051_(fb1)) level.m_7731_(fb1, Blocks.f_50618_.m_49966_(), 2); if (bounds.m_71051_(fb2)) level.m_7731_(fb2, Blocks.f_50618_.m_49966_(), 2);
                BlockPos pchest = new BlockPos(hx - 3, py + 1, hz - 3); if (bounds.m_71051_(pchest)) { level.m_7731_(pchest, Blocks.f_50087_.m_49966_(), 2); BlockEntity be = level.m_7702_(pchest); if (be instanceof ChestBlockEntity ch) { ch.m_6836_(0, new ItemStack(Items.f_42406_, 8 + random.m_188503_(8))); ch.m_6836_(1, new ItemStack(ModItems.FLAME_STEAK.get(), 4 + random.m_188503_(4))); ch.m_6836_(2, new ItemStack(Items.f_42410_, 6 + random.m_188503_(6))); ch.m_6836_(3, new ItemStack(Items.f_42501_, 4 + random.m_188503_(4))); ch.m_6836_(4, new ItemStack(ModItems.DRAKECOIN.get(), 5 + random.m_188503_(5))); } }
            }

            BlockPos citizenSpawn1 = new BlockPos(hx - 1, py + 1, hz); BlockPos citizenSpawn2 = new BlockPos(hx + 1, py + 1, hz);
            if (bounds.m_71051_(citizenSpawn1)) spawnResident(level, et, citizenSpawn1, cityId);
            if (bounds.m_71051_(citizenSpawn2)) spawnResident(level, et, citizenSpawn2, cityId);
        }

        // ══════════════════════════════════════════════════════
        //  BARN
        // ══════════════════════════════════════════════════════

        private void buildBarn(WorldGenLevel level, BoundingBox box,
                               int minX, int maxX, int minZ, int maxZ,
                               int minY, int cy, int maxY,
                               BlockPos pieceCenter,
                               BlockState stone, BlockState brick, BlockState brazier,
                               String cityId, RandomSource random) {
            int midX = (minX + maxX) / 2;

            BlockState planks  = ModBlocks.ASHWOOD_PLANKS.get().m_49966_();
            BlockState log     = ModBlocks.ASHWOOD_LOG.get().m_49966_();
            BlockState fence   = ModBlocks.ASHWOOD_FENCE.get().m_49966_();
            BlockState tile    = ModBlocks.DECORATIVE_ROOF_TILE.get().m_49966_();
            BlockState hay     = Blocks.f_50335_.m_49966_();

            // ── Barn footprint ──────────────────────────────────────────────
            int bMinX = midX - 18;
            int bMaxX = midX + 18;
            int bMinZ = minZ + 4;   // barn front wall
            int bMaxZ = maxZ - 4;   // barn back wall

            // ── 1. Foundation & floor ───────────────────────────────────────
            for (int x = minX; x <= maxX; x++) {
                for (int z = minZ; z <= maxZ; z++) {
                    for (int y = cy - 1; y >= minY; y--) {
                        BlockPos p = new BlockPos(x, y, z);
                        if (!box.m_71051_(p)) continue;
                        BlockState existing = level.m_8055_(p);
                        if (existing.m_60804_(level, p)) break;
                        level.m_7731_(p, stone, 2);
                    }
                }
            }
            // Clear interior
            for (int x = bMinX; x <= bMaxX; x++) {
                for (int z = bMinZ; z <= bMaxZ; z++) {
                    for (int y = cy + 1; y <= maxY; y++) {
                        BlockPos p = new BlockPos(x, y, z);
                        if (box.m_71051_(p))
                            level.m_7731_(p, Blocks.f_50016_.m_49966_(), 2);
                    }
                }
            }
            // Interior floor — center aisle strip + animal paddocks
            for (int x = bMinX; x <= bMaxX; x++) {
                for (int z = bMinZ; z <= bMaxZ; z++) {
                    BlockPos fp = new BlockPos(x, cy, z);
                    if (!box.m_71051_(fp)) continue;
                    boolean isAisle = Math.abs(x - midX) <= 2;
                    if (isAisle) {
                        level.m_7731_(fp, (x + z) % 2 == 0
                            ? Blocks.f_50652_.m_49966_()
                            : Blocks.f_152481_.m_49966_(), 2);
                    } else if (z >= bMaxZ - 10) {
                        level.m_7731_(fp, planks, 2); // loft floor section
                    } else {
                        level.m_7731_(fp, (x * 3 + z * 7) % 4 == 0 ? hay
                            : Blocks.f_50546_.m_49966_(), 2);
                    }
                }
            }

            // ── 2. Barn walls ───────────────────────────────────────────────
            for (int x = bMinX; x <= bMaxX; x++) {
                for (int z = bMinZ; z <= bMaxZ; z++) {
                    boolean isOuterWall = x == bMinX || x == bMaxX || z == bMinZ || z == bMaxZ;
                    // Side wall pillars every 6 blocks
                    boolean isPillar    = isOuterWall && (x == bMinX || x == bMaxX) && (z - bMinZ) % 6 == 0;
                    // Wide gate openings in the front and back walls
                    boolean isMainGate  = Math.abs(x - midX) <= 2 && (z == bMinZ || z == bMaxZ);
                    for (int y = cy + 1; y <= cy + 7; y++) {
                        BlockPos p = new BlockPos(x, y, z);
                        if (!box.m_71051_(p)) continue;
                        if (isMainGate) {
                            if (y <= cy + 3)
                                level.m_7731_(p, Blocks.f_50016_.m_49966_(), 2);
                            else if (y == cy + 4)
                                // Beam above gate
                                level.m_7731_(p, ModBlocks.CARVED_BEAM.get().m_49966_(), 2);
                            else
                                level.m_7731_(p, planks, 2);
                        } else if (isPillar) {
                            level.m_7731_(p, log, 2);
                        } else if (isOuterWall) {
                            if (y <= cy + 2)
                                level.m_7731_(p, brick, 2);
                            else if (y >= cy + 4 && y <= cy + 5 && (z - bMinZ) % 6 == 3)
                                // Ventilation holes
                                placeFence(level, box, p, fence);
                            else
                                level.m_7731_(p, planks, 2);
                        }
                    }
                }
            }

            // Fence posts with braziers flanking both gates
            for (int[] bg : new int[][]{{bMinZ - 1, -1}, {bMaxZ + 1, 1}}) {
                int gz = bg[0];
                BlockPos pL = new BlockPos(midX - 4, cy + 1, gz);
                BlockPos pR = new BlockPos(midX + 4, cy + 1, gz);
                if (box.m_71051_(pL)) { level.m_7731_(pL, fence, 2); level.m_7731_(pL.m_7494_(), brazier, 2); }
                if (box.m_71051_(pR)) { level.m_7731_(pR, fence, 2); level.m_7731_(pR.m_7494_(), brazier, 2); }
            }

            // ── 3. Interior structure ───────────────────────────────────────
            // Cross-beams (every 6 blocks, running E-W)
            for (int z = bMinZ; z <= bMaxZ; z += 6) {
                for (int x = bMinX; x <= bMaxX; x++) {
                    BlockPos rafter = new BlockPos(x, cy + 7, z);
                    if (box.m_71051_(rafter))
                        level.m_7731_(rafter, ModBlocks.CARVED_BEAM.get().m_49966_(), 2);
                }
                // Hanging lanterns at beam level
                BlockPos chainP = new BlockPos(midX, cy + 6, z);
                BlockPos lantP  = new BlockPos(midX, cy + 5, z);
                if (box.m_71051_(chainP)) level.m_7731_(chainP, Blocks.f_50184_.m_49966_(), 2);
                if (box.m_71051_(lantP))  level.m_7731_(lantP,  Blocks.f_50681_.m_49966_()
                    .m_61124_(LanternBlock.f_153459_, true), 2);
                // Side lanterns
                BlockPos wChain = new BlockPos(midX - 10, cy + 6, z);
                BlockPos wLant  = new BlockPos(midX - 10, cy + 5, z);
                if (box.m_71051_(wChain)) level.m_7731_(wChain, Blocks.f_50184_.m_49966_(), 2);
                if (box.m_71051_(wLant))  level.m_7731_(wLant,  Blocks.f_50681_.m_49966_()
                    .m_61124_(LanternBlock.f_153459_, true), 2);
                BlockPos eChain = new BlockPos(midX + 10, cy + 6, z);
                BlockPos eLant  = new BlockPos(midX + 10, cy + 5, z);
                if (box.m_71051_(eChain)) level.m_7731_(eChain, Blocks.f_50184_.m_49966_(), 2);
                if (box.m_71051_(eLant))  level.m_7731_(eLant,  Blocks.f_50681_.m_49966_()
                    .m_61124_(LanternBlock.f_153459_, true), 2);
            }

            // ── 4. Animal stalls (west and east sides) ─────────────────────
            int[] stallZ = {bMinZ + 6, bMinZ + 12, bMinZ + 18, bMinZ + 24};
            for (int sz : stallZ) {
                // Stall dividers (west side)
                for (int x = bMinX + 1; x <= midX - 3; x++) {
                    BlockPos dp = new BlockPos(x, cy + 1, sz);
                    if (box.m_71051_(dp)) placeFence(level, box, dp, fence);
                }
                // Stall dividers (east side)
                for (int x = midX + 3; x <= bMaxX - 1; x++) {
                    BlockPos dp = new BlockPos(x, cy + 1, sz);
                    if (box.m_71051_(dp)) placeFence(level, box, dp, fence);
                }
            }
            // Fence runs along both sides of the aisle
            for (int z = bMinZ + 2; z <= bMinZ + 28; z++) {
                BlockPos wFront = new BlockPos(midX - 3, cy + 1, z);
                BlockPos eFront = new BlockPos(midX + 3, cy + 1, z);
                // Access gates every 6 blocks
                boolean isGate  = (z - bMinZ) % 6 == 3;
                if (box.m_71051_(wFront)) { if (isGate) placeFenceGate(level, box, wFront, Direction.WEST); else placeFence(level, box, wFront, fence); }
                if (box.m_71051_(eFront)) { if (isGate) placeFenceGate(level, box, eFront, Direction.EAST); else placeFence(level, box, eFront, fence); }
                // Lanterns on fence posts
                if ((z - bMinZ) % 6 == 0) {
                    BlockPos wPostLant = new BlockPos(midX - 3, cy + 2, z);
                    BlockPos ePostLant = new BlockPos(midX + 3, cy + 2, z);
                    if (box.m_71051_(wPostLant)) level.m_7731_(wPostLant, Blocks.f_50681_.m_49966_(), 2);
                    if (box.m_71051_(ePostLant)) level.m_7731_(ePostLant, Blocks.f_50681_.m_49966_(), 2);
                }
            }

            // ── 5. Water & trough setup (center of each stall) ─────────────
            int[] stallCenters = {bMinZ + 3, bMinZ + 9, bMinZ + 15, bMinZ + 21};
            for (int scZ : stallCenters) {
                // West side: trough + water
                BlockPos wTrough = new BlockPos(bMinX + 1, cy + 1, scZ);
                BlockPos wWater  = new BlockPos(bMinX + 1, cy + 1, scZ + 1);
                BlockPos wWallLant = new BlockPos(bMinX + 1, cy + 3, scZ);
                if (box.m_71051_(wTrough)) { level.m_7731_(wTrough, Blocks.f_50715_.m_49966_(), 2); level.m_7731_(wTrough.m_7918_(1, 0, 0), hay, 2); }
                if (box.m_71051_(wWater))  level.m_7731_(wWater, Blocks.f_152476_.m_49966_().m_61124_(LayeredCauldronBlock.f_153514_, 3), 2);
                if (box.m_71051_(wWallLant)) level.m_7731_(wWallLant, Blocks.f_50681_.m_49966_(), 2);
                // East side (mirrored)
                BlockPos eTrough = new BlockPos(bMaxX - 1, cy + 1, scZ);
                BlockPos eWater  = new BlockPos(bMaxX - 1, cy + 1, scZ + 1);
                BlockPos eWallLant = new BlockPos(bMaxX - 1, cy + 3, scZ);
                if (box.m_71051_(eTrough)) { level.m_7731_(eTrough, Blocks.f_50715_.m_49966_(), 2); level.m_7731_(eTrough.m_7918_(-1, 0, 0), hay, 2); }
                if (box.m_71051_(eWater))  level.m_7731_(eWater, Blocks.f_152476_.m_49966_().m_61124_(LayeredCauldronBlock.f_153514_, 3), 2);
                if (box.m_71051_(eWallLant)) level.m_7731_(eWallLant, Blocks.f_50681_.m_49966_(), 2);
            }

            // ── 6. Hayloft (rear section of barn) ──────────────────────────
            // Loft floor at cy+4
            for (int x = bMinX + 2; x <= bMaxX - 2; x++) {
                for (int z = bMaxZ - 10; z <= bMaxZ - 1; z++) {
                    BlockPos lp = new BlockPos(x, cy + 4, z);
                    if (box.m_71051_(lp)) level.m_7731_(lp, planks, 2);
                }
            }
            // Loft access ladder
            for (int dy = 1; dy <= 4; dy++) {
                BlockPos ladP = new BlockPos(midX - 4, cy + dy, bMaxZ - 10);
                if (box.m_71051_(ladP))
                    level.m_7731_(ladP, Blocks.f_50155_.m_49966_()
                        .m_61124_(LadderBlock.f_54337_, Direction.SOUTH), 2);
            }
            // Loft lighting
            BlockPos loftLant1 = new BlockPos(midX - 6, cy + 6, bMaxZ - 5);
            BlockPos loftLant2 = new BlockPos(midX + 6, cy + 6, bMaxZ - 5);
            BlockPos loftLant3 = new BlockPos(midX,     cy + 6, bMaxZ - 2);
            if (box.m_71051_(loftLant1)) level.m_7731_(loftLant1, Blocks.f_50681_.m_49966_(), 2);
            if (box.m_71051_(loftLant2)) level.m_7731_(loftLant2, Blocks.f_50681_.m_49966_(), 2);
            if (box.m_71051_(loftLant3)) level.m_7731_(loftLant3, Blocks.f_50681_.m_49966_(), 2);

            // ── 7. Hay storage bales ────────────────────────────────────────
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    BlockPos hp1 = new BlockPos(midX - 10 + dx, cy + 1, bMaxZ - 5 + dz);
                    BlockPos hp2 = new BlockPos(midX + 10 + dx, cy + 5, bMaxZ - 5 + dz);
                    if (box.m_71051_(hp1)) level.m_7731_(hp1, hay, 2);
                    if (box.m_71051_(hp2)) level.m_7731_(hp2, hay, 2);
                }
            }
            // Stack hay one layer higher
            BlockPos hayTop1 = new BlockPos(midX - 10, cy + 2, bMaxZ - 5);
            BlockPos hayTop2 = new BlockPos(midX + 10, cy + 6, bMaxZ - 5);
            if (box.m_71051_(hayTop1)) level.m_7731_(hayTop1, hay, 2);
            if (box.m_71051_(hayTop2)) level.m_7731_(hayTop2, hay, 2);

            // ── 8. Storage chests (near the back wall, ground and loft) ────
            BlockPos bChest1 = new BlockPos(midX - 3, cy + 1, bMaxZ - 2);
            BlockPos bChest2 = new BlockPos(midX + 3, cy + 1, bMaxZ - 2);
            BlockPos bChest3 = new BlockPos(midX - 3, cy + 5, bMaxZ - 2);
            BlockPos bChest4 = new BlockPos(midX + 3, cy + 5, bMaxZ - 2);
            if (box.m_71051_(bChest1)) { level.m_7731_(bChest1, Blocks.f_50087_.m_49966_(), 2); populateBarnStorageChest(level, bChest1, random); }
            if (box.m_71051_(bChest2)) { level.m_7731_(bChest2, Blocks.f_50087_.m_49966_(), 2); populateBarnStorageChest(level, bChest2, random); }
            if (box.m_71051_(bChest3)) { level.m_7731_(bChest3, Blocks.f_50087_.m_49966_(), 2); populateBarnStorageChest(level, bChest3, random); }
            if (box.m_71051_(bChest4)) { level.m_7731_(bChest4, Blocks.f_50087_.m_49966_(), 2); populateBarnStorageChest(level, bChest4, random); }

            // ── 9. Barn work station (back wall, west side) ─────────────────
            BlockPos bAnvil = new BlockPos(midX - 6, cy + 1, bMaxZ - 2);
            BlockPos bGrind = new BlockPos(midX - 7, cy + 1, bMaxZ - 2);
            if (box.m_71051_(bAnvil)) level.m_7731_(bAnvil, Blocks.f_50322_.m_49966_(), 2);
            if (box.m_71051_(bGrind)) level.m_7731_(bGrind, Blocks.f_50623_.m_49966_(), 2);
            // Two-high block row on the east side of the back wall
            for (int bx = midX + 6; bx <= midX + 8; bx++) {
                BlockPos barP1 = new BlockPos(bx, cy + 1, bMaxZ - 2);
                BlockPos barP2 = new BlockPos(bx, cy + 2, bMaxZ - 2);
                if (box.m_71051_(barP1)) level.m_7731_(barP1, Blocks.f_50618_.m_49966_(), 2);
                if (box.m_71051_(barP2)) level.m_7731_(barP2, Blocks.f_50618_.m_49966_(), 2);
            }

            // ── 10. Barn roof with gable ends ───────────────────────────────
            for (int z = bMinZ - 1; z <= bMaxZ + 1; z++) {
                // Steep eaves (1 rise per block), flatter ridge (1 rise per 4 blocks)
                boolean isGableTrim = z == bMinZ - 1 || z == bMaxZ + 1;
                BlockState roofMat  = isGableTrim ? brick : tile;
                for (int dx = -19; dx <= 19; dx++) {
                    int dist = Math.abs(dx);
                    int y = dist >= 14 ? cy + 7 + (19 - dist) : cy + 12 + (14 - dist) / 4;
                    BlockPos rp = new BlockPos(midX + dx, y, z);
                    if (box.m_71051_(rp)) level.m_7731_(rp, roofMat, 2);
                }
            }

            // ── 11. Animals ─────────────────────────────────────────────────
            // Cows in the west stalls
            for (int scZ : stallCenters) {
                BlockPos cowPos1 = new BlockPos(midX - 9,  cy + 1, scZ);
                BlockPos cowPos2 = new BlockPos(midX - 13, cy + 1, scZ);
                if (box.m_71051_(cowPos1)) spawnAnimal(level, EntityType.f_20557_,    cowPos1);
                if (box.m_71051_(cowPos2)) spawnAnimal(level, EntityType.f_20557_,    cowPos2);
            }
            // The extra animals stand one row past the first stall divider at bMinZ + 6.
            BlockPos cowExtra1 = new BlockPos(midX - 7, cy + 1, bMinZ + 7);
            if (box.m_71051_(cowExtra1)) spawnAnimal(level, EntityType.f_20557_, cowExtra1);

            // Sheep in the east stalls
            for (int scZ : stallCenters) {
                BlockPos sheepPos1 = new BlockPos(midX + 9,  cy + 1, scZ);
                BlockPos sheepPos2 = new BlockPos(midX + 13, cy + 1, scZ);
                if (box.m_71051_(sheepPos1)) spawnAnimal(level, EntityType.f_20520_, sheepPos1);
                if (box.m_71051_(sheepPos2)) spawnAnimal(level, EntityType.f_20520_, sheepPos2);
            }
            BlockPos sheepExtra1 = new BlockPos(midX + 7, cy + 1, bMinZ + 7);
            if (box.m_71051_(sheepExtra1)) spawnAnimal(level, EntityType.f_20520_, sheepExtra1);

        }

		private void populateBarnStorageChest(WorldGenLevel level, BlockPos pos, RandomSource random) {
			BlockEntity be = level.m_7702_(pos);
			if (be instanceof ChestBlockEntity chest) {
				chest.m_6836_(0, new ItemStack(Items.f_42405_, 12 + random.m_188503_(16)));
				chest.m_6836_(1, new ItemStack(Items.f_42129_, 4 + random.m_188503_(6)));
				chest.m_6836_(2, new ItemStack(Items.f_42677_, 2 + random.m_188503_(4)));
				chest.m_6836_(3, new ItemStack(Items.f_42574_));
				chest.m_6836_(4, new ItemStack(Items.f_42655_, 2));
				chest.m_6836_(5, new ItemStack(Items.f_42450_));
				chest.m_6836_(6, new ItemStack(ModItems.DRAKECOIN.get(), 4 + random.m_188503_(6)));
				if (random.m_188499_()) {
					chest.m_6836_(7, new ItemStack(Items.f_42410_, 6 + random.m_188503_(6)));
				}
			}
		}

		private void buildFarmland(WorldGenLevel level, BoundingBox box,
				int minX, int maxX, int minZ, int maxZ, int minY, int cy, int maxY,
				BlockPos pieceCenter, BlockState stone, BlockState brick, EntityType<? extends DragonfolkFarmerEntity> farmerType, String cityId, RandomSource random) {
			int xStart = Math.max(minX, box.m_162395_());
			int xEnd = Math.min(maxX, box.m_162399_());
			int zStart = Math.max(minZ, box.m_162398_());
			int zEnd = Math.min(maxZ, box.m_162401_());
			BlockState fence = ModBlocks.ASHWOOD_FENCE.get().m_49966_();
			BlockState farmland = Blocks.f_50093_.m_49966_().m_61124_(FarmBlock.f_53243_, 7);
			BlockState water = Blocks.f_49990_.m_49966_();
			// Floor under farmland
			for (int x = xStart; x <= xEnd; x++) {
				for (int z = zStart; z <= zEnd; z++) {
					for (int y = cy - 1; y >= minY; y--) {
						BlockPos pos = new BlockPos(x, y, z);
						if (box.m_71051_(pos)) {
							BlockState existing = level.m_8055_(pos);
							if (existing.m_60804_(level, pos)) break;
							level.m_7731_(pos, stone, 2);
						}
					}
					// Perimeter, gate, canal and walkway layout
					boolean isPerimeter = (x == minX || x == maxX || z == minZ || z == maxZ);
					boolean isGate = (x == minX && Math.abs(z - (minZ + maxZ) / 2) <= 1);
					boolean isWaterCanal = !isPerimeter
							&& (x - minX) % 9 == 4
							&& (z - minZ) >= 4 && (z - minZ) <= (maxZ - minZ) - 4;
					boolean isWalkway = !isPerimeter && !isWaterCanal
							&& ((x - minX) % 9 == 0 || (z - minZ) % 12 == 0);

					BlockPos groundPos = new BlockPos(x, cy, z);
					if (box.m_71051_(groundPos)) {
						if (isWaterCanal) {
							level.m_7731_(groundPos, water, 2);
						} else if (isPerimeter || isWalkway) {
							level.m_7731_(groundPos, Blocks.f_152481_.m_49966_(), 2);
						} else {
							level.m_7731_(groundPos, farmland, 2);
						}
					}

					// Fence and crops above the ground layer
					BlockPos cropPos = new BlockPos(x, cy + 1, z);
					if (box.m_71051_(cropPos)) {
						if (isPerimeter) {
							if (isGate) {
								placeFenceGate(level, box, cropPos, Direction.WEST);
							} else {
								placeFence(level, box, cropPos, fence);
							}
						} else if (isWaterCanal) {
							level.m_7731_(cropPos, Blocks.f_50016_.m_49966_(), 2);
						} else if (isWalkway) {
							level.m_7731_(cropPos, Blocks.f_50016_.m_49966_(), 2);
						} else {
							int plot = ((z - minZ) / 12) % 4;
							BlockState cropState;
							switch (plot) {
								case 0 -> cropState = Blocks.f_50092_.m_49966_().m_61124_(CropBlock.f_52244_, 4 + random.m_188503_(4));
								case 1 -> cropState = Blocks.f_50249_.m_49966_().m_61124_(CarrotBlock.f_52244_, 4 + random.m_188503_(4));
								case 2 -> cropState = Blocks.f_50250_.m_49966_().m_61124_(PotatoBlock.f_52244_, 4 + random.m_188503_(4));
								default -> cropState = Blocks.f_50444_.m_49966_().m_61124_(BeetrootBlock.f_49657_, 2 + random.m_188503_(2));
							}
							level.m_7731_(cropPos, cropState, 2);
						}
					}

					// Air above
					for (int y = cy + 2; y <= maxY; y++) {
						BlockPos airPos = new BlockPos(x, y, z);
						if (box.m_71051_(airPos)) {
							level.m_7731_(airPos, Blocks.f_50016_.m_49966_(), 2);
						}
					}
				}
			}

			// Composter
			BlockPos composter1 = new BlockPos(minX + 3, cy + 1, minZ + 3);
			BlockPos composter2 = new BlockPos(minX + 4, cy + 1, minZ + 3);
			if (box.m_71051_(composter1)) {
				level.m_7731_(composter1, Blocks.f_50715_.m_49966_().m_61124_(ComposterBlock.f_51913_, 3), 2);
			}
			if (box.m_71051_(composter2)) {
				level.m_7731_(composter2, Blocks.f_50715_.m_49966_().m_61124_(ComposterBlock.f_51913_, 5), 2);
			}

			BlockPos scarecrowBase = new BlockPos((minX + maxX) / 2, cy + 1, (minZ + maxZ) / 2);
			if (box.m_71051_(scarecrowBase)) {
				level.m_7731_(scarecrowBase, fence, 2);
				level.m_7731_(scarecrowBase.m_7494_(), Blocks.f_50335_.m_49966_(), 2);
				level.m_7731_(scarecrowBase.m_6630_(2), Blocks.f_50143_.m_49966_(), 2);
			}

			BlockPos farmerSpawn1 = new BlockPos(minX + 6, cy + 1, minZ + 8);
			BlockPos farmerSpawn2 = new BlockPos(maxX - 6, cy + 1, maxZ - 8);
			if (box.m_71051_(farmerSpawn1)) {
				spawnResident(level, farmerType, farmerSpawn1, cityId);
			}
			if (box.m_71051_(farmerSpawn2)) {
				spawnResident(level, farmerType, farmerSpawn2, cityId);
			}
		}

		// ---- Granary ----
		private void buildGranary(WorldGenLevel level, BoundingBox box,
				int minX, int maxX, int minZ, int maxZ, int minY, int cy, int maxY,
				BlockPos pieceCenter, BlockState stone, BlockState brick, String cityId, RandomSource random) {
			int xStart = Math.max(minX, box.m_162395_());
			int xEnd = Math.min(maxX, box.m_162399_());
			int zStart = Math.max(minZ, box.m_162398_());
			int zEnd = Math.min(maxZ, box.m_162401_());
			BlockState planks = ModBlocks.ASHWOOD_PLANKS.get().m_49966_();
			BlockState log = ModBlocks.ASHWOOD_LOG.get().m_49966_();
			BlockState roofTile = ModBlocks.DECORATIVE_ROOF_TILE.get().m_49966_();
			BlockState hay = Blocks.f_50335_.m_49966_();
			BlockState barrel = Blocks.f_50618_.m_49966_();
			int midX = (minX + maxX) / 2;
			int midZ = (minZ + maxZ) / 2;
			for (int x = xStart; x <= xEnd; x++) {
				for (int z = zStart; z <= zEnd; z++) {
					for (int y = cy - 1; y >= minY; y--) {
						BlockPos pos = new BlockPos(x, y, z);
						if (box.m_71051_(pos)) {
							BlockState existing = level.m_8055_(pos);
							if (existing.m_60804_(level, pos)) break;
							level.m_7731_(pos, stone, 2);
						}
					}
					boolean isCorner = (x == minX || x == maxX) && (z == minZ || z == maxZ);
					boolean isWall = (x == minX || x == maxX || z == minZ || z == maxZ);
					boolean isDoor = (x == minX && Math.abs(z - midZ) <= 1);
					BlockPos groundPos = new BlockPos(x, cy, z);
					if (box.m_71051_(groundPos)) {
						level.m_7731_(groundPos, planks, 2);
					}
					for (int y = cy + 1; y <= maxY; y++) {
						BlockPos pos = new BlockPos(x, y, z);
						if (!box.m_71051_(pos)) continue;
						if (y <= cy + 5) {
							if (isCorner) {
								level.m_7731_(pos, log, 2);
							} else if (isDoor && (y == cy + 1 || y == cy + 2)) {
								DoorHingeSide hinge = (z == midZ - 1) ? DoorHingeSide.RIGHT : DoorHingeSide.LEFT;
								DoubleBlockHalf half = (y == cy + 1) ? DoubleBlockHalf.LOWER : DoubleBlockHalf.UPPER;
								BlockState doorState = ModBlocks.ASHWOOD_DOOR.get().m_49966_()
									.m_61124_(DoorBlock.f_52726_, Direction.WEST)
									.m_61124_(DoorBlock.f_52730_, half)
									.m_61124_(DoorBlock.f_52728_, hinge);
								level.m_7731_(pos, doorState, 2);
							} else if (isWall) {
								if (y == cy + 3 && ((x == midX) || (z == midZ))) {
									level.m_7731_(pos, Blocks.f_50058_.m_49966_(), 2);
								} else {
									level.m_7731_(pos, planks, 2);
								}
							} else {
								level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
							}
						} else if (y == cy + 6) {
							// Loft floors at both ends inside the walls
							if (!isWall && (x <= minX + 6 || x >= maxX - 6)) {
								level.m_7731_(pos, planks, 2);
							} else {
								level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
							}
						} else {
							int distFromCenter = Math.abs(x - midX);
							int maxDistForY = (maxY - y + 1) * 2;
							if (distFromCenter <= maxDistForY) {
								level.m_7731_(pos, roofTile, 2);
							} else {
								level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
							}
						}
					}
				}
			}
			for (int dx = -4; dx <= 4; dx++) {
				for (int dz = -4; dz <= 4; dz++) {
					int dist = Math.max(Math.abs(dx), Math.abs(dz));
					int stackH = Math.max(0, 4 - dist);
					for (int h = 1; h <= stackH; h++) {
						BlockPos hp = new BlockPos(midX + dx, cy + h, midZ + dz);
						if (box.m_71051_(hp)) {
							level.m_7731_(hp, hay, 2);
						}
					}
				}
			}
			for (int z = minZ + 3; z <= maxZ - 3; z += 3) {
				BlockPos bp = new BlockPos(maxX - 2, cy + 1, z);
				if (box.m_71051_(bp)) {
					level.m_7731_(bp, barrel, 2);
					level.m_7731_(bp.m_7494_(), barrel, 2);
				}
			}
			BlockPos lanternPos = new BlockPos(midX, cy + 7, midZ);
			if (box.m_71051_(lanternPos)) {
				level.m_7731_(lanternPos, Blocks.f_50681_.m_49966_(), 2);
			}
		}

        private void buildVillagePathsAndProps(WorldGenLevel level, BoundingBox box, int minX, int maxX, int minZ, int maxZ, int cy, BlockState stone, BlockState brick, BlockState brazier, BlockState banner, String civId, EntityType<? extends DragonfolkTraderEntity> traderType, String cityId, RandomSource random) {
            final int cx = (minX + maxX) / 2;
            final int cz = (minZ + maxZ) / 2;

            final int xStart = Math.max(minX, box.m_162395_());
            final int xEnd = Math.min(maxX, box.m_162399_());
            final int zStart = Math.max(minZ, box.m_162398_());
            final int zEnd = Math.min(maxZ, box.m_162401_());

            final BlockState path = Blocks.f_152481_.m_49966_();
            final BlockState cobble = Blocks.f_50652_.m_49966_();
            final BlockState mossy = Blocks.f_50079_.m_49966_();
            final BlockState gravel = Blocks.f_49994_.m_49966_();
            final BlockState fence = ModBlocks.ASHWOOD_FENCE.get().m_49966_();

            for (int x = xStart; x <= xEnd; x++) {
                for (int z = zStart; z <= zEnd; z++) {
                    final int relX = x - cx;
                    final int relZ = z - cz;

                    final boolean isCastleArmW = relZ >= -37 && relZ <= -33 && relX >= -72 && relX <= -6;
                    final boolean isCastleTurnW = relX >= -74 && relX <= -70 && relZ >= -78 && relZ <= -33;
                    final boolean isCastleArmE = relZ >= -37 && relZ <= -33 && relX >= 6 && relX <= 72;
                    final boolean isCastleTurnE = relX >= 70 && relX <= 74 && relZ >= -78 && relZ <= -33;
                    final boolean isCross1 = relZ >= -17 && relZ <= -13 && relX >= -94 && relX <= 94;
                    final boolean isCross2 = relZ >= 18 && relZ <= 22 && relX >= -80 && relX <= 80;
                    final boolean isAlleyW = relX >= -56 && relX <= -52 && relZ >= -75 && relZ <= 22;
                    final boolean isAlleyE = relX >= 52 && relX <= 56 && relZ >= -75 && relZ <= 22;
                    final boolean isSouthBranchW = relZ >= 44 && relZ <= 48 && relX >= -35 && relX <= -6;
                    final boolean isSouthBranchE = relZ >= 44 && relZ <= 48 && relX >= 6 && relX <= 68;

                    boolean isPath = isCastleArmW || isCastleTurnW || isCastleArmE || isCastleTurnE || isCross1 || isCross2
                            || isAlleyW || isAlleyE || isSouthBranchW || isSouthBranchE;

                    if (isPath) {
                        BlockPos pathPos = new BlockPos(x, cy, z);
                        if (box.m_71051_(pathPos) && (Math.abs(relX) > 6 || relZ < -40)) {
                            int r = Math.abs(x * 7 + z * 13) % 10;
                            BlockState pMat;
                            switch (r) {
                                case 0:
                                case 1:
                                    pMat = cobble;
                                    break;
                                case 2:
                                    pMat = mossy;
                                    break;
                                case 3:
                                    pMat = gravel;
                                    break;
                                default:
                                    pMat = path;
                                    break;
                            }
                            level.m_7731_(pathPos, pMat, 2);
                            for (int y = cy + 1; y <= cy + 3; y++) {
                                BlockPos airP = new BlockPos(x, y, z);
                                if (box.m_71051_(airP) && !level.m_8055_(airP).m_60804_(level, airP)) {
                                    level.m_7731_(airP, Blocks.f_50016_.m_49966_(), 2);
                                }
                            }
                        }
                    }
                }
            }

            buildWaterWell(level, box, cx - 18, cy, cz + 5, stone, brick);
            buildHayPyramid(level, box, cx + 14, cy, cz + 30);
            buildHayPyramid(level, box, cx - 28, cy, cz + 34);
            buildLogPile(level, box, cx - 18, cy, cz - 5);
            buildLogPile(level, box, cx + 18, cy, cz - 5);

            int[][] lampposts = {{-54, -35}, {54, -35}, {-54, -15}, {54, -15}, {-54, 20}, {54, 20}, {-20, 46}, {20, 46}};
            for (int[] lp : lampposts) {
                BlockPos postBase = new BlockPos(cx + lp[0], cy + 1, cz + lp[1]);
                if (box.m_71051_(postBase)) {
                    level.m_7731_(postBase, brick, 2);
                    level.m_7731_(postBase.m_7494_(), fence, 2);
                    level.m_7731_(postBase.m_6630_(2), brazier, 2);
                }
            }

            buildMarketStalls(level, box, cx, cy, cz, civId, traderType, cityId, random);
            buildDragonFountain(level, box, cx, cy, cz + 10, stone, brick, civId);
            buildCivicGreenery(level, box, cx, cy, cz, civId);

            BlockPos noticePos = new BlockPos(cx + 6, cy + 1, cz - 10);
            if (box.m_71051_(noticePos)) {
                level.m_7731_(noticePos, ModBlocks.CITY_NOTICE_BOARD.get().m_49966_()
                        .m_61124_(HorizontalDirectionalBlock.f_54117_, Direction.WEST), 2);
                level.m_7731_(noticePos.m_7495_(), ModBlocks.ASHWOOD_LOG.get().m_49966_(), 2);
            }

            spawnCityPets(level, box, cx, cy, cz, civId, cityId);

            final EntityType<? extends DragonfolkCitizenEntity> plazaCitizenType = switch (civId) {
                case "frostborn" -> ModEntityTypes.FROSTBORN_CITIZEN.get();
                case "stormkin" -> ModEntityTypes.STORM_CITIZEN.get();
                default -> ModEntityTypes.EMBERKIN_CITIZEN.get();
            };
            BlockPos[] plazaSpots = {
                    new BlockPos(cx - 2, cy + 1, cz + 10),
                    new BlockPos(cx + 2, cy + 1, cz + 10),
                    new BlockPos(cx - 10, cy + 1, cz - 18),
                    new BlockPos(cx + 8, cy + 1, cz - 18),
                    new BlockPos(cx + 7, cy + 1, cz - 10),
            };
            for (BlockPos spot : plazaSpots) {
                if (box.m_71051_(spot)) {
                    spawnResident(level, plazaCitizenType, spot, cityId);
                }
            }
        }

        private void buildWaterWell(WorldGenLevel level, BoundingBox box, int wx, int cy, int wz, BlockState stone, BlockState brick) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    BlockPos p = new BlockPos(wx + dx, cy, wz + dz);
                    if (!box.m_71051_(p)) {
                        continue;
                    }
                    boolean isEdge = Math.abs(dx) == 2 || Math.abs(dz) == 2;
                    if (isEdge) {
                        level.m_7731_(p, brick, 2);
                    } else {
                        level.m_7731_(p, Blocks.f_49990_.m_49966_(), 2);
                        level.m_7731_(p.m_7495_(), stone, 2);
                    }
                }
            }

            int[][] corners = {{-2, -2}, {-2, 2}, {2, -2}, {2, 2}};
            for (int[] c : corners) {
                BlockPos post = new BlockPos(wx + c[0], cy + 1, wz + c[1]);
                if (box.m_71051_(post)) {
                    level.m_7731_(post, ModBlocks.ASHWOOD_FENCE.get().m_49966_(), 2);
                    level.m_7731_(post.m_7494_(), ModBlocks.ASHWOOD_FENCE.get().m_49966_(), 2);
                }
            }

            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    BlockPos rp = new BlockPos(wx + dx, cy + 3, wz + dz);
                    if (box.m_71051_(rp)) {
                        level.m_7731_(rp, ModBlocks.DECORATIVE_ROOF_TILE.get().m_49966_(), 2);
                    }
                }
            }

            BlockPos wellLantern = new BlockPos(wx, cy + 2, wz);
            if (box.m_71051_(wellLantern)) {
                level.m_7731_(wellLantern, Blocks.f_50681_.m_49966_(), 2);
            }
        }

        private void buildHayPyramid(WorldGenLevel level, BoundingBox box, int hx, int cy, int hz) {
            BlockState hay = Blocks.f_50335_.m_49966_();
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    BlockPos p = new BlockPos(hx + dx, cy + 1, hz + dz);
                    if (box.m_71051_(p)) {
                        level.m_7731_(p, hay, 2);
                    }
                }
            }
            BlockPos top = new BlockPos(hx, cy + 2, hz);
            if (box.m_71051_(top)) {
                level.m_7731_(top, Blocks.f_50681_.m_49966_(), 2);
            }
        }

        private void buildLogPile(WorldGenLevel level, BoundingBox box, int lx, int cy, int lz) {
            BlockState log = ModBlocks.STRIPPED_ASHWOOD_LOG.get().m_49966_();
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = 0; dz <= 1; dz++) {
                    BlockPos p = new BlockPos(lx + dx, cy + 1, lz + dz);
                    if (box.m_71051_(p)) {
                        level.m_7731_(p, log, 2);
                    }
                }
            }
            BlockPos topLog = new BlockPos(lx, cy + 2, lz);
            if (box.m_71051_(topLog)) {
                level.m_7731_(topLog, log, 2);
            }
        }

        private void placeBed(WorldGenLevel level, BoundingBox box, BlockPos footPos, Direction facing, BlockState bedBlockState) {
            BlockPos headPos = footPos.m_121945_(facing);
            BlockState footState = bedBlockState.m_61124_(BedBlock.f_54117_, facing).m_61124_(BedBlock.f_49440_, BedPart.FOOT);
            BlockState headState = bedBlockState.m_61124_(BedBlock.f_54117_, facing).m_61124_(BedBlock.f_49440_, BedPart.HEAD);
            if (box.m_71051_(footPos)) {
                level.m_7731_(footPos, footState, 2);
            }
            if (box.m_71051_(headPos)) {
                level.m_7731_(headPos, headState, 2);
            }
        }

        private void placeFence(WorldGenLevel level, BoundingBox box, BlockPos pos, BlockState fence) {
            if (!box.m_71051_(pos)) {
                return;
            }
            BlockState state = fence;
            for (Direction dir : new Direction[]{Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST}) {
                BlockPos nPos = pos.m_121945_(dir);
                BlockState nState = level.m_8055_(nPos);
                if (canFenceConnect(nState, dir)) {
                    state = state.m_61124_(PipeBlock.f_55154_.get(dir), true);
                    if (nState.m_60734_() instanceof FenceBlock && box.m_71051_(nPos)) {
                        BlockState updatedNeighbor = nState.m_61124_(PipeBlock.f_55154_.get(dir.m_122424_()), true);
                        level.m_7731_(nPos, updatedNeighbor, 2);
                    }
                }
            }
            level.m_7731_(pos, state, 2);
        }

        private static boolean canFenceConnect(BlockState state, Direction toNeighborDir) {
            Block block = state.m_60734_();
            if (block instanceof FenceBlock) {
                return true;
            }
            if (block instanceof FenceGateBlock) {
                Direction gateFacing = state.m_61143_(FenceGateBlock.f_54117_);
                if ((gateFacing == Direction.EAST || gateFacing == Direction.WEST) && (toNeighborDir == Direction.NORTH || toNeighborDir == Direction.SOUTH)) {
                    return true;
                }
                if ((gateFacing == Direction.NORTH || gateFacing == Direction.SOUTH) && (toNeighborDir == Direction.EAST || toNeighborDir == Direction.WEST)) {
                    return true;
                }
                return false;
            }
            return state.m_280296_() && !state.m_60795_() && !(block instanceof LeavesBlock);
        }

        private void placeFenceGate(WorldGenLevel level, BoundingBox box, BlockPos pos, Direction facing) {
            if (!box.m_71051_(pos)) {
                return;
            }
            BlockState gateState = ModBlocks.ASHWOOD_FENCE_GATE.get().m_49966_()
                    .m_61124_(FenceGateBlock.f_54117_, facing)
                    .m_61124_(FenceGateBlock.f_53341_, false);
            level.m_7731_(pos, gateState, 2);
            Direction[] connectingDirs = (facing == Direction.EAST || facing == Direction.WEST)
                    ? new Direction[]{Direction.NORTH, Direction.SOUTH}
                    : new Direction[]{Direction.EAST, Direction.WEST};
            for (Direction dir : connectingDirs) {
                BlockPos nPos = pos.m_121945_(dir);
                if (box.m_71051_(nPos)) {
                    BlockState nState = level.m_8055_(nPos);
                    if (nState.m_60734_() instanceof FenceBlock) {
                        BlockState updated = nState.m_61124_(PipeBlock.f_55154_.get(dir.m_122424_()), true);
                        level.m_7731_(nPos, updated, 2);
                    }
                }
            }
        }

        private void buildDefaultBuilding(WorldGenLevel level, BoundingBox box, int minX, int maxX, int minZ, int maxZ, int minY, int cy, int maxY, BlockState stone, BlockState brick) {
            for (int x = minX; x <= maxX; x++) {
                for (int z = minZ; z <= maxZ; z++) {
                    for (int y = cy; y <= maxY; y++) {
                        BlockPos p = new BlockPos(x, y, z);
                        if (!box.m_71051_(p)) {
                            continue;
                        }
                        boolean wall = x == minX || x == maxX || z == minZ || z == maxZ;
                        if (wall) {
                            level.m_7731_(p, brick, 2);
                        } else if (y == cy) {
                            level.m_7731_(p, stone, 2);
                        } else if (y == maxY) {
                            level.m_7731_(p, ModBlocks.DECORATIVE_ROOF_TILE.get().m_49966_(), 2);
                        } else {
                            level.m_7731_(p, Blocks.f_50016_.m_49966_(), 2);
                        }
                    }
                }
            }
        }

        private void spawnAnimal(WorldGenLevel level, EntityType<? extends Mob> type, BlockPos pos) {
            Mob entity = type.m_20615_(level.m_6018_());
            if (entity != null) {
                entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0.0f, 0.0f);
                entity.m_21530_();
                entity.m_6518_(level, level.m_6436_(pos), MobSpawnType.STRUCTURE, null, null);
                level.m_7967_(entity);
            }
        }

        private void spawnResident(WorldGenLevel level, EntityType<? extends AbstractDragonfolkEntity> type, BlockPos pos, String cityId) {
            AbstractDragonfolkEntity entity = type.m_20615_(level.m_6018_());
            if (entity != null) {
                entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0.0f, 0.0f);
                // City and persistence are set before the spawn is finalized.
                entity.setCityId(cityId);
                entity.setCityPersistent(true);
                entity.m_21530_();
                entity.m_6518_(level, level.m_6436_(pos), MobSpawnType.STRUCTURE, null, null);
                level.m_7967_(entity);
            }
        }

        private void spawnTrainingDummy(WorldGenLevel level, BlockPos pos) {
            if (level.m_6018_() == null) {
                return;
            }
            ArmorStand stand = EntityType.f_20529_.m_20615_(level.m_6018_());
            if (stand != null) {
                stand.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0.0f, 0.0f);
                stand.m_6593_(Component.m_237113_("Training Dummy"));
                stand.m_20340_(false);
                stand.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42129_));
                stand.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42408_));
                stand.m_31675_(true);
                stand.m_31678_(false);
                level.m_7967_(stand);
            }
        }

        private void spawnCityPets(WorldGenLevel level, BoundingBox box, int cx, int cy, int cz, String civId,
                                   String cityId) {
            if (level.m_6018_() == null) {
                return;
            }
            // Pet kind depends on the civilization: snow foxes, cats or wolves
            int[][] petOffsets = {{-12, -8}, {12, -8}, {-10, 15}, {10, 15}};
            for (int[] off : petOffsets) {
                BlockPos pPos = new BlockPos(cx + off[0], cy + 1, cz + off[1]);
                if (!box.m_71051_(pPos)) continue;
                if ("frostborn".equals(civId)) {
                    Fox fox = EntityType.f_20452_.m_20615_(level.m_6018_());
                    if (fox != null) {
                        fox.m_7678_(pPos.m_123341_() + 0.5, pPos.m_123342_(), pPos.m_123343_() + 0.5, 0.0F, 0.0F);
                        fox.m_28464_(Fox.Type.SNOW);
                        fox.m_21530_();
                        fox.m_6518_(level, level.m_6436_(pPos), MobSpawnType.STRUCTURE, null, null);
                        level.m_7967_(fox);
                    }
                } else if ("stormkin".equals(civId)) {
                    Cat cat = EntityType.f_20553_.m_20615_(level.m_6018_());
                    if (cat != null) {
                        cat.m_7678_(pPos.m_123341_() + 0.5, pPos.m_123342_(), pPos.m_123343_() + 0.5, 0.0F, 0.0F);
                        cat.m_21530_();
                        cat.m_6518_(level, level.m_6436_(pPos), MobSpawnType.STRUCTURE, null, null);
                        level.m_7967_(cat);
                    }
                } else {
                    Wolf wolf = EntityType.f_20499_.m_20615_(level.m_6018_());
                    if (wolf != null) {
                        wolf.m_7678_(pPos.m_123341_() + 0.5, pPos.m_123342_(), pPos.m_123343_() + 0.5, 0.0F, 0.0F);
                        wolf.m_21530_();
                        wolf.m_6518_(level, level.m_6436_(pPos), MobSpawnType.STRUCTURE, null, null);
                        level.m_7967_(wolf);
                    }
                }
            }
        }

        private void buildMarketStalls(WorldGenLevel level, BoundingBox box, int cx, int cy, int cz, String civId,
                                       EntityType<? extends DragonfolkTraderEntity> traderType, String cityId,
                                       RandomSource random) {
            int[][] stallPositions = {{cx - 14, cz - 25}, {cx + 10, cz - 25}, {cx - 14, cz - 10}, {cx + 10, cz - 10}};
            BlockState wool1 = switch (civId) {
                case "frostborn" -> Blocks.f_50097_.m_49966_();
                case "stormkin" -> Blocks.f_50104_.m_49966_();
                default -> Blocks.f_50108_.m_49966_();
            };
            BlockState wool2 = Blocks.f_50041_.m_49966_();
            BlockState fence = ModBlocks.ASHWOOD_FENCE.get().m_49966_();
            BlockState slab = ModBlocks.ASHWOOD_SLAB.get().m_49966_();

            for (int s = 0; s < stallPositions.length; s++) {
                int sx = stallPositions[s][0];
                int sz = stallPositions[s][1];
                // Plank floor and checkered wool awning
                for (int dx = 0; dx < 4; dx++) {
                    for (int dz = 0; dz < 4; dz++) {
                        BlockPos pFloor = new BlockPos(sx + dx, cy, sz + dz);
                        if (box.m_71051_(pFloor)) {
                            level.m_7731_(pFloor, ModBlocks.ASHWOOD_PLANKS.get().m_49966_(), 2);
                        }
                        BlockPos pRoof = new BlockPos(sx + dx, cy + 4, sz + dz);
                        if (box.m_71051_(pRoof)) {
                            BlockState wool = (dx + dz) % 2 == 0 ? wool1 : wool2;
                            level.m_7731_(pRoof, wool, 2);
                        }
                    }
                }

                // Corner posts
                int[][] cOffsets = {{0, 0}, {3, 0}, {0, 3}, {3, 3}};
                for (int[] co : cOffsets) {
                    for (int dy = 1; dy <= 3; dy++) {
                        BlockPos pPost = new BlockPos(sx + co[0], cy + dy, sz + co[1]);
                        if (box.m_71051_(pPost)) {
                            level.m_7731_(pPost, fence, 2);
                        }
                    }
                }

                for (int dx = 1; dx <= 2; dx++) {
                    BlockPos pCounter = new BlockPos(sx + dx, cy + 1, sz + 3);
                    if (box.m_71051_(pCounter)) {
                        level.m_7731_(pCounter, slab, 2);
                    }
                }

                // Each stall gets its own wares
                if (s == 0) {
                    BlockPos anvilP = new BlockPos(sx + 1, cy + 1, sz + 1);
                    BlockPos chestP = new BlockPos(sx + 2, cy + 1, sz + 1);
                    if (box.m_71051_(anvilP)) {
                        level.m_7731_(anvilP, Blocks.f_50322_.m_49966_(), 2);
                    }
                    if (box.m_71051_(chestP)) {
                        level.m_7731_(chestP, Blocks.f_50087_.m_49966_(), 2);
                        BlockEntity be = level.m_7702_(chestP);
                        if (be instanceof ChestBlockEntity chest) {
                            chest.m_6836_(0, new ItemStack(Items.f_42416_, 5 + random.m_188503_(5)));
                            chest.m_6836_(1, new ItemStack(ModItems.DRAKECOIN.get(), 3 + random.m_188503_(4)));
                        }
                    }
                } else if (s == 1) {
                    BlockPos brewP = new BlockPos(sx + 1, cy + 1, sz + 1);
                    BlockPos cauldP = new BlockPos(sx + 2, cy + 1, sz + 1);
                    if (box.m_71051_(brewP)) {
                        level.m_7731_(brewP, Blocks.f_50255_.m_49966_(), 2);
                    }
                    if (box.m_71051_(cauldP)) {
                        level.m_7731_(cauldP, Blocks.f_152476_.m_49966_().m_61124_(LayeredCauldronBlock.f_153514_, 3), 2);
                    }
                } else if (s == 2) {
                    BlockPos b1 = new BlockPos(sx + 1, cy + 1, sz + 1);
                    BlockPos b2 = new BlockPos(sx + 2, cy + 1, sz + 1);
                    if (box.m_71051_(b1)) {
                        level.m_7731_(b1, Blocks.f_50618_.m_49966_(), 2);
                    }
                    if (box.m_71051_(b2)) {
                        level.m_7731_(b2, Blocks.f_50618_.m_49966_(), 2);
                    }
                } else {
                    BlockPos lect = new BlockPos(sx + 1, cy + 1, sz + 1);
                    BlockPos book = new BlockPos(sx + 2, cy + 1, sz + 1);
                    if (box.m_71051_(lect)) {
                        level.m_7731_(lect, Blocks.f_50624_.m_49966_(), 2);
                    }
                    if (box.m_71051_(book)) {
                        level.m_7731_(book, Blocks.f_50078_.m_49966_(), 2);
                    }
                }

                BlockPos lantP = new BlockPos(sx + 1, cy + 3, sz + 1);
                if (box.m_71051_(lantP)) {
                    level.m_7731_(lantP, Blocks.f_50681_.m_49966_(), 2);
                }
                BlockPos merchPos = new BlockPos(sx + 1, cy + 1, sz + 2);
                if (box.m_71051_(merchPos)) {
                    spawnResident(level, traderType, merchPos, cityId);
                }
            }
        }

        private void buildDragonFountain(WorldGenLevel level, BoundingBox box, int fx, int cy, int fz, BlockState stone,
                                         BlockState brick, String civId) {
            for (int dx = -3; dx <= 3; dx++) {
                for (int dz = -3; dz <= 3; dz++) {
                    BlockPos pBase = new BlockPos(fx + dx, cy, fz + dz);
                    if (!box.m_71051_(pBase)) continue;
                    boolean isEdge = Math.abs(dx) == 3 || Math.abs(dz) == 3;
                    if (isEdge) {
                        level.m_7731_(pBase, brick, 2);
                        level.m_7731_(pBase.m_7494_(), ModBlocks.ASHWOOD_SLAB.get().m_49966_(), 2);
                    } else {
                        level.m_7731_(pBase.m_7495_(), stone, 2);
                        level.m_7731_(pBase, Blocks.f_49990_.m_49966_(), 2);
                        // Ring around the central pillar
                        if (Math.abs(dx) <= 1 && Math.abs(dz) <= 1 && (dx != 0 || dz != 0)) {
                            level.m_7731_(pBase.m_7494_(), Blocks.f_50196_.m_49966_(), 2);
                        }
                    }
                }
            }

            BlockState dragonPillar = switch (civId) {
                case "frostborn" -> ModBlocks.FROST_PILLAR.get().m_49966_();
                case "stormkin" -> ModBlocks.THUNDER_PILLAR.get().m_49966_();
                default -> ModBlocks.CINDER_PILLAR.get().m_49966_();
            };
            for (int y = cy + 1; y <= cy + 4; y++) {
                BlockPos p = new BlockPos(fx, y, fz);
                if (box.m_71051_(p)) {
                    if (y == cy + 4) {
                        level.m_7731_(p, ModBlocks.DRAGON_SKULL_PEDESTAL.get().m_49966_(), 2);
                    } else {
                        level.m_7731_(p, dragonPillar, 2);
                    }
                }
            }

            // Benches facing the fountain on each side
            BlockState stairN = ModBlocks.ASHWOOD_STAIRS.get().m_49966_().m_61124_(StairBlock.f_56841_, Direction.NORTH);
            BlockState stairS = ModBlocks.ASHWOOD_STAIRS.get().m_49966_().m_61124_(StairBlock.f_56841_, Direction.SOUTH);
            BlockState stairE = ModBlocks.ASHWOOD_STAIRS.get().m_49966_().m_61124_(StairBlock.f_56841_, Direction.EAST);
            BlockState stairW = ModBlocks.ASHWOOD_STAIRS.get().m_49966_().m_61124_(StairBlock.f_56841_, Direction.WEST);
            BlockPos bN = new BlockPos(fx, cy + 1, fz - 5);
            BlockPos bS = new BlockPos(fx, cy + 1, fz + 5);
            BlockPos bW = new BlockPos(fx - 5, cy + 1, fz);
            BlockPos bE = new BlockPos(fx + 5, cy + 1, fz);
            if (box.m_71051_(bN)) level.m_7731_(bN, stairS, 2);
            if (box.m_71051_(bS)) level.m_7731_(bS, stairN, 2);
            if (box.m_71051_(bW)) level.m_7731_(bW, stairE, 2);
            if (box.m_71051_(bE)) level.m_7731_(bE, stairW, 2);
        }

        private void buildCivicGreenery(WorldGenLevel level, BoundingBox box, int cx, int cy, int cz, String civId) {
            int[][] locations = {{-24, 10}, {24, 10}};
            for (int[] loc : locations) {
                int gx = cx + loc[0];
                int gz = cz + loc[1];
                for (int x = -2; x <= 2; x++) {
                    for (int z = -2; z <= 2; z++) {
                        BlockPos p = new BlockPos(gx + x, cy, gz + z);
                        if (!box.m_71051_(p)) continue;
                        boolean border = Math.abs(x) == 2 || Math.abs(z) == 2;
                        if (border) {
                            level.m_7731_(p, Blocks.f_50387_.m_49966_(), 2);
                        } else if ("frostborn".equals(civId)) {
                            level.m_7731_(p, Blocks.f_50354_.m_49966_(), 2);
                            if (x == 0 && z == 0) {
                                level.m_7731_(p.m_7494_(), Blocks.f_50113_.m_49966_(), 2);
                            } else {
                                level.m_7731_(p.m_7494_(), Blocks.f_50125_.m_49966_(), 2);
                            }
                        } else if ("stormkin".equals(civId)) {
                            level.m_7731_(p, Blocks.f_152510_.m_49966_(), 2);
                            if (x == 0 && z == 0) {
                                level.m_7731_(p.m_7494_(), Blocks.f_152587_.m_49966_(), 2);
                            } else {
                                level.m_7731_(p.m_7494_(), Blocks.f_152542_.m_49966_(), 2);
                            }
                        } else {
                            level.m_7731_(p, Blocks.f_50450_.m_49966_(), 2);
                            if (x == 0 && z == 0) {
                                level.m_7731_(p.m_7494_(), Blocks.f_50070_.m_49966_(), 2);
                            } else {
                                level.m_7731_(p.m_7494_(), Blocks.f_50112_.m_49966_(), 2);
                            }
                        }
                    }
                }
            }
        }

        private void buildCastleDungeons(WorldGenLevel level, BoundingBox box, int cx, int cy, int minZ,
                                         BlockState stone, BlockState brick, BlockState brazier, String cityId) {
            int dungMinZ = minZ + 5;
            int dungMaxZ = minZ + 17;

            // Hollow room five blocks below the surface
            for (int x = cx - 11; x <= cx + 11; x++) {
                for (int z = dungMinZ; z <= dungMaxZ; z++) {
                    for (int y = cy - 5; y < cy; y++) {
                        BlockPos p = new BlockPos(x, y, z);
                        if (!box.m_71051_(p)) continue;

                        boolean wallBounds = x == cx - 11 || x == cx + 11 || z == dungMinZ || z == dungMaxZ;
                        if (y == cy - 5) {
                            level.m_7731_(p, Blocks.f_50079_.m_49966_(), 2);
                        } else if (wallBounds) {
                            level.m_7731_(p, Blocks.f_50223_.m_49966_(), 2);
                        } else {
                            level.m_7731_(p, Blocks.f_50016_.m_49966_(), 2);
                        }
                    }
                }
            }

            // Three barred cells along the west side
            for (int i = 0; i < 3; i++) {
                int czStart = dungMinZ + 2 + i * 4;
                for (int dy = 1; dy <= 3; dy++) {
                    BlockPos barFront = new BlockPos(cx - 6, cy - 5 + dy, czStart + 1);
                    BlockPos barWall1 = new BlockPos(cx - 7, cy - 5 + dy, czStart);
                    BlockPos barWall2 = new BlockPos(cx - 8, cy - 5 + dy, czStart);
                    if (box.m_71051_(barFront)) level.m_7731_(barFront, Blocks.f_50183_.m_49966_(), 2);
                    if (box.m_71051_(barWall1)) level.m_7731_(barWall1, Blocks.f_50183_.m_49966_(), 2);
                    if (box.m_71051_(barWall2)) level.m_7731_(barWall2, Blocks.f_50183_.m_49966_(), 2);
                }

                BlockPos straw = new BlockPos(cx - 9, cy - 4, czStart + 1);
                BlockPos skull = new BlockPos(cx - 10, cy - 4, czStart + 2);
                if (box.m_71051_(straw)) level.m_7731_(straw, Blocks.f_50335_.m_49966_(), 2);
                if (box.m_71051_(skull)) level.m_7731_(skull, Blocks.f_50310_.m_49966_(), 2);

                BlockPos chain = new BlockPos(cx - 8, cy - 1, czStart + 1);
                if (box.m_71051_(chain)) level.m_7731_(chain, Blocks.f_50184_.m_49966_(), 2);
            }

            // Jailer's desk
            BlockPos dDesk = new BlockPos(cx + 6, cy - 4, (dungMinZ + dungMaxZ) / 2);
            BlockPos dChair = new BlockPos(cx + 7, cy - 4, (dungMinZ + dungMaxZ) / 2);
            if (box.m_71051_(dDesk)) level.m_7731_(dDesk, Blocks.f_50624_.m_49966_(), 2);
            if (box.m_71051_(dChair)) level.m_7731_(dChair, ModBlocks.ASHWOOD_STAIRS.get().m_49966_().m_61124_(StairBlock.f_56841_, Direction.WEST), 2);

            BlockPos dTorch = new BlockPos(cx + 6, cy - 3, (dungMinZ + dungMaxZ) / 2);
            if (box.m_71051_(dTorch)) level.m_7731_(dTorch, Blocks.f_50682_.m_49966_(), 2);
        }
    }
}
