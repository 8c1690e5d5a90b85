// Stand-in for Forge's CapabilityManager: one Capability instance per type name.
package net.minecraftforge.common.capabilities;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CapabilityManager {
    private static final Map<String, Capability<?>> CAPABILITIES = new ConcurrentHashMap<>();

    public static <T> Capability<T> get(CapabilityToken<T> type) {
        return get(type.getType(), false);
    }

    @SuppressWarnings("unchecked")
    static <T> Capability<T> get(String name, boolean registering) {
        Capability<T> cap = (Capability<T>) CAPABILITIES.computeIfAbsent(name, Capability::new);
        if (registering) cap.registered = true;
        return cap;
    }
}
