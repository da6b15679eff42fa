// Stand-in for Minecraft/Forge: a screen showing a container. Rendering runs the background, the buttons and the foreground.
package net.minecraft.client.gui.screen.inventory;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.IHasContainer;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

public abstract class ContainerScreen<T extends Container> extends Screen implements IHasContainer<T> {
    // xSize, ySize
    protected int field_146999_f = 176;
    protected int field_147000_g = 166;
    // container
    protected final T field_147002_h;

    public ContainerScreen(T container, PlayerInventory inv, ITextComponent title) {
        super(title);
        this.field_147002_h = container;
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        this.func_230450_a_(matrixStack, partialTicks, mouseX, mouseY);
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        this.func_230451_b_(matrixStack, mouseX, mouseY);
    }

    // drawGuiContainerBackgroundLayer
    protected abstract void func_230450_a_(MatrixStack matrixStack, float partialTicks, int mouseX, int mouseY);

    // drawGuiContainerForegroundLayer: the title and the player inventory's title ("Inventory")
    protected void func_230451_b_(MatrixStack matrixStack, int mouseX, int mouseY) {
        this.field_230712_o_.func_243248_b(matrixStack, this.field_230704_d_, 8.0F, 6.0F, 4210752);
        this.field_230712_o_.func_243248_b(matrixStack, new StringTextComponent("Inventory"), 8.0F, this.field_147000_g - 94, 4210752);
    }

    // renderHoveredTooltip: the stand-in tracks no hovered slot, so it draws nothing
    protected void func_230459_a_(MatrixStack matrixStack, int mouseX, int mouseY) {
    }

    // getContainer
    @Override
    public T func_212873_a_() {
        return field_147002_h;
    }
}
