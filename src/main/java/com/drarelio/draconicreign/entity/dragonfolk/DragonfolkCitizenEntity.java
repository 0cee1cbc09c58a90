/*
 * Defines a dragonfolk citizen mob that wanders, flees enemies, socializes, spawns with a random
 * held item and reacts to players' main-hand clicks. A click while holding one of four accepted
 * foods uses up one item and shows a thanks message. Any other main-hand click shows a greeting
 * chosen by civilization id. Spawn setup runs the parent's m_6518_ first and then
 * populateDefaultEquipment with the level's random source.
 */
package com.drarelio.draconicreign.entity.dragonfolk;

import com.drarelio.draconicreign.entity.ai.DragonfolkSocializeGoal;
import com.drarelio.draconicreign.registry.ModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

public class DragonfolkCitizenEntity extends AbstractDragonfolkEntity {

    public DragonfolkCitizenEntity(EntityType<? extends AbstractDragonfolkEntity> type, Level level, String defaultCivId) {
        super(type, level, defaultCivId);
    }

    /**
     * Builds on the shared dragonfolk base builder and sets three attribute values on top. The
     * farmer sets the same three and differs only in the first value (24.0 there, 20.0 here).
     */
    public static AttributeSupplier.Builder createAttributes() {
        return AbstractDragonfolkEntity.createBaseAttributes()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.25)
                .m_22268_(Attributes.f_22284_, 2.0);
    }

    /**
     * Goals are added with priorities 0, 1, 2, 3, 5, 6 and 7, leaving 4 unused. Lower numbers are
     * checked first, so floating, panicking and fleeing all outrank socializing and strolling.
     */
    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(0, new FloatGoal(this));
        f_21345_.m_25352_(1, new PanicGoal(this, 1.35));
        // Avoidance uses a 12-block distance and speed modifiers of 1.15 and 1.4. The predicate
        // accepts only targets that pass m_6084_, implement Enemy and are not dragonfolk, so a
        // dragonfolk type implementing Enemy is never fled from.
        f_21345_.m_25352_(2, new AvoidEntityGoal<>(this, LivingEntity.class, 12.0F, 1.15, 1.4, (target) -> {
            return target != null && target.m_6084_() && target instanceof Enemy && !(target instanceof AbstractDragonfolkEntity);
        }));
        f_21345_.m_25352_(3, new DragonfolkSocializeGoal(this)); // Explicitly add Socialize AI
        f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.8));
        f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 6.0F));
        f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // The parent's spawn data is computed first and returned unchanged. Equipment is applied
        // afterwards, so it overrides what the parent put in the main hand unless the roll gives
        // empty hands.
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, dataTag);
        populateDefaultEquipment(level.m_213780_());
        return data;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Only main-hand clicks on an entity passing m_6084_ are handled here. Every other click
        // goes to the parent's handler at the end.
        if (this.m_6084_() && hand == InteractionHand.MAIN_HAND) {
            ItemStack held = player.m_21120_(hand);
            // The empty-stack check runs first. The four accepted items are three vanilla items
            // and the mod's flame steak. Feeding returns before the greeting code, so a fed
            // citizen does not also greet.
            if (!held.m_41619_() && (held.m_150930_(Items.f_42406_) || held.m_150930_(Items.f_42410_) || held.m_150930_(Items.f_42580_) || held.m_150930_(ModItems.FLAME_STEAK.get()))) {
                // One item is removed unless the player's f_35937_ ability flag is set.
                if (!player.m_150110_().f_35937_) {
                    held.m_41774_(1);
                }
                // The sound plays whatever the level's f_46443_ flag is, but the message is sent
                // only when that flag is false.
                this.m_5496_(SoundEvents.f_12509_, 1.0F, this.m_6100_());
                if (!this.m_9236_().f_46443_) {
                    player.m_5661_(Component.m_237113_("§6[Dragonfolk] §eValyria soyundan gelen halkımız cömertliğinizi unutmayacak."), true);
                }
                return InteractionResult.m_19078_(this.m_9236_().f_46443_);
            }
            
            if (!this.m_9236_().f_46443_) {
                String civ = this.getCivilizationId();
                String[] emberGreetings = {
                    "§6[Emberkin] §fValar Morghulis, yabancı. Ejderhaların kadim ateşi rehberiniz olsun.",
                    "§6[Emberkin] §fKül ağacı odunlarımız ocaklarımızı hiç söndürmez.",
                    "§6[Emberkin] §fPazaryerindeki tüccarımızda nadir ejderha malzemeleri bulabilirsin.",
                    "§6[Emberkin] §fSarayın ejderha binicileri göklerde devriye geziyor."
                };
                String[] frostGreetings = {
                    "§b[Frostborn] §fBuzun ve ejderhanın nefesi şehrimizi korur.",
                    "§b[Frostborn] §fKuzeyin ayazında bile Valyria kanı sıcaktır.",
                    "§b[Frostborn] §fGlacier kristalleri kış gecelerini aydınlatır."
                };
                String[] stormGreetings = {
                    "§9[Stormkin] §fFırtınanın öfkesi ejderhanın kükreyişiyle birdir.",
                    "§9[Stormkin] §fGök gürültüsü yaklaştığında binicilerimiz havalanır.",
                    "§9[Stormkin] §fBakır ve fırtına taşları şehrimizin kalesini güçlendirir."
                };
                
                String[] pool;
                // equalsIgnoreCase is called on the literal, so "FROSTBORN" also matches. A null
                // civilization id does not throw; like any unknown id, it falls through to the
                // Emberkin pool.
                if ("frostborn".equalsIgnoreCase(civ)) {
                    pool = frostGreetings;
                } else if ("stormkin".equalsIgnoreCase(civ)) {
                    pool = stormGreetings;
                } else {
                    pool = emberGreetings;
                }
                // The pool length is the bound for the index. For example, stormkin has 3 lines,
                // so the index runs from 0 to 2 and any of the three can be chosen.
                String msg = pool[this.m_217043_().m_188503_(pool.length)];
                player.m_5661_(Component.m_237113_(msg), true);
                this.m_5496_(SoundEvents.f_12503_, 1.0F, this.m_6100_());
            }
            // Greeting clicks claim the interaction instead of passing it to the parent, even when
            // the f_46443_ flag means no message was sent.
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        return super.m_6071_(player, hand);
    }

    /**
     * Draws one of six values. Values 0 to 4 each give a distinct item and 5 gives empty hands, so
     * about five spawns in six hold something.
     */
    public void populateDefaultEquipment(RandomSource random) {
        ItemStack heldItem;
        switch (random.m_188503_(6)) {
            case 0 -> heldItem = new ItemStack(Items.f_42406_);
            case 1 -> heldItem = new ItemStack(Items.f_42410_);
            case 2 -> heldItem = new ItemStack(Items.f_42517_);
            case 3 -> heldItem = new ItemStack(Items.f_41940_);
            case 4 -> heldItem = new ItemStack(Items.f_42000_);
            default -> heldItem = ItemStack.f_41583_;                                         // empty hands
        }
        // An empty result leaves the main hand untouched rather than clearing it, so any item
        // already there stays.
        if (!heldItem.m_41619_()) {
            this.m_21008_(InteractionHand.MAIN_HAND, heldItem);
        }
    }
}
