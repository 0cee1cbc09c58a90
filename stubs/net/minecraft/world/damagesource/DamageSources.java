// Stand-in for Minecraft's DamageSources: only what this mod calls.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * The vanilla damage types and the sources made from them; a level hands one out
 * (Level.m_269111_). The fire, freezing, lightning and fall types are put in their tags here.
 */
public class DamageSources {
    public static final DamageType GENERIC = type("generic", true);
    public static final DamageType IN_FIRE = type("in_fire", false);
    public static final DamageType ON_FIRE = type("on_fire", true);
    public static final DamageType LAVA = type("lava", false);
    public static final DamageType LIGHTNING_BOLT = type("lightning_bolt", false);
    public static final DamageType FREEZE = type("freeze", true);
    public static final DamageType FALL = type("fall", true);
    public static final DamageType IN_WALL = type("in_wall", true);
    public static final DamageType MAGIC = type("magic", true);
    public static final DamageType MOB_ATTACK = type("mob_attack", false);
    public static final DamageType PLAYER_ATTACK = type("player_attack", false);
    public static final DamageType ARROW = type("arrow", false);
    public static final DamageType THROWN = type("thrown", false);
    public static final DamageType FIREBALL = type("fireball", false);
    public static final DamageType EXPLOSION = type("explosion", false);

    static {
        // Minecraft reads damage type tags from data files; here these memberships are put in by
        // code when the class loads, alongside any tag file that TagKey finds on the classpath.
        for (DamageType t : new DamageType[] {IN_FIRE, ON_FIRE, LAVA, FIREBALL}) {
            DamageTypeTags.f_268745_.add(t.id());
        }
        DamageTypeTags.f_268419_.add(FREEZE.id());
        DamageTypeTags.f_268725_.add(LIGHTNING_BOLT.id());
        DamageTypeTags.f_268581_.add(FALL.id());
    }

    private final DamageSource generic = new DamageSource(GENERIC);
    private final DamageSource inFire = new DamageSource(IN_FIRE);
    private final DamageSource onFire = new DamageSource(ON_FIRE);
    private final DamageSource lava = new DamageSource(LAVA);
    private final DamageSource lightningBolt = new DamageSource(LIGHTNING_BOLT);
    private final DamageSource freeze = new DamageSource(FREEZE);
    private final DamageSource fall = new DamageSource(FALL);
    private final DamageSource inWall = new DamageSource(IN_WALL);

    private static DamageType type(String name, boolean bypassesArmor) {
        return new DamageType(new ResourceLocation(name), name, bypassesArmor);
    }

    public DamageSource generic() { return generic; }

    public DamageSource m_269233_() { return inFire; }

    public DamageSource onFire() { return onFire; }

    public DamageSource lava() { return lava; }

    public DamageSource m_269548_() { return lightningBolt; }

    public DamageSource m_269109_() { return freeze; }

    public DamageSource fall() { return fall; }

    public DamageSource m_269318_() { return inWall; }

    public DamageSource magic() { return new DamageSource(MAGIC); }

    public DamageSource m_269333_(@Nullable LivingEntity mob) { return new DamageSource(MOB_ATTACK, mob); }

    public DamageSource playerAttack(Player player) { return new DamageSource(PLAYER_ATTACK, player); }

    public DamageSource arrow(Entity arrow, @Nullable Entity owner) { return new DamageSource(ARROW, arrow, owner); }

    public DamageSource thrown(Entity projectile, @Nullable Entity owner) { return new DamageSource(THROWN, projectile, owner); }

    /**
     * This always uses the fireball type, even with no owner, where Minecraft uses an unattributed
     * fireball type.
     */
    public DamageSource fireball(Entity fireball, @Nullable Entity owner) {
        return new DamageSource(FIREBALL, fireball, owner);
    }

    /**
     * This always uses the explosion type, where Minecraft picks a player explosion type when both
     * entities are given.
     */
    public DamageSource explosion(@Nullable Entity source, @Nullable Entity owner) {
        return new DamageSource(EXPLOSION, source, owner);
    }
}
