// Stand-in for Minecraft's Player: a named player (UUID from the name) that keeps its system messages.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    private final List<String> systemMessages = new ArrayList<>();

    protected Player(EntityType<? extends Player> type, Level level, String name) {
        super(type, level);
        this.name = name;
        // Always uses the offline-mode UUID derived from the name, where Minecraft takes it from
        // the game profile.
        uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        m_21051_(Attributes.f_22279_).setBaseValue(0.1);
        m_21051_(Attributes.f_22281_).setBaseValue(1.0);
    }

    public String getScoreboardName() {
        return name;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    @Override
    public float getEyeHeight() {
        // Fixed, where Minecraft's eye height changes with pose, such as crouching or swimming.
        return 1.62F;
    }

    public void m_213846_(Component message) {
        systemMessages.add(message.getString());
    }

    public List<String> getSystemMessages() {
        return systemMessages;
    }
}
