package com.welrania.diabloloot.handlers;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Registers nothing by itself. The handler method is not static, so Forge only calls it if an
 * instance of this class is registered on the event bus; registering the class alone would not
 * reach it.
 */
public class NewSystemHandler {
    // Handles player cloning by copying the saved persistent data from the original player to the new one.
    @SubscribeEvent
    public void onClone(PlayerEvent.Clone event) {
        // Forge fires PlayerEvent.Clone when a new player entity replaces the old one, and the new
        // entity's persistent data does not start with these keys. Any key not copied in this
        // method is lost at that point. Each line copies one key independently and no line reads a
        // value another line wrote, so the order of lines does not matter. Key strings must match
        // the ones used where the values are written, character for character, or a different key
        // is copied.
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetHp", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetHp"));
        // Each slot block copies the same 18 suffixes in this order: Hp, E, PA, IA, FA, CA, PD,
        // ID, FD, CD, M, CRC, CRD, LS, LO, S, D, I. Five slots times 18 gives the 90 copies before
        // the flag keys. A suffix added to one slot's block has to be added to all five to keep
        // them aligned.
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetE", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetE"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetPA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetPA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetIA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetIA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetFA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetFA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetCA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetCA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetPD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetPD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetID", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetID"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetFD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetFD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetCD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetCD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetM", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetM"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetCRC", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetCRC"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetCRD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetCRD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetLS", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetLS"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetLO", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetLO"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetS", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetS"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastHelmetI", event.getOriginal().getPersistentData().func_74769_h("diablolootlastHelmetI"));
        // Chest block, with the same 18 suffixes in the same order as the Helmet block.
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestHp", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestHp"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestE", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestE"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestPA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestPA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestIA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestIA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestFA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestFA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestCA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestCA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestPD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestPD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestID", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestID"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestFD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestFD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestCD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestCD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestM", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestM"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestCRC", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestCRC"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestCRD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestCRD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestLS", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestLS"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestLO", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestLO"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestS", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestS"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastChestI", event.getOriginal().getPersistentData().func_74769_h("diablolootlastChestI"));
        // Leggings block. Here the stat keys use Leggings, while the flag and UUID keys further
        // down use Legs and legs.
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsHp", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsHp"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsE", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsE"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsPA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsPA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsIA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsIA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsFA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsFA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsCA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsCA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsPD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsPD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsID", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsID"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsFD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsFD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsCD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsCD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsM", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsM"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsCRC", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsCRC"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsCRD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsCRD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsLS", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsLS"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsLO", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsLO"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsS", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsS"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastLeggingsI", event.getOriginal().getPersistentData().func_74769_h("diablolootlastLeggingsI"));
        // Boots block. Here the stat keys use Boots, while the flag key further down uses Foot.
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsHp", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsHp"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsE", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsE"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsPA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsPA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsIA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsIA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsFA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsFA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsCA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsCA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsPD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsPD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsID", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsID"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsFD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsFD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsCD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsCD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsM", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsM"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsCRC", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsCRC"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsCRD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsCRD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsLS", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsLS"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsLO", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsLO"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsS", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsS"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastBootsI", event.getOriginal().getPersistentData().func_74769_h("diablolootlastBootsI"));
        // Mainhand block, the last of the five. It is the only slot whose name is the same word
        // across stat, flag and UUID keys, differing only in case.
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandHp", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandHp"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandE", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandE"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandPA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandPA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandIA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandIA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandFA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandFA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandCA", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandCA"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandPD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandPD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandID", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandID"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandFD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandFD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandCD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandCD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandM", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandM"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandCRC", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandCRC"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandCRD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandCRD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandLS", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandLS"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandLO", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandLO"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandS", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandS"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandD", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandD"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootlastMainhandI", event.getOriginal().getPersistentData().func_74769_h("diablolootlastMainhandI"));
        // The slot names here differ from the stat keys above: head, legs and feet use onHead,
        // onLegs and onFoot, not Helmet, Leggings and Boots. Renaming a slot means updating every
        // spelling separately.
        event.getPlayer().getPersistentData().func_74757_a("diablolootonHead", event.getOriginal().getPersistentData().func_74767_n("diablolootonHead"));
        event.getPlayer().getPersistentData().func_74757_a("diablolootonChest", event.getOriginal().getPersistentData().func_74767_n("diablolootonChest"));
        event.getPlayer().getPersistentData().func_74757_a("diablolootonLegs", event.getOriginal().getPersistentData().func_74767_n("diablolootonLegs"));
        event.getPlayer().getPersistentData().func_74757_a("diablolootonFoot", event.getOriginal().getPersistentData().func_74767_n("diablolootonFoot"));
        event.getPlayer().getPersistentData().func_74757_a("diablolootonMainhand", event.getOriginal().getPersistentData().func_74767_n("diablolootonMainhand"));
        // The UUID keys use a third spelling, lowercase and with legs rather than leggings. So
        // helmetUUID and lastHelmetHp refer to the same slot despite the different casing.
        event.getPlayer().getPersistentData().func_74778_a("diabloloothelmetUUID", event.getOriginal().getPersistentData().func_74779_i("diabloloothelmetUUID"));
        event.getPlayer().getPersistentData().func_74778_a("diablolootchestUUID", event.getOriginal().getPersistentData().func_74779_i("diablolootchestUUID"));
        event.getPlayer().getPersistentData().func_74778_a("diablolootlegsUUID", event.getOriginal().getPersistentData().func_74779_i("diablolootlegsUUID"));
        event.getPlayer().getPersistentData().func_74778_a("diablolootbootsUUID", event.getOriginal().getPersistentData().func_74779_i("diablolootbootsUUID"));
        event.getPlayer().getPersistentData().func_74778_a("diablolootmainhandUUID", event.getOriginal().getPersistentData().func_74779_i("diablolootmainhandUUID"));
        // The reader and writer on each line are a matching pair, and the type pairs differ
        // between groups. A key moved between groups has to use the same pair as wherever it is
        // first written, or the copy reads or writes a different type.
        event.getPlayer().getPersistentData().func_74768_a("diablolootlevel", event.getOriginal().getPersistentData().func_74762_e("diablolootlevel"));
        event.getPlayer().getPersistentData().func_74768_a("diablolootexp", event.getOriginal().getPersistentData().func_74762_e("diablolootexp"));
        // These flags are copied like any other key, so the new entity keeps whatever they held on
        // the original.
        event.getPlayer().getPersistentData().func_74757_a("diablolootjoinedBefore", event.getOriginal().getPersistentData().func_74767_n("diablolootjoinedBefore"));
        event.getPlayer().getPersistentData().func_74757_a("diablolootstarterWeapon", event.getOriginal().getPersistentData().func_74767_n("diablolootstarterWeapon"));
        // The four skill point counters are copied as separate values. Nothing here checks that
        // allocated and unallocated points agree with level, so the new entity gets exactly what
        // the original held.
        event.getPlayer().getPersistentData().func_74768_a("diablolootstrengthSP", event.getOriginal().getPersistentData().func_74762_e("diablolootstrengthSP"));
        event.getPlayer().getPersistentData().func_74768_a("diablolootdexteritySP", event.getOriginal().getPersistentData().func_74762_e("diablolootdexteritySP"));
        event.getPlayer().getPersistentData().func_74768_a("diablolootintelligenceSP", event.getOriginal().getPersistentData().func_74762_e("diablolootintelligenceSP"));
        event.getPlayer().getPersistentData().func_74768_a("diablolootunallocatedSP", event.getOriginal().getPersistentData().func_74762_e("diablolootunallocatedSP"));
        // The stash key is copied with the same reader and writer pair as the slot UUID keys above
        // it.
        event.getPlayer().getPersistentData().func_74778_a("diablolootstashUUID", event.getOriginal().getPersistentData().func_74779_i("diablolootstashUUID"));
        // Only these two mana keys are carried across the clone. Any other mana value stored under
        // its own key would stay behind on the original entity.
        event.getPlayer().getPersistentData().func_74780_a("diablolootdefaultMana", event.getOriginal().getPersistentData().func_74769_h("diablolootdefaultMana"));
        event.getPlayer().getPersistentData().func_74780_a("diablolootmaxMana", event.getOriginal().getPersistentData().func_74769_h("diablolootmaxMana"));
        // Copies diablolootcurrency0 through diablolootcurrency7, since i runs 0 to 7. A currency
        // key with index 8 or higher would not survive the clone, so this bound has to cover the
        // highest index written elsewhere.
        for (int i = 0; i < 8; i++)
            event.getPlayer().getPersistentData().func_74768_a("diablolootcurrency" + i, event.getOriginal().getPersistentData().func_74762_e("diablolootcurrency" + i));
    }

}
