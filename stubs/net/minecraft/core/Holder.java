// Stand-in for Minecraft's Holder: a value with its registry key, if any.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    Optional<ResourceKey<T>> m_203543_();

    T value();
}
