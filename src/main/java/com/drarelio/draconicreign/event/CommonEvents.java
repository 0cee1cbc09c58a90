/*
 * Forge event handlers, each registered statically on the Forge bus, for cities, elemental armor
 * and dragons. Each server level tick drives that level's CitySavedData, and a player's death or
 * respawn clears that player's aggro there. A full set of one non-base element of elemental
 * chainmail cuts damage of that element by 10%. Using the DRAGON_SADDLE item sets a
 * "DraconicSaddle" flag in a dragon's persistent data, and each living tick adds or removes the
 * saddle modifiers depending on that flag and whether the dragon is ridden. The targeting and
 * attack handlers keep a rider and its paired or owned dragon from fighting each other.
 */
package com.drarelio.draconicreign.event;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.entity.EntityFireDragon;
import com.github.alexthe666.iceandfire.entity.EntityIceDragon;
import com.github.alexthe666.iceandfire.entity.EntityLightningDragon;
import com.drarelio.draconicreign.city.CitySavedData;
import com.drarelio.draconicreign.civilization.CivilizationRelationship;
import com.drarelio.draconicreign.command.DraconicReignCommands;
import com.drarelio.draconicreign.entity.dragonfolk.AbstractDragonfolkEntity;
import com.drarelio.draconicreign.entity.dragonfolk.DragonRiderEntity;
import com.drarelio.draconicreign.item.ElementalChainmailItem;
import com.drarelio.draconicreign.registry.ModItems;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "draconicreign", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CommonEvents {

    /**
     * Fixed UUIDs let each tick find the same two modifiers by id, so they are added once and
     * removed exactly.
     */
    private static final UUID DRAGON_SADDLE_SPEED_UUID = UUID.fromString("b72e1281-9981-4235-859a-112348a0715b");
    private static final UUID DRAGON_SADDLE_ARMOR_UUID = UUID.fromString("d8a342c1-8431-419b-a7e1-884351a0248a");

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Only the END phase is handled, so the city tick runs once per level tick and not twice;
        // the ServerLevel check leaves client levels out.
        if (event.phase == TickEvent.Phase.END && event.level instanceof ServerLevel serverLevel) {
            CitySavedData.get(serverLevel).serverTick(serverLevel);
        }
    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Each level keeps its own CitySavedData, so aggro is cleared in the data of the level
            // the player is in when dying.
            CitySavedData.get(player.m_284548_()).clearPlayerAggro(player.m_20148_());
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Cleared again for the level the player is in when this event fires, which covers the
            // case of a respawn in a different level.
            CitySavedData.get(player.m_284548_()).clearPlayerAggro(player.m_20148_());
        }
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        DraconicReignCommands.register(event.getDispatcher());
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntity() instanceof Player player) {
            // f_46443_ false marks the server side, as the check in onEntityInteract notes, so
            // damage is changed only there.
            if (!player.m_9236_().f_46443_) {
                DamageSource source = event.getSource();
                // Null unless all four armor slots share one non-base element, so a mixed or
                // partial set gets no reduction.
                String fullSetElement = getMatchingElementalSet(player);
                
                if (fullSetElement != null) {
                    boolean matchesElement = false;
                    if ("ember".equals(fullSetElement)) {
                        // A hit matches if it carries the tag checked for this element, or if
                        // either the m_7639_ or the m_7640_ entity of the source is that element's
                        // dragon class.
                        if (source.m_269533_(DamageTypeTags.f_268745_) || source.m_7639_() instanceof EntityFireDragon || source.m_7640_() instanceof EntityFireDragon) {
                            matchesElement = true;
                        }
                    } else if ("frost".equals(fullSetElement)) {
                        if (source.m_269533_(DamageTypeTags.f_268419_) || source.m_7639_() instanceof EntityIceDragon || source.m_7640_() instanceof EntityIceDragon) {
                            matchesElement = true;
                        }
                    } else if ("storm".equals(fullSetElement)) {
                        if (source.m_269533_(DamageTypeTags.f_268725_) || source.m_7639_() instanceof EntityLightningDragon || source.m_7640_() instanceof EntityLightningDragon) {
                            matchesElement = true;
                        }
                    }

                    // Example: 20.0 damage from an EntityFireDragon against a full ember set
                    // becomes 18.0. The cut is applied once per hurt event and does not stack per
                    // piece.
                    if (matchesElement) {
                        // Reduce by 10%
                        event.setAmount(event.getAmount() * 0.90f);
                    }
                }
            }
        }
    }

    /**
     * Every slot must hold an ElementalChainmailItem with the same getElement value, and that
     * value must not be "base". For example, three frost pieces with ember boots return null.
     */
    private static String getMatchingElementalSet(Player player) {
        ItemStack head = player.m_6844_(EquipmentSlot.HEAD);
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        ItemStack legs = player.m_6844_(EquipmentSlot.LEGS);
        ItemStack feet = player.m_6844_(EquipmentSlot.FEET);

        if (head.m_41720_() instanceof ElementalChainmailItem headPiece
                && chest.m_41720_() instanceof ElementalChainmailItem chestPiece
                && legs.m_41720_() instanceof ElementalChainmailItem legsPiece
                && feet.m_41720_() instanceof ElementalChainmailItem feetPiece) {

            String element = headPiece.getElement();
            if (!"base".equals(element) && element.equals(chestPiece.getElement()) && element.equals(legsPiece.getElement()) && element.equals(feetPiece.getElement())) {
                return element;
            }
        }
        return null;
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (event.getTarget() instanceof EntityDragonBase dragon) {
            if (!event.getLevel().f_46443_) { // Server side only
                Player player = event.getEntity();
                ItemStack held = event.getItemStack();
                
                // Saddling needs the saddle item, m_21824_ true on the dragon and no saddle
                // already flagged, so a second saddle is neither applied nor consumed.
                // onLivingTick reads the stored flag on every tick.
                if (held.m_150930_(ModItems.DRAGON_SADDLE.get()) && dragon.m_21824_() && !dragon.getPersistentData().m_128471_("DraconicSaddle")) {
                    dragon.getPersistentData().m_128379_("DraconicSaddle", true);
                    if (!player.m_150110_().f_35937_) {
                        held.m_41774_(1);
                    }
                    dragon.m_5496_(SoundEvents.f_12034_, 1.2F, 0.9F);
                    // Cancelling with a SUCCESS result ends the interaction here, so the click is
                    // not handled further on the dragon.
                    event.setCancellationResult(InteractionResult.SUCCESS);
                    event.setCanceled(true);
                } else if (held.m_150930_(Items.f_42574_) && player.m_6144_() && dragon.getPersistentData().m_128471_("DraconicSaddle")) {
                    dragon.getPersistentData().m_128379_("DraconicSaddle", false);
                    // A fresh saddle stack is dropped at the dragon, and the modifiers are removed
                    // at once instead of waiting for the next tick.
                    dragon.m_19983_(new ItemStack(ModItems.DRAGON_SADDLE.get()));
                    removeDragonSaddleModifiers(dragon);
                    dragon.m_5496_(SoundEvents.f_12344_, 1.0F, 1.0F);
                    event.setCancellationResult(InteractionResult.SUCCESS);
                    event.setCanceled(true);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (event.getEntity() instanceof EntityDragonBase dragon) {
            if (!dragon.m_9236_().f_46443_) {
                // Runs on every server tick for every dragon: the modifiers exist only while the
                // flag is set and m_20160_ is true, and they are stripped in all other cases.
                boolean hasSaddle = dragon.getPersistentData().m_128471_("DraconicSaddle");
                boolean isRidden = dragon.m_20160_();
                
                if (hasSaddle && isRidden) {
                    applyDragonSaddleModifiers(dragon);
                } else {
                    removeDragonSaddleModifiers(dragon);
                }
            }
        }
    }

    private static void applyDragonSaddleModifiers(LivingEntity dragon) {
        var speedAttr = dragon.m_21051_(Attributes.f_22279_);
        // Adding only when the UUID lookup finds nothing stops this per-tick call from adding a
        // second copy. Both are flat additions: +0.08 for "Draconic Saddle Speed" and +8.0 for
        // "Draconic Saddle Armor".
        if (speedAttr != null && speedAttr.m_22111_(DRAGON_SADDLE_SPEED_UUID) == null) {
            speedAttr.m_22118_(new AttributeModifier(DRAGON_SADDLE_SPEED_UUID, "Draconic Saddle Speed", 0.08D, AttributeModifier.Operation.ADDITION));
        }
        var armorAttr = dragon.m_21051_(Attributes.f_22284_);
        if (armorAttr != null && armorAttr.m_22111_(DRAGON_SADDLE_ARMOR_UUID) == null) {
            armorAttr.m_22118_(new AttributeModifier(DRAGON_SADDLE_ARMOR_UUID, "Draconic Saddle Armor", 8.0D, AttributeModifier.Operation.ADDITION));
        }
    }

    private static void removeDragonSaddleModifiers(LivingEntity dragon) {
        var speedAttr = dragon.m_21051_(Attributes.f_22279_);
        // Removes by UUID only when the lookup finds the modifier, so calling this every tick on
        // an unsaddled dragon changes nothing.
        if (speedAttr != null && speedAttr.m_22111_(DRAGON_SADDLE_SPEED_UUID) != null) {
            speedAttr.m_22120_(DRAGON_SADDLE_SPEED_UUID);
        }
        var armorAttr = dragon.m_21051_(Attributes.f_22284_);
        if (armorAttr != null && armorAttr.m_22111_(DRAGON_SADDLE_ARMOR_UUID) != null) {
            armorAttr.m_22120_(DRAGON_SADDLE_ARMOR_UUID);
        }
    }

    @SubscribeEvent
    public static void onDragonChangeTarget(LivingChangeTargetEvent event) {
        if (event.getEntity() instanceof EntityDragonBase dragon) {
            // A rider target is dropped if its UUID equals the dragon's m_21805_ id or if it is
            // paired with this dragon. Any other rider stays a target, because the dragonfolk
            // branch below is never reached for it.
            if (event.getNewTarget() instanceof DragonRiderEntity rider) {
                // Prevent dragon from targeting its tamer or paired rider
                if (dragon.m_21805_() != null && dragon.m_21805_().equals(rider.m_20148_())) {
                    event.setNewTarget(null);
                } else if (rider.getPairedDragon() == dragon) {
                    event.setNewTarget(null);
                }
            } else if (event.getNewTarget() instanceof AbstractDragonfolkEntity targetDf) {
                // Hostile check against civs if tamed
                if (dragon.m_21805_() != null) {
                    DragonRiderEntity ownerRider = DragonRiderEntity.getRiderForDragon(dragon.m_19879_());
                    if (ownerRider == null || !CivilizationRelationship.areHostile(ownerRider.getCivilizationId(), targetDf.getCivilizationId())) {
                        event.setNewTarget(null);
                    }
                }
            }
        } else if (event.getEntity() instanceof DragonRiderEntity rider && event.getNewTarget() instanceof EntityDragonBase dragon) {
            // Prevent rider from targeting its paired dragon or a dragon it owns
            if (dragon == rider.getPairedDragon() || (dragon.m_21805_() != null && dragon.m_21805_().equals(rider.m_20148_()))) {
                event.setNewTarget(null);
            }
        }
    }

    @SubscribeEvent
    public static void onDragonAttackDamage(LivingAttackEvent event) {
        // Cancels the attack when either entity of the source is paired with the victim, in both
        // directions: a dragon hitting its rider, or a rider hitting its dragon.
        if (event.getEntity() instanceof DragonRiderEntity rider) {
            Entity attacker = event.getSource().m_7639_();
            Entity direct = event.getSource().m_7640_();
            
            if ((attacker instanceof EntityDragonBase dragon && isPaired(rider, dragon)) ||
                (direct instanceof EntityDragonBase directDragon && isPaired(rider, directDragon))) {
                event.setCanceled(true);
            }
        } else if (event.getEntity() instanceof EntityDragonBase dragon) {
            Entity attacker = event.getSource().m_7639_();
            Entity direct = event.getSource().m_7640_();
            
            if ((attacker instanceof DragonRiderEntity attackerRider && isPaired(attackerRider, dragon)) ||
                (direct instanceof DragonRiderEntity directRider && isPaired(directRider, dragon))) {
                event.setCanceled(true);
            }
        }
    }

    /**
     * Paired means the rider's getPairedDragon is this exact instance, or the dragon's m_21805_ id
     * equals the rider's UUID. A null m_21805_ counts as a match only through the reference check.
     */
    private static boolean isPaired(DragonRiderEntity rider, EntityDragonBase dragon) {
        return dragon == rider.getPairedDragon() || (dragon.m_21805_() != null && dragon.m_21805_().equals(rider.m_20148_()));
    }
}
