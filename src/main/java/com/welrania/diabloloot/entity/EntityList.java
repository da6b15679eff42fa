/*
 * Builds the single entity type for UnknownEntity, classed as a monster, with its constructor as
 * factory and diabloloot:unknown_entity as id.
 */
package com.welrania.diabloloot.entity;

import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;

public class EntityList {
    public static EntityType<UnknownEntity> unknown_entity = EntityType.Builder.<UnknownEntity>func_220322_a(UnknownEntity::new, EntityClassification.MONSTER)
            .func_220321_a(1.38F, 4.485F)
            .func_206830_a("diabloloot:unknown_entity");
}
