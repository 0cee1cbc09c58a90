/*
 * An armor item that keeps an element string chosen at construction and uses it only to pick which
 * translated set-bonus line starts its tooltip. getElement exposes the same string to other code.
 */
package com.drarelio.draconicreign.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ElementalChainmailItem extends ArmorItem {
    private final String element;

    public ElementalChainmailItem(ArmorMaterial material, Type type, Properties properties, String element) {
        super(material, type, properties);
        this.element = element;
    }

    public String getElement() {
        return element;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Each comparison is exact and case-sensitive, and it cannot throw on null because the
        // literal is the receiver. A null or unrecognized value, such as "Ember" or "fire", falls
        // through to the dark-gray base line.
        if ("ember".equals(element)) {
            tooltip.add(Component.m_237115_("tooltip.draconicreign.set_bonus_ember").m_130940_(ChatFormatting.GOLD));
        } else if ("frost".equals(element)) {
            tooltip.add(Component.m_237115_("tooltip.draconicreign.set_bonus_frost").m_130940_(ChatFormatting.AQUA));
        } else if ("storm".equals(element)) {
            tooltip.add(Component.m_237115_("tooltip.draconicreign.set_bonus_storm").m_130940_(ChatFormatting.LIGHT_PURPLE));
        } else {
            tooltip.add(Component.m_237115_("tooltip.draconicreign.set_bonus_base").m_130940_(ChatFormatting.DARK_GRAY));
        }
        super.m_7373_(stack, level, tooltip, flag);
    }
}
