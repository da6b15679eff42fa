// Stand-in for Minecraft/Forge: posted around the drawing of the in-game overlay (HUD).
package net.minecraftforge.client.event;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.MainWindow;
import net.minecraftforge.eventbus.api.Event;

public class RenderGameOverlayEvent extends Event {

    public enum ElementType {
        ALL
    }

    private final MatrixStack matrixStack;
    private final ElementType type;

    /**
     * The event for the whole overlay (type ALL).
     */
    public RenderGameOverlayEvent(MatrixStack matrixStack, float partialTicks, MainWindow window) {
        this(matrixStack, ElementType.ALL);
    }

    private RenderGameOverlayEvent(MatrixStack matrixStack, ElementType type) {
        this.matrixStack = matrixStack;
        this.type = type;
    }

    public MatrixStack getMatrixStack() {
        return matrixStack;
    }

    public ElementType getType() {
        return type;
    }

    /**
     * Posted after an element (or, for ALL, the whole overlay) is drawn.
     */
    public static class Post extends RenderGameOverlayEvent {
        public Post(MatrixStack matrixStack, RenderGameOverlayEvent parent, ElementType type) {
            super(matrixStack, type);
        }
    }
}
