// Stand-in for Minecraft/Forge: DataFixerUpper's Type, only the parameter type of TileEntityType.Builder.build.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
