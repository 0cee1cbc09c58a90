package com.drarelio.draconicreign.world.structure.piece;
import com.drarelio.draconicreign.civilization.CivilizationDefinition;
import com.drarelio.draconicreign.civilization.CivilizationRegistry;
import com.drarelio.draconicreign.entity.dragonfolk.DragonRiderEntity;
import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkCitizenEntity;
import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkFarmerEntity;
import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkGuardEntity;
import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkScoutEntity;
import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkTraderEntity;
import com.drarelio.draconicreign.registry.ModBlocks;
import com.drarelio.draconicreign.registry.ModEntityTypes;
import com.drarelio.draconicreign.world.structure.ModStructures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

/**
 * Holds the structure pieces for dragon cities; the only piece type is CityPiece, whose pieceType
 * string picks what it builds.
 */
public class DragonCityPieces {

    public static class CityPiece extends StructurePiece {
        private final String civilizationId;
        private final String pieceType;
        private int groundY;

        /**
         * groundY is the surface level the piece builds around; the other constructors default it
         * to the box's minimum Y plus 14.
         */
        public CityPiece(String civilizationId, String pieceType, BoundingBox boundingBox, Direction orientation, int groundY) {
            super(ModStructures.CITY_PIECE.get(), 0, boundingBox);
            this.civilizationId = civilizationId;
            this.pieceType = pieceType;
            this.groundY = groundY;
            this.m_73519_(orientation);
        }

        public CityPiece(String civilizationId, String pieceType, BoundingBox boundingBox, Direction orientation) {
            // Default ground level sits 14 blocks above the box bottom, e.g. a box with minimum Y
            // 50 gets groundY 64.
            this(civilizationId, pieceType, boundingBox, orientation, boundingBox.m_162396_() + 14);
        }

        /**
         * Rebuilds a piece from saved data; the keys read here must match the ones written in the
         * save method below.
         */
        public CityPiece(StructurePieceSerializationContext context, CompoundTag tag) {
            super(ModStructures.CITY_PIECE.get(), tag);
            this.civilizationId = tag.m_128461_("CivilizationId");
            this.pieceType = tag.m_128461_("PieceType");
            this.groundY = tag.m_128451_("GroundY");
            // A stored GroundY of 0 is treated as absent, so a piece saved with ground level 0
            // reloads at box minimum Y plus 14.
            if (this.groundY == 0) {
                this.groundY = this.f_73383_.m_162396_() + 14;
            }
        }

        /**
         * Writes the same three keys the tag constructor reads; renaming one breaks loading of
         * saved pieces.
         */
        @Override
        protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
            tag.m_128359_("CivilizationId", this.civilizationId);
            tag.m_128359_("PieceType", this.pieceType);
            tag.m_128405_("GroundY", this.groundY);
        }

        @Override
        public void m_213694_(WorldGenLevel level, StructureManager structureManager,
                              ChunkGenerator chunkGenerator, RandomSource random,
                              BoundingBox boundingBox, ChunkPos chunkPos, BlockPos pos) {
            // Pick the civilization's block palette, falling back to Emberkin
            CivilizationDefinition civ = CivilizationRegistry.get(this.civilizationId);
            // Unknown or unregistered civilization ids build with the Emberkin palette instead of
            // failing.
            if (civ == null) civ = CivilizationRegistry.EMBERKIN;
            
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

            // Compares the resolved civ's id, so the Emberkin fallback and any id other than
            // frostborn or stormkin get the cinder palette.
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

            int minX = this.f_73383_.m_162395_();
            int minY = this.f_73383_.m_162396_();
            int minZ = this.f_73383_.m_162398_();
            int maxX = this.f_73383_.m_162399_();
            int maxY = this.f_73383_.m_162400_();
            int maxZ = this.f_73383_.m_162401_();
            // A ground level of zero or below is not used; the piece falls back to box minimum Y
            // plus 14.
            int cy = this.groundY > 0 ? this.groundY : minY + 14;

            // Pieces share a city id only when their minimum X and Z fall in the same 512-block
            // cell; the shift floors, so minX 1000 gives 1 and minX -1 gives -1.
            String cityId = this.civilizationId + "_" + (minX >> 9) + "_" + (minZ >> 9);
            // Integer midpoint of the box, e.g. minX 100 and maxX 131 give X 115, at ground level
            // rather than box centre height.
            BlockPos center = new BlockPos((minX + maxX) / 2, cy, (minZ + maxZ) / 2);

            // Map civ to concrete entity types
            EntityType<? extends DragonfolkGuardEntity> guardType = switch (this.civilizationId) {
                // These switches key on the raw stored id rather than the resolved civ, but
                // unknown ids still reach the default branch and get Emberkin types, matching the
                // palette.
                case "frostborn" -> ModEntityTypes.FROSTBORN_GUARD.get();
                case "stormkin" -> ModEntityTypes.STORM_GUARD.get();
                default -> ModEntityTypes.EMBERKIN_GUARD.get();
            };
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

            // Unrecognised piece types fall through to the default building instead of placing
            // nothing.
            switch (this.pieceType) {
                case "plateau":
                    buildCityPlateau(level, boundingBox, minX, maxX, minZ, maxZ, cy);
                    break;

                case "gatehouse":
                    buildGatehouseAndRoost1(level, boundingBox, minX, maxX, minZ, maxZ, minY, cy, maxY, center, stoneState, brickState, fortifiedBrickState, pillarState, brazierState, bannerState, guardType, riderType, cityId);
                    break;

                case "main_road":
                    buildMainRoad(level, boundingBox, minX, maxX, minZ, maxZ, minY, cy, maxY, center, stoneState, brickState, brazierState, bannerState);
                    break;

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

                case "roost_west":
                    // The boolean picks the side; roost_west passes true and roost_east passes
                    // false.
                    buildWallRoost(level, boundingBox, minX, maxX, minZ, maxZ, minY, cy, maxY, center, stoneState, brickState, fortifiedBrickState, brazierState, bannerState, riderType, cityId, true);
                    break;

                case "roost_east":
                    buildWallRoost(level, boundingBox, minX, maxX, minZ, maxZ, minY, cy, maxY, center, stoneState, brickState, fortifiedBrickState, brazierState, bannerState, riderType, cityId, false);
                    break;

                case "village_paths":
                    buildVillagePathsAndProps(level, boundingBox, minX, maxX, minZ, maxZ, cy, stoneState, brickState, brazierState, bannerState, this.civilizationId, traderType, cityId, random);
                    break;

                default:
                    buildDefaultBuilding(level, boundingBox, minX, maxX, minZ, maxZ, minY, cy, maxY, stoneState, brickState);
                    break;
            }
        }

        /**
         * Checks if a block state represents solid natural rock or stone.
         */
        private static boolean isSolidRock(WorldGenLevel level, BlockPos pos, BlockState state) {
            // Air never counts as rock. Two specific blocks, five block tags and seven further
            // blocks are rejected. Anything left is judged by the state's own test at pos.
            if (state.m_60795_()) return false;
            Block block = state.m_60734_();
            if (block == Blocks.f_49990_ || block == Blocks.f_49991_) return false;
            if (state.m_204336_(BlockTags.f_144274_) || state.m_204336_(BlockTags.f_13029_) || state.m_204336_(BlockTags.f_13035_) || state.m_204336_(BlockTags.f_13106_) || state.m_204336_(BlockTags.f_13041_)) return false;
            if (block == Blocks.f_49994_ || block == Blocks.f_50129_ || block == Blocks.f_50125_ || block == Blocks.f_50127_ || block == Blocks.f_152499_ || block == Blocks.f_50126_ || block == Blocks.f_50354_) return false;
            return state.m_60804_(level, pos);
        }

        /**
         * Flattens the piece's columns into a grass surface at cy, with dirt below and stone fill
         * reaching down to existing rock.
         */
        private void buildCityPlateau(WorldGenLevel level, BoundingBox box, int minX, int maxX, int minZ, int maxZ, int cy) {
            // Clamping to the intersection with the box passed in keeps writes inside the region
            // being generated now; the rest of the piece is filled when its own region is
            // generated.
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
                        // Only X and Z are clamped above, so every Y position is still checked
                        // against the box.
                        if (box.m_71051_(p)) {
                            BlockState current = level.m_8055_(p);
                            // Air is left untouched, so only solid or fluid blocks in the 45
                            // layers above cy are rewritten.
                            if (!current.m_60795_()) {
                                level.m_7731_(p, air, 2);
                            }
                        }
                    }
                    
                    // 2. Place grass at cy
                    BlockPos surfacePos = new BlockPos(x, cy, z);
                    // The surface is placed after carving; carving starts at cy + 1, so it never
                    // overwrites this layer.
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
                    // Scans at most 61 layers, cy - 4 down to cy - 64; a column that never shows
                    // three rock blocks in a row is filled with stone all the way down.
                    for (int y = cy - 4; y >= cy - 64; y--) {
                        BlockPos p = new BlockPos(x, y, z);
                        // Positions outside the box are skipped without touching rockCount, so a
                        // run can continue across them.
                        if (box.m_71051_(p)) {
                            BlockState current = level.m_8055_(p);
                            boolean isSolid = isSolidRock(level, p, current);
                            if (isSolid) {
                                rockCount++;
                                // The loop breaks before placing, so the third rock block keeps
                                // its original state while the first two of the run are already
                                // overwritten with stone.
                                if (rockCount >= 3) {
                                    break;
                                }
                            } else {
                                // Any non-rock block restarts the count, so only three consecutive
                                // rock blocks stop the fill.
                                rockCount = 0;
                            }
                            level.m_7731_(p, stone, 2);
                        }
                    }
                }
            }
        }
    }
}
