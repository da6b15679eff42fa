/*
 * Draws the gem table window in this order: the background texture centred on screen, then the
 * base container rendering, then func_230459_a_ with the mouse position. The foreground layer is
 * left empty. On init it places a Remove and an Add button at fixed offsets from the same centred
 * origin. The buttons forward 0 and 1 to the container, which sends them to the server.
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

public class GemTableScreen extends ContainerScreen<GemTableContainer> {

    /**
     * Texture drawn from its top-left corner at the window's full size.
     */
    private ResourceLocation GUI = new ResourceLocation("diabloloot", "textures/gui/gemtable_gui.png");
    GemTableContainer mcontainer;
    PlayerInventory inventory;

    ITextComponent iname;

    public GemTableScreen(GemTableContainer container, PlayerInventory inv, ITextComponent name) {
        super(container, inv, name);
        this.mcontainer = container;
        this.inventory = inv;
        this.iname = name;
    }


    private void onClick(int i) {
        mcontainer.onButtonClick(i);
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        this.func_230446_a_(matrixStack);
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        func_230459_a_(matrixStack, mouseX, mouseY);
    }

    @Override
    protected void func_230451_b_(MatrixStack matrixStack, int mouseX, int mouseY) {}

    @Override
    public void func_231160_c_() {
        super.func_231160_c_();
        // Half the difference between the two sizes centres the window; a 400-wide screen and a
        // 176-wide window give 112.
        int relX = (this.field_230708_k_ - this.field_146999_f) / 2;
        int relY = (this.field_230709_l_ - this.field_147000_g) / 2;

        // Both buttons are 40×20 and sit 117 right of the window's left edge, at 5 and 52 below
        // its top; Remove sends 0 and Add sends 1.
        this.func_230480_a_(new Button(relX + 117, relY + 5, 40, 20, new StringTextComponent("Remove"), button -> onClick(0)));
        this.func_230480_a_(new Button(relX + 117, relY + 52, 40, 20, new StringTextComponent("Add"), button -> onClick(1)));
    }

    @Override
    protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int mouseX, int mouseY) {
        matrixStack.func_227860_a_();
        RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.getMinecraft().func_110434_K().func_110577_a(GUI);
        int relX = (this.field_230708_k_ - this.field_146999_f) / 2;
        int relY = (this.field_230709_l_ - this.field_147000_g) / 2;
        // Uses the same centring offset as the buttons, so they line up with the texture.
        this.func_238474_b_(matrixStack, relX, relY, 0, 0, this.field_146999_f, this.field_147000_g);
        matrixStack.func_227865_b_();
    }
}
