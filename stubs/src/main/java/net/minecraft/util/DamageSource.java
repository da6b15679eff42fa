// Stand-in for Minecraft/Forge: DamageSource, the kind and causer of a hit.
package net.minecraft.util;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;

public class DamageSource {

    public final String field_76373_n;

    public DamageSource(String damageType) {
        this.field_76373_n = damageType;
    }

    /** causeMobDamage */
    public static DamageSource func_76358_a(LivingEntity mob) {
        return new EntityDamageSource("mob", mob);
    }

    /** causePlayerDamage */
    public static DamageSource func_76365_a(PlayerEntity player) {
        return new EntityDamageSource("player", player);
    }

    /** causeArrowDamage: the arrow hits, the shooter is the true source */
    public static DamageSource func_76353_a(AbstractArrowEntity arrow, @Nullable Entity shooter) {
        return new IndirectEntityDamageSource("arrow", arrow, shooter);
    }

    /**
     * setDamageBypassesArmor (public here, as Forge's access transformer makes it). Vanilla armour
     * is not modelled by the stand-in, so there is nothing to bypass.
     */
    public DamageSource func_76348_h() {
        return this;
    }

    /** getImmediateSource */
    @Nullable
    public Entity func_76364_f() {
        return func_76346_g();
    }

    /** getTrueSource */
    @Nullable
    public Entity func_76346_g() {
        return null;
    }
}
