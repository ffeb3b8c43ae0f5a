// Stand-in for Minecraft's MutableComponent: a literal, or a key translated from assets/<namespace>/lang/en_us.json.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static final Map<String, JsonObject> LANGUAGES = new ConcurrentHashMap<>();

    private final String key;
    private final String literal;
    private final Object[] args;
    private ChatFormatting style;

    MutableComponent(String key, String literal, Object... args) {
        this.key = key;
        this.literal = literal;
        this.args = args;
    }

    /**
     * Only the last formatting is kept; Minecraft merges each call into the style.
     */
    public MutableComponent m_130940_(ChatFormatting style) {
        this.style = style;
        return this;
    }

    @Override
    public String getString() {
        if (literal != null) return literal;
        String[] parts = key.split("\\.");
        // Keys resolve only against en_us, in the namespace named by the key's second
        // dot-separated part.
        JsonElement text = parts.length < 2 ? null : LANGUAGES.computeIfAbsent(parts[1], MutableComponent::load).get(key);
        if (text == null) return key;
        return String.format(text.getAsString(), Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray());
    }

    private static JsonObject load(String namespace) {
        InputStream in = MutableComponent.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (in == null) return new JsonObject();
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Override
    public String toString() {
        return style == null ? getString() : getString() + " (" + style + ")";
    }
}
