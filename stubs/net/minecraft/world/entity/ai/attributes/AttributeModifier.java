// Stand-in for Minecraft's AttributeModifier: an amount added to an attribute under a UUID.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    private final UUID id;
    private final double amount;

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id;
        this.amount = amount;
    }

    public UUID getId() {
        return id;
    }

    public double m_22218_() {
        return amount;
    }

    public enum Operation {
        ADDITION
    }
}
