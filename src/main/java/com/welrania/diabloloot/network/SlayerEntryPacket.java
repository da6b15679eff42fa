/*
 * Carries one SlayerEntry from server to client as a flat run of strings, ints and booleans.
 * toBytes writes the fields in a fixed order, and the buffer constructor reads them back in that
 * order straight into SlayerEntry's constructor, so the two lists must change together. On the
 * client, handle turns the entry into a page through SlayerScreenBuilder and files it in
 * SlayerBook.serverScreenMap. Page 1 of that map is what OpenSlayerScreen later shows.
 */
package com.welrania.diabloloot.network;

import com.welrania.diabloloot.items.SlayerBook;
import com.welrania.diabloloot.slayerconfig.SlayerEntry;
import com.welrania.diabloloot.slayerconfig.SlayerScreenBuilder;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Server to client: one boss entry of the server's slayer registry. The client builds its page
 * and keeps it in SlayerBook.serverScreenMap under the entry's page id. The values go in the
 * order of SlayerEntry's constructor; a missing (null) string goes as "".
 */
public class SlayerEntryPacket {

    /**
     * The only state of the packet. The sender builds it from the long constructor and the
     * receiver builds it from the buffer.
     */
    private final SlayerEntry entry;

    public SlayerEntryPacket(PacketBuffer buf) {
        // Java evaluates arguments left to right, so each read lands in the constructor parameter
        // at the same position. The layout is 9 strings, 13 ints and 16 booleans; the ten
        // has/value pairs sit between entityBoots and the five trailing booleans isLeaping to
        // isDashing.
        entry = new SlayerEntry(
                buf.func_218666_n(),
                buf.readInt(), buf.readBoolean(), buf.func_218666_n(), buf.readInt(), buf.func_218666_n(), buf.readInt(), buf.func_218666_n(),
                buf.func_218666_n(), buf.func_218666_n(), buf.func_218666_n(), buf.func_218666_n(), buf.func_218666_n(),
                buf.readBoolean(), buf.readInt(),
                buf.readBoolean(), buf.readInt(),
                buf.readBoolean(), buf.readInt(),
                buf.readBoolean(), buf.readInt(),
                buf.readBoolean(), buf.readInt(),
                buf.readBoolean(), buf.readInt(),
                buf.readBoolean(), buf.readInt(),
                buf.readBoolean(), buf.readInt(),
                buf.readBoolean(), buf.readInt(),
                buf.readBoolean(), buf.readInt(),
                buf.readBoolean(), buf.readBoolean(), buf.readBoolean(), buf.readBoolean(), buf.readBoolean());
    }

    public SlayerEntryPacket(String id,
                             int pageId, boolean lastPage, String entityType, int entitySize, String entityName, int entityNameHexColor, String entityMainhand,
                             String entityOffhand, String entityHead, String entityChestplate, String entityLeggings, String entityBoots,
                             boolean hasLevel, int level,
                             boolean hasHealth, int health,
                             boolean hasPhysicalArmor, int physicalArmor,
                             boolean hasIceArmor, int iceArmor,
                             boolean hasFireArmor, int fireArmor,
                             boolean hasChaosArmor, int chaosArmor,
                             boolean hasPhysicalDamage, int physicalDamage,
                             boolean hasIceDamage, int iceDamage,
                             boolean hasFireDamage, int fireDamage,
                             boolean hasChaosDamage, int chaosDamage,
                             boolean isLeaping, boolean isSmacking, boolean isThrusting, boolean isDodging, boolean isDashing) {
        // Arguments pass through unchanged and in parameter order. Nothing here checks that a has
        // flag agrees with its value.
        entry = new SlayerEntry(id, pageId, lastPage, entityType, entitySize, entityName, entityNameHexColor, entityMainhand,
                entityOffhand, entityHead, entityChestplate, entityLeggings, entityBoots,
                hasLevel, level, hasHealth, health,
                hasPhysicalArmor, physicalArmor, hasIceArmor, iceArmor, hasFireArmor, fireArmor, hasChaosArmor, chaosArmor,
                hasPhysicalDamage, physicalDamage, hasIceDamage, iceDamage, hasFireDamage, fireDamage, hasChaosDamage, chaosDamage,
                isLeaping, isSmacking, isThrusting, isDodging, isDashing);
    }

    /**
     * Replaces null with "" so the write never sees null. The receiver therefore gets "" rather
     * than null for an unset string.
     */
    private static void writeString(PacketBuffer buf, String s) {
        buf.func_180714_a(s == null ? "" : s);
    }

    /**
     * The order here is the wire format. Each line must match the read at the same position in the
     * buffer constructor, or every later value is read from the wrong bytes. The fixed-size part
     * is 13 ints at 4 bytes plus 16 booleans at 1 byte, 68 bytes, followed by the nine strings.
     */
    public void toBytes(PacketBuffer buf) {
        writeString(buf, entry.id);
        buf.writeInt(entry.pageId);
        buf.writeBoolean(entry.lastPage);
        writeString(buf, entry.entityType);
        buf.writeInt(entry.entitySize);
        writeString(buf, entry.entityName);
        buf.writeInt(entry.entityNameHexColor);
        writeString(buf, entry.entityMainhand);
        writeString(buf, entry.entityOffhand);
        writeString(buf, entry.entityHead);
        writeString(buf, entry.entityChestplate);
        writeString(buf, entry.entityLeggings);
        writeString(buf, entry.entityBoots);
        buf.writeBoolean(entry.hasLevel);
        buf.writeInt(entry.level);
        buf.writeBoolean(entry.hasHealth);
        buf.writeInt(entry.health);
        buf.writeBoolean(entry.hasPhysicalArmor);
        buf.writeInt(entry.physicalArmor);
        buf.writeBoolean(entry.hasIceArmor);
        buf.writeInt(entry.iceArmor);
        buf.writeBoolean(entry.hasFireArmor);
        buf.writeInt(entry.fireArmor);
        buf.writeBoolean(entry.hasChaosArmor);
        buf.writeInt(entry.chaosArmor);
        buf.writeBoolean(entry.hasPhysicalDamage);
        buf.writeInt(entry.physicalDamage);
        buf.writeBoolean(entry.hasIceDamage);
        buf.writeInt(entry.iceDamage);
        buf.writeBoolean(entry.hasFireDamage);
        buf.writeInt(entry.fireDamage);
        buf.writeBoolean(entry.hasChaosDamage);
        buf.writeInt(entry.chaosDamage);
        buf.writeBoolean(entry.isLeaping);
        buf.writeBoolean(entry.isSmacking);
        buf.writeBoolean(entry.isThrusting);
        buf.writeBoolean(entry.isDodging);
        buf.writeBoolean(entry.isDashing);
    }

    /**
     * Runs on the main thread through enqueueWork, and only a server-to-client packet is applied.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if(ctx.get().getDirection().getReceptionSide().isClient()
                    && ctx.get().getDirection().getOriginationSide().isServer()){
                // A second entry with the same page id replaces the earlier page in the map.
                SlayerBook.serverScreenMap.put(entry.getPageId(), SlayerScreenBuilder.build(entry));
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
