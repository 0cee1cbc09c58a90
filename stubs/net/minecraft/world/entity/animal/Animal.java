// Stand-in for Minecraft's Animal: only what this mod calls.
package net.minecraft.world.entity.animal;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * An animal: fed its food (m_6898_) by a player it falls in love for 600 ticks when grown and
 * ready, or grows up a tenth of the way when a baby; two in love breed (see BreedGoal).
 */
public abstract class Animal extends AgeableMob {
    private int inLove;
    @Nullable
    private UUID loveCause;

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public boolean m_6898_(ItemStack stack) {
        return stack.m_150930_(Items.f_42405_);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (m_146764_() != 0) {
            inLove = 0;
        }
        // Minecraft also shows heart particles while in love, while this stub does not.
        if (inLove > 0) {
            --inLove;
        }
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        if (!m_6898_(held)) {
            return super.m_6071_(player, hand);
        }
        int age = m_146764_();
        if (age == 0 && inLove <= 0) {
            if (!m_9236_().f_46443_) {
                usePlayerItem(player, held);
                setInLove(player);
            }
            return InteractionResult.m_19078_(m_9236_().f_46443_);
        }
        if (age < 0) {
            usePlayerItem(player, held);
            m_146762_(age - age / 10);
            return InteractionResult.m_19078_(m_9236_().f_46443_);
        }
        return super.m_6071_(player, hand);
    }

    private static void usePlayerItem(Player player, ItemStack stack) {
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
    }

    public boolean isInLove() {
        return inLove > 0;
    }

    public void setInLove(@Nullable Player player) {
        inLove = 600;
        loveCause = player == null ? null : player.m_20148_();
    }

    public void resetLove() {
        inLove = 0;
    }

    public boolean canMate(Animal other) {
        return other != this && other.getClass() == getClass() && isInLove() && other.isInLove();
    }

    /** The baby comes from m_142606_; both parents wait 6000 ticks before breeding again. */
    public void spawnChildFromBreeding(ServerLevel level, Animal partner) {
        AgeableMob child = m_142606_(level, partner);
        // Minecraft sets these cooldowns and resets love only when a child is made, and then also
        // drops experience and records breeding stats, while this stub does the first two even
        // when m_142606_ gives null and skips the rest.
        m_146762_(6000);
        partner.m_146762_(6000);
        resetLove();
        partner.resetLove();
        if (child != null) {
            child.m_6863_(true);
            child.m_7678_(m_20185_(), m_20186_(), m_20189_(), 0.0F, 0.0F);
            level.m_7967_(child);
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("InLove", inLove);
        if (loveCause != null) {
            tag.m_128362_("LoveCause", loveCause);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inLove = tag.m_128451_("InLove");
        loveCause = tag.m_128403_("LoveCause") ? tag.m_128342_("LoveCause") : null;
    }
}
