// Stand-in for Minecraft's DamageSource: only what this mod calls.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

/** One hit: its damage type, the entity that dealt it directly and the entity behind it. */
public class DamageSource {
    private final DamageType type;
    @Nullable
    private final Entity directEntity;
    @Nullable
    private final Entity causingEntity;

    public DamageSource(DamageType type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(DamageType type, @Nullable Entity entity) {
        this(type, entity, entity);
    }

    public DamageSource(DamageType type) {
        this(type, null, null);
    }

    public DamageType type() { return type; }

    public String getMsgId() { return type.msgId(); }

    /** The entity responsible (an arrow's shooter, a mob that bit). */
    @Nullable
    public Entity m_7639_() { return causingEntity; }

    /** The entity that touched the victim (the arrow itself, the biting mob). */
    @Nullable
    public Entity m_7640_() { return directEntity; }

    public boolean m_269533_(TagKey<DamageType> tag) { return tag.contains(type.id()); }

    @Override
    public String toString() { return "DamageSource (" + type.msgId() + ")"; }
}
