// Stand-in for Forge's RegisterEvent: only what this mod calls.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

/** Fired on each mod bus once per registry; DeferredRegisters of that registry fill it. */
public class RegisterEvent extends net.minecraftforge.eventbus.api.Event {
    private final ForgeRegistry<?> registry;

    public RegisterEvent(ForgeRegistry<?> registry) {
        this.registry = registry;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() {
        return registry.getRegistryKey();
    }
}
