// Stand-in for Minecraft/Forge: ParticleTypes, the vanilla particles the mod shows.
package net.minecraft.particles;

public class ParticleTypes {

    public static final BasicParticleType field_197614_g = named("crit");
    public static final BasicParticleType field_197615_h = named("damage_indicator");
    public static final BasicParticleType field_197622_o = named("enchanted_hit");
    public static final BasicParticleType field_197613_f = named("cloud");
    public static final BasicParticleType field_197599_J = named("portal");
    public static final BasicParticleType field_197603_N = named("sweep_attack");
    public static final BasicParticleType field_197601_L = named("smoke");
    public static final BasicParticleType field_197598_I = named("poof");

    private static BasicParticleType named(String name) {
        // These types only get a registry name, and unlike vanilla's ParticleTypes none is entered
        // in the particle registry.
        return (BasicParticleType) new BasicParticleType(false).setRegistryName("minecraft", name);
    }
}
