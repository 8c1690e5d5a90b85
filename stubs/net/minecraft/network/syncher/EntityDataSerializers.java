// Stand-in for Minecraft's EntityDataSerializers: the serializer kinds the mod uses.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Float> f_135029_ = new EntityDataSerializer<>() {
    };
}
