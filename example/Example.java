// The mod's start: the host's part of one short single-player session, through the stand-in loader (stubs/).
import com.ellefen.mysticalorbs.MysticalOrbs;
import com.ellefen.mysticalorbs.client.keybind.ModKeybinds;
import com.ellefen.mysticalorbs.init.ModCapabilities;
import com.ellefen.mysticalorbs.init.ModItems;
import java.nio.file.Path;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryManager;
import virtuoel.pehkui.api.ScaleTypes;

/**
 * Runs one scripted session from mod load to two drawn screens, printing registered ids, key
 * mappings, chat lines and the final orb state to standard output and writing hud.png and
 * compendium.png under target.
 */
public class Example {
    public static void main(String[] args) {
        // Forge loads the mod: constructor, registry events, capabilities, setup, keys, renderers.
        ModLoader.load(MysticalOrbs.class);
        for (ForgeRegistry<?> registry : RegistryManager.ACTIVE.getRegistries()) {
            // Keeps only ids whose m_135827_() equals MysticalOrbs.MOD_ID, then sorts them by
            // their string form so the printed order stays the same whatever order the registry
            // iterates in.
            registry.getKeys().stream().filter(id -> id.m_135827_().equals(MysticalOrbs.MOD_ID)).sorted((a, b) -> a.toString().compareTo(b.toString()))
                    .forEach(id -> System.out.println("registered " + registry.getRegistryKey().m_135782_().getPath() + " " + id));
        }
        Minecraft mc = Minecraft.m_91087_();
        mc.keyMappings.forEach(key -> System.out.println("key mapping " + key.getName()));

        // A player joins an overworld level standing on stone.
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld();
        // The loop bounds give a 13 by 13 square at y 63, with x and z from -6 to 6, so the player
        // placed at (0.5, 64, 0.5) stands over its centre block (0, 63, 0), which the final check
        // reads.
        for (int x = -6; x <= 6; x++) for (int z = -6; z <= 6; z++) level.m_7731_(new BlockPos(x, 63, z), Blocks.STONE.m_49966_(), 3);
        ServerPlayer player = new ServerPlayer(level, "Steve");
        player.m_6034_(0.5, 64, 0.5);
        // The on-ground flag is set by hand along with the position, and the jump below changes
        // the same pair.
        player.setOnGround(true);
        server.getPlayerList().placeNewPlayer(player);

        // Right-click the Orb of Titan.
        ItemStack orb = new ItemStack(ModItems.ORB_OF_TITAN.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, orb);
        // Calls the orb's use on the item itself with the server level and player, so the orb is
        // used on the server side only.
        orb.getItem().m_7203_(level, player, InteractionHand.MAIN_HAND);

        // Hold V for 20 ticks to grow.
        hold(ModKeybinds.KEY_V, 20, server, mc);

        // Jump, press R in the air for a ground pound, then land.
        player.setOnGround(false);
        player.m_6034_(0.5, 68, 0.5);
        // R is held for a single tick while the player is at y 68 and off the ground. The player
        // is then put back at y 64 on the ground, and one more server tick and client tick let the
        // landing be handled.
        hold(ModKeybinds.KEY_R, 1, server, mc);
        player.m_6034_(0.5, 64, 0.5);
        player.setOnGround(true);
        server.tickServer();
        mc.tick();

        player.getSystemMessages().forEach(line -> System.out.println("chat: " + line));
        // ifPresent prints nothing at all when the player lacks the capability.
        player.getCapability(ModCapabilities.ORB_CAPABILITY).ifPresent(cap -> System.out.println("orb state: " + cap.getActiveOrb()
                + ", size " + ScaleTypes.BASE.getScaleData(player).getScale() + ", ability cooldown " + cap.getAbilityCooldown()
                + ", switch cooldown " + cap.getSwitchCooldown()));
        // Prints true only if block (0, 63, 0) is still stone after the ground pound.
        System.out.println("stone left under the player: " + level.m_8055_(new BlockPos(0, 63, 0)).is(Blocks.STONE));

        // Draw the HUD, then open the compendium and draw it.
        draw(mc, Path.of("target", "hud.png"));
        // The GUI scale is set to 1 only after the HUD image is written, so the two images are
        // drawn at different scales.
        mc.m_91268_().setGuiScale(1);
        ItemStack book = new ItemStack(ModItems.MYSTICAL_COMPENDIUM.get());
        // The use runs on the client level and client player. If it leaves mc.f_91080_ non-null,
        // draw renders that screen instead of the HUD.
        book.getItem().m_7203_(mc.f_91073_, mc.f_91074_, InteractionHand.MAIN_HAND);
        draw(mc, Path.of("target", "compendium.png"));
    }

    /**
     * Presses the key, then runs a client tick followed by a server tick for each step. It
     * releases the key and runs one extra client tick so the release is read. With ticks 20 that
     * makes 21 client ticks and 20 server ticks.
     */
    private static void hold(KeyMapping key, int ticks, MinecraftServer server, Minecraft mc) {
        key.setDown(true);
        for (int i = 0; i < ticks; i++) {
            mc.tick();
            server.tickServer();
        }
        key.setDown(false);
        mc.tick();
    }

    private static void draw(Minecraft mc, Path file) {
        // The canvas takes its size from two values of mc.m_91268_().
        GuiGraphics graphics = new GuiGraphics(mc.m_91268_().m_85445_(), mc.m_91268_().m_85446_());
        // An open screen in mc.f_91080_ is drawn in place of the HUD, with all three extra
        // arguments 0.
        if (mc.f_91080_ != null) mc.f_91080_.m_88315_(graphics, 0, 0, 0);
        else mc.renderGui(graphics);
        graphics.writePng(file);
        // Prints every string the canvas recorded, in draw order.
        graphics.strings().forEach(s -> System.out.println("drawn: " + s.text()));
        System.out.println("wrote " + file);
    }
}
