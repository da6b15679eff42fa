/*
 * Gives every test the same started game and the path of its config files. The game folder, taken
 * from the diabloloot.gamedir property, is emptied once per run before the first start.
 */
package com.welrania.diabloloot;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;
import net.minecraftforge.fml.ExampleStart;

/**
 * The game every test plays: loaded once per test run from the example start, on an empty game folder.
 */
public final class Game {

    private Game() {
    }

    public static synchronized ExampleStart start() {
        Path gameDir = Paths.get(System.getProperty("diabloloot.gamedir", "."));
        // The started flag and the synchronized method make the wipe happen once, even with
        // concurrent calls.
        if (!started) {
            started = true;
            try (Stream<Path> paths = Files.exists(gameDir) ? Files.walk(gameDir) : Stream.empty()) {
                // Reverse order deletes children before their directories.
                paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return ExampleStart.start();
    }

    public static Path config(String name) {
        return Paths.get(System.getProperty("diabloloot.gamedir", ".")).resolve("config").resolve(name);
    }

    private static boolean started;
}
