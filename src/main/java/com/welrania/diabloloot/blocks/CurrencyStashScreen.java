/*
 * Client-side screen for the stash menu. It draws a 188 by 187 background texture centred in the
 * window, then writes the player's eight currency balances as numbers, one centred on each display
 * slot's column. Balances are read from the client player's persistent data under
 * diablolootcurrency0 to diablolootcurrency7, the same keys the tile's slotClick updates.
 */
package com.welrania.diabloloot.blocks;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;

public class CurrencyStashScreen extends ContainerScreen<CurrencyStashContainer> {
    private ResourceLocation GUI = new ResourceLocation("diabloloot", "textures/gui/currency_stash_gui.png");

    CurrencyStashContainer mcontainer;
    PlayerInventory inventory;
    ITextComponent iname;
    private static final int WIDTH = 188;
    private static final int HEIGHT = 187;

    public CurrencyStashScreen(CurrencyStashContainer container, PlayerInventory inv, ITextComponent name){
        super(container, inv, name);
        this.mcontainer = container;
        this.inventory = inv;
        this.iname = name;
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        // The background is drawn first, then the container's slots and labels, then hover
        // tooltips on top.
        this.func_230446_a_(matrixStack);
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        this.func_230459_a_(matrixStack, mouseX, mouseY);

    }

    @Override
    public void func_231160_c_() {
        super.func_231160_c_();
    }

    @Override
    protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int mouseX, int mouseY) {
        // The push and pop keep the texture draw from leaving matrix changes behind for later
        // rendering.
        matrixStack.func_227860_a_();
        RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.getMinecraft().func_110434_K().func_110577_a(GUI);
        // Centres the texture: in a window 400 wide, relX is (400 - 188) / 2 = 106.
        int relX = (this.field_230708_k_ - WIDTH) / 2;
        int relY = (this.field_230709_l_ - HEIGHT) / 2;
        this.func_238474_b_(matrixStack, relX, relY, 0, 0, WIDTH, HEIGHT);
        matrixStack.func_227865_b_();
    }

    @Override
    protected void func_230451_b_(MatrixStack matrixStack, int mouseX, int mouseY) {
        Minecraft mc = getMinecraft();
        // Bottom row shows currencies 4-7, top row currencies 0-3, centred under each slot
        for(int i = 0; i < 4; i++){
            matrixStack.func_227860_a_();
            // A missing key reads as 0, so a player with no deposits sees 0 under every slot.
            String text=mc.field_71439_g.getPersistentData().func_74762_e("diablolootcurrency" + (i+4)) + "";
            int stringWidthValue=mc.field_71466_p.func_78256_a(text);   
            // Subtracting half the text width centres the number on x 34 + 36i. For a
            // 12-pixel-wide number in column 1 it starts at 70 - 6 = 64; the row height is
            // measured up from the container's height field.
            this.field_230712_o_.func_238421_b_(matrixStack, text, (34 + (i*36)) - (stringWidthValue/2), this.field_147000_g-100,2894889);
            matrixStack.func_227865_b_();
        }
        for(int i = 0; i < 4; i++){
            matrixStack.func_227860_a_();
            String text=mc.field_71439_g.getPersistentData().func_74762_e("diablolootcurrency" + i) + "";
            int stringWidthValue=mc.field_71466_p.func_78256_a(text);   
            this.field_230712_o_.func_238421_b_(matrixStack, text, (34 + (i*36)) - (stringWidthValue/2), this.field_147000_g-137,2894889);
            matrixStack.func_227865_b_();
        }
    }

}
