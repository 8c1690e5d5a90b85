// Stand-in for Minecraft's DamageSource: a damage type with its direct and causing entities.
package net.minecraft.world.damagesource;

import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    private final Entity directEntity, causingEntity;

    public DamageSource(ResourceKey<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public boolean m_276093_(ResourceKey<DamageType> key) {
        return type == key;
    }

    public Holder<DamageType> m_269150_() {
        // Builds a new DamageType on each call with the id's path as message id, unlike Minecraft,
        // where in_fire has the message id inFire.
        DamageType value = new DamageType(type.m_135782_().getPath());
        return new Holder<>() {
            public Optional<ResourceKey<DamageType>> m_203543_() {
                return Optional.of(type);
            }

            public DamageType value() {
                return value;
            }
        };
    }

    @Nullable
    public Entity m_7639_() {
        return causingEntity;
    }

    @Nullable
    public Entity m_7640_() {
        return directEntity;
    }
}
