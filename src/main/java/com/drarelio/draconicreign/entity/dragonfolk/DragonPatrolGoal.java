package com.drarelio.draconicreign.entity.dragonfolk;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

/**
 * A {@link Goal} that keeps a ridden dragon patrolling around its home
 * position (or its own position when it has no home).
 *
 * <h3>Modes</h3>
 * <ul>
 *   <li>{@link PatrolMode#GROUND} — wanders the ground around the center</li>
 *   <li>{@link PatrolMode#AIR}    — orbits slowly above the center</li>
 * </ul>
 *
 * <h3>Cancellation</h3>
 * Returns {@code true} from {@link #m_8036_()} only when:
 * <ul>
 *   <li>dragon is alive
 *   <li>rider is alive
 *   <li>dragon has no living attack target
 * </ul>
 */
public class DragonPatrolGoal extends Goal {

    // ── Mode ────────────────────────────────────────────────────────────────

    public enum PatrolMode {
        GROUND, AIR
    }

    // ── State ───────────────────────────────────────────────────────────────

    private final EntityDragonBase dragon;
    private final DragonRiderEntity rider;
    private PatrolMode mode;

    private BlockPos patrolCenter;
    private double orbitAngle = 0;         // current angle for air orbit
    private int waypointChangeTimer = 0;
    private Vec3 currentWaypoint = null;

    // ── Construction ────────────────────────────────────────────────────────

    public DragonPatrolGoal(EntityDragonBase dragon, DragonRiderEntity rider, PatrolMode mode) {
        this.dragon = dragon;
        this.rider = rider;
        this.mode = mode;
        // Starting center only; m_8056_ replaces it with the home position when one exists.
        this.patrolCenter = dragon.m_20183_();
        this.orbitAngle = dragon.m_217043_().m_188500_() * Math.PI * 2; // random start angle
        // Only MOVE is claimed, so goals using other flags can run alongside the patrol.
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    public PatrolMode getMode() {
        return mode;
    }

    /**
     * Same flying and hovering toggles as m_8056_, so a mode change while running takes effect at
     * once; the tick methods enforce them again each tick.
     */
    public void setMode(PatrolMode mode) {
        this.mode = mode;
        if (mode == PatrolMode.AIR) {
            dragon.setFlying(true);
            dragon.setHovering(false);
        } else {
            dragon.setFlying(false);
            dragon.setHovering(false);
        }
    }

    // ── Goal interface ───────────────────────────────────────────────────────

    @Override
    public boolean m_8036_() {
        // A dead or missing rider ends the patrol even though nothing in the patrol steers by the
        // rider.
        if (dragon == null || !dragon.m_6084_()) return false;
        if (rider == null || !rider.m_6084_()) return false;

        // yield to combat AI when fighting
        LivingEntity target = dragon.m_5448_();
        return target == null || !target.m_6084_();
    }

    @Override
    public boolean m_8045_() {
        // Continues under the same rules, so a live attack target stops the patrol mid-route.
        return m_8036_();
    }

    @Override
    public void m_8056_() {
        // Set patrol center from dragon's home position, or current position
        if (dragon.homePos != null && dragon.homePos.getPosition() != null) {
            patrolCenter = dragon.homePos.getPosition();
        } else {
            patrolCenter = dragon.m_20183_();
        }

        // Apply initial flight mode based on current mode
        if (mode == PatrolMode.AIR) {
            dragon.setFlying(true);
            dragon.setHovering(false);
        } else {
            dragon.setFlying(false);
            dragon.setHovering(false);
        }
    }

    @Override
    public void m_8037_() {
        // Keep the patrol center on the dragon's home position, if it has one
        if (dragon.homePos != null && dragon.homePos.getPosition() != null) {
            // Re-read every tick so a moved home shifts the patrol; with no home the center stays
            // where m_8056_ left it.
            patrolCenter = dragon.homePos.getPosition();
        }

        if (mode == PatrolMode.AIR) {
            tickAirPatrol();
        } else {
            tickGroundPatrol();
        }
    }

    // ── Ground patrol ────────────────────────────────────────────────────────

    private void tickGroundPatrol() {
        // Must be on ground
        if (dragon.isFlying()) dragon.setFlying(false);
        if (dragon.isHovering()) dragon.setHovering(false);

        // A new waypoint is picked after 100–179 ticks, when the navigation check passes, or on
        // the first tick while currentWaypoint is still null.
        waypointChangeTimer--;
        if (waypointChangeTimer <= 0 || dragon.m_21573_().m_26571_() || currentWaypoint == null) {
            waypointChangeTimer = 100 + dragon.m_217043_().m_188503_(80);
            double angle = dragon.m_217043_().m_188500_() * Math.PI * 2;
            double dist = 14 + dragon.m_217043_().m_188500_() * 22; // 14–36 block patrol radius
            double targetX = patrolCenter.m_123341_() + dist * Math.cos(angle);
            double targetZ = patrolCenter.m_123343_() + dist * Math.sin(angle);
            // The surface height at the target column gives the waypoint's y. The int cast
            // truncates toward zero, so x -3.7 samples column -3, not -4.
            int topY = dragon.m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    (int) targetX, (int) targetZ);
            currentWaypoint = new Vec3(targetX, topY, targetZ);
            dragon.m_21573_().m_26519_(targetX, topY, targetZ, 1.0D);
        }
    }

    // ── Air patrol ───────────────────────────────────────────────────────────

    private void tickAirPatrol() {
        // Ensure flying
        if (!dragon.isFlying()) {
            dragon.setFlying(true);
        }
        if (dragon.isHovering()) dragon.setHovering(false);

        // Slowly orbit the center at altitude
        orbitAngle += 0.015; // radians per tick → one orbit every ~420 ticks (~21 sec)
        // The wrap keeps the angle bounded without changing cos or sin.
        if (orbitAngle > Math.PI * 2) orbitAngle -= Math.PI * 2;

        double orbitRadius = 40.0;
        double targetX = patrolCenter.m_123341_() + orbitRadius * Math.cos(orbitAngle);
        double targetZ = patrolCenter.m_123343_() + orbitRadius * Math.sin(orbitAngle);
        double targetY = patrolCenter.m_123342_() + 22.0; // 22 blocks above center

        BlockPos targetBlock = BlockPos.m_274561_(targetX, targetY, targetZ);

        // Use the flight manager to set a flight target
        Vec3 targetPos = Vec3.m_82512_(targetBlock);
        // With no flight manager the dragon still flies but gets no target, while the angle keeps
        // advancing.
        if (dragon.flightManager != null) {
            dragon.flightManager.setFlightTarget(targetPos);
        }
    }
}
