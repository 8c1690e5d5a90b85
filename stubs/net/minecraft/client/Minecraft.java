// Stand-in for Minecraft's Minecraft: the client (player, level, screen, window, keys) and the Forge client events it posts.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Minecraft instance = new Minecraft();
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    private final Window window = new Window();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private MinecraftServer singleplayerServer;
    private boolean pause;

    public static Minecraft m_91087_() {
        return instance;
    }

    public boolean m_91104_() {
        // Worked out on each call, with no LAN check and a setPaused override, where vanilla keeps
        // a field updated once per frame.
        return pause || singleplayerServer != null && f_91080_ != null && f_91080_.m_7043_();
    }

    public void setPaused(boolean pause) {
        this.pause = pause;
    }

    public Window m_91268_() {
        return window;
    }

    /**
     * Only releases keys and initialises the screen; no Forge opening event is posted and the old
     * screen is not told it closed.
     */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) {
            keyMappings.forEach(key -> key.setDown(false));
            screen.init(this, window.m_85445_(), window.m_85446_());
        }
    }

    public MinecraftServer getSingleplayerServer() {
        return singleplayerServer;
    }

    public void setSingleplayerServer(MinecraftServer server) {
        singleplayerServer = server;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public void renderGui(GuiGraphics graphics) {
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(graphics, overlay.type()));
        }
    }

    public ViewportEvent.RenderFog renderFog() {
        boolean lava = f_91074_ != null && f_91074_.m_20077_();
        // Render distance is fixed at 12 chunks, so fog starts at 192 - 19.2 = 172.8 outside lava.
        float far = lava ? 1 : 12 * 16;
        ViewportEvent.RenderFog event = new ViewportEvent.RenderFog(lava ? 0.25f : far - Math.max(4, Math.min(64, far / 10)), far);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    public RenderNameTagEvent renderNameTag(Entity entity) {
        RenderNameTagEvent event = new RenderNameTagEvent(entity, entity.m_7755_());
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    public boolean mouseScrolled(double delta) {
        return MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(delta));
    }

    @SuppressWarnings("unchecked")
    public <E extends Entity> void renderEntity(E entity, PoseStack poseStack, MultiBufferSource buffers) {
        EntityRenderer<E> renderer = (EntityRenderer<E>) renderers.computeIfAbsent(entity.m_6095_(),
                type -> EntityRenderers.PROVIDERS.get(type).create(new EntityRendererProvider.Context()));
        Vec3 pos = entity.m_20182_();
        poseStack.m_85836_();
        poseStack.translate(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        renderer.m_7392_(entity, 0, 1, poseStack, buffers, 0xF000F0);
        poseStack.m_85849_();
    }
}
