/*
 * An item whose use builds a fresh written-book stack in memory and passes it to
 * ClientBookHelper.openBook, so the guide text is never stored on the held item. createWrittenBook
 * fills a CompoundTag with a title, an author, a resolved flag and a ListTag of eight pages. Each
 * page is a plain-text component serialized to a JSON string. The use handler calls
 * createWrittenBook on every use, opens the book only when m_5776_ is true, and returns the held
 * stack unchanged. Two translated tooltip lines, gold and then gray, describe the item.
 */
package com.drarelio.draconicreign.item;

import com.drarelio.draconicreign.client.gui.ClientBookHelper;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class DraconicChronicleItem extends Item {
    public DraconicChronicleItem(Properties properties) {
        super(properties.m_41487_(1));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        tooltipComponents.add(Component.m_237115_("tooltip.draconicreign.chronicle_1").m_130940_(ChatFormatting.GOLD));
        tooltipComponents.add(Component.m_237115_("tooltip.draconicreign.chronicle_2").m_130940_(ChatFormatting.GRAY));
    }

    /**
     * Builds a brand-new stack and tag on every call, so a caller that edits the returned book
     * cannot change what later calls produce.
     */
    public static ItemStack createWrittenBook() {
        ItemStack writtenBook = new ItemStack(Items.f_42615_);
        CompoundTag tag = writtenBook.m_41784_();
        tag.m_128359_("title", "Draconic Chronicle");
        tag.m_128359_("author", "Grand Scholar of the Realm");
        tag.m_128379_("resolved", true);
        ListTag pages = new ListTag();

        // Each page carries § formatting codes inline. §r resets all formatting, and §0 switches
        // back to black text after a coloured label. The seven chapters listed here match pages
        // two through eight in the same order.
        String p1 = "§4§lDRACONIC REIGN§r\n§8A Realm Field Guide§r\n\nGreetings, traveler. This chronicle documents the ancient civilizations, grand citadels, and mythical beasts inhabiting this expanded world.\n\n§lChapters:§r\n§c1. Shoulder Dragons§r\n§12. Walled Cities§r\n§23. Drakecoin Trade§r\n§44. Apex Predators§r\n§55. Relics & Spoils§r\n§26. Realm Wildlife§r\n§37. Armory & Gear§r";
        // The § codes stay inside the literal text: it is wrapped in a component and serialized to
        // JSON, not turned into component styles.
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(p1))));

        String p2 = "§c§lSHOULDER BREATH§r\n§8Combat Keybind: §n[R]§r\n\nBaby Ice & Fire dragons can be carried upon your shoulder. When perched, aim your crosshair and press §c[R]§0 to command your hatchling to unleash elemental breath!\n\n§c• Fire Dragon:§0 Torrents of incinerating flame.\n§b• Ice Dragon:§0 Glacial freezing ray with hypothermia.\n§5• Lightning:§0 Arcing chain shock bolts.";
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(p2))));

        String p3 = "§1§lGREAT CITIES§r\n\nThree immense 200x200 fortified capitals stand across the realm:\n\n§c• Cinderhold:§0 Emberkin fortress rising in scorched badlands and deserts.\n§b• Frostspire:§0 Frostborn citadel towering among frozen tundra peaks.\n§5• Stormreach Citadel:§0 Stormkin high bastion overlooking windswept heights.\n\n§8Features:§0 Perimeter walls, Grand Royal Keeps, Dragon Roosts, Plazas, and City Alarm Bells!";
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(p3))));

        String p4 = "§2§lDRAKECOIN TRADE§r\n\nCities trade using ancient §6Drakecoins§0 minted from draconic alloys. Visit central marketplaces with dedicated §3Merchants§0.\n\n§lTrade Progression:§r\n§8• Novice:§0 Woodcraft & tiles.\n§2• Apprentice:§0 Crops & beams.\n§1• Journeyman:§0 Dragonstone.\n§5• Expert:§0 Castle fixtures.\n§6• Master:§0 Dragon Saddles, Chainmail & Dragon Eggs!";
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(p4))));

        String p5 = "§4§lAPEX PREDATORS§r\n§8Colossal Beasts§r\n\nAncient apex beasts roam the world:\n\n§c• Pyroclast:§0 Molten colossus of the fiery wastes.\n§b• Cryovora:§0 Frost spider matriarch of the glacial hollows.\n§5• Tempest Wyrm:§0 Electric drake of the stormy peaks.\n\n§cPrepare well before challenging them!§0";
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(p5))));

        String p6 = "§5§lAPEX RELICS§r\n§8Unique Spoils of Victory§r\n\nDefeating apex titans yields unique biological relics:\n\n§b• Glacial Spinneret:§0 Web grapple tool that pulls you to terrain or reels in targets.\n§c• Magma Plating:§0 Grants Fire Immunity and speed on lava/magma.\n§5• Storm Plume:§0 Wind launch boost & lightning strike caller.\n§6• Boss Hearts:§0 For shrines.";
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(p6))));

        String p7 = "§2§lREALM WILDLIFE§r\n\n§6• Cinderhorn:§0 Flame-resistant horned grazers in warm arid lands. Drops sturdy horns and tasty steaks.\n\n§b• Glacierfang:§0 Thick-coated tundra predator. Drops warm pelts and sharp frost shards.\n\n§e• Voltelope:§0 Swift electrified herd animals roaming mountain heights. Drops horns & venison.";
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(p7))));

        String p8 = "§3§lARMORY & GEAR§r\n\n§6• Dragon Saddle:§0 Equippable on tamed Ice & Fire dragons. Bestows §a+8 Armor§0 and §b+0.08 Flight Speed§0!\n\n§d• Draconic Chainmail:§0 Ember, Frost, and Storm woven mail granting elemental resistance set bonuses.\n\n§9• Dragonward Totem:§0 Ward preventing wild dragons from raiding bases.\n\nMay your reign be legendary,\n§4§oThe Dragon Council§r";
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(p8))));

        // The pages list is attached only after all eight pages are added. The same tag obtained
        // from m_41784_ is then handed back to m_41751_.
        tag.m_128365_("pages", pages);
        writtenBook.m_41751_(tag);
        return writtenBook;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The book is rebuilt on every use, whatever the result of m_5776_. Only the m_5776_
        // branch passes it on, and the stack opened is never added to the player's inventory.
        ItemStack writtenBook = createWrittenBook();
        if (level.m_5776_()) {
            ClientBookHelper.openBook(writtenBook);
        }
        // The held stack is returned untouched, so reading the chronicle never consumes it. The
        // boolean is the same m_5776_ result that gated opening the book.
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
