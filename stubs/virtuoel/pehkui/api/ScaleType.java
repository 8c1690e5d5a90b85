// Stand-in for Pehkui's ScaleType: keeps one scale per entity UUID, so client and server copies share it.
package virtuoel.pehkui.api;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.world.entity.Entity;

public class ScaleType {
    private final Map<UUID, ScaleData> data = new ConcurrentHashMap<>();

    public ScaleData getScaleData(Entity entity) {
        return data.computeIfAbsent(entity.m_20148_(), id -> new ScaleData());
    }
}
