// Stand-in for blaze3d's InputConstants: key types and keys by GLFW code.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import net.minecraft.network.chat.Component;

public class InputConstants {
    public enum Type {
        KEYSYM;

        private final Map<Integer, Key> keys = new HashMap<>();

        public Key getOrCreate(int keyCode) {
            return keys.computeIfAbsent(keyCode, Key::new);
        }
    }

    public static final class Key {
        private final int value;
        private final String printable;

        private Key(int value) {
            this.value = value;
            // Only codes 33 to 96 get a printable name; space (32) and others come out unknown,
            // where vanilla names them.
            printable = value > 32 && value < 97 ? String.valueOf((char) value).toLowerCase(Locale.ROOT) : null;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return "key.keyboard." + (printable != null ? printable : "unknown");
        }

        public Component m_84875_() {
            return printable != null ? Component.m_237113_(printable) : Component.m_237115_(getName());
        }
    }
}
