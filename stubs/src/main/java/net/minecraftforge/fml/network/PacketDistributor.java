// Stand-in for Minecraft/Forge: picks who a server-to-client message reaches.
package net.minecraftforge.fml.network;

import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;

public class PacketDistributor<T> {

    /**
     * Reaches the client whose player has this server player's UUID.
     */
    public static final PacketDistributor<ServerPlayerEntity> PLAYER = new PacketDistributor<>(player -> {
        Entity clientPlayer = Minecraft.func_71410_x().field_71439_g;
        UUID id = player.func_110124_au();
        return clientPlayer != null && id.equals(clientPlayer.func_110124_au());
    });

    /**
     * Reaches the clients tracking the entity: here the single client.
     */
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>(entity -> true);

    private final Predicate<T> reachesClient;

    private PacketDistributor(Predicate<T> reachesClient) {
        this.reachesClient = reachesClient;
    }

    /**
     * The input is read when the message is sent.
     */
    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(() -> reachesClient.test(input.get()));
    }

    public static class PacketTarget {
        private final BooleanSupplier reachesClient;

        PacketTarget(BooleanSupplier reachesClient) {
            this.reachesClient = reachesClient;
        }

        /**
         * Whether a message sent to this target reaches the client of this game.
         */
        public boolean reachesClient() {
            return reachesClient.getAsBoolean();
        }
    }
}
