// Stand-in for Minecraft/Forge: ItemModelsProperties, the model properties registered per item.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;

public class ItemModelsProperties {

    private static final Map<Item, Map<ResourceLocation, IItemPropertyGetter>> field_239415_f_ = new HashMap<>();

    /** registerProperty (public here, as Forge's access transformer makes it) */
    public static void func_239418_a_(Item item, ResourceLocation name, IItemPropertyGetter getter) {
        field_239415_f_.computeIfAbsent(item, k -> new HashMap<>()).put(name, getter);
    }

    /** get */
    @Nullable
    public static IItemPropertyGetter func_239417_a_(Item item, ResourceLocation name) {
        Map<ResourceLocation, IItemPropertyGetter> properties = field_239415_f_.get(item);
        return properties == null ? null : properties.get(name);
    }
}
