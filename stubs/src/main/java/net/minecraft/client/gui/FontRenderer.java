// Stand-in for Minecraft/Forge: the font. Drawing keeps each string in `drawn`; widths are 6 per printed character.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.Matrix4f;
import net.minecraft.util.text.ITextComponent;

public class FontRenderer {
    /** Every string drawn, in drawing order. */
    public final List<String> drawn = new ArrayList<>();

    // getStringWidth: formatting codes (a section sign and the character after it) take no room
    public int func_78256_a(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7') {
                i++;
            } else {
                width += 6;
            }
        }
        return width;
    }

    // drawString (1.16)
    public int func_238421_b_(MatrixStack matrixStack, String text, float x, float y, int color) {
        return draw(text, x);
    }

    // drawText (1.16)
    public int func_243248_b(MatrixStack matrixStack, ITextComponent text, float x, float y, int color) {
        return draw(text.getString(), x);
    }

    // drawTextWithShadow (1.16)
    public int func_243246_a(MatrixStack matrixStack, ITextComponent text, float x, float y, int color) {
        return draw(text.getString(), x);
    }

    // renderString
    public int func_228079_a_(String text, float x, float y, int color, boolean dropShadow, Matrix4f matrix,
                              IRenderTypeBuffer buffer, boolean transparent, int colorBackground, int packedLight) {
        return draw(text, x);
    }

    private int draw(String text, float x) {
        drawn.add(text);
        return (int) x + func_78256_a(text);
    }
}
