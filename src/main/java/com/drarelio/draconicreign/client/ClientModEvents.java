/*
 * Connects the mod's client-side visuals to Forge's mod event bus, on the client only. It sets
 * render layers for blocks and renderer factories for entities and one block entity. It also
 * registers model layer definitions and adds a rider layer to the three Ice and Fire dragon
 * renderers. Forge fires these events in its own order during startup. Each handler only registers
 * things, and calling get() on the registry objects requires them to be populated by then.
 */
package com.drarelio.draconicreign.client;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.entity.IafEntityRegistry;
import com.drarelio.draconicreign.block.client.GrandAshwoodGateRenderer;
import com.drarelio.draconicreign.entity.animal.client.CinderhornModel;
import com.drarelio.draconicreign.entity.animal.client.CinderhornRenderer;
import com.drarelio.draconicreign.entity.animal.client.GlacierfangModel;
import com.drarelio.draconicreign.entity.animal.client.GlacierfangRenderer;
import com.drarelio.draconicreign.entity.animal.client.VoltelopeModel;
import com.drarelio.draconicreign.entity.animal.client.VoltelopeRenderer;
import com.drarelio.draconicreign.entity.boss.client.CryovoraModel;
import com.drarelio.draconicreign.entity.boss.client.CryovoraRenderer;
import com.drarelio.draconicreign.entity.boss.client.FrostSpiderlingModel;
import com.drarelio.draconicreign.entity.boss.client.FrostSpiderlingRenderer;
import com.drarelio.draconicreign.entity.boss.client.PyroclastModel;
import com.drarelio.draconicreign.entity.boss.client.PyroclastRenderer;
import com.drarelio.draconicreign.entity.boss.client.TempestWyrmModel;
import com.drarelio.draconicreign.entity.boss.client.TempestWyrmRenderer;
import com.drarelio.draconicreign.entity.client.FlameArrowRenderer;
import com.drarelio.draconicreign.entity.client.SeatRenderer;
import com.drarelio.draconicreign.entity.dragonfolk.client.DragonRiderRenderer;
import com.drarelio.draconicreign.entity.dragonfolk.client.DragonfolkRenderer;
import com.drarelio.draconicreign.entity.dragonfolk.client.LayerDragonfolkRider;
import com.drarelio.draconicreign.registry.ModBlockEntities;
import com.drarelio.draconicreign.registry.ModBlocks;
import com.drarelio.draconicreign.registry.ModEntityTypes;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "draconicreign", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {
    @SubscribeEvent
    public static void onClientSetup(final FMLClientSetupEvent event) {
        // The render layer calls are queued with enqueueWork so they run on the main thread after
        // setup, because setup handlers may run in parallel with other mods' setup.
        event.enqueueWork(() -> {
            // Every listed block gets the same RenderType.m_110463_() layer, and each call is
            // independent, so order does not matter; a new block needing this layer must be added
            // to the list, because blocks left out are not given it here.
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.FLAMELEAF.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ASHWOOD_SAPLING.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ASHWOOD_DOOR.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ASHWOOD_TRAPDOOR.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.REINFORCED_DOOR.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.REINFORCED_TRAPDOOR.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.DRAGONWARD_TOTEM.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.EMBER_BRAZIER.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.FROST_BRAZIER.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.STORM_BRAZIER.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.GRAND_ASHWOOD_GATE.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.FROSTWOOD_DOOR.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.FROSTWOOD_TRAPDOOR.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.FROSTWOOD_SAPLING.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.FROSTWOOD_LEAVES.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.EMBER_FERN.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.FROST_FERN.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.LIGHTNING_FERN.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ASH_LAYER.get(), RenderType.m_110463_());
        });
    }

    @SubscribeEvent
    public static void registerEntityRenderers(final EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntityTypes.FLAME_ARROW.get(), FlameArrowRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.CINDERHORN.get(), CinderhornRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.GLACIERFANG.get(), GlacierfangRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.VOLTELOPE.get(), VoltelopeRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.PYROCLAST.get(), PyroclastRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.CRYOVORA.get(), CryovoraRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.FROST_SPIDERLING.get(), FrostSpiderlingRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.TEMPEST_WYRM.get(), TempestWyrmRenderer::new);
        // These projectiles are drawn as the item each one supplies. The scale is 2.0 for the
        // fireball and 1.2 for the web and orb; true renders them at full brightness.
        event.registerEntityRenderer(ModEntityTypes.PYROCLAST_FIREBALL.get(), ctx -> new ThrownItemRenderer<>(ctx, 2.0f, true));
        event.registerEntityRenderer(ModEntityTypes.FROST_WEB.get(), ctx -> new ThrownItemRenderer<>(ctx, 1.2f, true));
        event.registerEntityRenderer(ModEntityTypes.TEMPEST_ORB.get(), ctx -> new ThrownItemRenderer<>(ctx, 1.2f, true));
        // Every dragonfolk type shares DragonfolkRenderer and is told apart only by the name
        // string passed in, which matches the type's own name; a new dragonfolk type needs its own
        // line with its own string.
        event.registerEntityRenderer(ModEntityTypes.EMBERKIN_GUARD.get(), ctx -> new DragonfolkRenderer(ctx, "emberkin_guard"));
        event.registerEntityRenderer(ModEntityTypes.EMBERKIN_SCOUT.get(), ctx -> new DragonfolkRenderer(ctx, "emberkin_scout"));
        event.registerEntityRenderer(ModEntityTypes.EMBERKIN_MERCHANT.get(), ctx -> new DragonfolkRenderer(ctx, "emberkin_merchant"));
        // The rider types for cinder, frost and thunder use DragonRiderRenderer in the same way,
        // with one name string per type.
        event.registerEntityRenderer(ModEntityTypes.CINDER_RIDER.get(), ctx -> new DragonRiderRenderer(ctx, "cinder_rider"));
        event.registerEntityRenderer(ModEntityTypes.EMBERKIN_CITIZEN.get(), ctx -> new DragonfolkRenderer(ctx, "emberkin_citizen"));
        event.registerEntityRenderer(ModEntityTypes.EMBERKIN_FARMER.get(), ctx -> new DragonfolkRenderer(ctx, "emberkin_farmer"));
        event.registerEntityRenderer(ModEntityTypes.FROSTBORN_GUARD.get(), ctx -> new DragonfolkRenderer(ctx, "frostborn_guard"));
        event.registerEntityRenderer(ModEntityTypes.FROSTBORN_SENTINEL.get(), ctx -> new DragonfolkRenderer(ctx, "frostborn_sentinel"));
        event.registerEntityRenderer(ModEntityTypes.FROSTBORN_TRADER.get(), ctx -> new DragonfolkRenderer(ctx, "frostborn_trader"));
        event.registerEntityRenderer(ModEntityTypes.FROST_RIDER.get(), ctx -> new DragonRiderRenderer(ctx, "frost_rider"));
        event.registerEntityRenderer(ModEntityTypes.FROSTBORN_CITIZEN.get(), ctx -> new DragonfolkRenderer(ctx, "frostborn_citizen"));
        event.registerEntityRenderer(ModEntityTypes.FROSTBORN_FARMER.get(), ctx -> new DragonfolkRenderer(ctx, "frostborn_farmer"));
        event.registerEntityRenderer(ModEntityTypes.STORM_GUARD.get(), ctx -> new DragonfolkRenderer(ctx, "storm_guard"));
        event.registerEntityRenderer(ModEntityTypes.STORMWARDEN.get(), ctx -> new DragonfolkRenderer(ctx, "stormwarden"));
        event.registerEntityRenderer(ModEntityTypes.STORMBORN_TRADER.get(), ctx -> new DragonfolkRenderer(ctx, "stormborn_trader"));
        event.registerEntityRenderer(ModEntityTypes.THUNDER_RIDER.get(), ctx -> new DragonRiderRenderer(ctx, "thunder_rider"));
        event.registerEntityRenderer(ModEntityTypes.STORM_CITIZEN.get(), ctx -> new DragonfolkRenderer(ctx, "storm_citizen"));
        event.registerEntityRenderer(ModEntityTypes.STORMBORN_FARMER.get(), ctx -> new DragonfolkRenderer(ctx, "stormborn_farmer"));
        event.registerEntityRenderer(ModEntityTypes.SEAT.get(), SeatRenderer::new);

        // Block entity renderers go through a separate call on the same event; the grand ashwood
        // gate is the only one registered.
        event.registerBlockEntityRenderer(ModBlockEntities.GRAND_ASHWOOD_GATE.get(), GrandAshwoodGateRenderer::new);
    }

    @SubscribeEvent
    public static void registerLayerDefinitions(final EntityRenderersEvent.RegisterLayerDefinitions event) {
        // The gate's layer definition comes from its renderer class, while the creature and boss
        // layers come from their model classes.
        event.registerLayerDefinition(GrandAshwoodGateRenderer.LAYER_LOCATION, GrandAshwoodGateRenderer::createBodyLayer);
        event.registerLayerDefinition(CinderhornModel.LAYER_LOCATION, CinderhornModel::createBodyLayer);
        event.registerLayerDefinition(GlacierfangModel.LAYER_LOCATION, GlacierfangModel::createBodyLayer);
        event.registerLayerDefinition(VoltelopeModel.LAYER_LOCATION, VoltelopeModel::createBodyLayer);
        event.registerLayerDefinition(PyroclastModel.LAYER_LOCATION, PyroclastModel::createBodyLayer);
        event.registerLayerDefinition(CryovoraModel.LAYER_LOCATION, CryovoraModel::createBodyLayer);
        event.registerLayerDefinition(FrostSpiderlingModel.LAYER_LOCATION, FrostSpiderlingModel::createBodyLayer);
        event.registerLayerDefinition(TempestWyrmModel.LAYER_LOCATION, TempestWyrmModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void onAddLayers(final EntityRenderersEvent.AddLayers event) {
        addDragonRiderLayer(event, IafEntityRegistry.FIRE_DRAGON.get());
        addDragonRiderLayer(event, IafEntityRegistry.ICE_DRAGON.get());
        addDragonRiderLayer(event, IafEntityRegistry.LIGHTNING_DRAGON.get());
    }

    /**
     * Looks up the renderer for entityType and, only if it is a MobRenderer, adds a
     * LayerDragonfolkRider built around it; any other renderer, or none, is left unchanged.
     */
    private static <T extends EntityDragonBase> void addDragonRiderLayer(
            final EntityRenderersEvent.AddLayers event,
            final EntityType<T> entityType) {
        LivingEntityRenderer<T, ? extends EntityModel<T>> renderer =
                event.getRenderer(entityType);

        // The pattern match uses the raw MobRenderer type, so the layer can be added without
        // matching the renderer's generic model type; a renderer that is not a MobRenderer gets no
        // layer and no error.
        if (renderer instanceof MobRenderer mobRenderer) {
            // The layer is added each time this event builds the renderer, so it applies to every
            // dragon of that type that the renderer draws.
            mobRenderer.m_115326_(new LayerDragonfolkRider(mobRenderer));
        }
    }
}
