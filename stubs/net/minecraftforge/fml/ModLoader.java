// Stand-in for Forge's ModLoader: constructs a @Mod class and posts the loading events on its bus.
package net.minecraftforge.fml;

import java.lang.reflect.InvocationTargetException;
import java.util.*;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.BusBuilder;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.*;

public class ModLoader {
    private static final Map<Class<?>, Object> LOADED = new HashMap<>();

    public static synchronized Object load(Class<?> modClass) {
        if (LOADED.containsKey(modClass)) return LOADED.get(modClass);
        if (!modClass.isAnnotationPresent(Mod.class)) throw new IllegalArgumentException(modClass + " has no @Mod");
        IEventBus bus = BusBuilder.builder().build();
        FMLJavaModLoadingContext.setActive(new FMLJavaModLoadingContext(bus));
        Object mod;
        try {
            var ctor = modClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            mod = ctor.newInstance();
        } catch (InvocationTargetException e) {
            // A constructor failure surfaces here as the raw RuntimeException, where Forge reports
            // it wrapped in a ModLoadingException.
            throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            FMLJavaModLoadingContext.setActive(null);
        }
        List<ForgeRegistry<?>> registries = RegistryManager.ACTIVE.getRegistries();
        registries.sort(Comparator.comparingInt(r -> r == ForgeRegistries.BLOCKS ? 0 : r == ForgeRegistries.ITEMS ? 1 : 2));
        for (ForgeRegistry<?> registry : registries) bus.post(new RegisterEvent(registry.getRegistryKey()));
        bus.post(new RegisterCapabilitiesEvent());
        bus.post(new FMLCommonSetupEvent());
        if (FMLEnvironment.dist == Dist.CLIENT) {
            bus.post(new RegisterKeyMappingsEvent());
            bus.post(new EntityRenderersEvent.RegisterRenderers());
            bus.post(new FMLClientSetupEvent());
        }
        LOADED.put(modClass, mod);
        return mod;
    }
}
