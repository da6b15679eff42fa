package com.welrania.diabloloot.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;

import java.io.File;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Builds the client and common specs from Client.init and Common.init, and loads each from its
 * own toml file.
 */
public class Config {

    private static final ForgeConfigSpec.Builder client = new ForgeConfigSpec.Builder();
    private static final ForgeConfigSpec.Builder common = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec config;
    public static final ForgeConfigSpec configcommon;

    // The builders are filled before each spec is built; a spec built first would stay empty.
    static {
        Client.init(client);
        config = client.build();

        Common.init(common);
        configcommon = common.build();
    }

    /**
     * Reads the file (created when missing) into the spec; the spec writes missing values and
     * corrects out-of-range ones, and the file saves itself on every change.
     */
    public static void loadConfig(ForgeConfigSpec spec, String path) {
        final CommentedFileConfig file = CommentedFileConfig.builder(new File(path)).sync().autosave().writingMode(WritingMode.REPLACE).build();
        file.load();
        spec.setConfig(file);
    }
}
