// Stand-in for Minecraft/Forge: a GUI screen with its buttons. Rendering draws the buttons' labels.
package net.minecraft.client.gui.screen;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.util.text.ITextComponent;

public abstract class Screen extends AbstractGui {
    // title
    protected final ITextComponent field_230704_d_;
    // minecraft
    public Minecraft field_230706_i_;
    // width, height
    public int field_230708_k_;
    public int field_230709_l_;
    // buttons
    protected final List<Widget> field_230710_m_ = new ArrayList<>();
    // font
    protected FontRenderer field_230712_o_;

    protected Screen(ITextComponent title) {
        this.field_230704_d_ = title;
    }

    // init(Minecraft, int, int): called by displayGuiScreen with the window's scaled size
    public void func_231158_b_(Minecraft minecraft, int width, int height) {
        this.field_230706_i_ = minecraft;
        this.field_230712_o_ = minecraft.field_71466_p;
        this.field_230708_k_ = width;
        this.field_230709_l_ = height;
        this.field_230710_m_.clear();
        this.func_231160_c_();
    }

    // init
    protected void func_231160_c_() {
    }

    // render
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        for (Widget widget : field_230710_m_) {
            widget.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        }
    }

    // renderBackground
    public void func_230446_a_(MatrixStack matrixStack) {
    }

    // addButton
    protected <T extends Widget> T func_230480_a_(T button) {
        field_230710_m_.add(button);
        return button;
    }

    // mouseClicked: the first button under the mouse takes the click
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        for (Widget widget : field_230710_m_) {
            if (widget.func_231044_a_(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }

    public Minecraft getMinecraft() {
        return field_230706_i_;
    }
}
