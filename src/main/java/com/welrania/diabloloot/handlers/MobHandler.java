/*
 * Drops randomized weapons and draws a stat overlay on the HUD. A monster death or a player login
 * takes a random weapon from the inherited pool and runs it through the parent's tier, modifier,
 * hiding and naming steps in that order before dropping it at that entity; unlike the armor path,
 * no UUID step runs. On the client, the TEXT overlay pass draws a fixed label, a health pair, four
 * armor values, experience and level, all read from the local player's persistent data under keys
 * that begin with diabloloot. The vanilla armor bar is cancelled.
 */
package com.welrania.diabloloot.handlers;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MobHandler extends CustomWeaponHandler {

	/**
	 * Fires for every living death, but only MonsterEntity victims yield a weapon. If the armor
	 * handler is also registered, each monster death produces two separate drops, one from each
	 * handler.
	 */
	@SubscribeEvent
	public void onMonsterDeath(LivingDeathEvent event) {
		if (event.getEntity() instanceof MonsterEntity) {
			ItemStack stack = returnRandomWeapon();
			super.setRandomTier(stack);
			super.setToBeModified(stack);
			super.addCustomModifiers(stack);
			super.hideVanillaModifiers(stack);
			super.setCustomName(stack);
			super.drop(stack, event.getEntity(), event.getEntity().func_130014_f_());
		}
	}

	/**
	 * Runs on every login with no first-join check, so each reconnect drops another weapon, with
	 * the logging-in player passed as the drop entity and world source.
	 */
	@SubscribeEvent
	public void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
		ItemStack stack = returnRandomWeapon();
		super.setRandomTier(stack);
		super.setToBeModified(stack);
		super.addCustomModifiers(stack);
		super.hideVanillaModifiers(stack);
		super.setCustomName(stack);
		super.drop(stack, event.getEntity(), event.getEntity().func_130014_f_());
	}

	/**
	 * OnlyIn keeps this method out of the server distribution. The overlay event fires for many
	 * HUD elements, and the type check limits all drawing to events for the TEXT element.
	 */
	@OnlyIn( Dist.CLIENT)
	@SubscribeEvent
	public void render(RenderGameOverlayEvent event) {
		if (event.getType() == RenderGameOverlayEvent.ElementType.TEXT) {
			// The player field is the local client player, so every value below is read from that
			// client-side entity's persistent data.
			Minecraft mc = Minecraft.func_71410_x();
			// Fixed white label at the top-left corner, drawn without the shadow used by the stat
			// lines.
			mc.field_71466_p.func_211126_b("DiabloLoot Alpha", 2, 2, 0xFFFFFF);

			// The stored values are doubles, and the int cast truncates, so 19.7 current and 40.0
			// max shows as "19 / 40". A key that was never written reads as 0.
			String health = (int) mc.field_71439_g.getPersistentData().func_74769_h("diablolootdefaultHealth") + " / " + (int) mc.field_71439_g.getPersistentData().func_74769_h("diablolootmaxHealth");

			// Vertical offset of the stat line depends on the scaled window height
			if (mc.field_195558_d.func_198087_p() / 2 >= 120 && mc.field_195558_d.func_198087_p() / 2 <= 143) {
				mc.field_71466_p.func_175063_a(health, mc.field_195558_d.func_198107_o() / 2 - 80, mc.field_195558_d.func_198087_p() / 2 + 65, 0xFF3737);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 143 && mc.field_195558_d.func_198087_p() / 2 <= 158) {
				// Example: a scaled height of 300 halves to 150, which fails the first test and
				// matches this band, so the line is drawn at y = 150 + 75 = 225 and x = half the
				// scaled width minus 80.
				mc.field_71466_p.func_175063_a(health, mc.field_195558_d.func_198107_o() / 2 - 80, mc.field_195558_d.func_198087_p() / 2 + 75, 0xFF3737);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 158 && mc.field_195558_d.func_198087_p() / 2 <= 175) {
				mc.field_71466_p.func_175063_a(health, mc.field_195558_d.func_198107_o() / 2 - 80, mc.field_195558_d.func_198087_p() / 2 + 90, 0xFF3737);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 175 && mc.field_195558_d.func_198087_p() / 2 <= 190) {
				mc.field_71466_p.func_175063_a(health, mc.field_195558_d.func_198107_o() / 2 - 80, mc.field_195558_d.func_198087_p() / 2 + 95, 0xFF3737);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 190 && mc.field_195558_d.func_198087_p() / 2 <= 232) {
				mc.field_71466_p.func_175063_a(health, mc.field_195558_d.func_198107_o() / 2 - 80, mc.field_195558_d.func_198087_p() / 2 + 140, 0xFF3737);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 232 && mc.field_195558_d.func_198087_p() / 2 <= 302) {
				mc.field_71466_p.func_175063_a(health, mc.field_195558_d.func_198107_o() / 2 - 80, mc.field_195558_d.func_198087_p() / 2 + 200, 0xFF3737);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 302 && mc.field_195558_d.func_198087_p() / 2 <= 400) {
				mc.field_71466_p.func_175063_a(health, mc.field_195558_d.func_198107_o() / 2 - 80, mc.field_195558_d.func_198087_p() / 2 + 280, 0xFF3737);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 400) {
				// Each band is open below and closed above, and consecutive bands share their
				// edges, so every half-height from 120 upward matches exactly one branch. With
				// integer division, a scaled height of 239 gives 119, which matches nothing, and
				// the health line is not drawn.
				mc.field_71466_p.func_175063_a(health, mc.field_195558_d.func_198107_o() / 2 - 80, mc.field_195558_d.func_198087_p() / 2 + 370, 0xFF3737);
			}

			// Uses the same band table and y offsets as the health line, so all five values sit on
			// one row; only the x offset from centre (-10 here) and the colour change. A band or
			// offset changed in one block must be changed in all five, or the row splits.
			String armor = (int) mc.field_71439_g.getPersistentData().func_74769_h("diablolootphysicalArmor") + "";

			if (mc.field_195558_d.func_198087_p() / 2 >= 120 && mc.field_195558_d.func_198087_p() / 2 <= 143) {
				mc.field_71466_p.func_175063_a(armor, mc.field_195558_d.func_198107_o() / 2 - 10, mc.field_195558_d.func_198087_p() / 2 + 65, 0xC3C4C4);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 143 && mc.field_195558_d.func_198087_p() / 2 <= 158) {
				mc.field_71466_p.func_175063_a(armor, mc.field_195558_d.func_198107_o() / 2 - 10, mc.field_195558_d.func_198087_p() / 2 + 75, 0xC3C4C4);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 158 && mc.field_195558_d.func_198087_p() / 2 <= 175) {
				mc.field_71466_p.func_175063_a(armor, mc.field_195558_d.func_198107_o() / 2 - 10, mc.field_195558_d.func_198087_p() / 2 + 90, 0xC3C4C4);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 175 && mc.field_195558_d.func_198087_p() / 2 <= 190) {
				mc.field_71466_p.func_175063_a(armor, mc.field_195558_d.func_198107_o() / 2 - 10, mc.field_195558_d.func_198087_p() / 2 + 95, 0xC3C4C4);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 190 && mc.field_195558_d.func_198087_p() / 2 <= 232) {
				mc.field_71466_p.func_175063_a(armor, mc.field_195558_d.func_198107_o() / 2 - 10, mc.field_195558_d.func_198087_p() / 2 + 140, 0xC3C4C4);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 232 && mc.field_195558_d.func_198087_p() / 2 <= 302) {
				mc.field_71466_p.func_175063_a(armor, mc.field_195558_d.func_198107_o() / 2 - 10, mc.field_195558_d.func_198087_p() / 2 + 200, 0xC3C4C4);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 302 && mc.field_195558_d.func_198087_p() / 2 <= 400) {
				mc.field_71466_p.func_175063_a(armor, mc.field_195558_d.func_198107_o() / 2 - 10, mc.field_195558_d.func_198087_p() / 2 + 280, 0xC3C4C4);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 400) {
				mc.field_71466_p.func_175063_a(armor, mc.field_195558_d.func_198107_o() / 2 - 10, mc.field_195558_d.func_198087_p() / 2 + 370, 0xC3C4C4);
			}

			// Third column, at centre plus 15, 25 units right of the physical value.
			String iarmor = (int) mc.field_71439_g.getPersistentData().func_74769_h("diablolooticeArmor") + "";

			if (mc.field_195558_d.func_198087_p() / 2 >= 120 && mc.field_195558_d.func_198087_p() / 2 <= 143) {
				mc.field_71466_p.func_175063_a(iarmor, mc.field_195558_d.func_198107_o() / 2 + 15, mc.field_195558_d.func_198087_p() / 2 + 65, 0x01FFF0);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 143 && mc.field_195558_d.func_198087_p() / 2 <= 158) {
				mc.field_71466_p.func_175063_a(iarmor, mc.field_195558_d.func_198107_o() / 2 + 15, mc.field_195558_d.func_198087_p() / 2 + 75, 0x01FFF0);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 158 && mc.field_195558_d.func_198087_p() / 2 <= 175) {
				mc.field_71466_p.func_175063_a(iarmor, mc.field_195558_d.func_198107_o() / 2 + 15, mc.field_195558_d.func_198087_p() / 2 + 90, 0x01FFF0);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 175 && mc.field_195558_d.func_198087_p() / 2 <= 190) {
				mc.field_71466_p.func_175063_a(iarmor, mc.field_195558_d.func_198107_o() / 2 + 15, mc.field_195558_d.func_198087_p() / 2 + 95, 0x01FFF0);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 190 && mc.field_195558_d.func_198087_p() / 2 <= 232) {
				mc.field_71466_p.func_175063_a(iarmor, mc.field_195558_d.func_198107_o() / 2 + 15, mc.field_195558_d.func_198087_p() / 2 + 140, 0x01FFF0);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 232 && mc.field_195558_d.func_198087_p() / 2 <= 302) {
				mc.field_71466_p.func_175063_a(iarmor, mc.field_195558_d.func_198107_o() / 2 + 15, mc.field_195558_d.func_198087_p() / 2 + 200, 0x01FFF0);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 302 && mc.field_195558_d.func_198087_p() / 2 <= 400) {
				mc.field_71466_p.func_175063_a(iarmor, mc.field_195558_d.func_198107_o() / 2 + 15, mc.field_195558_d.func_198087_p() / 2 + 280, 0x01FFF0);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 400) {
				mc.field_71466_p.func_175063_a(iarmor, mc.field_195558_d.func_198107_o() / 2 + 15, mc.field_195558_d.func_198087_p() / 2 + 370, 0x01FFF0);
			}

			// Fourth column, at centre plus 40, again 25 units further right.
			String farmor = (int) mc.field_71439_g.getPersistentData().func_74769_h("diablolootfireArmor") + "";

			if (mc.field_195558_d.func_198087_p() / 2 >= 120 && mc.field_195558_d.func_198087_p() / 2 <= 143) {
				mc.field_71466_p.func_175063_a(farmor, mc.field_195558_d.func_198107_o() / 2 + 40, mc.field_195558_d.func_198087_p() / 2 + 65, 0xFF7801);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 143 && mc.field_195558_d.func_198087_p() / 2 <= 158) {
				mc.field_71466_p.func_175063_a(farmor, mc.field_195558_d.func_198107_o() / 2 + 40, mc.field_195558_d.func_198087_p() / 2 + 75, 0xFF7801);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 158 && mc.field_195558_d.func_198087_p() / 2 <= 175) {
				mc.field_71466_p.func_175063_a(farmor, mc.field_195558_d.func_198107_o() / 2 + 40, mc.field_195558_d.func_198087_p() / 2 + 90, 0xFF7801);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 175 && mc.field_195558_d.func_198087_p() / 2 <= 190) {
				mc.field_71466_p.func_175063_a(farmor, mc.field_195558_d.func_198107_o() / 2 + 40, mc.field_195558_d.func_198087_p() / 2 + 95, 0xFF7801);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 190 && mc.field_195558_d.func_198087_p() / 2 <= 232) {
				mc.field_71466_p.func_175063_a(farmor, mc.field_195558_d.func_198107_o() / 2 + 40, mc.field_195558_d.func_198087_p() / 2 + 140, 0xFF7801);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 232 && mc.field_195558_d.func_198087_p() / 2 <= 302) {
				mc.field_71466_p.func_175063_a(farmor, mc.field_195558_d.func_198107_o() / 2 + 40, mc.field_195558_d.func_198087_p() / 2 + 200, 0xFF7801);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 302 && mc.field_195558_d.func_198087_p() / 2 <= 400) {
				mc.field_71466_p.func_175063_a(farmor, mc.field_195558_d.func_198107_o() / 2 + 40, mc.field_195558_d.func_198087_p() / 2 + 280, 0xFF7801);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 400) {
				mc.field_71466_p.func_175063_a(farmor, mc.field_195558_d.func_198107_o() / 2 + 40, mc.field_195558_d.func_198087_p() / 2 + 370, 0xFF7801);
			}

			// Fifth column, at centre plus 65. From -10 onward the columns are 25 units apart,
			// while health starts at -80 to leave room for its longer "current / max" text.
			String carmor = (int) mc.field_71439_g.getPersistentData().func_74769_h("diablolootchaosArmor") + "";

			if (mc.field_195558_d.func_198087_p() / 2 >= 120 && mc.field_195558_d.func_198087_p() / 2 <= 143) {
				mc.field_71466_p.func_175063_a(carmor, mc.field_195558_d.func_198107_o() / 2 + 65, mc.field_195558_d.func_198087_p() / 2 + 65, 0x00E14E);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 143 && mc.field_195558_d.func_198087_p() / 2 <= 158) {
				mc.field_71466_p.func_175063_a(carmor, mc.field_195558_d.func_198107_o() / 2 + 65, mc.field_195558_d.func_198087_p() / 2 + 75, 0x00E14E);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 158 && mc.field_195558_d.func_198087_p() / 2 <= 175) {
				mc.field_71466_p.func_175063_a(carmor, mc.field_195558_d.func_198107_o() / 2 + 65, mc.field_195558_d.func_198087_p() / 2 + 90, 0x00E14E);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 175 && mc.field_195558_d.func_198087_p() / 2 <= 190) {
				mc.field_71466_p.func_175063_a(carmor, mc.field_195558_d.func_198107_o() / 2 + 65, mc.field_195558_d.func_198087_p() / 2 + 95, 0x00E14E);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 190 && mc.field_195558_d.func_198087_p() / 2 <= 232) {
				mc.field_71466_p.func_175063_a(carmor, mc.field_195558_d.func_198107_o() / 2 + 65, mc.field_195558_d.func_198087_p() / 2 + 140, 0x00E14E);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 232 && mc.field_195558_d.func_198087_p() / 2 <= 302) {
				mc.field_71466_p.func_175063_a(carmor, mc.field_195558_d.func_198107_o() / 2 + 65, mc.field_195558_d.func_198087_p() / 2 + 200, 0x00E14E);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 302 && mc.field_195558_d.func_198087_p() / 2 <= 400) {
				mc.field_71466_p.func_175063_a(carmor, mc.field_195558_d.func_198107_o() / 2 + 65, mc.field_195558_d.func_198087_p() / 2 + 280, 0x00E14E);
			}
			else if (mc.field_195558_d.func_198087_p() / 2 > 400) {
				mc.field_71466_p.func_175063_a(carmor, mc.field_195558_d.func_198107_o() / 2 + 65, mc.field_195558_d.func_198087_p() / 2 + 370, 0x00E14E);
			}

			// Experience and level are read as ints, so no truncation happens here. Missing keys
			// show as 0, e.g. "0 / 0".
			String exp = mc.field_71439_g.getPersistentData().func_74762_e("diablolootexp") + " / " + mc.field_71439_g.getPersistentData().func_74762_e("diablolootexpneeded");
			// Unlike the stat row, this line sits at a fixed y of 17 whatever the window size,
			// starting 22 units left of the horizontal centre.
			mc.field_71466_p.func_175063_a(exp, mc.field_195558_d.func_198107_o() / 2 - 22, 17, 0xF7FF00);

			String level = mc.field_71439_g.getPersistentData().func_74762_e("diablolootlevel") + "";

			// The level text starts at the exact horizontal centre rather than being centred on
			// it, so longer numbers extend to the right. At y = 2 it shares its row with the
			// top-left label.
			mc.field_71466_p.func_175063_a(level, mc.field_195558_d.func_198107_o() / 2, 2, 0xFF9B00);
		}
	}

	/**
	 * Acts only in the Pre phase and cancels only the ARMOR element, so the vanilla armor icons
	 * are skipped while health and the other HUD elements still draw. The custom armor numbers
	 * from the text pass are not affected.
	 */
	@OnlyIn( Dist.CLIENT )
	@SubscribeEvent
	public void renderHealthBar(RenderGameOverlayEvent.Pre event) {
		if (event.getType() == RenderGameOverlayEvent.ElementType.ARMOR) {
			event.setCanceled(true);
		}
	}

}
