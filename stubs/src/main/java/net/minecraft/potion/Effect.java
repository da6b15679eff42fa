// Stand-in for Minecraft/Forge: Effect, a kind of potion effect.
package net.minecraft.potion;

public class Effect {

    protected Effect() {
    }
}
