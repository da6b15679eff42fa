// Stand-in for Minecraft/Forge: the client game, a singleton holding the client player, world, screen, font and managers.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.world.ClientWorld;

public class Minecraft {
    private static Minecraft instance;

    // player, world: set by the example start
    public ClientPlayerEntity field_71439_g;
    public ClientWorld field_71441_e;
    // particles
    public final ParticleManager field_71452_i = new ParticleManager();
    // currentScreen
    @Nullable
    public Screen field_71462_r;
    // fontRenderer
    public final FontRenderer field_71466_p = new FontRenderer();
    // mainWindow
    public final MainWindow field_195558_d = new MainWindow();
    // gameSettings
    public final GameSettings field_71474_y = new GameSettings();
    private final TextureManager textureManager = new TextureManager();

    // getInstance
    public static Minecraft func_71410_x() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    // displayGuiScreen: the screen is initialised with the window's scaled size
    public void func_147108_a(@Nullable Screen screen) {
        this.field_71462_r = screen;
        if (screen != null) {
            screen.func_231158_b_(this, field_195558_d.func_198107_o(), field_195558_d.func_198087_p());
        }
    }

    // getTextureManager
    public TextureManager func_110434_K() {
        return textureManager;
    }

    // isSingleplayer
    public boolean func_71356_B() {
        return true;
    }
}
