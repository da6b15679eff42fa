// Stand-in for Minecraft/Forge: Commands, the server's command dispatcher (commands are recorded, not run).
package net.minecraft.command;

import java.util.ArrayList;
import java.util.List;

public class Commands {

    /**
     * Every command handled, in order, e.g. "gamerule keepInventory true".
     */
    public final List<String> handled = new ArrayList<>();

    public int func_197059_a(CommandSource source, String command) {
        this.handled.add(command);
        return 1;
    }
}
