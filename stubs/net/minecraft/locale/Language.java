// Stand-in for Minecraft's Language: en_us translations of every mod on the classpath.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Language {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static Language instance;
    private final Map<String, String> storage;

    private Language(Map<String, String> storage) {
        this.storage = storage;
    }

    public static Language getInstance() {
        if (instance == null) instance = load();
        return instance;
    }

    /**
     * Loads lazily from the en_us.json of each modId named in any mods.toml, unlike Minecraft,
     * whose instance starts with vanilla en_us and is then replaced by the chosen language.
     */
    private static Language load() {
        Map<String, String> map = new HashMap<>();
        ClassLoader loader = Language.class.getClassLoader();
        try {
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                String toml;
                try (InputStream in = url.openStream()) {
                    toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                for (Matcher m = MOD_ID.matcher(toml); m.find(); ) {
                    InputStream lang = loader.getResourceAsStream("assets/" + m.group(1) + "/lang/en_us.json");
                    if (lang == null) continue;
                    try (InputStreamReader r = new InputStreamReader(lang, StandardCharsets.UTF_8)) {
                        JsonParser.parseReader(r).getAsJsonObject().entrySet().forEach(e -> map.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Language(map);
    }

    public String getOrDefault(String key) {
        return storage.getOrDefault(key, key);
    }
}
