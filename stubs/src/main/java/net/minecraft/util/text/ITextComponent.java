// Stand-in for Minecraft/Forge: ITextComponent, a piece of chat/GUI text.
package net.minecraft.util.text;

public interface ITextComponent {

    /** The plain text (brigadier Message.getString). */
    String getString();
}
