// Stand-in for Minecraft's EntityType: only what this mod calls.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/** A kind of entity: how to make one, its category, box size and a few flags. */
public class EntityType<T extends Entity> {
    public static final EntityType<Fox> f_20452_ = register("fox",
            Builder.<Fox>m_20704_(Fox::new, MobCategory.CREATURE).m_20699_(0.6F, 0.7F).m_20702_(8));
    /**
     * The update interval stays at the builder default of 3 here. Minecraft gives lightning bolts
     * Integer.MAX_VALUE and marks the type as not saved.
     */
    public static final EntityType<LightningBolt> f_20465_ = register("lightning_bolt",
            Builder.<LightningBolt>m_20704_(LightningBolt::new, MobCategory.MISC).m_20699_(0.0F, 0.0F).m_20702_(16));
    public static final EntityType<Wolf> f_20499_ = register("wolf",
            Builder.<Wolf>m_20704_(Wolf::new, MobCategory.CREATURE).m_20699_(0.6F, 0.85F).m_20702_(10));
    public static final EntityType<Sheep> f_20520_ = register("sheep",
            Builder.<Sheep>m_20704_(Sheep::new, MobCategory.CREATURE).m_20699_(0.9F, 1.3F).m_20702_(10));
    public static final EntityType<ArmorStand> f_20529_ = register("armor_stand",
            Builder.<ArmorStand>m_20704_(ArmorStand::new, MobCategory.MISC).m_20699_(0.5F, 1.975F).m_20702_(10));
    public static final EntityType<Cat> f_20553_ = register("cat",
            Builder.<Cat>m_20704_(Cat::new, MobCategory.CREATURE).m_20699_(0.6F, 0.7F).m_20702_(8));
    public static final EntityType<Cow> f_20557_ = register("cow",
            Builder.<Cow>m_20704_(Cow::new, MobCategory.CREATURE).m_20699_(0.9F, 1.4F).m_20702_(10));
    public static final EntityType<Arrow> f_20548_ = register("arrow",
            Builder.<Arrow>m_20704_(Arrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20702_(4).m_20717_(20));
    public static final EntityType<Zombie> f_20501_ = register("zombie",
            Builder.<Zombie>m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20702_(8));
    /**
     * No update interval is set, so items keep the builder default of 3 here, where Minecraft's
     * item type uses 20.
     */
    public static final EntityType<ItemEntity> ITEM = register("item",
            Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20702_(6));
    /** Players are made by the server, never from their type: the factory gives none. */
    public static final EntityType<Player> PLAYER = register("player",
            Builder.<Player>m_20704_((type, level) -> null, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20702_(32));

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;
    private final boolean fireImmune;
    private final int clientTrackingRange;
    private final int updateInterval;
    private final String builtName;

    private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, boolean fireImmune,
                       int clientTrackingRange, int updateInterval, String builtName) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.fireImmune = fireImmune;
        this.clientTrackingRange = clientTrackingRange;
        this.updateInterval = updateInterval;
        this.builtName = builtName;
    }

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        EntityType<T> type = builder.m_20712_(name);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(name), type);
        return type;
    }

    /** A new entity of this type in the level, not yet added to it; null for types that are not made this way. */
    @Nullable
    public T m_20615_(Level level) {
        // There is no feature-flag check here. Minecraft's version returns null when the type is
        // not enabled in the level.
        return factory.m_20721_(this, level);
    }

    public MobCategory getCategory() { return category; }

    public float getWidth() { return width; }

    public float getHeight() { return height; }

    public boolean fireImmune() { return fireImmune; }

    /** Tracking range in chunks. */
    public int clientTrackingRange() { return clientTrackingRange; }

    public int updateInterval() { return updateInterval; }

    /** "entity.namespace.path" from the registry id (the built name before registration). */
    public String getDescriptionId() {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return key == null ? "entity.minecraft." + builtName : "entity." + key.getNamespace() + "." + key.getPath();
    }

    @Override
    public String toString() {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return key == null ? builtName : key.toString();
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;
        private boolean fireImmune;
        private int clientTrackingRange = 5;
        private int updateInterval = 3;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> m_20719_() {
            this.fireImmune = true;
            return this;
        }

        public Builder<T> m_20702_(int range) {
            this.clientTrackingRange = range;
            return this;
        }

        public Builder<T> m_20717_(int interval) {
            this.updateInterval = interval;
            return this;
        }

        public EntityType<T> m_20712_(String name) {
            return new EntityType<>(factory, category, width, height, fireImmune, clientTrackingRange, updateInterval, name);
        }
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }
}
