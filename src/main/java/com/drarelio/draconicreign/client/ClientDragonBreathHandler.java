/*
 * Runs on the client at each tick end to turn the held breath key into start and stop packets for
 * a small dragon carried on the player, and draws the breath particles locally. Two static fields
 * carry state between ticks: wasBreathing records that a start packet is outstanding, and
 * heldTicks counts ticks since that start. Ending breathing by m_20202_() becoming non-null, by
 * losing the dragon or by releasing the key sends one stop packet and clears both fields. The
 * server therefore sees a start, repeats every four ticks, then a single stop.
 */
package com.drarelio.draconicreign.client;

import com.github.alexthe666.iceandfire.IceAndFire;
import com.github.alexthe666.iceandfire.client.IafKeybindRegistry;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.entity.EntityIceDragon;
import com.github.alexthe666.iceandfire.entity.EntityLightningDragon;
import com.github.alexthe666.iceandfire.enums.EnumParticles;
import com.drarelio.draconicreign.network.DraconicReignNetwork;
import com.drarelio.draconicreign.network.ShoulderDragonBreathPacket;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "draconicreign", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientDragonBreathHandler {

    /**
     * True between a sent start packet and its matching stop; it is also reset whenever the player
     * or level is missing.
     */
    private static boolean wasBreathing = false;
    /**
     * Ticks since the start packet; a repeat start packet goes out each time it reaches a multiple
     * of 4.
     */
    private static int heldTicks = 0;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        // With no player or level, the state is cleared but no stop packet is sent.
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            wasBreathing = false;
            heldTicks = 0;
            return;
        }

        // While m_20202_() is non-null, breathing is cut off: a stop packet is sent if one is
        // owed, and the tick ends.
        if (mc.f_91074_.m_20202_() != null) {
            if (wasBreathing) {
                wasBreathing = false;
                heldTicks = 0;
                DraconicReignNetwork.CHANNEL.sendToServer(new ShoulderDragonBreathPacket(false));
            }
            return;
        }

        boolean hasShoulderDragon = false;
        for (Entity entity : mc.f_91074_.m_20197_()) {
            // Only an EntityDragonBase among m_20197_() with stage below 2 (stage 0 or 1) counts.
            if (entity instanceof EntityDragonBase dragon && dragon.getDragonStage() < 2) {
                hasShoulderDragon = true;
                break;
            }
        }

        if (!hasShoulderDragon) {
            if (wasBreathing) {
                wasBreathing = false;
                heldTicks = 0;
                DraconicReignNetwork.CHANNEL.sendToServer(new ShoulderDragonBreathPacket(false));
            }
            return;
        }

        // The breath key only counts while no screen is open
        boolean keyDown = false;
        if (mc.f_91080_ == null) {
            KeyMapping key = IafKeybindRegistry.dragon_fireAttack;
            if (key != null && key.m_90857_()) {
                keyDown = true;
            }
        }

        // The first held tick sends start and zeroes heldTicks; later ticks increment it, so
        // repeats go out on the 4th, 8th and 12th held tick after the start.
        if (keyDown) {
            if (!wasBreathing) {
                wasBreathing = true;
                heldTicks = 0;
                DraconicReignNetwork.CHANNEL.sendToServer(new ShoulderDragonBreathPacket(true));
            } else {
                heldTicks++;
                if (heldTicks % 4 == 0) {
                    DraconicReignNetwork.CHANNEL.sendToServer(new ShoulderDragonBreathPacket(true));
                }
            }

            // Render client-side particles and sync head rotation
            spawnClientBreathParticles(mc);
        } else {
            if (wasBreathing) {
                wasBreathing = false;
                heldTicks = 0;
                DraconicReignNetwork.CHANNEL.sendToServer(new ShoulderDragonBreathPacket(false));

                // Reset client-side breathing state
                for (Entity entity : mc.f_91074_.m_20197_()) {
                    // Clears breath on every carried EntityDragonBase, not only those below stage
                    // 2, undoing what spawnClientBreathParticles set.
                    if (entity instanceof EntityDragonBase dragon) {
                        dragon.setBreathingFire(false);
                        dragon.burnProgress = 0;
                    }
                }
            }
        }
    }

    /**
     * Runs on each held tick. It sets each small carried dragon breathing with burnProgress 40,
     * copies the player's rotation to it, and spawns 4 particles along the line from its head to a
     * point 14 blocks out along the look vector.
     */
    private static void spawnClientBreathParticles(Minecraft mc) {
        Vec3 eyePos = mc.f_91074_.m_146892_();
        Vec3 look = mc.f_91074_.m_20154_();
        double range = 14.0;
        Vec3 target = eyePos.m_82549_(look.m_82490_(range));

        for (Entity entity : mc.f_91074_.m_20197_()) {
            if (entity instanceof EntityDragonBase dragon && dragon.getDragonStage() < 2) {
                // Set active and immediate client side
                dragon.setBreathingFire(true);
                dragon.burnProgress = 40;

                // Match the player's rotation
                dragon.m_146922_(mc.f_91074_.m_146908_());
                dragon.f_20885_ = mc.f_91074_.m_6080_();
                dragon.m_146926_(mc.f_91074_.m_146909_());

                Vec3 origin = dragon.getHeadPosition();
                // Falls back to a point 0.3 ahead of the eyes if the head position is null or its
                // m_82557_ from the player's position exceeds 20.0.
                if (origin == null || origin.m_82557_(mc.f_91074_.m_20182_()) > 20.0) {
                    origin = eyePos.m_82549_(look.m_82490_(0.3));
                }

                // Spawn a particle stream from the head toward the target
                for (int i = 0; i < 4; i++) {
                    // t = (i + r) / 4, so for r in [0,1) particle i lands in its own quarter of
                    // the head-to-target line; for example, i=2 with r=0.5 gives t=0.625.
                    double t = (i + mc.f_91074_.m_217043_().m_188500_()) / 4.0;
                    double px = origin.f_82479_ + (target.f_82479_ - origin.f_82479_) * t + (mc.f_91074_.m_217043_().m_188500_() - 0.5) * 0.25;
                    double py = origin.f_82480_ + (target.f_82480_ - origin.f_82480_) * t + (mc.f_91074_.m_217043_().m_188500_() - 0.5) * 0.25;
                    double pz = origin.f_82481_ + (target.f_82481_ - origin.f_82481_) * t + (mc.f_91074_.m_217043_().m_188500_() - 0.5) * 0.25;

                    // Velocity is the look vector scaled by 0.35, plus a random per-axis offset of
                    // width 0.08.
                    double vx = look.f_82479_ * 0.35 + (mc.f_91074_.m_217043_().m_188500_() - 0.5) * 0.08;
                    double vy = look.f_82480_ * 0.35 + (mc.f_91074_.m_217043_().m_188500_() - 0.5) * 0.08;
                    double vz = look.f_82481_ * 0.35 + (mc.f_91074_.m_217043_().m_188500_() - 0.5) * 0.08;

                    // Ice dragons use the Ice and Fire ice particle, lightning dragons the vanilla
                    // particle f_175830_, and any other dragon the fire particle.
                    if (dragon instanceof EntityIceDragon) {
                        IceAndFire.PROXY.spawnDragonParticle(EnumParticles.DragonIce, px, py, pz, vx, vy, vz, dragon);
                    } else if (dragon instanceof EntityLightningDragon) {
                        mc.f_91073_.m_7106_(ParticleTypes.f_175830_, px, py, pz, vx, vy, vz);
                    } else {
                        IceAndFire.PROXY.spawnDragonParticle(EnumParticles.DragonFire, px, py, pz, vx, vy, vz, dragon);
                    }
                }
            }
        }
    }
}
