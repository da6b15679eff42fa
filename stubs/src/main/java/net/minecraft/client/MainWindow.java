// Stand-in for Minecraft/Forge: the game window, a 1280x720 window at GUI scale 3.
package net.minecraft.client;

public class MainWindow {
    // getScaledWidth
    public int func_198107_o() {
        return 427;
    }

    // getScaledHeight
    public int func_198087_p() {
        return 240;
    }
}
