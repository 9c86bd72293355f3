// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.network.chat;

import java.util.IllegalFormatException;
import java.util.Locale;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/** A literal text, or a translation key with its arguments. */
public class MutableComponent implements Component {
    final String text, key;
    final Object[] args;

    MutableComponent(String text, String key, Object... args) { this.text = text; this.key = key; this.args = args; }

    /** Colours are not shown here. */
    public MutableComponent m_130940_(ChatFormatting f) { return this; }
    public String getKey() { return key; }

    @Override
    public String getString() {
        if (key == null) {
            return text;
        }
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
        }
        try {
            // String.format also accepts specifiers such as %d, which the game's translation
            // parser rejects.
            return String.format(Locale.ROOT, Language.get(key), shown);
        } catch (IllegalFormatException e) {
            return key;
        }
    }
}
