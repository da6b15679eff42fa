// Stand-in for Minecraft/Forge: World, holding its entities, block states and tile entities.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.particles.IParticleData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

public abstract class World implements IWorld {

    public boolean field_72995_K;
    public final Random field_73012_v = new Random();
    /**
     * The entities in this world, in the order added; func_70106_y takes an entity out.
     */
    public final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blockStates = new HashMap<>();
    private final Map<BlockPos, TileEntity> tileEntities = new HashMap<>();
    private Difficulty difficulty = Difficulty.NORMAL;

    /**
     * Posts EntityJoinWorldEvent and adds the entity unless the event is cancelled.
     */
    public boolean func_217376_c(Entity entityIn) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entityIn, this))) {
            return false;
        }
        this.entities.add(entityIn);
        return true;
    }

    public <T extends Entity> List<T> func_217357_a(Class<? extends T> clazz, AxisAlignedBB aabb) {
        List<T> list = new ArrayList<>();
        for (Entity entity : this.entities) {
            // Spectators are not filtered out here, unlike the game, whose default entity query
            // for a class and box skips players in spectator mode.
            if (clazz.isInstance(entity) && entity.func_174813_aQ().func_72326_a(aabb)) {
                list.add(clazz.cast(entity));
            }
        }
        return list;
    }

    public List<? extends PlayerEntity> func_217369_A() {
        List<PlayerEntity> players = new ArrayList<>();
        for (Entity entity : this.entities) {
            if (entity instanceof PlayerEntity) {
                players.add((PlayerEntity) entity);
            }
        }
        return players;
    }

    @Nullable
    public PlayerEntity func_217371_b(UUID uniqueIdIn) {
        for (PlayerEntity player : this.func_217369_A()) {
            if (uniqueIdIn.equals(player.func_110124_au())) {
                return player;
            }
        }
        return null;
    }

    /**
     * Air where nothing was set.
     */
    @Override
    public BlockState func_180495_p(BlockPos pos) {
        BlockState state = this.blockStates.get(pos);
        return state == null ? Blocks.field_150350_a.func_176223_P() : state;
    }

    public boolean func_175656_a(BlockPos pos, BlockState state) {
        return this.func_180501_a(pos, state, 3);
    }

    /**
     * Sets the state; a tile entity of the block that was there goes, and a block with a tile
     * entity gets a new one.
     */
    public boolean func_180501_a(BlockPos pos, BlockState newState, int flags) {
        // The flags are ignored and true is always returned, whereas the game uses the flags for
        // neighbour and client updates and returns false when the state is unchanged or the
        // position lies outside the world.
        BlockState oldState = this.func_180495_p(pos);
        this.blockStates.put(pos, newState);
        Block block = newState.func_177230_c();
        if (oldState.func_177230_c() != block) {
            this.func_175713_t(pos);
            if (block.hasTileEntity(newState)) {
                this.func_175690_a(pos, block.createTileEntity(newState, this));
            }
        }
        return true;
    }

    public boolean func_217377_a(BlockPos pos, boolean isMoving) {
        // Always sets air and ignores isMoving, whereas the game puts the block state of the
        // position's fluid in its place, so water stays water.
        return this.func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
    }

    @Nullable
    @Override
    public TileEntity func_175625_s(BlockPos pos) {
        return this.tileEntities.get(pos);
    }

    public void func_175690_a(BlockPos pos, @Nullable TileEntity tileEntityIn) {
        if (tileEntityIn == null) {
            this.func_175713_t(pos);
            return;
        }
        tileEntityIn.func_226984_a_(this, pos);
        this.tileEntities.put(pos, tileEntityIn);
    }

    public void func_175713_t(BlockPos pos) {
        this.tileEntities.remove(pos);
    }

    /**
     * Plain (non-SRG): one tick of the tickable tile entities, as vanilla's tickBlockEntities.
     */
    public void tickTileEntities() {
        for (TileEntity tile : new ArrayList<>(this.tileEntities.values())) {
            if (tile instanceof ITickableTileEntity) {
                ((ITickableTileEntity) tile).func_73660_a();
            }
        }
    }

    /**
     * No particles on the server; the client world keeps them.
     */
    public void func_195594_a(IParticleData particleData, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
    }

    public Difficulty func_175659_aa() {
        return this.difficulty;
    }

    public void setDifficulty(Difficulty difficultyIn) {
        this.difficulty = difficultyIn;
    }

    /**
     * Null on the client.
     */
    @Nullable
    public MinecraftServer func_73046_m() {
        return null;
    }
}
