package com.welrania.diabloloot.skillpointgui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;
import com.welrania.diabloloot.network.AllocateSP;
import com.welrania.diabloloot.network.Networking;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

/**
 * Shows the player's stats as the server last sent them and spends skill points. The values are
 * the client player's copies that the Draw and Update messages keep.
 */
public class SkillBookScreen extends ContainerScreen<SkillBookContainer> {

    private ResourceLocation GUI = new ResourceLocation("diabloloot", "textures/gui/skillbook_gui.png");

    public SkillBookScreen(SkillBookContainer container, PlayerInventory inv, ITextComponent name) {
        super(container, inv, name);
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        this.func_230446_a_(matrixStack);
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        func_230459_a_(matrixStack, mouseX, mouseY);
    }

    @Override
    public void func_231160_c_() {
        super.func_231160_c_();
        int relX = (this.field_230708_k_ - this.field_146999_f) / 2;
        int relY = (this.field_230709_l_ - this.field_147000_g) / 2;

        // 0 dexterity, 1 intelligence, 2 strength, the ids AllocateSP handles. Each sits beside
        // its line.
        for (int i = 0; i < 3; i++) {
            int id = i;
            this.func_230480_a_(new Button(relX + 150, relY + 82 + i * 16, 16, 14, new StringTextComponent("+"), button -> Networking.INSTANCE.sendToServer(new AllocateSP(id))));
        }
    }

    @Override
    protected void func_230451_b_(MatrixStack matrixStack, int mouseX, int mouseY) {
        CompoundNBT data = getMinecraft().field_71439_g.getPersistentData();
        int level = data.func_74762_e("diablolootlevel");
        // The client is not sent the exp needed, so it is worked out as the server does.
        String[] lines = {
                "\u00a77Level: \u00a7e" + level,
                "\u00a77Exp: \u00a7e" + data.func_74762_e("diablolootexp") + " / " + level * 5 * 300,
                "\u00a77Health: \u00a7a" + (int) data.func_74769_h("diablolootmaxHealth"),
                "\u00a77Mana: \u00a79" + (int) data.func_74769_h("diablolootmaxMana"),
                "\u00a77Armor: \u00a76" + (int) data.func_74769_h("diablolootphysicalArmor")
                        + " \u00a7c" + (int) data.func_74769_h("diablolootfireArmor")
                        + " \u00a7b" + (int) data.func_74769_h("diablolooticeArmor")
                        + " \u00a72" + (int) data.func_74769_h("diablolootchaosArmor"),
                "\u00a77Dexterity: \u00a7f" + data.func_74762_e("diablolootdexteritySP"),
                "\u00a77Intelligence: \u00a7f" + data.func_74762_e("diablolootintelligenceSP"),
                "\u00a77Strength: \u00a7f" + data.func_74762_e("diablolootstrengthSP"),
                "\u00a77Unallocated: \u00a7e" + data.func_74762_e("diablolootunallocatedSP")
        };
        // The stat lines run 12 apart from the top; the three point lines and the unallocated
        // count below them 16 apart, level with their buttons.
        for (int i = 0; i < lines.length; i++) {
            int y = i < 5 ? 8 + i * 12 : 85 + (i - 5) * 16;
            this.field_230712_o_.func_238421_b_(matrixStack, lines[i], 8, y, 4210752);
        }
    }

    @Override
    protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int mouseX, int mouseY) {
        matrixStack.func_227860_a_();
        RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.getMinecraft().func_110434_K().func_110577_a(GUI);
        int relX = (this.field_230708_k_ - this.field_146999_f) / 2;
        int relY = (this.field_230709_l_ - this.field_147000_g) / 2;
        this.func_238474_b_(matrixStack, relX, relY, 0, 0, this.field_146999_f, this.field_147000_g);
        matrixStack.func_227865_b_();
    }
}
