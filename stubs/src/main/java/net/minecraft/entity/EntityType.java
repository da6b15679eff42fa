// Stand-in for Minecraft/Forge: EntityType, a registered kind of entity with its factory and size.
package net.minecraft.entity;

import net.minecraft.entity.item.ExperienceOrbEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.monster.SpiderEntity;
import net.minecraft.entity.monster.VindicatorEntity;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.ArrowEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class EntityType<T extends Entity> extends ForgeRegistryEntry<EntityType<?>> {

    /**
     * Only these seven vanilla types exist in this stub, while Minecraft registers every vanilla
     * entity type.
     */
    public static final EntityType<ArrowEntity> field_200790_d = register("arrow", EntityType.Builder.<ArrowEntity>func_220322_a(ArrowEntity::new, EntityClassification.MISC).func_220321_a(0.5F, 0.5F));
    public static final EntityType<ExperienceOrbEntity> field_200807_u = register("experience_orb", EntityType.Builder.<ExperienceOrbEntity>func_220322_a(ExperienceOrbEntity::new, EntityClassification.MISC).func_220321_a(0.5F, 0.5F));
    public static final EntityType<ItemEntity> field_200765_E = register("item", EntityType.Builder.<ItemEntity>func_220322_a(ItemEntity::new, EntityClassification.MISC).func_220321_a(0.25F, 0.25F));
    public static final EntityType<SpiderEntity> field_200748_an = register("spider", EntityType.Builder.<SpiderEntity>func_220322_a(SpiderEntity::new, EntityClassification.MONSTER).func_220321_a(1.4F, 0.9F));
    public static final EntityType<VindicatorEntity> field_200758_ax = register("vindicator", EntityType.Builder.<VindicatorEntity>func_220322_a(VindicatorEntity::new, EntityClassification.MONSTER).func_220321_a(0.6F, 1.95F));
    public static final EntityType<ZombieEntity> field_200725_aD = register("zombie", EntityType.Builder.<ZombieEntity>func_220322_a(ZombieEntity::new, EntityClassification.MONSTER).func_220321_a(0.6F, 1.95F));
    public static final EntityType<PlayerEntity> field_200729_aH = register("player", EntityType.Builder.<PlayerEntity>func_220319_a(EntityClassification.MISC).func_220321_a(0.6F, 1.8F));

    private final EntityType.IFactory<T> factory;
    private final EntityClassification classification;
    private final float width;
    private final float height;

    public EntityType(EntityType.IFactory<T> factoryIn, EntityClassification classificationIn, float widthIn, float heightIn) {
        this.factory = factoryIn;
        this.classification = classificationIn;
        this.width = widthIn;
        this.height = heightIn;
    }

    private static <T extends Entity> EntityType<T> register(String key, EntityType.Builder<T> builder) {
        EntityType<T> type = builder.func_206830_a(key);
        type.setRegistryName(new ResourceLocation("minecraft", key));
        return type;
    }

    /**
     * Puts the vanilla types above into ForgeRegistries.ENTITIES; the example start calls it once.
     */
    public static void registerVanilla() {
        ForgeRegistries.ENTITIES.register(field_200790_d);
        ForgeRegistries.ENTITIES.register(field_200807_u);
        ForgeRegistries.ENTITIES.register(field_200765_E);
        ForgeRegistries.ENTITIES.register(field_200748_an);
        ForgeRegistries.ENTITIES.register(field_200758_ax);
        ForgeRegistries.ENTITIES.register(field_200725_aD);
        ForgeRegistries.ENTITIES.register(field_200729_aH);
    }

    public T func_200721_a(World worldIn) {
        return this.factory.create(this, worldIn);
    }

    public EntityClassification func_220339_d() {
        return this.classification;
    }

    public float func_220333_h() {
        return this.width;
    }

    public float func_220334_j() {
        return this.height;
    }

    /**
     * As in vanilla: "entity.<namespace>.<path>" of the registry name, e.g. "entity.minecraft.zombie".
     */
    public String func_210760_d() {
        return "entity." + this.getRegistryName().toString().replace(':', '.');
    }

    @Override
    public String toString() {
        return this.func_210760_d();
    }

    public static class Builder<T extends Entity> {
        private final EntityType.IFactory<T> factory;
        private final EntityClassification classification;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityType.IFactory<T> factoryIn, EntityClassification classificationIn) {
            this.factory = factoryIn;
            this.classification = classificationIn;
        }

        public static <T extends Entity> EntityType.Builder<T> func_220322_a(EntityType.IFactory<T> factoryIn, EntityClassification classificationIn) {
            return new EntityType.Builder<T>(factoryIn, classificationIn);
        }

        /**
         * A type that cannot be created by its factory (func_200721_a gives null), like the player.
         */
        public static <T extends Entity> EntityType.Builder<T> func_220319_a(EntityClassification classificationIn) {
            return new EntityType.Builder<T>((type, world) -> null, classificationIn);
        }

        public EntityType.Builder<T> func_220321_a(float widthIn, float heightIn) {
            this.width = widthIn;
            this.height = heightIn;
            return this;
        }

        /**
         * The id is ignored here; Minecraft uses it only to look up a data-fixer type, and the
         * registry name is set by the register helper above.
         */
        public EntityType<T> func_206830_a(String id) {
            return new EntityType<T>(this.factory, this.classification, this.width, this.height);
        }
    }

    public interface IFactory<T extends Entity> {
        T create(EntityType<T> type, World world);
    }
}
