// Stand-in for Minecraft/Forge: the matrix stack handed to drawing code. It keeps its entries; no maths.
package com.mojang.blaze3d.matrix;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.client.renderer.Matrix4f;
import net.minecraft.client.renderer.Quaternion;

public class MatrixStack {
    private final Deque<MatrixStack.Entry> stack = new ArrayDeque<>();

    public MatrixStack() {
        stack.add(new MatrixStack.Entry());
    }

    // push
    public void func_227860_a_() {
        stack.addLast(new MatrixStack.Entry());
    }

    // pop: like the real one, an unmatched pop fails
    public void func_227865_b_() {
        stack.removeLast();
    }

    // translate
    public void func_227861_a_(double x, double y, double z) {
    }

    // scale
    public void func_227862_a_(float x, float y, float z) {
    }

    // rotate
    public void func_227863_a_(Quaternion quaternion) {
    }

    // getLast
    public MatrixStack.Entry func_227866_c_() {
        return stack.getLast();
    }

    public static final class Entry {
        private final Matrix4f matrix = new Matrix4f();

        // getMatrix
        public Matrix4f func_227870_a_() {
            return matrix;
        }
    }
}
