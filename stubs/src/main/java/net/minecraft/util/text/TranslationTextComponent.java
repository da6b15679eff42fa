// Stand-in for Minecraft/Forge: TranslationTextComponent, text looked up by key in the language file.
package net.minecraft.util.text;

public class TranslationTextComponent implements ITextComponent {

    private final String field_150276_d;
    private final Object[] field_150277_e;

    public TranslationTextComponent(String translationKey, Object... args) {
        this.field_150276_d = translationKey;
        this.field_150277_e = args;
    }

    /** The translated text with the arguments filled in; an unknown key reads as itself. */
    @Override
    public String getString() {
        return String.format(LanguageMap.func_74808_a().func_230503_a_(field_150276_d), field_150277_e);
    }

    @Override
    public String toString() {
        return getString();
    }
}
