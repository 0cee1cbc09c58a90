// Stand-in for Forge's Mod: only what this mod calls.
package net.minecraftforge.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.minecraftforge.api.distmarker.Dist;

/** Marks a mod's main class; its value is the mod id. The loader (ModLoader) constructs it. */
@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE) public @interface Mod {
    String value();

    /** A class whose static @SubscribeEvent methods the loader registers on the named bus, on the named sides. */
    @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE) @interface EventBusSubscriber {
        Dist[] value() default {Dist.CLIENT, Dist.DEDICATED_SERVER};

        String modid() default "";

        Bus bus() default Bus.FORGE;

        enum Bus {
            /** The game bus, MinecraftForge.EVENT_BUS. */
            FORGE,
            /** The mod's own bus. */
            MOD
        }
    }
}
