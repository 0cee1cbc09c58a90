// Stand-in for Minecraft's Entity: only what this mod calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Anything that lives in a level: id and UUID, position, rotation and motion, a box sized by its
 * type, passengers and vehicle, fire and frost, a custom name, removal, and its save.
 */
public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static final TagKey<EntityType<?>> FREEZE_IMMUNE =
            new TagKey<>("entity_types", new ResourceLocation("freeze_immune_entity_types"));
    /** Frozen ticks at which an entity counts as fully frozen. */
    public static final int FREEZE_TICKS = 140;

    private final EntityType<?> type;
    private Level level;
    private int id = NEXT_ID.incrementAndGet();
    private UUID uuid;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_;
    /** noPhysics: moves straight through blocks, no gravity. */
    public boolean f_19794_;
    /** Position at the start of this tick. */
    public double f_19854_, f_19855_, f_19856_;
    /** Position kept for interpolation. */
    public double f_19790_, f_19791_, f_19792_;
    /** Rotation at the start of this tick. */
    public float f_19859_, f_19860_;
    /** Fall distance since last on the ground. */
    public float f_19789_;
    /** Set when motion was changed from outside (a hit, a launch). */
    public boolean f_19864_;
    /** Ticks lived. */
    public int f_19797_;
    public int invulnerableTime;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private AABB bb;
    protected boolean onGround;
    public boolean horizontalCollision;
    @Nullable
    private RemovalReason removalReason;
    private final List<Entity> passengers = new ArrayList<>();
    @Nullable
    private Entity vehicle;
    private int remainingFireTicks;
    private int ticksFrozen;
    @Nullable
    private Component customName;
    private boolean customNameVisible;
    private boolean shiftKeyDown;
    @Nullable
    private CompoundTag persistentData;
    private final Set<ServerPlayer> seenBy = new HashSet<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.uuid = UUID.randomUUID();
        this.f_19804_ = new SynchedEntityData(this);
        this.m_6034_(0.0, 0.0, 0.0);
        this.m_8097_();
    }

    // ---- identity ----

    public EntityType<?> m_6095_() { return type; }

    public Level m_9236_() { return level; }

    public int m_19879_() { return id; }

    public UUID m_20148_() { return uuid; }

    public void setUUID(UUID uuid) { this.uuid = uuid; }

    public RandomSource m_217043_() { return f_19796_; }

    public DamageSources m_269291_() { return level.m_269111_(); }

    /** Forge's extra data of an entity, saved with it. */
    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    /** The spawn packet for clients; there are none, Forge's hook only takes the entity. */
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    // ---- position, rotation, motion ----

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    public Vec3 m_20182_() { return new Vec3(x, y, z); }

    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }

    /** Height of a point on the box, 0 at the feet and 1 at the top. */
    public double m_20227_(double fraction) { return y + type.getHeight() * fraction; }

    public float getEyeHeight() { return type.getHeight() * 0.85F; }

    public double m_20188_() { return y + getEyeHeight(); }

    public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }

    /** A random x within the box's width times scale around the centre. */
    public double m_20208_(double scale) { return x + type.getWidth() * (2.0 * f_19796_.m_188500_() - 1.0) * scale; }

    public double m_20262_(double scale) { return z + type.getWidth() * (2.0 * f_19796_.m_188500_() - 1.0) * scale; }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.bb = makeBoundingBox();
    }

    public void m_20219_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }

    /** Places the entity and turns it, as if it had always been there (no interpolation). */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        f_19854_ = f_19790_ = x;
        f_19855_ = f_19791_ = y;
        f_19856_ = f_19792_ = z;
        m_146922_(yRot);
        m_146926_(xRot);
        f_19859_ = this.yRot;
        f_19860_ = this.xRot;
    }

    protected AABB makeBoundingBox() {
        double half = type.getWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    public AABB m_20191_() { return bb; }

    public float m_146908_() { return yRot; }

    public void m_146922_(float yRot) { this.yRot = yRot; }

    public float m_146909_() { return xRot; }

    public void m_146926_(float xRot) { this.xRot = Math.max(-90.0F, Math.min(90.0F, xRot)); }

    /** A plain entity has no head of its own: it looks where it faces. */
    public float m_6080_() { return yRot; }

    public void m_5616_(float yHeadRot) {
    }

    public void m_5618_(float yBodyRot) {
    }

    /** The horizontal direction the entity faces. */
    public Direction m_6350_() {
        int quarter = (int) Math.floor(yRot / 90.0 + 0.5) & 3;
        return switch (quarter) {
            case 0 -> Direction.SOUTH;
            case 1 -> Direction.WEST;
            case 2 -> Direction.NORTH;
            default -> Direction.EAST;
        };
    }

    /** Unit vector of the look direction from pitch and yaw. */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        double cosPitch = Math.cos(pitch);
        return new Vec3(Math.sin(yaw) * cosPitch, -Math.sin(pitch), Math.cos(yaw) * cosPitch);
    }

    public Vec3 m_20184_() { return deltaMovement; }

    public void m_20256_(Vec3 motion) { this.deltaMovement = motion; }

    public void m_20334_(double x, double y, double z) { this.deltaMovement = new Vec3(x, y, z); }

    /** Adds to the motion. */
    public void m_5997_(double x, double y, double z) {
        m_20334_(deltaMovement.f_82479_ + x, deltaMovement.f_82480_ + y, deltaMovement.f_82481_ + z);
        f_19864_ = true;
    }

    public boolean onGround() { return onGround; }

    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20280_(Entity other) { return m_20275_(other.x, other.y, other.z); }

    /**
     * Moves by the given offset. Blocks that stop motion are taken as full cubes: the entity
     * lands on them, bumps its head, or is stopped sideways (a living entity on the ground steps
     * up one block if there is room). Falling adds to the fall distance; landing may hurt.
     */
    public void move(Vec3 offset) {
        if (f_19794_) {
            m_6034_(x + offset.f_82479_, y + offset.f_82480_, z + offset.f_82481_);
            return;
        }
        double dx = offset.f_82479_, dy = offset.f_82480_, dz = offset.f_82481_;
        double newDy = clipY(bb, dy);
        AABB box = shift(bb, 0, newDy, 0);
        boolean landed = dy < 0 && newDy > dy;
        boolean canStep = (onGround || landed) && this instanceof LivingEntity;
        boolean blockedX = false, blockedZ = false;
        double movedX = 0, movedZ = 0;
        int steps = Math.max(1, (int) Math.ceil(Math.max(Math.abs(dx), Math.abs(dz)) / 0.5));
        double sx = dx / steps, sz = dz / steps;
        for (int i = 0; i < steps; i++) {
            if (!blockedX && sx != 0) {
                if (collides(shift(box, sx, 0, 0))) {
                    if (canStep && !collides(shift(box, sx, 1.0, 0)) && !collides(shift(box, 0, 1.0, 0))) {
                        box = shift(box, 0, 1.0, 0);
                        newDy += 1.0;
                        canStep = false;
                    } else {
                        blockedX = true;
                    }
                }
                if (!blockedX) {
                    box = shift(box, sx, 0, 0);
                    movedX += sx;
                }
            }
            if (!blockedZ && sz != 0) {
                if (collides(shift(box, 0, 0, sz))) {
                    if (canStep && !collides(shift(box, 0, 1.0, sz)) && !collides(shift(box, 0, 1.0, 0))) {
                        box = shift(box, 0, 1.0, 0);
                        newDy += 1.0;
                        canStep = false;
                    } else {
                        blockedZ = true;
                    }
                }
                if (!blockedZ) {
                    box = shift(box, 0, 0, sz);
                    movedZ += sz;
                }
            }
        }
        m_6034_(x + movedX, y + newDy, z + movedZ);
        horizontalCollision = blockedX || blockedZ;
        if (dy != 0) {
            onGround = landed;
        }
        double mx = blockedX ? 0 : deltaMovement.f_82479_;
        double my = deltaMovement.f_82480_;
        double mz = blockedZ ? 0 : deltaMovement.f_82481_;
        if (landed) {
            if (f_19789_ > 0) {
                causeFallDamage(f_19789_);
            }
            f_19789_ = 0;
            my = 0;
        } else if (dy < 0) {
            f_19789_ -= (float) dy;
        } else if (dy > 0 && newDy < dy) {
            my = 0;
        }
        deltaMovement = new Vec3(mx, my, mz);
    }

    /** How far the box can go up or down by dy before a block stops it. */
    private double clipY(AABB box, double dy) {
        if (dy < 0) {
            int from = (int) Math.floor(box.f_82289_ - 1.0E-7), to = (int) Math.floor(box.f_82289_ + dy);
            for (int by = from; by >= to; by--) {
                if (solidLayer(box, by)) {
                    return Math.min(0, Math.max(dy, by + 1.0 - box.f_82289_));
                }
            }
        } else if (dy > 0) {
            int from = (int) Math.floor(box.f_82292_ + 1.0E-7), to = (int) Math.floor(box.f_82292_ + dy - 1.0E-7);
            for (int by = from; by <= to; by++) {
                if (solidLayer(box, by)) {
                    return Math.max(0, Math.min(dy, by - box.f_82292_));
                }
            }
        }
        return dy;
    }

    private boolean solidLayer(AABB box, int by) {
        int x0 = (int) Math.floor(box.f_82288_), x1 = (int) Math.floor(box.f_82291_ - 1.0E-7);
        int z0 = (int) Math.floor(box.f_82290_), z1 = (int) Math.floor(box.f_82293_ - 1.0E-7);
        for (int bx = x0; bx <= x1; bx++) {
            for (int bz = z0; bz <= z1; bz++) {
                if (level.m_8055_(new BlockPos(bx, by, bz)).m_280296_()) {
                    return true;
                }
            }
        }
        return false;
    }

    protected void causeFallDamage(float distance) {
    }

    private static AABB shift(AABB b, double dx, double dy, double dz) {
        return new AABB(b.f_82288_ + dx, b.f_82289_ + dy, b.f_82290_ + dz, b.f_82291_ + dx, b.f_82292_ + dy, b.f_82293_ + dz);
    }

    /** Whether any block in the box stops motion. */
    protected boolean collides(AABB box) {
        int y0 = (int) Math.floor(box.f_82289_), y1 = (int) Math.floor(box.f_82292_ - 1.0E-7);
        for (int by = y0; by <= y1; by++) {
            if (solidLayer(box, by)) {
                return true;
            }
        }
        return false;
    }

    // ---- ticking ----

    public void m_8119_() {
        baseTick();
    }

    /** What every entity does each tick: remember the last position, burn, thaw, follow its vehicle. */
    public void baseTick() {
        f_19854_ = x;
        f_19855_ = y;
        f_19856_ = z;
        f_19859_ = yRot;
        f_19860_ = xRot;
        f_19797_++;
        if (vehicle != null && vehicle.m_213877_()) {
            m_8127_();
        }
        if (!level.f_46443_) {
            if (m_20077_()) {
                m_20254_(15);
                if (m_6469_(m_269291_().lava(), 4.0F)) {
                    f_19864_ = true;
                }
            }
            if (remainingFireTicks > 0) {
                if (m_5825_()) {
                    remainingFireTicks = Math.max(0, remainingFireTicks - 4);
                } else {
                    if (remainingFireTicks % 20 == 0 && !m_20077_()) {
                        m_6469_(m_269291_().onFire(), 1.0F);
                    }
                    remainingFireTicks--;
                }
            }
            if (ticksFrozen > 0) {
                ticksFrozen = Math.max(0, ticksFrozen - 2);
            }
            updateSeenBy();
        }
        if (vehicle != null) {
            vehicle.m_7332_(this);
        }
    }

    /** Players within the type's tracking range start or stop seeing this entity. */
    private void updateSeenBy() {
        double range = type.clientTrackingRange() * 16.0;
        Set<ServerPlayer> now = new HashSet<>();
        for (ServerPlayer player : level.m_6443_(ServerPlayer.class, bb.m_82400_(range), p -> p != this && p.m_6084_())) {
            now.add(player);
        }
        for (ServerPlayer player : new ArrayList<>(seenBy)) {
            if (!now.contains(player)) {
                seenBy.remove(player);
                m_6452_(player);
            }
        }
        for (ServerPlayer player : now) {
            if (seenBy.add(player)) {
                m_6457_(player);
            }
        }
    }

    public void m_6457_(ServerPlayer player) {
    }

    public void m_6452_(ServerPlayer player) {
    }

    // ---- removal ----

    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }

    public void m_142687_(RemovalReason reason) {
        if (removalReason != null) {
            return;
        }
        removalReason = reason;
        m_20153_();
        if (vehicle != null) {
            m_8127_();
        }
        for (ServerPlayer player : new ArrayList<>(seenBy)) {
            m_6452_(player);
        }
        seenBy.clear();
        onRemovedFromWorld();
    }

    public boolean m_213877_() { return removalReason != null; }

    /** Forge's hook, run once the entity has left its level. */
    public void onRemovedFromWorld() {
    }

    public boolean m_6084_() { return !m_213877_(); }

    // ---- passengers and vehicle ----

    public boolean m_7998_(Entity vehicle, boolean force) {
        if (vehicle == this.vehicle) {
            return false;
        }
        for (Entity e = vehicle; e != null; e = e.vehicle) {
            if (e == this) {
                return false;
            }
        }
        if (!force && !vehicle.canAddPassenger(this)) {
            return false;
        }
        if (this.vehicle != null) {
            m_8127_();
        }
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        vehicle.m_7332_(this);
        return true;
    }

    protected boolean canAddPassenger(Entity passenger) { return passengers.isEmpty(); }

    public void m_8127_() {
        if (vehicle != null) {
            Entity old = vehicle;
            vehicle = null;
            old.m_20351_(this);
        }
    }

    protected void m_20351_(Entity passenger) { passengers.remove(passenger); }

    public void m_20153_() {
        for (Entity passenger : new ArrayList<>(passengers)) {
            passenger.m_8127_();
        }
    }

    public List<Entity> m_20197_() { return List.copyOf(passengers); }

    public boolean m_20363_(Entity entity) { return passengers.contains(entity); }

    public boolean m_20159_() { return vehicle != null; }

    public boolean m_20160_() { return !passengers.isEmpty(); }

    @Nullable
    public Entity m_20202_() { return vehicle; }

    public void m_7332_(Entity passenger) { m_19956_(passenger, Entity::m_6034_); }

    /** Puts a passenger on its seat, three quarters up this entity's box. */
    protected void m_19956_(Entity passenger, MoveFunction moveFunction) {
        if (m_20363_(passenger)) {
            moveFunction.m_20372_(passenger, x, y + type.getHeight() * 0.75, z);
        }
    }

    /** Where a passenger is put when it gets off: on top of this entity. */
    public Vec3 m_7688_(LivingEntity passenger) { return new Vec3(x, bb.f_82292_, z); }

    public boolean m_6094_() { return false; }

    /** Whether this entity and another keep each other apart; riders of one vehicle do not. */
    public boolean m_7337_(Entity other) {
        return other.vehicle == null || other.vehicle != vehicle;
    }

    public boolean m_6144_() { return shiftKeyDown; }

    public void m_20260_(boolean down) { this.shiftKeyDown = down; }

    // ---- fire, lava, lightning, frost ----

    public void m_20254_(int seconds) {
        int ticks = seconds * 20;
        if (remainingFireTicks < ticks) {
            remainingFireTicks = ticks;
        }
    }

    public int getRemainingFireTicks() { return remainingFireTicks; }

    public void m_20095_() { remainingFireTicks = 0; }

    public boolean m_6060_() { return !m_5825_() && remainingFireTicks > 0; }

    public boolean m_5825_() { return type.fireImmune(); }

    /** Whether any block the box touches is lava. */
    public boolean m_20077_() {
        int x0 = (int) Math.floor(bb.f_82288_), x1 = (int) Math.floor(bb.f_82291_);
        int y0 = (int) Math.floor(bb.f_82289_), y1 = (int) Math.floor(bb.f_82292_);
        int z0 = (int) Math.floor(bb.f_82290_), z1 = (int) Math.floor(bb.f_82293_);
        for (int bx = x0; bx <= x1; bx++) {
            for (int by = y0; by <= y1; by++) {
                for (int bz = z0; bz <= z1; bz++) {
                    if (level.m_8055_(new BlockPos(bx, by, bz)).m_60713_(Blocks.f_49991_)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Struck by lightning: set burning and hurt. */
    public void m_8038_(ServerLevel level, LightningBolt lightning) {
        m_20254_(8);
        m_6469_(m_269291_().m_269548_(), 5.0F);
    }

    public void m_146917_(int ticks) { this.ticksFrozen = ticks; }

    public int getTicksFrozen() { return ticksFrozen; }

    public boolean isFullyFrozen() { return ticksFrozen >= FREEZE_TICKS; }

    /** Whether frost can hurt it: not for types in the freeze-immune entity type tag. */
    public boolean m_142079_() {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(type);
        return key == null || !FREEZE_IMMUNE.contains(key);
    }

    // ---- damage ----

    /** A plain entity has no health: a hit does nothing. */
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /** Whether it may go through portals; every entity here may. */
    public boolean m_6072_() { return true; }

    /** No teams in the stand-in, so by default nothing is allied. */
    public boolean m_7307_(Entity other) {
        return false;
    }

    // ---- interaction ----

    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** A player's box touched this entity (item pickup). */
    public void m_6123_(Player player) {
    }

    // ---- names ----

    public void m_6593_(@Nullable Component name) { this.customName = name; }

    @Nullable
    public Component m_7770_() { return customName; }

    public void m_20340_(boolean visible) { this.customNameVisible = visible; }

    public boolean m_20151_() { return customNameVisible; }

    public Component m_7755_() {
        return customName != null ? customName : Component.m_237115_(type.getDescriptionId());
    }

    public Component m_5446_() { return m_7755_(); }

    public String m_6302_() { return uuid.toString(); }

    // ---- sound and drops ----

    /** Sounds are dropped: there is no sound device. */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
    }

    @Nullable
    public ItemEntity m_19998_(ItemLike item) { return m_19983_(new ItemStack(item)); }

    /** Drops a stack at this entity's feet as an item entity in the level. */
    @Nullable
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level.f_46443_) {
            return null;
        }
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        item.setDefaultPickUpDelay();
        level.m_7967_(item);
        return item;
    }

    // ---- save and load ----

    /** Writes the entity with its type id; false (nothing written) once it was removed or if its type is unregistered. */
    public boolean save(CompoundTag tag) {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(type);
        if (m_213877_() || key == null) {
            return false;
        }
        tag.m_128359_("id", key.toString());
        saveWithoutId(tag);
        return true;
    }

    public CompoundTag saveWithoutId(CompoundTag tag) {
        CompoundTag pos = new CompoundTag();
        pos.m_128347_("X", x);
        pos.m_128347_("Y", y);
        pos.m_128347_("Z", z);
        tag.m_128365_("Pos", pos);
        CompoundTag motion = new CompoundTag();
        motion.m_128347_("X", deltaMovement.f_82479_);
        motion.m_128347_("Y", deltaMovement.f_82480_);
        motion.m_128347_("Z", deltaMovement.f_82481_);
        tag.m_128365_("Motion", motion);
        tag.m_128350_("Yaw", yRot);
        tag.m_128350_("Pitch", xRot);
        tag.m_128350_("FallDistance", f_19789_);
        tag.m_128405_("Fire", remainingFireTicks);
        tag.m_128405_("TicksFrozen", ticksFrozen);
        tag.m_128379_("OnGround", onGround);
        tag.m_128362_("UUID", uuid);
        if (customName != null) {
            tag.m_128359_("CustomName", customName.getString());
        }
        tag.m_128379_("CustomNameVisible", customNameVisible);
        if (persistentData != null) {
            tag.m_128365_("ForgeData", persistentData);
        }
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        CompoundTag pos = tag.m_128469_("Pos");
        CompoundTag motion = tag.m_128469_("Motion");
        deltaMovement = new Vec3(motion.m_128459_("X"), motion.m_128459_("Y"), motion.m_128459_("Z"));
        m_7678_(pos.m_128459_("X"), pos.m_128459_("Y"), pos.m_128459_("Z"), tag.m_128457_("Yaw"), tag.m_128457_("Pitch"));
        f_19789_ = tag.m_128457_("FallDistance");
        remainingFireTicks = tag.m_128451_("Fire");
        ticksFrozen = tag.m_128451_("TicksFrozen");
        onGround = tag.m_128471_("OnGround");
        if (tag.m_128403_("UUID")) {
            uuid = tag.m_128342_("UUID");
        }
        customName = tag.m_128441_("CustomName") ? Component.m_237113_(tag.m_128461_("CustomName")) : null;
        customNameVisible = tag.m_128471_("CustomNameVisible");
        if (tag.m_128441_("ForgeData")) {
            persistentData = tag.m_128469_("ForgeData");
        }
        m_7378_(tag);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + m_7755_().getString() + ", id " + id + ", " + x + ", " + y + ", " + z + "]";
    }

    /** Sets a passenger's position while its vehicle carries it. */
    @FunctionalInterface
    public interface MoveFunction {
        void m_20372_(Entity entity, double x, double y, double z);
    }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
    }
}
