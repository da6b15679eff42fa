/*
 * Draws the magic table menu. The background texture is centred on screen, the parent screen draws
 * the slots and items, and tooltips come last. An Apply button calls the container, which sends
 * the request to the server.
 */
package com.welrania.diabloloot.blocks;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

public class MagicTableScreen extends ContainerScreen<MagicTableContainer> {

    /**
     * A texture path in the mod's namespace. The background layer draws its top-left area, the
     * size of the menu, from this texture.
     */
    private ResourceLocation GUI = new ResourceLocation("diabloloot", "textures/gui/magictable_gui.png");
    MagicTableContainer mcontainer;

    public MagicTableScreen(MagicTableContainer container, PlayerInventory inv, ITextComponent name) {
        super(container, inv, name);
        this.mcontainer = container;
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        // The order matters: the dimmed backdrop comes first, the menu over it, and tooltips last
        // so they sit on top.
        this.func_230446_a_(matrixStack);
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        func_230459_a_(matrixStack, mouseX, mouseY);
    }

    /**
     * The empty body replaces the parent's label drawing, so no title and no inventory caption are
     * shown.
     */
    @Override
    protected void func_230451_b_(MatrixStack matrixStack, int mouseX, int mouseY) {}

    @Override
    public void func_231160_c_() {
        super.func_231160_c_();
        // These values centre the menu with integer division. For example, with a screen width of
        // 400 and a menu width of 176, relX is (400 - 176) / 2 = 112.
        int relX = (this.field_230708_k_ - this.field_146999_f) / 2;
        int relY = (this.field_230709_l_ - this.field_147000_g) / 2;

        // Sits between the currency slot and the output slot.
        this.func_230480_a_(new Button(relX + 86, relY + 33, 40, 20, new StringTextComponent("Apply"), button -> mcontainer.onButtonClick()));
    }

    @Override
    protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int mouseX, int mouseY) {
        // The matrix is pushed here and popped at the end so nothing done in this draw carries
        // into later rendering.
        matrixStack.func_227860_a_();
        // The colour is reset to opaque white so the texture is drawn without a tint.
        RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.getMinecraft().func_110434_K().func_110577_a(GUI);
        int relX = (this.field_230708_k_ - this.field_146999_f) / 2;
        int relY = (this.field_230709_l_ - this.field_147000_g) / 2;
        this.func_238474_b_(matrixStack, relX, relY, 0, 0, this.field_146999_f, this.field_147000_g);
        matrixStack.func_227865_b_();
    }
}
