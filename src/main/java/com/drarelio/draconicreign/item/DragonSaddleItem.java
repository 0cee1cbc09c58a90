/*
 * An item with two translated tooltip lines, a gold heading and a gray detail line, that then lets
 * the base Item append its own lines after them. Its constructor applies m_41487_(1) to whatever
 * properties are passed in.
 */
package com.drarelio.draconicreign.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class DragonSaddleItem extends Item {
    public DragonSaddleItem(Properties properties) {
        super(properties.m_41487_(1));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.draconicreign.dragon_saddle_1").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("tooltip.draconicreign.dragon_saddle_2").m_130940_(ChatFormatting.GRAY));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
