/*
 * One slayer book page drawn as a plain screen. Its public fields are set from outside after
 * construction, so they must be filled before the screen first opens, because init reads the gear
 * names and page flags. init builds the boss once from entityType in that gear and adds back and
 * forward buttons that switch to neighbouring pages, looked up by pageId in the book's page map.
 * Rendering draws the centred texture, the name, one line for each stat or mechanic flag that is
 * set, the boss turning toward the mouse, and finally the buttons.
 */
package com.welrania.diabloloot.slayergui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;
import com.welrania.diabloloot.handlers.MethodHandler;
import com.welrania.diabloloot.items.SlayerBook;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.screen.inventory.InventoryScreen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.StringTextComponent;

/**
 * One page of the slayer book: a boss drawn in its gear, its name in its colour, the stats and
 * mechanics its entry sets. SlayerScreenBuilder fills the fields.
 */
public class SlayerScreen extends Screen {

    private ResourceLocation GUI = new ResourceLocation("diabloloot", "textures/gui/slayer_book_gui.png");
    /**
     * Size in pixels of the page region that is drawn; every position below is an offset from its
     * centred top-left corner.
     */
    private static final int WIDTH = 176;
    private static final int HEIGHT = 166;

    private final EntityType<?> entityType;
    /**
     * Null until the first init, and stays null if entityType does not create a LivingEntity, in
     * which case no boss is drawn.
     */
    private LivingEntity mob;

    public String id;
    /**
     * Pages are numbered from 1: the back button appears only after page 1, and neighbours are
     * looked up as pageId - 1 and pageId + 1.
     */
    public int pageId;
    public boolean lastPage;
    /**
     * Scale passed to the entity drawing call, so a larger value draws a larger boss.
     */
    public int mobSize;
    public String name;
    public int color;
    /**
     * Item registry names, turned into items through MethodHandler when the boss is first built.
     */
    public String mainhand, offhand, helmet, chestplate, leggings, boots;

    /**
     * Each has-flag decides whether the value after it gets a line, so a value is ignored while
     * its flag is false.
     */
    public boolean hasLevel;
    public int level;
    public boolean hasHealth;
    public int health;
    public boolean hasPhysicalArmor;
    public int physicalArmor;
    public boolean hasIceArmor;
    public int iceArmor;
    public boolean hasFireArmor;
    public int fireArmor;
    public boolean hasChaosArmor;
    public int chaosArmor;
    public boolean hasPhysicalDamage;
    public int physicalDamage;
    public boolean hasIceDamage;
    public int iceDamage;
    public boolean hasFireDamage;
    public int fireDamage;
    public boolean hasChaosDamage;
    public int chaosDamage;

    /**
     * Each flag that is set adds one light-purple line naming the mechanic.
     */
    public boolean isLeaping, isSmacking, isThrusting, isDodging, isDashing;

    public SlayerScreen(EntityType<?> entityType) {
        super(new StringTextComponent(""));
        this.entityType = entityType;
    }

    @Override
    public void func_231160_c_() {
        super.func_231160_c_();
        int relX = (this.field_230708_k_ - WIDTH) / 2;
        // Centres the page: on a window 427 pixels wide, relX is (427 - 176) / 2 = 125.
        int relY = (this.field_230709_l_ - HEIGHT) / 2;

        // The boss is built once, in the world the book is read in, wearing the entry's gear.
        if (mob == null) {
            Entity entity = entityType.func_200721_a(getMinecraft().field_71441_e);
            if (entity instanceof LivingEntity) {
                mob = (LivingEntity) entity;
                mob.func_184201_a(EquipmentSlotType.MAINHAND, new ItemStack(MethodHandler.getItemFromString(mainhand)));
                mob.func_184201_a(EquipmentSlotType.OFFHAND, new ItemStack(MethodHandler.getItemFromString(offhand)));
                mob.func_184201_a(EquipmentSlotType.HEAD, new ItemStack(MethodHandler.getItemFromString(helmet)));
                mob.func_184201_a(EquipmentSlotType.CHEST, new ItemStack(MethodHandler.getItemFromString(chestplate)));
                mob.func_184201_a(EquipmentSlotType.LEGS, new ItemStack(MethodHandler.getItemFromString(leggings)));
                mob.func_184201_a(EquipmentSlotType.FEET, new ItemStack(MethodHandler.getItemFromString(boots)));
            }
        }

        // Pages come from the same map the book opened: the local one in single player, the
        // server's otherwise.
        Map<Integer, SlayerScreen> pages = getMinecraft().func_71356_B() ? SlayerBook.defaultScreenMap : SlayerBook.serverScreenMap;
        if (pageId > 1) {
            // The lambdas read pageId and the chosen map only when clicked; both buttons sit 8
            // pixels in from the lower corners, 138 pixels below the top.
            this.func_230480_a_(new Button(relX + 8, relY + HEIGHT - 28, 20, 20, new StringTextComponent("<"), button -> getMinecraft().func_147108_a(pages.get(pageId - 1))));
        }
        if (!lastPage) {
            this.func_230480_a_(new Button(relX + WIDTH - 28, relY + HEIGHT - 28, 20, 20, new StringTextComponent(">"), button -> getMinecraft().func_147108_a(pages.get(pageId + 1))));
        }
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        this.func_230446_a_(matrixStack);
        int relX = (this.field_230708_k_ - WIDTH) / 2;
        int relY = (this.field_230709_l_ - HEIGHT) / 2;

        matrixStack.func_227860_a_();
        RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.getMinecraft().func_110434_K().func_110577_a(GUI);
        this.func_238474_b_(matrixStack, relX, relY, 0, 0, WIDTH, HEIGHT);
        matrixStack.func_227865_b_();

        this.field_230712_o_.func_238421_b_(matrixStack, name, relX + 8, relY + 8, color);

        // Colours as on the Summoning Jewel: physical gold, fire red, ice aqua, chaos green.
        List<String> lines = new ArrayList<>();
        if (hasLevel) lines.add("\u00a77Level: \u00a7e" + level);
        if (hasHealth) lines.add("\u00a77Health: \u00a7a" + health);
        if (hasPhysicalDamage) lines.add("\u00a77Physical Damage: \u00a76" + physicalDamage);
        if (hasPhysicalArmor) lines.add("\u00a77Physical Armor: \u00a76" + physicalArmor);
        if (hasFireDamage) lines.add("\u00a77Fire Damage: \u00a7c" + fireDamage);
        if (hasFireArmor) lines.add("\u00a77Fire Armor: \u00a7c" + fireArmor);
        if (hasIceDamage) lines.add("\u00a77Ice Damage: \u00a7b" + iceDamage);
        if (hasIceArmor) lines.add("\u00a77Ice Armor: \u00a7b" + iceArmor);
        if (hasChaosDamage) lines.add("\u00a77Chaos Damage: \u00a72" + chaosDamage);
        if (hasChaosArmor) lines.add("\u00a77Chaos Armor: \u00a72" + chaosArmor);
        if (isLeaping) lines.add("\u00a7dLeaping");
        if (isSmacking) lines.add("\u00a7dSmacking");
        if (isThrusting) lines.add("\u00a7dThrusting");
        if (isDodging) lines.add("\u00a7dDodging");
        if (isDashing) lines.add("\u00a7dDashing");
        // Lines start 22 pixels below the top and run 10 apart, and false flags leave no gap: with
        // only hasLevel and hasHealth set, Level sits at 22 and Health at 32.
        for (int i = 0; i < lines.size(); i++) {
            this.field_230712_o_.func_238421_b_(matrixStack, lines.get(i), relX + 8, relY + 22 + i * 10, 4210752);
        }

        // The boss turns to follow the mouse; mobSize is its drawing scale.
        if (mob != null) {
            // The boss is anchored at 135, 120 within the page, and its look offsets are measured
            // from 135, 60, so the mouse is tracked relative to that point.
            InventoryScreen.func_228187_a_(relX + 135, relY + 120, mobSize, relX + 135 - mouseX, relY + 60 - mouseY, mob);
        }

        // Called last, so the buttons the base class draws appear over the page, the text and the
        // boss.
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
    }
}
