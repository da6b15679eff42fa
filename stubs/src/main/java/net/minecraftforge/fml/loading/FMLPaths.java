// Stand-in for Minecraft/Forge: the game's directories.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public enum FMLPaths {
    /**
     * "config" in the game directory: the working directory, or the one the system property
     * diabloloot.gamedir names. Created when missing.
     */
    CONFIGDIR;

    public Path get() {
        Path dir = Paths.get(System.getProperty("diabloloot.gamedir", ".")).resolve("config");
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return dir;
    }
}
