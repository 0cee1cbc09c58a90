/*
 * Builds the addon at mod load: the constructor attaches every deferred register and three
 * lifecycle listeners to the mod event bus, then registers the instance on the Forge game bus.
 * Forge later calls the listeners. commonSetup queues network registration,
 * registerEntityAttributes maps each custom entity type to an attribute set, and
 * registerSpawnPlacements sets where three animal types may spawn naturally. The registries must
 * be attached first, because the listeners call get() on their RegistryObjects, and those only
 * resolve once the registries have been filled.
 */
package com.drarelio.draconicreign;

import com.drarelio.draconicreign.entity.animal.CinderhornEntity;
import com.drarelio.draconicreign.entity.animal.GlacierfangEntity;
import com.drarelio.draconicreign.entity.animal.VoltelopeEntity;
import com.drarelio.draconicreign.entity.boss.CryovoraEntity;
import com.drarelio.draconicreign.entity.boss.FrostSpiderlingEntity;
import com.drarelio.draconicreign.entity.boss.PyroclastEntity;
import com.drarelio.draconicreign.entity.boss.TempestWyrmEntity;
import com.drarelio.draconicreign.entity.dragonfolk.DragonRiderEntity;
import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkCitizenEntity;
import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkFarmerEntity;
import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkGuardEntity;
import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkScoutEntity;
import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkTraderEntity;
import com.drarelio.draconicreign.network.DraconicReignNetwork;
import com.drarelio.draconicreign.registry.ModBlockEntities;
import com.drarelio.draconicreign.registry.ModBlocks;
import com.drarelio.draconicreign.registry.ModCreativeTabs;
import com.drarelio.draconicreign.registry.ModEntityTypes;
import com.drarelio.draconicreign.registry.ModFeatures;
import com.drarelio.draconicreign.registry.ModItems;
import com.drarelio.draconicreign.world.structure.ModStructures;
import com.mojang.logging.LogUtils;

import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/**
 * The main entry point for the Ice and Fire: Draconic Reign addon.
 */
@Mod(DraconicReign.MODID)
public class DraconicReign {
    public static final String MODID = "draconicreign";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Runs once when Forge constructs the mod; all attaching must happen here, before registry
     * events fire, or the entries are never created.
     */
    public DraconicReign() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // 1. Register registries
        ModBlocks.BLOCKS.register(modEventBus);
        // Registers are attached independently; Forge, not the order of these calls, decides when
        // each one is filled.
        ModItems.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModEntityTypes.ENTITY_TYPES.register(modEventBus);
        ModFeatures.FEATURES.register(modEventBus);
        ModStructures.STRUCTURE_TYPES.register(modEventBus);
        ModStructures.STRUCTURE_PIECES.register(modEventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);

        // 2. Setup Common setup listeners
        modEventBus.addListener(this::commonSetup);
        // Forge expects an attribute set for each living entity type; a type left out of
        // registerEntityAttributes will fail once an instance is created.
        modEventBus.addListener(this::registerEntityAttributes);
        // Spawn rules only take effect for types registered through this listener; custom types
        // not listed keep whatever placement Forge gives them.
        modEventBus.addListener(this::registerSpawnPlacements);

        // 3. Register the addon itself
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * enqueueWork defers the lambda to the main thread after parallel setup, so network
     * registration and the log line do not race other mods' setup.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            DraconicReignNetwork.register();
            LOGGER.info("Ice and Fire: Draconic Reign systems initialized.");
        });
    }

    /**
     * Each registration uses REPLACE, so any placement already set for that type is overwritten
     * rather than combined. Candidates are placed on the ground at the MOTION_BLOCKING_NO_LEAVES
     * height, so tree canopies are skipped, and then the entity's own check method accepts or
     * rejects the spot.
     */
    private void registerSpawnPlacements(final SpawnPlacementRegisterEvent event) {
        // Register spawn placements for custom entities
        event.register(ModEntityTypes.CINDERHORN.get(), 
            SpawnPlacements.Type.ON_GROUND, 
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 
            CinderhornEntity::checkCinderhornSpawnRules, 
            SpawnPlacementRegisterEvent.Operation.REPLACE);
            
        // Same ground placement as the previous registration, with Glacierfang's own spawn check
        // deciding.
        event.register(ModEntityTypes.GLACIERFANG.get(), 
            SpawnPlacements.Type.ON_GROUND, 
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 
            GlacierfangEntity::checkGlacierfangSpawnRules, 
            SpawnPlacementRegisterEvent.Operation.REPLACE);
            
        // Same ground placement again, with Voltelope's spawn check deciding.
        event.register(ModEntityTypes.VOLTELOPE.get(), 
            SpawnPlacements.Type.ON_GROUND, 
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 
            VoltelopeEntity::checkVoltelopeSpawnRules, 
            SpawnPlacementRegisterEvent.Operation.REPLACE);
    }

    /**
     * Each put pairs a registered type with an attribute set built by a static method on its
     * entity class; the types must already be registered, which the constructor's ordering
     * ensures.
     */
    private void registerEntityAttributes(final EntityAttributeCreationEvent event) {
        event.put(ModEntityTypes.CINDERHORN.get(), CinderhornEntity.createAttributes().m_22265_());
        event.put(ModEntityTypes.GLACIERFANG.get(), GlacierfangEntity.createAttributes().m_22265_());
        event.put(ModEntityTypes.VOLTELOPE.get(), VoltelopeEntity.createAttributes().m_22265_());

        // Boss Registrations
        event.put(ModEntityTypes.PYROCLAST.get(), PyroclastEntity.createAttributes().m_22265_());
        // Cryovora and FrostSpiderling take their builder from m_33815_ instead of a
        // createAttributes method, unlike the other bosses.
        event.put(ModEntityTypes.CRYOVORA.get(), CryovoraEntity.m_33815_().m_22265_());
        event.put(ModEntityTypes.FROST_SPIDERLING.get(), FrostSpiderlingEntity.m_33815_().m_22265_());
        event.put(ModEntityTypes.TEMPEST_WYRM.get(), TempestWyrmEntity.createAttributes().m_22265_());

        // Dragonfolk Races Registrations
        // Emberkin
        event.put(ModEntityTypes.EMBERKIN_GUARD.get(), DragonfolkGuardEntity.createAttributes().m_22265_());
        event.put(ModEntityTypes.EMBERKIN_SCOUT.get(), DragonfolkScoutEntity.createAttributes().m_22265_());
        event.put(ModEntityTypes.EMBERKIN_MERCHANT.get(), DragonfolkTraderEntity.createAttributes().m_22265_());
        event.put(ModEntityTypes.CINDER_RIDER.get(), DragonRiderEntity.createAttributes().m_22265_());
        event.put(ModEntityTypes.EMBERKIN_CITIZEN.get(), DragonfolkCitizenEntity.createAttributes().m_22265_());
        event.put(ModEntityTypes.EMBERKIN_FARMER.get(), DragonfolkFarmerEntity.createAttributes().m_22265_());

        // Frostborn
        event.put(ModEntityTypes.FROSTBORN_GUARD.get(), DragonfolkGuardEntity.createAttributes().m_22265_());
        event.put(ModEntityTypes.FROSTBORN_SENTINEL.get(), DragonfolkScoutEntity.createAttributes().m_22265_());
        event.put(ModEntityTypes.FROSTBORN_TRADER.get(), DragonfolkTraderEntity.createAttributes().m_22265_());
        event.put(ModEntityTypes.FROST_RIDER.get(), DragonRiderEntity.createAttributes().m_22265_());
        event.put(ModEntityTypes.FROSTBORN_CITIZEN.get(), DragonfolkCitizenEntity.createAttributes().m_22265_());
        event.put(ModEntityTypes.FROSTBORN_FARMER.get(), DragonfolkFarmerEntity.createAttributes().m_22265_());

        // Stormborn
        event.put(ModEntityTypes.STORM_GUARD.get(), DragonfolkGuardEntity.createAttributes().m_22265_());
        event.put(ModEntityTypes.STORMWARDEN.get(), DragonfolkScoutEntity.createAttributes().m_22265_());
        event.put(ModEntityTypes.STORMBORN_TRADER.get(), DragonfolkTraderEntity.createAttributes().m_22265_());
        event.put(ModEntityTypes.THUNDER_RIDER.get(), DragonRiderEntity.createAttributes().m_22265_());
        event.put(ModEntityTypes.STORM_CITIZEN.get(), DragonfolkCitizenEntity.createAttributes().m_22265_());
        event.put(ModEntityTypes.STORMBORN_FARMER.get(), DragonfolkFarmerEntity.createAttributes().m_22265_());
    }
}
