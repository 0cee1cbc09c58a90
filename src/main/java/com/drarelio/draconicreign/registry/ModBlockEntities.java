/*
 * Declares a deferred register of block entity types under the draconicreign namespace, with two
 * entries that each pair a block entity constructor with one block from ModBlocks. The suppliers
 * run only when the register fires, so the ModBlocks entries are resolved at that point.
 * BLOCK_ENTITIES has to be attached to the mod event bus for either entry to exist.
 */
package com.drarelio.draconicreign.registry;

import com.drarelio.draconicreign.block.entity.DragonwardTotemBlockEntity;
import com.drarelio.draconicreign.block.entity.GrandAshwoodGateBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
        DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "draconicreign");

    public static final RegistryObject<BlockEntityType<DragonwardTotemBlockEntity>> DRAGONWARD_TOTEM =
        BLOCK_ENTITIES.register("dragonward_totem",
            () -> BlockEntityType.Builder.m_155273_(
                DragonwardTotemBlockEntity::new,
                ModBlocks.DRAGONWARD_TOTEM.get()
            ).m_58966_(null));

    public static final RegistryObject<BlockEntityType<GrandAshwoodGateBlockEntity>> GRAND_ASHWOOD_GATE =
        BLOCK_ENTITIES.register("grand_ashwood_gate",
            () -> BlockEntityType.Builder.m_155273_(
                GrandAshwoodGateBlockEntity::new,
                ModBlocks.GRAND_ASHWOOD_GATE.get()
            ).m_58966_(null));
}
