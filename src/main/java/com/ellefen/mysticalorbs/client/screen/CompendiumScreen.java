/*
 * Draws a ten-page orb journal as a fixed-size, two-column panel centred on half of f_96543_ and
 * f_96544_, with "<" and ">" buttons that step one page counter. The m_7856_ override computes the
 * panel corners and builds the two 20x20 buttons, whose callbacks keep currentPage within
 * 1..TOTAL_PAGES. Each m_88315_ call recomputes the same geometry, draws the frame, header and
 * divider, then picks one per-page method by currentPage and prints the page indicator. Per-page
 * methods lay text out top-down by passing a y value through small helpers that each return the
 * next line's y.
 */
package com.ellefen.mysticalorbs.client.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CompendiumScreen extends Screen {

    /**
     * Must match the cases in getPageTitle and renderPage; raising it without adding cases would
     * give extra pages the default title and empty columns.
     */
    private static final int TOTAL_PAGES = 10;
    /**
     * One-based and changed only by the two button callbacks, so it stays within 1..TOTAL_PAGES;
     * each new instance starts on page 1.
     */
    private int currentPage = 1;

    // Book dimensions
    private static final int BG_WIDTH = 490;
    /**
     * The panel spans cy - 160 to cy + 160 vertically, because top is cy - BG_HEIGHT / 2.
     */
    private static final int BG_HEIGHT = 320;
    /**
     * Used as the left button inset, the text column inset and the gap between the left column and
     * the divider.
     */
    private static final int PANEL_PAD = 10;
    /**
     * Left column width: the divider lands at left + LEFT_WIDTH + PANEL_PAD, so the left text runs
     * from left + 10 to left + 240.
     */
    private static final int LEFT_WIDTH = 230;

    public CompendiumScreen() {
        // The title string is the same one getPageTitle returns for page 1 and for out-of-range
        // pages.
        super(Component.m_237113_("Mystical Orb Journal"));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // This corner math is repeated in m_88315_ and both copies must change together, or the
        // buttons drift off the panel; for example, 854 gives cx = 427 and left = 427 - 245 = 182.
        int cx = this.f_96543_ / 2;
        int cy = this.f_96544_ / 2;
        int left = cx - BG_WIDTH / 2;
        int top = cy - BG_HEIGHT / 2;
        // bot anchors the button row 30 pixels above the panel's bottom edge, so a 20-high button
        // ends 10 pixels above it.
        int bot = top + BG_HEIGHT;

        // Page turn buttons
        this.m_142416_(Button.m_253074_(
                Component.m_237113_("<"), b -> {
                    // The guard makes "<" do nothing on page 1 instead of reaching page 0, which
                    // has no case in renderPage.
                    if (currentPage > 1) currentPage--;
                }).m_252794_(left + PANEL_PAD, bot - 30).m_253046_(20, 20).m_253136_());

        // The x of left + BG_WIDTH - 30 puts this 20-wide button's right edge 10 pixels inside the
        // panel, mirroring the left button's PANEL_PAD inset; with left = 182 it spans 642 to 662,
        // against a right edge of 672.
        this.m_142416_(Button.m_253074_(
                Component.m_237113_(">"), b -> {
                    // The guard stops ">" at TOTAL_PAGES, so the last page cannot advance into an
                    // unhandled page number.
                    if (currentPage < TOTAL_PAGES) currentPage++;
                }).m_252794_(left + BG_WIDTH - 30, bot - 30).m_253046_(20, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Dim background
        this.m_280273_(g);

        // Book panel
        int cx = this.f_96543_ / 2;
        // The geometry is read from f_96543_ and f_96544_ on every call, so the panel follows
        // whatever those fields hold at draw time.
        int cy = this.f_96544_ / 2;
        int left = cx - BG_WIDTH / 2;
        int top = cy - BG_HEIGHT / 2;
        int right = left + BG_WIDTH;
        int bot = top + BG_HEIGHT;

        // The full rectangle is drawn first and the four 2-pixel strips after it, so the strips
        // sit on top along each edge to form the frame.
        g.m_280509_(left, top, right, bot, 0xFF1A0A2E);
        g.m_280509_(left, top, right, top + 2, 0xFF8800FF);
        g.m_280509_(left, bot - 2, right, bot, 0xFF8800FF);
        g.m_280509_(left, top, left + 2, bot, 0xFF8800FF);
        g.m_280509_(right - 2, top, right, bot, 0xFF8800FF);

        // Header bar
        int headerBot = top + 22;
        // The header band runs from top + 2 to top + 22 and from left + 2 to right - 2, so it
        // stays inside the 2-pixel frame strips.
        g.m_280509_(left + 2, top + 2, right - 2, headerBot, 0xFFDDAA00);
        String title = getPageTitle();
        // The title is centred by placing it at cx minus half of what m_92895_ returns for the
        // string; the page indicator below uses the same centring.
        g.m_280056_(this.f_96547_, title,
                cx - this.f_96547_.m_92895_(title) / 2,
                top + 7, 0xFF1A0A2E, false);

        // Vertical divider between left and right columns
        int divX = left + LEFT_WIDTH + PANEL_PAD;
        // The divider is a 1-pixel-wide strip from headerBot + 4 down to bot - 30, where it stops
        // at the top of the button row.
        g.m_280509_(divX, headerBot + 4, divX + 1, bot - 30, 0xFF6600AA);

        // Content area
        int contentTop = headerBot + 8;
        int leftX = left + PANEL_PAD;
        // The right column starts 10 pixels past the divider, at left + 250, while contentTop puts
        // both columns at top + 30, 8 pixels below the header.
        int rightX = divX + PANEL_PAD;

        // Only the three x/y anchors are passed; each page method draws every line itself from
        // those anchors.
        renderPage(g, currentPage, leftX, rightX, contentTop);

        // Page indicator at the bottom
        String pageStr = currentPage + " / " + TOTAL_PAGES;
        // Drawn at bot - 22, inside the band the buttons occupy (bot - 30 to bot - 10), centred
        // between them; for example, page 3 shows "3 / 10".
        g.m_280056_(this.f_96547_, pageStr,
                cx - this.f_96547_.m_92895_(pageStr) / 2,
                bot - 22, 0xFFAAAAAA, false);

        // The superclass call comes after all panel drawing, so whatever it draws is layered after
        // the book.
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    private String getPageTitle() {
        // The default branch only matters if currentPage leaves 1..10, which the button guards
        // prevent.
        return switch (currentPage) {
            case 1 -> "Mystical Orb Journal";
            case 2 -> "Orb of Relativity";
            case 3 -> "Orb of Titan";
            case 4 -> "Orb of Cinders";
            case 5 -> "Orb of the Abyss";
            case 6 -> "Orb of the Void";
            case 7 -> "Orb of Radiance";
            case 8 -> "Orb of Confusion";
            case 9 -> "Orb of Charisma";
            case 10 -> "The Arcane Merchant";
            default -> "Mystical Orb Journal";
        };
    }

    private void renderPage(GuiGraphics g, int page, int lx, int rx, int ty) {
        // There is no default branch: a page number outside 1..10 draws empty columns while the
        // header shows the default title.
        switch (page) {
            case 1 -> renderIntroPage(g, lx, rx, ty);
            case 2 -> renderRelativityPage(g, lx, rx, ty);
            case 3 -> renderTitanPage(g, lx, rx, ty);
            case 4 -> renderCindersPage(g, lx, rx, ty);
            case 5 -> renderAbyssPage(g, lx, rx, ty);
            case 6 -> renderVoidPage(g, lx, rx, ty);
            case 7 -> renderRadiancePage(g, lx, rx, ty);
            case 8 -> renderConfusionPage(g, lx, rx, ty);
            case 9 -> renderCharismaPage(g, lx, rx, ty);
            case 10 -> renderMerchantPage(g, lx, rx, ty);
        }
    }

    /**
     * Every text line moves the cursor down a fixed 10 pixels whatever the string, and nothing
     * wraps, so each string must be short enough to fit its column on its own.
     */
    private int line(GuiGraphics g, String t, int x, int y, int c) {
        g.m_280056_(this.f_96547_, t, x, y, c, false);
        return y + 10;
    }
    private int body(GuiGraphics g, String t, int x, int y) { return line(g, t, x, y, 0xFFFFFFFF); }
    private int label(GuiGraphics g, String t, int x, int y) { return line(g, t, x, y, 0xFFFFAA00); }
    private int gray(GuiGraphics g, String t, int x, int y) { return line(g, t, x, y, 0xFFAAAAAA); }
    /**
     * Adds a 6-pixel gap without drawing, so a paragraph break puts 16 pixels between the starts
     * of the surrounding lines.
     */
    private int skip(int y) { return y + 6; }

    // ══════════════════════════════════════════════
    // PAGE 1 — INTRO + CONTROLS
    // ══════════════════════════════════════════════

    private void renderIntroPage(GuiGraphics g, int lx, int rx, int ty) {
        // ly and ry are independent cursors that both start at ty, so the columns are top-aligned;
        // the left column here, with 12 lines and 3 skips, ends at ty + 138.
        int ly = ty, ry = ty;
        ly = body(g, "Eight ancient orbs.", lx, ly);
        ly = body(g, "Each one tied to a", lx, ly);
        ly = body(g, "different force of", lx, ly);
        ly = body(g, "nature.", lx, ly);
        ly = skip(ly);
        ly = body(g, "Find them. Wield them.", lx, ly);
        ly = body(g, "Only one may be active", lx, ly);
        ly = body(g, "at a time.", lx, ly);
        ly = skip(ly);
        ly = body(g, "A 30-second cooldown", lx, ly);
        ly = body(g, "applies when switching.", lx, ly);
        ly = skip(ly);
        ly = body(g, "Choose wisely.", lx, ly);

        // This right column, with 14 lines and 2 skips, reaches ty + 152, the tallest column on
        // any page; it stays well above the button row about 260 pixels below contentTop.
        ry = label(g, "Controls:", rx, ry);
        ry = gray(g, "Right-click to activate.", rx, ry);
        ry = gray(g, "Right-click again to", rx, ry);
        ry = gray(g, "deactivate.", rx, ry);
        ry = skip(ry);
        ry = label(g, "Keybinds:", rx, ry);
        ry = gray(g, "V / G  Size (some orbs)", rx, ry);
        ry = gray(g, "R  Primary ability", rx, ry);
        ry = gray(g, "X  Secondary ability", rx, ry);
        ry = gray(g, "F  Toggle (Cinders)", rx, ry);

        ry = skip(ry);
        ry = label(g, "Finding Orbs:", rx, ry);
        ry = gray(g, "Explore dangerous", rx, ry);
        ry = gray(g, "structures, or craft the", rx, ry);
        ry = gray(g, "Mysterious Table to", rx, ry);
        ry = gray(g, "trade for any orb.", rx, ry);
    }

    // ══════════════════════════════════════════════
    // PAGE 2 — RELATIVITY
    // ══════════════════════════════════════════════

    private void renderRelativityPage(GuiGraphics g, int lx, int rx, int ty) {
        // The cursor-threading pattern is the same on every page: reassigning ly or ry from each
        // helper's return value is what stacks the lines, and dropping an assignment would
        // overprint the next line.
        int ly = ty, ry = ty;
        ly = body(g, "Allow the magical orb", lx, ly);
        ly = body(g, "to grant you its power.", lx, ly);
        ly = body(g, "Those who wield it", lx, ly);
        ly = body(g, "command the very", lx, ly);
        ly = body(g, "fabric of scale.", lx, ly);
        ly = skip(ly);
        ly = body(g, "Smaller is faster.", lx, ly);
        ly = body(g, "Faster is everything.", lx, ly);

        ry = label(g, "Acquisition:", rx, ry);
        ry = body(g, "Found in End City", rx, ry);
        ry = body(g, "chests.", rx, ry);
        ry = body(g, "~9% chance.", rx, ry);
        ry = skip(ry);
        ry = label(g, "Abilities:", rx, ry);
        // The scale limits and key letters are plain text here; nothing on this screen reads them
        // from the orb logic, so they must be edited by hand if that logic changes.
        ry = gray(g, "V Shrink  |  G Grow", rx, ry);
        ry = gray(g, "Min: 0.05x  |  Max: 1.0x", rx, ry);
        ry = gray(g, "Speed scales with size", rx, ry);
        ry = gray(g, "Jump boost when small", rx, ry);
        ry = gray(g, "Fall immunity", rx, ry);
    }

    // ══════════════════════════════════════════════
    // PAGE 3 — TITAN
    // ══════════════════════════════════════════════

    private void renderTitanPage(GuiGraphics g, int lx, int rx, int ty) {
        int ly = ty, ry = ty;
        ly = body(g, "The earth bends to", lx, ly);
        ly = body(g, "those who carry this.", lx, ly);
        ly = body(g, "Grow to a size that", lx, ly);
        ly = body(g, "gods would fear.", lx, ly);
        ly = skip(ly);
        ly = body(g, "The ground remembers", lx, ly);
        ly = body(g, "every step.", lx, ly);

        ry = label(g, "Acquisition:", rx, ry);
        ry = body(g, "Found in Ancient City", rx, ry);
        ry = body(g, "chests.", rx, ry);
        ry = body(g, "~6% chance.", rx, ry);
        ry = skip(ry);
        ry = label(g, "Abilities:", rx, ry);
        // The key order is reversed from the Relativity page (V grows and G shrinks), and the text
        // reflects that only as written.
        ry = gray(g, "V Grow  |  G Shrink", rx, ry);
        ry = gray(g, "R  Ground Pound (air)", rx, ry);
        ry = gray(g, "Max size: 5x", rx, ry);
        ry = gray(g, "Armor + strength scale", rx, ry);
        ry = gray(g, "Speed scales with size", rx, ry);
        ry = gray(g, "Knockback resistance", rx, ry);
        ry = gray(g, "Fall immunity", rx, ry);
    }

    // ══════════════════════════════════════════════
    // PAGE 4 — CINDERS
    // ══════════════════════════════════════════════

    private void renderCindersPage(GuiGraphics g, int lx, int rx, int ty) {
        int ly = ty, ry = ty;
        ly = body(g, "The fire does not", lx, ly);
        ly = body(g, "burn you.", lx, ly);
        ly = body(g, "You are the fire.", lx, ly);
        ly = skip(ly);
        ly = body(g, "The Nether is not a", lx, ly);
        ly = body(g, "place of danger.", lx, ly);
        ly = body(g, "It is home.", lx, ly);

        ry = label(g, "Acquisition:", rx, ry);
        ry = body(g, "Dropped by the Wither.", rx, ry);
        ry = body(g, "Found in Nether Fortress", rx, ry);
        ry = body(g, "chests. ~5% chance.", rx, ry);
        ry = skip(ry);
        ry = label(g, "Abilities:", rx, ry);
        // The F key is listed here and also on the intro page's keybind list; both strings need
        // updating together.
        ry = gray(g, "F  Toggle Flame Mode", rx, ry);
        ry = gray(g, "R  Fireball (offhand)", rx, ry);
        ry = gray(g, "X  Nether Leap", rx, ry);
        ry = gray(g, "Fire + lava immunity", rx, ry);
        ry = gray(g, "+75% fire dmg (Nether)", rx, ry);
        ry = gray(g, "Fall immunity", rx, ry);
    }

    // ══════════════════════════════════════════════
    // PAGE 5 — ABYSS
    // ══════════════════════════════════════════════

    private void renderAbyssPage(GuiGraphics g, int lx, int rx, int ty) {
        int ly = ty, ry = ty;
        ly = body(g, "The storm does not", lx, ly);
        ly = body(g, "strike you.", lx, ly);
        ly = body(g, "It embraces you.", lx, ly);
        ly = skip(ly);
        ly = body(g, "The deep called.", lx, ly);
        ly = body(g, "You answered.", lx, ly);
        ly = body(g, "What lurks in the", lx, ly);
        ly = body(g, "abyss now lurks", lx, ly);
        ly = body(g, "within you.", lx, ly);

        ry = label(g, "Acquisition:", rx, ry);
        ry = body(g, "Found in Shipwreck", rx, ry);
        ry = body(g, "chests. ~7% chance.", rx, ry);
        ry = skip(ry);
        ry = label(g, "Abilities:", rx, ry);
        // Ends at ry = ty + 116 after 11 lines and one skip, so the two columns on this page
        // finish at different heights, which the layout allows.
        ry = gray(g, "R  Dash (water or rain)", rx, ry);
        ry = gray(g, "X  Poseidon's Blessing", rx, ry);
        ry = gray(g, "Lightning immunity", rx, ry);
        ry = gray(g, "Overworld thunderstorm", rx, ry);
        ry = gray(g, "Speed II + Strength II", rx, ry);
        ry = gray(g, "Buffs: 2 Minecraft days", rx, ry);
        ry = gray(g, "Fall immunity", rx, ry);
    }

    // ══════════════════════════════════════════════
    // PAGE 6 — VOID
    // ══════════════════════════════════════════════

    private void renderVoidPage(GuiGraphics g, int lx, int rx, int ty) {
        int ly = ty, ry = ty;
        ly = body(g, "The void is not", lx, ly);
        ly = body(g, "the end.", lx, ly);
        ly = body(g, "It is a doorway.", lx, ly);
        ly = skip(ly);
        ly = body(g, "Those who fall into", lx, ly);
        ly = body(g, "nothing come back", lx, ly);
        ly = body(g, "from somewhere.", lx, ly);

        ry = label(g, "Acquisition:", rx, ry);
        ry = body(g, "Found in End City", rx, ry);
        ry = body(g, "chests. ~6% chance.", rx, ry);
        ry = skip(ry);
        ry = label(g, "Abilities:", rx, ry);
        // The 30-block figure is display text only and is not linked to any value in the code.
        ry = gray(g, "R  Teleport (30 blocks)", rx, ry);
        ry = gray(g, "Void survival", rx, ry);
        ry = gray(g, "Sprint speed boost", rx, ry);
        ry = gray(g, "Night vision", rx, ry);
        ry = gray(g, "Fall immunity", rx, ry);
    }

    // ══════════════════════════════════════════════
    // PAGE 7 — RADIANCE
    // ══════════════════════════════════════════════

    private void renderRadiancePage(GuiGraphics g, int lx, int rx, int ty) {
        int ly = ty, ry = ty;
        ly = body(g, "The power of a dying", lx, ly);
        ly = body(g, "star lives behind", lx, ly);
        ly = body(g, "your eyes.", lx, ly);
        ly = body(g, "Blinding.", lx, ly);
        ly = body(g, "Unstoppable.", lx, ly);
        ly = body(g, "Divine.", lx, ly);
        ly = skip(ly);
        ly = body(g, "You are the light", lx, ly);
        ly = body(g, "in the dark.", lx, ly);

        ry = label(g, "Acquisition:", rx, ry);
        ry = body(g, "Dropped by the Ender", rx, ry);
        ry = body(g, "Dragon.", rx, ry);
        ry = body(g, "The most powerful prize.", rx, ry);
        ry = skip(ry);
        ry = label(g, "Abilities:", rx, ry);
        // The right column here has 11 lines and one skip, reaching ty + 116.
        ry = gray(g, "R (hold)  Laser Eyes", rx, ry);
        ry = gray(g, "X  Solar Leap (ground)", rx, ry);
        ry = gray(g, "Space Survival", rx, ry);
        ry = gray(g, "Fall + Fire immunity", rx, ry);
        ry = gray(g, "Freeze immunity", rx, ry);
        ry = gray(g, "Arrow + Explosion immunity", rx, ry);
        ry = gray(g, "Glow + Strength", rx, ry);
    }

    // ══════════════════════════════════════════════
    // PAGE 8 — CONFUSION
    // ══════════════════════════════════════════════

    private void renderConfusionPage(GuiGraphics g, int lx, int rx, int ty) {
        int ly = ty, ry = ty;
        ly = body(g, "Is mayonnaise", lx, ly);
        ly = body(g, "an instrument?", lx, ly);
        ly = skip(ly);
        ly = body(g, "Nobody knows what", lx, ly);
        ly = body(g, "this orb actually does.", lx, ly);
        ly = body(g, "Including the person", lx, ly);
        ly = body(g, "who made it.", lx, ly);

        ry = label(g, "Acquisition:", rx, ry);
        ry = body(g, "Found in a chest in", rx, ry);
        ry = body(g, "the deep ocean.", rx, ry);
        ry = body(g, "/locate structure", rx, ry);
        // The /locate argument is split over three lines because nothing wraps, so a reader has to
        // join the pieces to type the command.
        ry = body(g, "mysticalorbs:", rx, ry);
        ry = body(g, "bikini_bottom", rx, ry);
        ry = skip(ry);
        ry = label(g, "Abilities:", rx, ry);
        ry = gray(g, "Aura: Nausea + Weakness", rx, ry);
        ry = gray(g, "+ Slowness to nearby", rx, ry);
        ry = gray(g, "entities (6 block range)", rx, ry);
        ry = gray(g, "You also get all of this.", rx, ry);
    }

    // ══════════════════════════════════════════════
    // PAGE 9 — CHARISMA
    // ══════════════════════════════════════════════

    private void renderCharismaPage(GuiGraphics g, int lx, int rx, int ty) {
        int ly = ty, ry = ty;
        ly = body(g, "The village knows", lx, ly);
        ly = body(g, "your name.", lx, ly);
        ly = skip(ly);
        ly = body(g, "No swords. No magic.", lx, ly);
        ly = body(g, "Just vibes.", lx, ly);
        ly = skip(ly);
        ly = body(g, "Sometimes that is", lx, ly);
        ly = body(g, "enough.", lx, ly);

        ry = label(g, "Acquisition:", rx, ry);
        ry = body(g, "Found in village", rx, ry);
        ry = body(g, "chests. ~8% chance.", rx, ry);
        ry = skip(ry);
        ry = label(g, "Abilities:", rx, ry);
        // This list is gray text drawn with the same 10-pixel step as every other page.
        ry = gray(g, "Permanent Hero of", rx, ry);
        ry = gray(g, "the Village.", rx, ry);
        ry = gray(g, "Better villager trades", rx, ry);
        ry = gray(g, "while active.", rx, ry);
    }

    // ══════════════════════════════════════════════
    // PAGE 10 — ARCANE MERCHANT
    // ══════════════════════════════════════════════

    private void renderMerchantPage(GuiGraphics g, int lx, int rx, int ty) {
        int ly = ty, ry = ty;
        ly = body(g, "Not every orb is", lx, ly);
        ly = body(g, "found in a chest.", lx, ly);
        ly = skip(ly);
        ly = body(g, "The Arcane Merchant", lx, ly);
        ly = body(g, "always carries one.", lx, ly);
        ly = body(g, "For a price.", lx, ly);
        ly = skip(ly);
        // The price is split across two lines to fit the left column's 230-pixel width without
        // wrapping.
        ly = body(g, "64 Emeralds +", lx, ly);
        ly = body(g, "1 Nether Star.", lx, ly);

        // The right column lists recipe parts as plain strings; it ends at ry = ty + 86 after 8
        // lines and one skip.
        ry = label(g, "Mysterious Table:", rx, ry);
        ry = gray(g, "Nether Star (center)", rx, ry);
        ry = gray(g, "Eyes of Ender (corners)", rx, ry);
        ry = gray(g, "Amethyst (sides)", rx, ry);
        ry = gray(g, "Blaze Rods + Obsidian", rx, ry);
        ry = skip(ry);
        ry = label(g, "Orb Journal:", rx, ry);
        ry = gray(g, "Book + 2 Ender Eyes", rx, ry);
        ry = gray(g, "+ 2 Amethyst Shards", rx, ry);
    }

    @Override
    public boolean m_7043_() {
        // Returns false unconditionally, regardless of currentPage or any other state.
        return false;
    }
}
