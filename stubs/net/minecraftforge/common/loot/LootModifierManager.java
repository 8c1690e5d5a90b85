// Stand-in for Forge's LootModifierManager: loads the global loot modifiers from the classpath.
package net.minecraftforge.common.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryManager;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LootModifierManager {
    private static final Logger LOGGER = LogManager.getLogger();
    private static List<IGlobalLootModifier> modifiers;

    public static List<IGlobalLootModifier> getAllLootMods() {
        if (modifiers == null) load();
        return modifiers;
    }

    /**
     * Lists and entries come from the classpath, loaded once on first use, unlike Forge, which
     * reloads them from data packs on each resource reload.
     */
    public static void load() {
        Set<ResourceLocation> ids = new LinkedHashSet<>();
        try {
            for (URL url : Collections.list(LootModifierManager.class.getClassLoader().getResources("data/forge/loot_modifiers/global_loot_modifiers.json"))) {
                JsonObject json = read(url);
                if (json.has("replace") && json.get("replace").getAsBoolean()) ids.clear();
                for (JsonElement e : json.getAsJsonArray("entries")) ids.add(new ResourceLocation(e.getAsString()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<IGlobalLootModifier> loaded = new ArrayList<>();
        for (ResourceLocation id : ids) {
            try {
                String path = "data/" + id.m_135827_() + "/loot_modifiers/" + id.getPath() + ".json";
                URL url = LootModifierManager.class.getClassLoader().getResource(path);
                if (url == null) throw new IllegalArgumentException("no " + path);
                JsonObject json = read(url);
                Codec<? extends IGlobalLootModifier> codec = RegistryManager.ACTIVE.getRegistry(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS)
                        .getValue(new ResourceLocation(json.get("type").getAsString()));
                if (codec == null) throw new IllegalArgumentException("unknown type " + json.get("type"));
                loaded.add(codec.decode(json));
            } catch (RuntimeException e) {
                LOGGER.error("Couldn't parse loot modifier {}", id, e);
            }
        }
        modifiers = loaded;
    }

    private static JsonObject read(URL url) {
        try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
