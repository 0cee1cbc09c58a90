// Stand-in for Minecraft's Player: only what this mod calls.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;
import net.minecraft.core.BlockPos;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/**
 * A player: name, inventory (its hands and armor are the equipment), abilities, item cooldowns,
 * an open menu, right clicks on entities and attacks.
 */
public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final FoodData foodData = new FoodData();
    /** The open menu, null when none is open. */
    @Nullable
    public AbstractContainerMenu containerMenu;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1);
    }

    public Inventory m_150109_() { return inventory; }

    public FoodData getFoodData() { return foodData; }

    public Abilities m_150110_() { return abilities; }

    public ItemCooldowns m_36335_() { return cooldowns; }

    public abstract boolean m_7500_();

    public abstract boolean m_5833_();

    /** A chat or action-bar message to this player; only a server player has somewhere to put it. */
    public void m_5661_(Component message, boolean actionBar) {
    }

    /** Opens a menu; only a server player can, so none opens here. */
    public OptionalInt m_5893_(@Nullable MenuProvider provider) {
        return OptionalInt.empty();
    }

    public void closeContainer() {
        if (containerMenu != null) {
            AbstractContainerMenu menu = containerMenu;
            containerMenu = null;
            menu.removed(this);
        }
    }

    @Override
    public float getEyeHeight() { return 1.62F; }

    @Override
    public Component m_7755_() { return Component.m_237113_(name); }

    @Override
    public String m_6302_() { return name; }

    // ---- equipment is the inventory ----

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand[0];
            case FEET -> inventory.armor[0];
            case LEGS -> inventory.armor[1];
            case CHEST -> inventory.armor[2];
            case HEAD -> inventory.armor[3];
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items[inventory.selected] = stack;
            case OFFHAND -> inventory.offhand[0] = stack;
            case FEET -> inventory.armor[0] = stack;
            case LEGS -> inventory.armor[1] = stack;
            case CHEST -> inventory.armor[2] = stack;
            case HEAD -> inventory.armor[3] = stack;
        }
    }

    // ---- acting on items and blocks (stand-in entry points for a player's clicks) ----

    /** A right click in the air: the held item's use; its result stack takes the hand. */
    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_()) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> result = stack.use(m_9236_(), this, hand);
        m_21008_(hand, result.getObject());
        return result.getResult();
    }

    /** A right click on a block: the block's use first (skipped when sneaking with an item), then the item's useOn. */
    public InteractionResult useItemOn(InteractionHand hand, BlockHitResult hit) {
        Level level = m_9236_();
        BlockState state = level.m_8055_(hit.m_82425_());
        ItemStack stack = m_21120_(hand);
        if (!m_6144_() || stack.m_41619_()) {
            InteractionResult result = state.m_60734_().m_6227_(state, level, hit.m_82425_(), this, hand, hit);
            if (result != InteractionResult.PASS) return result;
        }
        if (stack.m_41619_()) return InteractionResult.PASS;
        return stack.useOn(new UseOnContext(level, this, hand, stack, hit));
    }

    /** Breaking a block: the block's playerWillDestroy, then its removal, with drops unless in creative. */
    public boolean breakBlock(BlockPos pos) {
        Level level = m_9236_();
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) return false;
        state.m_60734_().m_5707_(level, pos, state, this);
        return level.m_46953_(pos, !m_7500_(), this);
    }

    // ---- acting on entities ----

    /** A right click on an entity: Forge's entity-interact event first, which may cancel it with its own result. */
    public InteractionResult interactOn(Entity target, InteractionHand hand) {
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, hand, target);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.isCanceled()) {
            return event.getCancellationResult();
        }
        return target.m_6096_(this, hand);
    }

    /** A melee hit for the attack damage attribute. */
    public boolean attack(Entity target) {
        float damage = (float) m_21133_(Attributes.f_22281_);
        m_6674_(InteractionHand.MAIN_HAND);
        return target.m_6469_(m_269291_().playerAttack(this), damage);
    }

    // ---- ticking, damage, death ----

    @Override
    public void m_8119_() {
        super.m_8119_();
        cooldowns.tick();
        if (!m_9236_().f_46443_) {
            inventory.tick();
            if (m_20159_() && m_6144_()) {
                m_8127_();
            }
        }
    }

    /** Besides living, picks up what the player touches. */
    @Override
    public void m_8107_() {
        super.m_8107_();
        if (!m_9236_().f_46443_ && !m_21224_() && !m_5833_()) {
            for (Entity e : m_9236_().m_6443_(Entity.class, m_20191_().m_82377_(1.0, 0.5, 1.0), e -> e != this && !e.m_213877_())) {
                e.m_6123_(this);
            }
        }
    }

    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        return abilities.invulnerable || super.isInvulnerableTo(source);
    }

    @Override
    public boolean m_6094_() { return !abilities.flying && super.m_6094_(); }

    @Override
    protected void dropEquipment() {
        for (ItemStack stack : inventory.removeAll()) {
            m_19983_(stack);
        }
    }

    /** Back to life after death (the server then sets health and position). */
    public void revive() {
        dead = false;
        deathTime = 0;
        hurtTime = 0;
        m_20095_();
        m_146917_(0);
        for (var effect : getActiveEffects()) {
            removeEffect(effect.getEffect());
        }
    }

    /** A dead player stays in the level until the server respawns them. */
    @Override
    protected void tickDeath() {
        deathTime++;
    }
}
