// Stand-in for Minecraft/Forge: PlayerEntity, a player with its inventory, containers, food and chat messages.
package net.minecraft.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.inventory.container.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.FoodStats;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public abstract class PlayerEntity extends LivingEntity {

    public final PlayerInventory field_71071_by = new PlayerInventory(this);
    /**
     * The player's own container (vanilla: its PlayerContainer); field_71070_bA is this while no
     * other container is open.
     */
    public final Container field_71069_bz = new Container(null, 0) {
        @Override
        public boolean func_75145_c(PlayerEntity playerIn) {
            return true;
        }
    };
    public Container field_71070_bA = this.field_71069_bz;
    /**
     * Every message sent to this player with func_145747_a, in order.
     */
    public final List<ITextComponent> messages = new ArrayList<>();
    private final GameProfile gameProfile;
    private final FoodStats foodStats = new FoodStats();

    public PlayerEntity(World worldIn, GameProfile gameProfileIn) {
        super(EntityType.field_200729_aH, worldIn);
        this.gameProfile = gameProfileIn;
        this.field_96093_i = PlayerEntity.func_146094_a(gameProfileIn);
    }

    public static AttributeModifierMap.MutableAttribute func_234570_el_() {
        return LivingEntity.func_233639_cI_().func_233815_a_(Attributes.field_233823_f_, 1.0D).func_233815_a_(Attributes.field_233821_d_, 0.1F);
    }

    /**
     * The profile's id, or for a profile without one the offline-mode UUID of its name.
     */
    public static UUID func_146094_a(GameProfile profile) {
        UUID uuid = profile.getId();
        if (uuid == null) {
            uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + profile.getName()).getBytes(StandardCharsets.UTF_8));
        }
        return uuid;
    }

    public GameProfile func_146103_bH() {
        return this.gameProfile;
    }

    public FoodStats func_71024_bL() {
        return this.foodStats;
    }

    /**
     * livingTick: the inventory ticks with the player.
     */
    @Override
    public void func_70636_d() {
        super.func_70636_d();
        this.field_71071_by.func_70429_k();
    }

    public boolean func_191521_c(ItemStack stack) {
        return this.field_71071_by.func_70441_a(stack);
    }

    /**
     * Main hand is the selected hotbar slot, off hand and armour their inventory lists.
     */
    @Override
    public ItemStack func_184582_a(EquipmentSlotType slotIn) {
        if (slotIn == EquipmentSlotType.MAINHAND) {
            return this.field_71071_by.func_70448_g();
        } else if (slotIn == EquipmentSlotType.OFFHAND) {
            return this.field_71071_by.field_184439_c.get(0);
        } else {
            return this.field_71071_by.field_70460_b.get(PlayerEntity.armorIndex(slotIn));
        }
    }

    @Override
    public void func_184201_a(EquipmentSlotType slotIn, ItemStack stack) {
        if (slotIn == EquipmentSlotType.MAINHAND) {
            this.field_71071_by.field_70462_a.set(this.field_71071_by.field_70461_c, stack);
        } else if (slotIn == EquipmentSlotType.OFFHAND) {
            this.field_71071_by.field_184439_c.set(0, stack);
        } else {
            this.field_71071_by.field_70460_b.set(PlayerEntity.armorIndex(slotIn), stack);
        }
    }

    private static int armorIndex(EquipmentSlotType slotIn) {
        switch (slotIn) {
            case FEET:
                return 0;
            case LEGS:
                return 1;
            case CHEST:
                return 2;
            default:
                return 3;
        }
    }

    @Override
    public void func_145747_a(ITextComponent component, UUID senderUUID) {
        this.messages.add(component);
    }

    @Override
    public ITextComponent func_145748_c_() {
        if (this.func_200201_e() != null) {
            return this.func_200201_e();
        }
        return new StringTextComponent(this.gameProfile.getName());
    }

    /**
     * Closes the open container and falls back to the player's own.
     */
    public void func_71053_j() {
        this.field_71070_bA.func_75134_a(this);
        this.field_71070_bA = this.field_71069_bz;
    }

    /**
     * A dead player stays in the world (until a respawn), so only the event is posted.
     */
    @Override
    public void func_70645_a(DamageSource cause) {
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, cause));
    }
}
