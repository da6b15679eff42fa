// Stand-in for Minecraft/Forge: client translation through LanguageMap (assets/<namespace>/lang/en_us.json on the class path).
package net.minecraft.client.resources;

import java.util.IllegalFormatException;

import net.minecraft.util.text.LanguageMap;

public class I18n {
    // format: the entry for the key (the key itself when there is none) formatted with the parameters
    public static String func_135052_a(String translateKey, Object... parameters) {
        String s = LanguageMap.func_74808_a().func_230503_a_(translateKey);
        try {
            return String.format(s, parameters);
        } catch (IllegalFormatException e) {
            return "Format error: " + s;
        }
    }
}
