/*
 * Keeps server-side state for players whose shoulder-riding baby dragons are breathing, driven by
 * client start/stop packets and kept alive by a per-player tick countdown. handleBreathPacket adds
 * the player to BREATHING_PLAYERS and BREATH_TIMEOUT or removes them. onPlayerTick lowers the
 * countdown and calls tickBreath while it stays positive, and logout or death clear both maps.
 * tickBreath raytraces from the player's eye, turns on each qualifying dragon's breath, plays
 * sounds and damages living entities in a cone; stopBreathing turns the breath off again. Both
 * maps are static, so one set of state is shared by all players.
 */
package com.drarelio.draconicreign.event;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.entity.EntityIceDragon;
import com.github.alexthe666.iceandfire.entity.EntityLightningDragon;
import com.github.alexthe666.iceandfire.entity.props.EntityDataProvider;
import com.github.alexthe666.iceandfire.misc.IafDamageRegistry;
import com.github.alexthe666.iceandfire.misc.IafSoundRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Manages synchronized breathing for the baby dragons riding a player.
 * While breathing is active, all of them fire a unified breath attack.
 */
@Mod.EventBusSubscriber(modid = "draconicreign", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ShoulderDragonBreathManager {

    /**
     * Holds the UUIDs of players whose dragons should breathe; an entry here with no
     * BREATH_TIMEOUT value is read as 0 and stops on the next tick.
     */
    private static final Set<UUID> BREATHING_PLAYERS = new HashSet<>();
    /**
     * Remaining ticks before breathing stops unless another start packet arrives; each removal
     * from BREATHING_PLAYERS in this class also removes the entry here.
     */
    private static final Map<UUID, Integer> BREATH_TIMEOUT = new HashMap<>();

    /**
     * Handles a breath start/stop packet sent by the client.
     */
    public static void handleBreathPacket(ServerPlayer player, boolean breathing) {
        if (player == null || !player.m_6084_()) return;
        UUID uuid = player.m_20148_();
        if (breathing) {
            BREATHING_PLAYERS.add(uuid);
            // A start packet resets the countdown to 8: onPlayerTick makes it 7, 6, … 1 and
            // breathes on each of those seven ticks, then stops when it reaches 0, so the client
            // must resend start within eight ticks to keep breathing.
            BREATH_TIMEOUT.put(uuid, 8);
            // Without this call the first breath would wait for the next END-phase player tick.
            tickBreath(player); // kick immediately on start
        } else {
            BREATHING_PLAYERS.remove(uuid);
            BREATH_TIMEOUT.remove(uuid);
            stopBreathing(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, so the countdown drops once per tick rather than twice.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().f_46443_) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        UUID uuid = player.m_20148_();
        if (BREATHING_PLAYERS.contains(uuid)) {
            // getOrDefault covers a player in the set with no timeout entry: it yields -1 and
            // stops at once.
            int timeout = BREATH_TIMEOUT.getOrDefault(uuid, 0) - 1;
            if (timeout <= 0) {
                BREATHING_PLAYERS.remove(uuid);
                BREATH_TIMEOUT.remove(uuid);
                stopBreathing(player);
            } else {
                BREATH_TIMEOUT.put(uuid, timeout);
                tickBreath(player);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        UUID uuid = player.m_20148_();
        BREATHING_PLAYERS.remove(uuid);
        BREATH_TIMEOUT.remove(uuid);
        stopBreathing(player);
    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        UUID uuid = player.m_20148_();
        BREATHING_PLAYERS.remove(uuid);
        BREATH_TIMEOUT.remove(uuid);
        stopBreathing(player);
    }

    /**
     * Ticks breath behavior for every baby dragon riding this player.
     */
    private static void tickBreath(ServerPlayer player) {
        // Stops the dragons but leaves the player in both maps, so the countdown in onPlayerTick
        // still runs out and removes the entry.
        if (!player.m_6084_() || player.m_5833_()) {
            stopBreathing(player);
            return;
        }

        // Collect all baby dragons riding the player
        List<EntityDragonBase> dragons = new ArrayList<>();

        for (Entity e : player.m_20197_()) {
            // Stage 0 and 1 dragons count; stopBreathing does not use this stage filter and resets
            // every dragon passenger.
            if (e instanceof EntityDragonBase d && d.getDragonStage() < 2) {
                dragons.add(d);
            }
        }

        if (dragons.isEmpty()) {
            // Cleanup: no dragons
            UUID uuid = player.m_20148_();
            // Only the maps are cleared on this path; no dragon flags are reset here.
            BREATHING_PLAYERS.remove(uuid);
            BREATH_TIMEOUT.remove(uuid);
            return;
        }

        // Breath origin: player eye
        Vec3 eyePos = player.m_146892_();
        Vec3 look = player.m_20154_();
        double breathRange = 15.0;
        // End point 15 blocks along the look vector; the raytrace below may shorten it.
        Vec3 breathEnd = eyePos.m_82549_(look.m_82490_(breathRange));

        // Raytrace to find breath endpoint (hit block or max range)
        ClipContext clip = new ClipContext(
            eyePos, breathEnd,
            ClipContext.Block.COLLIDER,
            ClipContext.Fluid.NONE,
            player
        );
        // Stops at block colliders and ignores fluids, so breath passes through water to the next
        // solid block.
        BlockHitResult hitResult = player.m_9236_().m_45547_(clip);
        // targetPos is the block hit point, or breathEnd on a miss; both the fire target and the
        // damage box use it.
        Vec3 targetPos = (hitResult != null && hitResult.m_6662_() != HitResult.Type.MISS)
            ? hitResult.m_82450_()
            : breathEnd;

        // Activate all dragon breath animations
        for (EntityDragonBase dragon : dragons) {
            dragon.m_146922_(player.m_146908_());
            dragon.f_20885_ = player.m_6080_();
            dragon.m_146926_(player.m_146909_());
            dragon.setBreathingFire(true);
            // burnProgress is set to 40 on every breath tick and reset to 0 in stopBreathing.
            dragon.burnProgress = 40;
            dragon.usingGroundAttack = true;

            // Play breath sound (occasional)
            if (player.f_19797_ % 4 == 0) {
                SoundEvent breathSound;
                if (dragon instanceof EntityIceDragon) {
                    breathSound = IafSoundRegistry.ICEDRAGON_BREATH;
                } else if (dragon instanceof EntityLightningDragon) {
                    breathSound = IafSoundRegistry.LIGHTNINGDRAGON_BREATH;
                } else {
                    breathSound = IafSoundRegistry.FIREDRAGON_BREATH;
                }
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    breathSound, SoundSource.PLAYERS, 1.8F, 1.4F + player.m_217043_().m_188501_() * 0.2F);
                if (player.f_19797_ % 8 == 0) {
                    player.m_9236_().m_6263_(null,
                        player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        dragon.getBabyFireSound(), SoundSource.PLAYERS, 1.2F, 1.7F);
                }
            }
            // Aims each dragon's breath at the one shared target point, so all riders breathe at
            // the same spot.
            dragon.stimulateFire(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_, 1);

            // Apply damage to entities in the breath cone every other tick
            if (player.f_19797_ % 2 == 0) {
                // The box spans eye to targetPos grown by 1.5 on each side, so a wall hit shrinks
                // the reach; the distance and cone tests below trim it further.
                AABB breathCone = new AABB(eyePos, targetPos).m_82400_(1.5);
                // Each dragon runs its own query and damage pass, so a target in reach of two
                // dragons is hit twice per damage tick.
                List<LivingEntity> hits = player.m_9236_().m_6443_(
                    LivingEntity.class, breathCone,
                    e -> e != player && e != dragon
                        && !dragon.m_7307_(e) && !player.m_7307_(e)
                        && e.m_6084_()
                );
                // Only stages 0 and 1 reach here, giving 3.5 damage for stage 0 and 5.0 for stage
                // 1.
                float dmg = 3.5f + dragon.getDragonStage() * 1.5f; // scales with dragon stage
                for (LivingEntity target : hits) {
                    Vec3 toTarget = target.m_146892_().m_82546_(eyePos);
                    // Entities more than 16 blocks from the eye are skipped, since the inflated
                    // box can reach past breathRange.
                    if (toTarget.m_82553_() > breathRange + 1) continue;
                    Vec3 toTargetNorm = toTarget.m_82541_();
                    if (look.m_82526_(toTargetNorm) > 0.8) { // within ~37 degree cone
                        // Apply element-based damage
                        if (dragon instanceof EntityIceDragon) {
                            DamageSource src = IafDamageRegistry.causeIndirectDragonIceDamage(dragon, player);
                            target.m_6469_(src, dmg);
                            target.m_7292_(new MobEffectInstance(
                                MobEffects.f_19597_, 60, 1, false, false));
                            // Targets without the capability still take the damage and effect but
                            // are not frozen.
                            EntityDataProvider.getCapability(target).ifPresent(cap ->
                                cap.frozenData.setFrozen(target, 50));
                        } else if (dragon instanceof EntityLightningDragon) {
                            DamageSource src = IafDamageRegistry.causeIndirectDragonLightningDamage(dragon, player);
                            target.m_6469_(src, dmg);
                            // kb scales the look vector by 0.25; its x and z plus a fixed 0.08 go
                            // to m_5997_.
                            Vec3 kb = look.m_82490_(0.25);
                            target.m_5997_(kb.f_82479_, 0.08, kb.f_82481_);
                        } else {
                            DamageSource src = IafDamageRegistry.causeIndirectDragonFireDamage(dragon, player);
                            target.m_6469_(src, dmg);
                            target.m_20254_(4);
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets the breath flag and burnProgress on every EntityDragonBase passenger of any stage; it
     * does not touch the maps, so callers clear those themselves.
     */
    private static void stopBreathing(ServerPlayer player) {
        for (Entity e : player.m_20197_()) {
            if (e instanceof EntityDragonBase dragon) {
                dragon.setBreathingFire(false);
                dragon.burnProgress = 0;
            }
        }
    }
}
