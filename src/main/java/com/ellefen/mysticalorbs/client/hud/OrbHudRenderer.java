/*
 * Draws a left-aligned orb status block for the local player each frame, after the vanilla hotbar
 * overlay. onRenderGuiOverlay reads the player's orb capability and asks the helper switches for
 * the active orb's hint lines, stat line, colours and maximum cooldowns. It then sums the height
 * of every section it will draw, so that the block's bottom sits PADDING_BOTTOM pixels above the
 * screen's bottom edge. The sections are drawn top to bottom: switch warning, orb name, stat line,
 * primary bar, secondary bar and hints. The public static showSwitchCooldown flag is shared state
 * that this renderer only ever clears.
 */
package com.ellefen.mysticalorbs.client.hud;

import com.ellefen.mysticalorbs.capability.IOrbCapability;
import com.ellefen.mysticalorbs.client.keybind.ModKeybinds;
import com.ellefen.mysticalorbs.init.ModCapabilities;
import com.ellefen.mysticalorbs.init.OrbType;
import com.ellefen.mysticalorbs.item.OrbOfTheVoid;
import com.ellefen.mysticalorbs.util.PehkuiHelper;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@OnlyIn(Dist.CLIENT)
public class OrbHudRenderer {

    /**
     * Layout values are in GUI pixels. Each text section takes LINE_HEIGHT and each bar takes
     * BAR_HEIGHT + 5, and the sizing pass and the drawing pass must add the same amounts.
     */
    private static final int PADDING_LEFT   = 8;
    private static final int PADDING_BOTTOM = 40;   // above hotbar
    private static final int BAR_WIDTH      = 70;
    private static final int BAR_HEIGHT     = 3;
    private static final int LINE_HEIGHT    = 10;

    /** When true, the orb switch cooldown line is shown; cleared once the cooldown expires. */
    public static boolean showSwitchCooldown = false;

    /** Returns the primary ability cooldown for a given orb (used for bar fill). */
    private static int getPrimaryMaxCooldown(OrbType orb) {
        // Values are in ticks at 20 per second, matching the seconds noted beside them. The bar
        // divides the live cooldown by this number, so a wrong maximum only changes how full the
        // bar looks.
        return switch (orb) {
            case VOID  -> OrbOfTheVoid.TELEPORT_COOLDOWN;    // 5 s
            case ABYSS -> 150;    // 7.5 s
            case TITAN -> 60;     // 3 s
            case RADIANCE -> 80;  // 4 s
            case CINDERS  -> 60;  // 3 s
            default       -> 60;
        };
    }

    /** Returns the secondary ability cooldown for a given orb (used for secondary bar fill). */
    private static int getSecondaryMaxCooldown(OrbType orb) {
        // Only ABYSS has a long secondary maximum; every other orb falls to 80, including orbs
        // with no secondary ability.
        return switch (orb) {
            case ABYSS    -> 48000;  // 40 min
            case RADIANCE -> 80;     // 4 s
            case CINDERS  -> 80;     // 4 s
            default       -> 80;
        };
    }

    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiOverlayEvent.Post event) {
        // RenderGuiOverlayEvent.Post fires once per overlay, so filtering to the hotbar keeps the
        // block from being drawn several times in one frame.
        if (event.getOverlay() != VanillaGuiOverlay.HOTBAR.type()) return;

        Minecraft mc = Minecraft.m_91087_();
        // There is no local player outside a world, so nothing is drawn then.
        if (mc.f_91074_ == null) return;

        mc.f_91074_.getCapability(ModCapabilities.ORB_CAPABILITY).ifPresent(cap -> {
            OrbType orb = cap.getActiveOrb();
            GuiGraphics g = event.getGuiGraphics();
            int screenHeight = mc.m_91268_().m_85446_();

            // Clear switch cooldown display once cooldown expires
            if (cap.getSwitchCooldown() <= 0) {
                // The flag is reset here but never set here, so the warning appears only after
                // other code sets it, and only until the countdown reaches 0.
                showSwitchCooldown = false;
            }

            // --- Dynamic keybind hints (no ability cooldown suffix — that's on the bar) ---
            String[] hints = getKeybindHints(mc, orb, cap);

            // --- Secondary ability relevant: on cooldown or currently usable ---
            boolean showSecondary = (cap.getSecondaryCooldown() > 0) || shouldShowSecondaryHint(mc, orb);
            // showSecondary can be true with a zero cooldown. The secondary bar also needs the
            // cooldown above zero.
            // Deactivating leaves the ability cooldown running, so with no orb the bar stays hidden.
            boolean showPrimary   = orb != OrbType.NONE && cap.getAbilityCooldown() > 0;    // hide bar when ready

            // --- Compute total HUD block height (bottom to top) ---
            int blockHeight = 0;
            // Each condition in this sizing pass must match the one guarding its drawing step
            // below. If they diverge, the block either overlaps the hotbar or floats above its
            // intended place.
            if (showSwitchCooldown && cap.getSwitchCooldown() > 0) blockHeight += LINE_HEIGHT;
            if (orb != OrbType.NONE)          blockHeight += LINE_HEIGHT;   // orb name line
            String statLine = (orb != OrbType.NONE) ? getStatLine(mc, orb, cap) : null;
            if (statLine != null)             blockHeight += LINE_HEIGHT;   // stat line
            if (showPrimary)                  blockHeight += BAR_HEIGHT + 5; // bar + gap
            if (showSecondary && cap.getSecondaryCooldown() > 0) blockHeight += BAR_HEIGHT + 5;
            blockHeight += hints.length * LINE_HEIGHT;

            // Example: a screen height of 240 and TITAN with an ability cooldown of 30 and three
            // hints give 10 name + 10 stat + 8 bar + 30 hints = 58, so drawing starts at y = 240 -
            // 40 - 58 = 142.
            int y = screenHeight - PADDING_BOTTOM - blockHeight;
            int x = PADDING_LEFT;

            int orbColor = getOrbColor(orb);

            // --- Orb switch cooldown warning ---
            if (showSwitchCooldown && cap.getSwitchCooldown() > 0) {
                // Integer division plus one means 25 ticks shows 2, 20 shows 2 and 1 shows 1, so a
                // running cooldown never reads 0s.
                int secs = cap.getSwitchCooldown() / 20 + 1;
                g.m_280056_(mc.f_91062_, "Orb Switch: " + secs + "s", x, y, 0xFF6666, true);
                y += LINE_HEIGHT;
            }

            // --- Orb name line ---
            if (orb != OrbType.NONE) {
                String name = getOrbName(orb);
                g.m_280056_(mc.f_91062_, name, x, y, orbColor, true);
                y += LINE_HEIGHT;
            }

            // --- Stat line ---
            if (statLine != null) {
                g.m_280056_(mc.f_91062_, statLine, x, y, 0xCCCCCC, true);
                y += LINE_HEIGHT;
            }

            // --- Primary ability cooldown bar ---
            if (showPrimary) {
                int maxCd = getPrimaryMaxCooldown(orb);
                // The bar fills as the cooldown drains. TITAN with a maximum of 60 and 45 ticks
                // left gives 1 - 0.75 = 0.25, and 70 * 0.25 = 17.5 truncates to a 17-pixel fill.
                float pct = 1.0f - (cap.getAbilityCooldown() / (float) maxCd);
                // Clamping keeps the fill inside the bar when the cooldown is larger than the
                // per-orb maximum, which would otherwise give a negative ratio.
                pct = Math.max(0f, Math.min(1f, pct));
                // getOrbColor returns RGB without an alpha byte, so the fill ORs in 0xFF000000 to
                // make it opaque; a zero-width fill is skipped.
                int fillW = (int)(BAR_WIDTH * pct);
                // Dark background
                g.m_280509_(x, y, x + BAR_WIDTH, y + BAR_HEIGHT, 0x88000000);
                // Colored fill
                if (fillW > 0) g.m_280509_(x, y, x + fillW, y + BAR_HEIGHT, orbColor | 0xFF000000);
                // Thin outline
                g.m_280509_(x,              y - 1,          x + BAR_WIDTH, y,              0x44FFFFFF);
                // The outline is two 1-pixel strips, one just above the bar and one just below it,
                // with no sides.
                g.m_280509_(x,              y + BAR_HEIGHT, x + BAR_WIDTH, y + BAR_HEIGHT + 1, 0x44FFFFFF);
                y += BAR_HEIGHT + 5;
            }

            // --- Secondary ability cooldown bar ---
            if (showSecondary && cap.getSecondaryCooldown() > 0) {
                // Unlike the primary bar, this one does not require an orb. A secondary cooldown
                // still running with no orb is drawn against the default maximum of 80 with a
                // white fill, and its height is counted in the sizing pass too.
                int maxCd2 = getSecondaryMaxCooldown(orb);
                float pct2 = 1.0f - (cap.getSecondaryCooldown() / (float) maxCd2);
                pct2 = Math.max(0f, Math.min(1f, pct2));
                int fillW2 = (int)(BAR_WIDTH * pct2);
                int barColor = getSecondaryBarColor(orb);
                g.m_280509_(x, y, x + BAR_WIDTH, y + BAR_HEIGHT, 0x88000000);
                if (fillW2 > 0) g.m_280509_(x, y, x + fillW2, y + BAR_HEIGHT, barColor);
                g.m_280509_(x,              y - 1,          x + BAR_WIDTH, y,              0x44FFFFFF);
                g.m_280509_(x,              y + BAR_HEIGHT, x + BAR_WIDTH, y + BAR_HEIGHT + 1, 0x44FFFFFF);
                y += BAR_HEIGHT + 5;
            }

            // --- Keybind hints (dark gray) ---
            for (String hint : hints) {
                g.m_280056_(mc.f_91062_, hint, x, y, 0x888888, true);
                y += LINE_HEIGHT;
            }
        });
    }

    /**
     * Decides whether a zero secondary cooldown still counts as relevant. It tests the same level
     * conditions that getKeybindHints uses for ABYSS and CINDERS, and it is false when no level is
     * loaded.
     */
    private static boolean shouldShowSecondaryHint(Minecraft mc, OrbType orb) {
        return switch (orb) {
            case ABYSS    -> mc.f_91073_ != null && mc.f_91073_.m_46470_();
            case CINDERS  -> mc.f_91073_ != null && mc.f_91073_.m_46472_() == Level.f_46429_;
            default       -> false;
        };
    }

    /**
     * Unlike getOrbColor, these colours already carry full alpha, so the secondary fill uses them
     * directly.
     */
    private static int getSecondaryBarColor(OrbType orb) {
        return switch (orb) {
            case ABYSS   -> 0xFF4499FF;
            case CINDERS -> 0xFF4488FF;
            default      -> 0xFFFFFFFF;
        };
    }

    private static String key(KeyMapping km) {
        // Looks up the key currently bound to the mapping on every call, so the hints follow any
        // rebinding; its display text is upper-cased.
        return km.getKey().m_84875_().getString().toUpperCase();
    }

    /**
     * The length of the returned array sets how many hint lines are reserved in the block height,
     * so adding or removing a hint in any case shifts the whole block.
     */
    private static String[] getKeybindHints(Minecraft mc, OrbType orb, IOrbCapability cap) {
        return switch (orb) {
            case VOID -> new String[]{
                key(ModKeybinds.KEY_R) + " Teleport"
            };
            case ABYSS -> {
                boolean thundering = mc.f_91073_ != null && mc.f_91073_.m_46470_();
                // The second hint appears only when the level condition holds and the secondary
                // cooldown is exactly 0. While the cooldown runs the hint is hidden and the
                // secondary bar shows instead.
                if (thundering && cap.getSecondaryCooldown() == 0) {
                    yield new String[]{
                        key(ModKeybinds.KEY_R) + " Dash",
                        key(ModKeybinds.KEY_X) + " \u26A1 Poseidon's Blessing"
                    };
                }
                yield new String[]{ key(ModKeybinds.KEY_R) + " Dash" };
            }
            case TITAN -> new String[]{
                key(ModKeybinds.KEY_V) + " Grow",
                key(ModKeybinds.KEY_G) + " Shrink",
                key(ModKeybinds.KEY_R) + " Ground Pound"
            };
            case RADIANCE -> new String[]{
                key(ModKeybinds.KEY_R) + " Laser Eyes",
                key(ModKeybinds.KEY_X) + " Solar Leap"
            };
            case CINDERS -> {
                boolean inNether = mc.f_91073_ != null && mc.f_91073_.m_46472_() == Level.f_46429_;
                // When this condition fails, only two hints are returned, so the block is one line
                // shorter.
                if (inNether) {
                    yield new String[]{
                        key(ModKeybinds.KEY_F) + " Flame Mode",
                        key(ModKeybinds.KEY_R) + " Fireball (flint+steel)",
                        key(ModKeybinds.KEY_X) + " Nether Leap"
                    };
                }
                yield new String[]{
                    key(ModKeybinds.KEY_F) + " Flame Mode",
                    key(ModKeybinds.KEY_R) + " Fireball (flint+steel)"
                };
            }
            case RELATIVITY -> new String[]{
                key(ModKeybinds.KEY_V) + " Shrink",
                key(ModKeybinds.KEY_G) + " Grow"
            };
            // Passive orbs show text-only lines, which still count toward the block height. Keep
            // the 6 in step with OrbOfConfusion.AURA_RANGE.
            case CONFUSION -> new String[]{
                "Aura active \u2014 6 block range"
            };
            case CHARISMA -> new String[]{
                "\u2605 Hero of the Village"
            };
            // HUNT and NONE fall here and produce no hint lines, adding nothing to the block
            // height.
            default -> new String[0];
        };
    }

    private static String getOrbName(OrbType orb) {
        return switch (orb) {
            case VOID      -> "Orb of the Void";
            case ABYSS     -> "Orb of the Abyss";
            case TITAN     -> "Orb of Titan";
            case RADIANCE  -> "Orb of Radiance";
            case CINDERS   -> "Orb of Cinders";
            case RELATIVITY -> "Orb of Relativity";
            case CONFUSION -> "Orb of Confusion";
            case CHARISMA  -> "Orb of Charisma";
            case HUNT      -> "Orb of the Hunt";
            // The name line is skipped for NONE, so this empty result is not drawn for it.
            default        -> "";
        };
    }

    /**
     * Plain RGB with no alpha byte; the text calls take it as is, and the primary bar adds alpha
     * itself.
     */
    private static int getOrbColor(OrbType orb) {
        return switch (orb) {
            case VOID      -> 0x8800FF;
            case ABYSS     -> 0x14C8D2;
            case TITAN     -> 0xDC8C1E;
            case RADIANCE  -> 0xFFCC00;
            case CINDERS   -> 0xFF4400;
            case RELATIVITY -> 0xAA44FF;
            case CONFUSION -> 0xFF44FF;
            case CHARISMA  -> 0xFFD700;
            default        -> 0xFFFFFF;
        };
    }

    /**
     * Returning null removes the stat line and its height, as happens for HUNT. TITAN and
     * RELATIVITY format the value from PehkuiHelper.getScale to two decimals, so 1.5 becomes
     * "1.50x size".
     */
    private static String getStatLine(Minecraft mc, OrbType orb, IOrbCapability cap) {
        return switch (orb) {
            case VOID      -> "\u25C8 Void Walker";
            case ABYSS     -> mc.f_91074_ != null && mc.f_91074_.m_20069_()
                ? "\u2248 Underwater" : "\u2248 Active";
            case TITAN     -> String.format("%.2fx size", PehkuiHelper.getScale(mc.f_91074_));
            case RADIANCE  -> "\u2726 Solar Power";
            // Reads the capability's flame flag on every frame, so the line changes as soon as the
            // stored value does.
            case CINDERS   -> cap.isFlameMode() ? "\u2605 FLAME MODE" : "Flame Mode: OFF";
            case RELATIVITY -> String.format("%.2fx size", PehkuiHelper.getScale(mc.f_91074_));
            case CONFUSION -> "? It's working...?";
            case CHARISMA  -> "\u2605 The Village Knows Your Name";
            default        -> null;
        };
    }
}
