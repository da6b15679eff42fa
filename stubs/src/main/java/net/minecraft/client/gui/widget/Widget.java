// Stand-in for Minecraft/Forge: a GUI widget with position, size and message; rendering draws its message.
package net.minecraft.client.gui.widget;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.util.text.ITextComponent;

/**
 * Unlike the real Widget, rendering draws only the centred label, with no button texture.
 */
public abstract class Widget extends AbstractGui {
    // width, height, x, y
    protected int field_230688_j_;
    protected int field_230689_k_;
    public int field_230690_l_;
    public int field_230691_m_;
    private final ITextComponent message;

    public Widget(int x, int y, int width, int height, ITextComponent title) {
        this.field_230690_l_ = x;
        this.field_230691_m_ = y;
        this.field_230688_j_ = width;
        this.field_230689_k_ = height;
        this.message = title;
    }

    // render: the message, centred
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        FontRenderer font = Minecraft.func_71410_x().field_71466_p;
        int x = field_230690_l_ + field_230688_j_ / 2 - font.func_78256_a(message.getString()) / 2;
        font.func_243246_a(matrixStack, message, x, field_230691_m_ + (field_230689_k_ - 8) / 2, 0xFFFFFF);
    }

    // mouseClicked: a left click inside the widget
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        // The real Widget also checks active and visible and plays a click sound.
        if (button == 0 && mouseX >= field_230690_l_ && mouseY >= field_230691_m_
                && mouseX < field_230690_l_ + field_230688_j_ && mouseY < field_230691_m_ + field_230689_k_) {
            this.func_230982_a_(mouseX, mouseY);
            return true;
        }
        return false;
    }

    // onClick
    public void func_230982_a_(double mouseX, double mouseY) {
    }
}
