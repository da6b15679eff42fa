// Stand-in for Minecraft/Forge: ResourceLocation, a namespace:path name.
package net.minecraft.util;

public class ResourceLocation {

    protected final String field_110626_a;
    protected final String field_110625_b;

    /** "namespace:path"; without a namespace it is "minecraft". */
    public ResourceLocation(String location) {
        // Unlike the real class, no characters are checked, so an invalid namespace or path throws
        // no ResourceLocationException.
        int colon = location.indexOf(':');
        this.field_110626_a = colon >= 1 ? location.substring(0, colon) : "minecraft";
        this.field_110625_b = colon >= 0 ? location.substring(colon + 1) : location;
    }

    public ResourceLocation(String namespace, String path) {
        this.field_110626_a = namespace;
        this.field_110625_b = path;
    }

    /** getPath */
    public String func_110623_a() {
        return field_110625_b;
    }

    /** getNamespace */
    public String func_110624_b() {
        return field_110626_a;
    }

    @Override
    public String toString() {
        return field_110626_a + ":" + field_110625_b;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
