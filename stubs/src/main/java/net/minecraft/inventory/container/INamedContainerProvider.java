// Stand-in for Minecraft/Forge: INamedContainerProvider, a container provider with a title.
package net.minecraft.inventory.container;

import net.minecraft.util.text.ITextComponent;

public interface INamedContainerProvider extends IContainerProvider {

    /** getDisplayName */
    ITextComponent func_145748_c_();
}
