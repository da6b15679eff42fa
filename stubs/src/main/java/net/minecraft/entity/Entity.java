// Stand-in for Minecraft/Forge: Entity, the base of everything in a world (position, motion, UUID, persistent data).
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;

public abstract class Entity {

    private static int nextEntityId;

    private final EntityType<?> type;
    private final int entityId = nextEntityId++;
    protected UUID field_96093_i = UUID.randomUUID();
    public World field_70170_p;
    public boolean field_70128_L;
    public float field_70177_z;
    public float field_70125_A;
    private double posX;
    private double posY;
    private double posZ;
    private Vector3d motion = new Vector3d(0.0D, 0.0D, 0.0D);
    private final float width;
    private final float height;
    private boolean sneaking;
    private ITextComponent customName;
    private boolean customNameVisible;
    private CompoundNBT persistentData;

    public Entity(EntityType<?> entityTypeIn, World worldIn) {
        this.type = entityTypeIn;
        this.field_70170_p = worldIn;
        this.width = entityTypeIn.func_220333_h();
        this.height = entityTypeIn.func_220334_j();
    }

    public EntityType<?> func_200600_R() {
        return this.type;
    }

    public int func_145782_y() {
        return this.entityId;
    }

    public UUID func_110124_au() {
        return this.field_96093_i;
    }

    public String func_189512_bd() {
        return this.field_96093_i.toString();
    }

    public CompoundNBT getPersistentData() {
        if (this.persistentData == null) {
            this.persistentData = new CompoundNBT();
        }
        return this.persistentData;
    }

    public double func_226277_ct_() {
        return this.posX;
    }

    public double func_226278_cu_() {
        return this.posY;
    }

    public double func_226281_cx_() {
        return this.posZ;
    }

    public void func_70107_b(double x, double y, double z) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
    }

    /**
     * Only sets the position, unlike Minecraft, where in a server world this also teleports the
     * entity and updates its tracking.
     */
    public void func_70634_a(double x, double y, double z) {
        this.func_70107_b(x, y, z);
    }

    public double func_70092_e(double x, double y, double z) {
        double dx = this.posX - x;
        double dy = this.posY - y;
        double dz = this.posZ - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public float func_70032_d(Entity entityIn) {
        return (float) Math.sqrt(this.func_70092_e(entityIn.posX, entityIn.posY, entityIn.posZ));
    }

    public Vector3d func_213322_ci() {
        return this.motion;
    }

    public void func_213317_d(Vector3d motionIn) {
        this.motion = motionIn;
    }

    /**
     * Minecraft also marks the entity airborne here; this stub only adds to the motion.
     */
    public void func_70024_g(double x, double y, double z) {
        this.motion = new Vector3d(this.motion.field_72450_a + x, this.motion.field_72448_b + y, this.motion.field_72449_c + z);
    }

    public float func_213311_cf() {
        return this.width;
    }

    public float func_213302_cg() {
        return this.height;
    }

    public float func_70047_e() {
        return this.height * 0.85F;
    }

    public AxisAlignedBB func_174813_aQ() {
        double w = this.width / 2.0D;
        return new AxisAlignedBB(this.posX - w, this.posY, this.posZ - w, this.posX + w, this.posY + this.height, this.posZ + w);
    }

    public Vector3d func_70040_Z() {
        float pitch = this.field_70125_A * ((float) Math.PI / 180F);
        float yaw = -this.field_70177_z * ((float) Math.PI / 180F);
        float cosYaw = (float) Math.cos(yaw);
        float sinYaw = (float) Math.sin(yaw);
        float cosPitch = (float) Math.cos(pitch);
        float sinPitch = (float) Math.sin(pitch);
        return new Vector3d(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch);
    }

    public boolean func_70089_S() {
        return !this.field_70128_L;
    }

    /**
     * Marks the entity removed and takes it out of its world.
     */
    public void func_70106_y() {
        this.field_70128_L = true;
        this.field_70170_p.entities.remove(this);
    }

    public boolean func_70097_a(DamageSource source, float amount) {
        return false;
    }

    public void func_70057_ab() {
    }

    /**
     * Empty here, so ticking a plain entity changes nothing; Minecraft's tick runs the base tick
     * (fire, air, portals and the like).
     */
    public void func_70071_h_() {
    }

    public boolean func_225608_bj_() {
        return this.sneaking;
    }

    public void func_226284_e_(boolean sneakingIn) {
        this.sneaking = sneakingIn;
    }

    public void func_184201_a(EquipmentSlotType slotIn, ItemStack stack) {
    }

    public void func_200203_b(ITextComponent name) {
        this.customName = name;
    }

    public ITextComponent func_200201_e() {
        return this.customName;
    }

    public void func_174805_g(boolean visible) {
        this.customNameVisible = visible;
    }

    public boolean func_174833_aM() {
        return this.customNameVisible;
    }

    public ITextComponent func_145748_c_() {
        if (this.customName != null) {
            return this.customName;
        }
        return new TranslationTextComponent(this.type.func_210760_d());
    }

    public void func_145747_a(ITextComponent component, UUID senderUUID) {
    }

    public MinecraftServer func_184102_h() {
        return this.field_70170_p.func_73046_m();
    }
}
