// Stand-in for Minecraft/Forge: TileEntity, the data object behind a placed block.
package net.minecraft.tileentity;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

public abstract class TileEntity implements ICapabilityProvider {

    private final TileEntityType<?> field_200663_e;
    @Nullable
    protected World field_145850_b;
    protected BlockPos field_174879_c = BlockPos.field_177992_a;

    public TileEntity(TileEntityType<?> type) {
        this.field_200663_e = type;
    }

    /** setWorldAndPos: called when the tile is put into a world */
    public void func_226984_a_(World world, BlockPos pos) {
        this.field_145850_b = world;
        this.field_174879_c = pos;
    }

    /** getWorld */
    @Nullable
    public World func_145831_w() {
        return field_145850_b;
    }

    /** getPos */
    public BlockPos func_174877_v() {
        return field_174879_c;
    }

    /** getType */
    public TileEntityType<?> func_200662_C() {
        return field_200663_e;
    }

    /** read: the position */
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        this.field_174879_c = new BlockPos(nbt.func_74762_e("x"), nbt.func_74762_e("y"), nbt.func_74762_e("z"));
    }

    /** write: the type's id and the position */
    public CompoundNBT func_189515_b(CompoundNBT nbt) {
        nbt.func_74778_a("id", field_200663_e.getRegistryName().toString());
        nbt.func_74768_a("x", field_174879_c.func_177958_n());
        nbt.func_74768_a("y", field_174879_c.func_177956_o());
        nbt.func_74768_a("z", field_174879_c.func_177952_p());
        return nbt;
    }

    /** markDirty: the stand-in saves no chunks, so there is nothing to flag */
    public void func_70296_d() {
    }

    /** Forge: no capabilities unless a subclass offers them */
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        return LazyOptional.empty();
    }
}
