// Stand-in for Minecraft's Blocks: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The vanilla blocks the mod names, each of the kind its vanilla id says, registered under that
 * id and put in the vanilla block tags the mod tests (dirt, flowers).
 */
public class Blocks {
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().air()));
    public static final Block f_50069_ = register("stone", new Block(props(1.5F, SoundType.f_56742_)));
    /**
     * A plain block in this stub, so grass neither spreads to nearby dirt nor turns back to dirt
     * under cover, as vanilla grass does on random ticks.
     */
    public static final Block f_50440_ = register("grass_block", new Block(props(0.6F, SoundType.f_56740_)), BlockTags.f_144274_);
    public static final Block f_50493_ = register("dirt", new Block(props(0.5F, SoundType.f_56739_)), BlockTags.f_144274_);
    public static final Block f_50546_ = register("coarse_dirt", new Block(props(0.5F, SoundType.f_56739_)), BlockTags.f_144274_);
    public static final Block f_50387_ = register("podzol", new Block(props(0.5F, SoundType.f_56739_)), BlockTags.f_144274_);
    public static final Block f_152481_ = register("dirt_path", new Block(props(0.65F, SoundType.f_56740_)));
    public static final Block f_50093_ = register("farmland", new FarmBlock(props(0.6F, SoundType.f_56739_).randomTicks()));
    public static final Block f_49994_ = register("gravel", new Block(props(0.6F, SoundType.f_56739_)));
    public static final Block f_50129_ = register("clay", new Block(props(0.6F, SoundType.f_56739_)));
    public static final Block f_50652_ = register("cobblestone", new Block(props(2.0F, SoundType.f_56742_)));
    public static final Block f_50079_ = register("mossy_cobblestone", new Block(props(2.0F, SoundType.f_56742_)));
    public static final Block f_50223_ = register("mossy_stone_bricks", new Block(props(1.5F, SoundType.f_56742_)));
    public static final Block f_50076_ = register("bricks", new Block(props(2.0F, SoundType.f_56742_)));
    public static final Block f_50175_ = register("nether_bricks", new Block(props(2.0F, SoundType.f_56742_)));
    public static final Block f_50609_ = register("smooth_stone", new Block(props(2.0F, SoundType.f_56742_)));
    public static final Block f_50734_ = register("polished_blackstone", new Block(props(2.0F, SoundType.f_56742_)));
    public static final Block f_50378_ = register("prismarine_bricks", new Block(props(1.5F, SoundType.f_56742_)));
    /**
     * A plain block here: unlike vanilla magma, it does not hurt entities that stand on it.
     */
    public static final Block f_50450_ = register("magma_block", new Block(props(0.5F, SoundType.f_56742_).m_60953_(state -> 3)));
    public static final Block f_50141_ = register("glowstone", new Block(props(0.3F, SoundType.f_56742_).m_60953_(state -> 15)));
    public static final Block f_50058_ = register("glass", new Block(props(0.3F, SoundType.f_56742_).m_60955_()));

    /**
     * Water and lava are plain blocks in this stub, so they never flow or spread; vanilla makes
     * them liquid blocks with fluid states.
     */
    public static final Block f_49990_ = register("water", new Block(Properties.m_284310_().m_60910_().m_280170_().m_60978_(100.0F)));
    public static final Block f_49991_ = register("lava", new Block(Properties.m_284310_().m_60910_().m_280170_().m_60978_(100.0F)
            .m_60953_(state -> 15)));
    /**
     * Vanilla ice is slippery and melts near bright light on random ticks; this stub sets neither
     * slipperiness nor random ticks.
     */
    public static final Block f_50126_ = register("ice", new Block(props(0.5F, SoundType.f_56742_).m_60955_()));
    public static final Block f_50354_ = register("packed_ice", new Block(props(0.5F, SoundType.f_56742_)));
    public static final Block f_50127_ = register("snow_block", new Block(props(0.2F, SoundType.f_56746_)));
    public static final Block f_50125_ = register("snow", new SnowLayerBlock(props(0.1F, SoundType.f_56746_).m_280170_()));
    public static final Block f_152499_ = register("powder_snow", new Block(props(0.25F, SoundType.f_56746_).m_60910_()));

    public static final Block f_50074_ = register("gold_block", new Block(props(3.0F, SoundType.f_56743_)));
    public static final Block f_50090_ = register("diamond_block", new Block(props(5.0F, SoundType.f_56743_)));
    public static final Block f_152600_ = register("raw_gold_block", new Block(props(5.0F, SoundType.f_56742_)));
    public static final Block f_50060_ = register("lapis_block", new Block(props(3.0F, SoundType.f_56742_)));
    public static final Block f_152501_ = register("oxidized_copper", new Block(props(3.0F, SoundType.f_56743_)));
    public static final Block f_152510_ = register("cut_copper", new Block(props(3.0F, SoundType.f_56743_)));
    public static final Block f_152587_ = register("lightning_rod", new Block(props(3.0F, SoundType.f_56743_).m_60955_()));

    public static final Block f_50112_ = register("poppy", new BushBlock(plant()), BlockTags.f_13041_);
    public static final Block f_50113_ = register("blue_orchid", new BushBlock(plant()), BlockTags.f_13041_);
    /**
     * The wither rose is a plain bush here, so it may stand only on dirt or farmland; vanilla also
     * lets it stand on netherrack, soul sand and soul soil.
     */
    public static final Block f_50070_ = register("wither_rose", new BushBlock(plant()), BlockTags.f_13041_);
    public static final Block f_152542_ = register("flowering_azalea", new BushBlock(plant()), BlockTags.f_13041_);
    /**
     * With plant properties the lily pad has no collision in this stub, while vanilla's lily pad
     * can be stood on.
     */
    public static final Block f_50196_ = register("lily_pad", new Block(plant()));
    /**
     * A plain block here: vanilla cobwebs slow entities caught in them, this one does not.
     */
    public static final Block f_50033_ = register("cobweb", new Block(props(4.0F, SoundType.f_56742_).m_60910_()));

    public static final Block f_50092_ = register("wheat", new CropBlock(plant().randomTicks()));
    public static final Block f_50249_ = register("carrots", new CarrotBlock(plant().randomTicks()));
    public static final Block f_50250_ = register("potatoes", new PotatoBlock(plant().randomTicks()));
    public static final Block f_50444_ = register("beetroots", new BeetrootBlock(plant().randomTicks()));
    public static final Block f_50335_ = register("hay_block", new Block(props(0.5F, SoundType.f_56740_)));
    public static final Block f_50715_ = register("composter", new ComposterBlock(props(0.6F, SoundType.f_56736_)));
    public static final Block f_50143_ = register("carved_pumpkin", new Block(props(1.0F, SoundType.f_56736_)));
    public static final Block f_50716_ = register("target", new Block(props(0.5F, SoundType.f_56740_)));

    public static final Block f_50041_ = register("white_wool", new Block(props(0.8F, SoundType.f_56745_)));
    public static final Block f_50097_ = register("light_blue_wool", new Block(props(0.8F, SoundType.f_56745_)));
    public static final Block f_50104_ = register("purple_wool", new Block(props(0.8F, SoundType.f_56745_)));
    public static final Block f_50108_ = register("red_wool", new Block(props(0.8F, SoundType.f_56745_)));
    public static final Block f_50339_ = register("light_blue_carpet", new Block(props(0.1F, SoundType.f_56745_)));
    public static final Block f_50346_ = register("purple_carpet", new Block(props(0.1F, SoundType.f_56745_)));
    public static final Block f_50347_ = register("blue_carpet", new Block(props(0.1F, SoundType.f_56745_)));
    public static final Block f_50350_ = register("red_carpet", new Block(props(0.1F, SoundType.f_56745_)));
    public static final Block f_50017_ = register("light_blue_bed", new BedBlock(props(0.2F, SoundType.f_56736_).m_60955_()));
    public static final Block f_50024_ = register("purple_bed", new BedBlock(props(0.2F, SoundType.f_56736_).m_60955_()));
    public static final Block f_50025_ = register("blue_bed", new BedBlock(props(0.2F, SoundType.f_56736_).m_60955_()));
    public static final Block f_50028_ = register("red_bed", new BedBlock(props(0.2F, SoundType.f_56736_).m_60955_()));

    public static final Block f_50087_ = register("chest", new ChestBlock(props(2.5F, SoundType.f_56736_)));
    public static final Block f_50618_ = register("barrel", new Block(props(2.5F, SoundType.f_56736_)));
    public static final Block f_50078_ = register("bookshelf", new Block(props(1.5F, SoundType.f_56736_)));
    public static final Block f_50624_ = register("lectern", new Block(props(2.5F, SoundType.f_56736_).m_60955_()));
    public static final Block f_50621_ = register("cartography_table", new Block(props(2.5F, SoundType.f_56736_)));
    public static final Block f_50625_ = register("smithing_table", new Block(props(2.5F, SoundType.f_56736_)));
    public static final Block f_50619_ = register("smoker", new Block(props(3.5F, SoundType.f_56742_)));
    public static final Block f_50620_ = register("blast_furnace", new Block(props(3.5F, SoundType.f_56742_)));
    public static final Block f_50623_ = register("grindstone", new Block(props(2.0F, SoundType.f_56742_).m_60955_()));
    public static final Block f_50679_ = register("stonecutter", new Block(props(3.5F, SoundType.f_56742_).m_60955_()));
    public static final Block f_50322_ = register("anvil", new Block(props(5.0F, SoundType.f_56749_).m_60955_()));
    public static final Block f_50680_ = register("bell", new Block(props(5.0F, SoundType.f_56749_).m_60955_()));
    public static final Block f_50201_ = register("enchanting_table", new Block(props(5.0F, SoundType.f_56742_).m_60955_()));
    public static final Block f_50255_ = register("brewing_stand", new Block(props(0.5F, SoundType.f_56743_).m_60955_()));
    public static final Block f_152476_ = register("water_cauldron", new LayeredCauldronBlock(props(2.0F, SoundType.f_56743_).m_60955_()));
    public static final Block f_152477_ = register("lava_cauldron", new Block(props(2.0F, SoundType.f_56743_).m_60955_()
            .m_60953_(state -> 15)));
    public static final Block f_50260_ = register("dragon_egg", new Block(props(3.0F, SoundType.f_56742_).m_60955_()));
    public static final Block f_50310_ = register("skeleton_skull", new Block(props(1.0F, SoundType.f_56742_).m_60955_()));
    public static final Block f_50145_ = register("cake", new Block(props(0.5F, SoundType.f_56745_).m_60955_()));
    public static final Block f_50276_ = register("flower_pot", new Block(props(0.0F, SoundType.f_56742_).m_60955_()));
    /**
     * Vanilla candles give 3 light per candle in the block when lit, up to 12 for four; this stub
     * gives 3 whenever lit.
     */
    public static final Block f_152482_ = register("candle", new CandleBlock(props(0.1F, SoundType.f_56742_).m_60955_()
            .m_60953_(state -> state.m_61143_(CandleBlock.f_152791_) ? 3 : 0)));
    public static final Block f_50681_ = register("lantern", new LanternBlock(props(3.5F, SoundType.f_56743_).m_60955_()
            .m_60953_(state -> 15)));
    public static final Block f_50682_ = register("soul_lantern", new LanternBlock(props(3.5F, SoundType.f_56743_).m_60955_()
            .m_60953_(state -> 10)));
    public static final Block f_50683_ = register("campfire", new CampfireBlock(props(2.0F, SoundType.f_56736_).m_60955_()
            .m_60953_(state -> state.m_61143_(CampfireBlock.f_51227_) ? 15 : 0)));
    public static final Block f_50155_ = register("ladder", new LadderBlock(props(0.4F, SoundType.f_56736_).m_60955_()));
    public static final Block f_50184_ = register("chain", new Block(props(5.0F, SoundType.f_56743_).m_60955_()));
    public static final Block f_50183_ = register("iron_bars", new Block(props(5.0F, SoundType.f_56743_).m_60955_()));

    private static Properties props(float strength, SoundType sound) {
        return Properties.m_284310_().m_60978_(strength).m_60918_(sound);
    }

    /** Small plants: no collision, broken at once. */
    private static Properties plant() {
        return Properties.m_284310_().m_60910_().m_60966_().m_60918_(SoundType.f_56740_);
    }

    @SafeVarargs
    private static Block register(String id, Block block, TagKey<Block>... tags) {
        ResourceLocation key = new ResourceLocation(id);
        ForgeRegistries.BLOCKS.register(key, block);
        for (TagKey<Block> tag : tags) tag.add(key);
        return block;
    }
}
