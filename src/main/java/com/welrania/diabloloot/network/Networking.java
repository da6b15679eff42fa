/*
 * Builds the mod's one SimpleChannel and registers each message class on it with its encoder,
 * decoder and handler. registerMessages must run before any message is sent, because INSTANCE
 * stays null until then. Ids come from a counter in registration order. Client and server must
 * therefore register the same classes in the same order. Inserting, removing or moving a line
 * shifts every later id.
 */
package com.welrania.diabloloot.network;

import com.welrania.diabloloot.Main;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

/**
 * The mod's one network channel. Every message checks its own direction when handled.
 */
public class Networking {

    /**
     * Null until registerMessages assigns it. BookOfSkill and PotionItem send through this field.
     */
    public static SimpleChannel INSTANCE;

    public static void registerMessages() {
        // The protocol version is "1.0". Both acceptance predicates return true, so the peer's
        // version string is never compared and any peer is accepted.
        INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation(Main.MODID, "main"), () -> "1.0", s -> true, s -> true);
        // id++ hands out the current value and then increments. AddDamageClient gets 0 and
        // AddVelocityClient 1. UpdateMaxMana, the 31st entry, gets 30.
        int id = 0;

        // In each chain, encoder is toBytes, decoder is the buffer constructor and consumer is
        // handle. add() then registers the class under its id.
        INSTANCE.messageBuilder(AddDamageClient.class, id++).encoder(AddDamageClient::toBytes).decoder(AddDamageClient::new).consumer(AddDamageClient::handle).add();
        INSTANCE.messageBuilder(AddVelocityClient.class, id++).encoder(AddVelocityClient::toBytes).decoder(AddVelocityClient::new).consumer(AddVelocityClient::handle).add();
        INSTANCE.messageBuilder(AllocateSP.class, id++).encoder(AllocateSP::toBytes).decoder(AllocateSP::new).consumer(AllocateSP::handle).add();
        INSTANCE.messageBuilder(DrawBaseClient.class, id++).encoder(DrawBaseClient::toBytes).decoder(DrawBaseClient::new).consumer(DrawBaseClient::handle).add();
        INSTANCE.messageBuilder(DrawClientMobDamage.class, id++).encoder(DrawClientMobDamage::toBytes).decoder(DrawClientMobDamage::new).consumer(DrawClientMobDamage::handle).add();
        INSTANCE.messageBuilder(DrawCurrencies.class, id++).encoder(DrawCurrencies::toBytes).decoder(DrawCurrencies::new).consumer(DrawCurrencies::handle).add();
        INSTANCE.messageBuilder(DrawDefenseClient.class, id++).encoder(DrawDefenseClient::toBytes).decoder(DrawDefenseClient::new).consumer(DrawDefenseClient::handle).add();
        INSTANCE.messageBuilder(DrawHealthClient.class, id++).encoder(DrawHealthClient::toBytes).decoder(DrawHealthClient::new).consumer(DrawHealthClient::handle).add();
        INSTANCE.messageBuilder(DrawLife.class, id++).encoder(DrawLife::toBytes).decoder(DrawLife::new).consumer(DrawLife::handle).add();
        INSTANCE.messageBuilder(DrawSlayerClient.class, id++).encoder(DrawSlayerClient::toBytes).decoder(DrawSlayerClient::new).consumer(DrawSlayerClient::handle).add();
        INSTANCE.messageBuilder(DrawUnallocatedClient.class, id++).encoder(DrawUnallocatedClient::toBytes).decoder(DrawUnallocatedClient::new).consumer(DrawUnallocatedClient::handle).add();
        // OpenSkillbook gets id 11 and is sent from client to server by BookOfSkill.
        // DrawBaseClient and DrawLife accept only traffic that comes from the server.
        INSTANCE.messageBuilder(OpenSkillbook.class, id++).encoder(OpenSkillbook::toBytes).decoder(OpenSkillbook::new).consumer(OpenSkillbook::handle).add();
        INSTANCE.messageBuilder(OpenSlayerScreen.class, id++).encoder(OpenSlayerScreen::toBytes).decoder(OpenSlayerScreen::new).consumer(OpenSlayerScreen::handle).add();
        INSTANCE.messageBuilder(RunAltar.class, id++).encoder(RunAltar::toBytes).decoder(RunAltar::new).consumer(RunAltar::handle).add();
        INSTANCE.messageBuilder(RunGemtable.class, id++).encoder(RunGemtable::toBytes).decoder(RunGemtable::new).consumer(RunGemtable::handle).add();
        INSTANCE.messageBuilder(RunMagictable.class, id++).encoder(RunMagictable::toBytes).decoder(RunMagictable::new).consumer(RunMagictable::handle).add();
        INSTANCE.messageBuilder(SendBornRecently.class, id++).encoder(SendBornRecently::toBytes).decoder(SendBornRecently::new).consumer(SendBornRecently::handle).add();
        INSTANCE.messageBuilder(SendParticles.class, id++).encoder(SendParticles::toBytes).decoder(SendParticles::new).consumer(SendParticles::handle).add();
        INSTANCE.messageBuilder(SlayerEntryPacket.class, id++).encoder(SlayerEntryPacket::toBytes).decoder(SlayerEntryPacket::new).consumer(SlayerEntryPacket::handle).add();
        INSTANCE.messageBuilder(SyncBossBar.class, id++).encoder(SyncBossBar::toBytes).decoder(SyncBossBar::new).consumer(SyncBossBar::handle).add();
        INSTANCE.messageBuilder(UpdateArmor.class, id++).encoder(UpdateArmor::toBytes).decoder(UpdateArmor::new).consumer(UpdateArmor::handle).add();
        INSTANCE.messageBuilder(UpdateBase.class, id++).encoder(UpdateBase::toBytes).decoder(UpdateBase::new).consumer(UpdateBase::handle).add();
        INSTANCE.messageBuilder(UpdateClientMobHealth.class, id++).encoder(UpdateClientMobHealth::toBytes).decoder(UpdateClientMobHealth::new).consumer(UpdateClientMobHealth::handle).add();
        INSTANCE.messageBuilder(UpdateCriticals.class, id++).encoder(UpdateCriticals::toBytes).decoder(UpdateCriticals::new).consumer(UpdateCriticals::handle).add();
        INSTANCE.messageBuilder(UpdateDamage.class, id++).encoder(UpdateDamage::toBytes).decoder(UpdateDamage::new).consumer(UpdateDamage::handle).add();
        INSTANCE.messageBuilder(UpdateEvasion.class, id++).encoder(UpdateEvasion::toBytes).decoder(UpdateEvasion::new).consumer(UpdateEvasion::handle).add();
        INSTANCE.messageBuilder(UpdateExp.class, id++).encoder(UpdateExp::toBytes).decoder(UpdateExp::new).consumer(UpdateExp::handle).add();
        INSTANCE.messageBuilder(UpdateLeech.class, id++).encoder(UpdateLeech::toBytes).decoder(UpdateLeech::new).consumer(UpdateLeech::handle).add();
        INSTANCE.messageBuilder(UpdateLife.class, id++).encoder(UpdateLife::toBytes).decoder(UpdateLife::new).consumer(UpdateLife::handle).add();
        INSTANCE.messageBuilder(UpdateMana.class, id++).encoder(UpdateMana::toBytes).decoder(UpdateMana::new).consumer(UpdateMana::handle).add();
        // This is the last registration. A message appended after it takes id 31 and leaves every
        // earlier id unchanged.
        INSTANCE.messageBuilder(UpdateMaxMana.class, id++).encoder(UpdateMaxMana::toBytes).decoder(UpdateMaxMana::new).consumer(UpdateMaxMana::handle).add();
    }
}
