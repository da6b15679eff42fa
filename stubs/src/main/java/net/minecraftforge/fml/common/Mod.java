// Stand-in for Minecraft/Forge: marks the mod's main class; EventBusSubscriber marks classes of static handlers.
package net.minecraftforge.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
    /**
     * The mod id.
     */
    String value();

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @interface EventBusSubscriber {
        Bus bus() default Bus.FORGE;

        enum Bus {
            /**
             * MinecraftForge.EVENT_BUS
             */
            FORGE,
            /**
             * FMLJavaModLoadingContext.get().getModEventBus()
             */
            MOD
        }
    }
}
