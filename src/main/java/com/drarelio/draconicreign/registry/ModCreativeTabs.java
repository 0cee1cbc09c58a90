/*
 * Registers one creative tab whose title comes from a translation key and whose icon is a
 * drakecoin stack. Its contents are every entry of ModItems.ITEMS, added in the order getEntries
 * returns, so any item registered there shows up without being listed here.
 */
package com.drarelio.draconicreign.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
        DeferredRegister.create(Registries.f_279569_, "draconicreign");

    public static final RegistryObject<CreativeModeTab> DRACONIC_REIGN_TAB =
        CREATIVE_MODE_TABS.register("draconicreign_tab",
            () -> CreativeModeTab.builder()
                .m_257941_(Component.m_237115_("itemGroup.draconicreign_tab"))
                .m_257737_(() -> new ItemStack(ModItems.DRAKECOIN.get()))
                .m_257501_((parameters, output) -> ModItems.ITEMS.getEntries().forEach(itemRegistryObject ->
                    output.m_246326_(itemRegistryObject.get())))
                .m_257652_());
}
