/*
 * Defines a hostile mob that takes player targets, wanders, looks around and fights in melee, and
 * keeps an attackTimer that the model reads to pose the mob. func_70652_k sets the timer to 10 and
 * func_70636_d lowers it by one per call down to 0, so it stays positive for the next nine calls
 * of func_70636_d.
 */
package com.welrania.diabloloot.entity;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.LookAtGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.World;

public class UnknownEntity extends MonsterEntity {


    public int attackTimer;

    /**
     * The passed type t is ignored; every instance is built with EntityList.unknown_entity.
     */
    public UnknownEntity(EntityType<?> t, World worldIn) {
        super(EntityList.unknown_entity, worldIn);
    }

    @Override
    public boolean func_70652_k(Entity entityIn) {
        this.attackTimer = 10;
        return super.func_70652_k(entityIn);
    }

    @Override
    protected void func_184651_r() {
            field_70714_bg.func_75776_a(8, new LookAtGoal(this, PlayerEntity.class, 8.0F));
            field_70714_bg.func_75776_a(8, new LookRandomlyGoal(this));
            this.applyEntityAI();
    }

    /**
     * Goals with lower numbers win when they compete, so melee attack at 2 outranks wandering at
     * 7. field_70715_bh gets a nearest-player target goal at 2.
     */
    protected void applyEntityAI() {
            field_70714_bg.func_75776_a(2, new MeleeAttackGoal(this, 1.0D, false));
            field_70714_bg.func_75776_a(7, new WaterAvoidingRandomWalkingGoal(this, 1.0D));
            field_70715_bh.func_75776_a(2, new NearestAttackableTargetGoal(this, PlayerEntity.class, true));
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
        if (this.attackTimer > 0) {
            --this.attackTimer;
        }
    }

    /**
     * Starts from MobEntity's base attribute builder and sets three attributes to 100, 0.25 and
     * 10.
     */
    public static AttributeModifierMap.MutableAttribute setAttributes() {
        return MobEntity.func_233666_p_()
                .func_233815_a_(Attributes.field_233818_a_, 100.0D)
                .func_233815_a_(Attributes.field_233821_d_, 0.25F)
                .func_233815_a_(Attributes.field_233823_f_, 10.0D);
    }


}
