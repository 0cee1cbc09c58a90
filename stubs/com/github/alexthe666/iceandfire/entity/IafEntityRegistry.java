// Stand-in for Ice and Fire's IafEntityRegistry: the three dragon types, registered under
// iceandfire ids with their default attributes when the class is first used.
package com.github.alexthe666.iceandfire.entity;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.registries.ForgeRegistries;

public class IafEntityRegistry {
    public static final Supplier<EntityType<EntityFireDragon>> FIRE_DRAGON = register("fire_dragon",
            EntityType.Builder.<EntityFireDragon>m_20704_(EntityFireDragon::new, MobCategory.CREATURE)
                    .m_20699_(0.78F, 1.2F).m_20719_());
    public static final Supplier<EntityType<EntityIceDragon>> ICE_DRAGON = register("ice_dragon",
            EntityType.Builder.<EntityIceDragon>m_20704_(EntityIceDragon::new, MobCategory.CREATURE)
                    .m_20699_(0.78F, 1.2F));
    public static final Supplier<EntityType<EntityLightningDragon>> LIGHTNING_DRAGON = register("lightning_dragon",
            EntityType.Builder.<EntityLightningDragon>m_20704_(EntityLightningDragon::new, MobCategory.CREATURE)
                    .m_20699_(0.78F, 1.2F));

    /**
     * Registers the type and its default attributes as soon as the class loads; Ice and Fire
     * registers through a Forge deferred register and sets attributes in the attribute-creation
     * event.
     */
    private static <T extends EntityDragonBase> Supplier<EntityType<T>> register(String name, EntityType.Builder<T> builder) {
        EntityType<T> type = builder.m_20712_(name);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("iceandfire", name), type);
        DefaultAttributes.put(type, EntityDragonBase.createAttributes().m_22265_());
        return () -> type;
    }
}
