// Stand-in for Minecraft/Forge: ActionResult, an ActionResultType with a value.
package net.minecraft.util;

public class ActionResult<T> {

    private final ActionResultType field_188399_a;
    private final T field_188400_b;

    public ActionResult(ActionResultType type, T result) {
        this.field_188399_a = type;
        this.field_188400_b = result;
    }
}
