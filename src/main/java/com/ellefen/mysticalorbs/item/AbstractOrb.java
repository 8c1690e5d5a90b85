/*
 * Shared base for the orb items. Right-clicking an orb toggles it through the player's orb
 * capability, which holds one active OrbType or NONE. m_7203_ chooses to activate, deactivate or
 * refuse. activateOrb and deactivateOrb then reset capability fields, call the subclass hook and
 * push the new state out through syncToClient. Deactivation can start a switch cooldown,
 * controlled by a game rule, and it blocks the next activation until it runs out. Subclasses
 * supply only the OrbType, the two hooks and their tooltip lines.
 */
package com.ellefen.mysticalorbs.item;

import com.ellefen.mysticalorbs.capability.IOrbCapability;
import com.ellefen.mysticalorbs.init.ModCapabilities;
import com.ellefen.mysticalorbs.init.ModGameRules;
import com.ellefen.mysticalorbs.init.OrbType;
import com.ellefen.mysticalorbs.network.PacketHandler;
import com.ellefen.mysticalorbs.network.SyncCapabilityPacket;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

/**
 * Base class for all Mystical Orbs.
 *
 * Each orb overrides onActivate, onDeactivate and addOrbTooltip.
 */
public abstract class AbstractOrb extends Item {

    /**
     * 600 / 20 = 30 seconds, the same 20 ticks per second the cooldown message uses to turn ticks
     * into seconds.
     */
    public static final int SWITCH_COOLDOWN_TICKS = 600; // 30 seconds

    /**
     * None of the orb subclasses declares a constructor, so each is built through this one and
     * shares this property chain.
     */
    public AbstractOrb() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41486_()
        );
    }

    // ──────────────────────────────────────────
    // Abstract orb definition
    // ──────────────────────────────────────────

    public abstract OrbType getOrbType();

    /** Called when the orb is activated on a player. */
    public abstract void onActivate(Player player);

    /** Called when the orb is deactivated from a player. */
    public abstract void onDeactivate(Player player);

    /** Add orb-specific lines to the item tooltip. */
    public abstract void addOrbTooltip(List<Component> tooltip);

    @Override
    public Rarity m_41460_(ItemStack stack) {
        return Rarity.EPIC;
    }

    // ──────────────────────────────────────────
    // Item interaction
    // ──────────────────────────────────────────

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // When m_5776_ is true the held stack is returned untouched, so every capability read and
        // write below happens only on the other side.
        if (level.m_5776_()) return InteractionResultHolder.m_19090_(stack);

        // If the player has no capability, ifPresent skips the whole body and only the hand call
        // and return below run.
        player.getCapability(ModCapabilities.ORB_CAPABILITY).ifPresent(cap -> {
            OrbType currentOrb = cap.getActiveOrb();

            // There are three cases: nothing active, this orb active, or another orb active.
            // Turning the current orb off never checks the cooldown, turning one on does, and a
            // different orb is never swapped in directly.
            if (currentOrb == OrbType.NONE) {
                // Nothing active — activate this orb, but respect switch cooldown
                if (cap.getSwitchCooldown() > 0) {
                    // This rounds up so a partial second still shows: 590 ticks gives 29.5, shown
                    // as 30s, and 1 tick gives 0.05, shown as 1s.
                    int secsLeft = (int) Math.ceil(cap.getSwitchCooldown() / 20.0);
                    player.m_213846_(
                            Component.m_237113_("[Mystical Orbs] ").m_130940_(ChatFormatting.DARK_PURPLE)
                                    .m_7220_(Component.m_237113_("Orb switch on cooldown! (" + secsLeft + "s)")
                                            .m_130940_(ChatFormatting.RED))
                    );
                    if (player instanceof ServerPlayer sp) {
                        // On refusal only the owning player is resynced, with the two-argument
                        // packet form passing true. Tracking players get nothing because no state
                        // changed.
                        PacketHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), new SyncCapabilityPacket(cap, true));
                    }
                } else {
                    activateOrb(player, cap);
                }
            } else if (currentOrb == getOrbType()) {
                // Same orb — toggle off
                deactivateOrb(player, cap);
            } else {
                // Different orb active — must deactivate first
                if (cap.getSwitchCooldown() > 0) {
                    // With another orb active, a running cooldown takes priority over the
                    // deactivate-first message.
                    int secsLeft = (int) Math.ceil(cap.getSwitchCooldown() / 20.0);
                    player.m_213846_(
                            Component.m_237113_("[Mystical Orbs] ").m_130940_(ChatFormatting.DARK_PURPLE)
                                    .m_7220_(Component.m_237113_("Orb switch on cooldown! (" + secsLeft + "s)")
                                            .m_130940_(ChatFormatting.RED))
                    );
                    if (player instanceof ServerPlayer sp) {
                        PacketHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), new SyncCapabilityPacket(cap, true));
                    }
                } else {
                    player.m_213846_(
                            Component.m_237113_("[Mystical Orbs] ").m_130940_(ChatFormatting.DARK_PURPLE)
                                    .m_7220_(Component.m_237113_("Deactivate your current orb first.").m_130940_(ChatFormatting.RED))
                    );
                }
            }
        });

        player.m_21011_(hand, true);
        return InteractionResultHolder.m_19090_(stack);
    }

    /**
     * The capability is written before onActivate runs, so a subclass hook already sees its own
     * OrbType as active, with the cooldowns and stored scale at zero.
     */
    protected void activateOrb(Player player, IOrbCapability cap) {
        cap.setActiveOrb(getOrbType());
        cap.setSwitchCooldown(0); // reset cooldown when manually activating
        cap.setAbilityCooldown(0);
        cap.setStoredScale(0f);
        cap.setSecondaryCooldown(0);
        onActivate(player);
        player.m_213846_(
                Component.m_237113_("[" + getOrbName() + "] ").m_130940_(ChatFormatting.LIGHT_PURPLE)
                        .m_7220_(Component.m_237113_("Power activated.").m_130940_(ChatFormatting.GRAY))
        );
        syncToClient(player, cap);
    }

    /**
     * onDeactivate runs first, while the capability still names this orb. Only after it returns
     * are the active orb, flame mode, stored scale and secondary cooldown cleared. The ability
     * cooldown is left as it is.
     */
    protected void deactivateOrb(Player player, IOrbCapability cap) {
        onDeactivate(player);
        cap.setActiveOrb(OrbType.NONE);
        cap.setFlameMode(false);
        cap.setStoredScale(0f);
        cap.setSecondaryCooldown(0);
        // Starting this cooldown is what forces a wait between any two orbs, unless the
        // orbSwitchCooldown game rule is off.
        boolean cooldown = player.m_9236_().m_46469_().m_46207_(ModGameRules.ORB_SWITCH_COOLDOWN);
        // With the rule on the cooldown becomes 600 ticks. The message below writes a fixed 30s
        // and does not read SWITCH_COOLDOWN_TICKS, so change both together.
        if (cooldown) {
            cap.setSwitchCooldown(SWITCH_COOLDOWN_TICKS); // 30s cooldown on deactivation
        }
        player.m_213846_(
                Component.m_237113_("[" + getOrbName() + "] ").m_130940_(ChatFormatting.LIGHT_PURPLE)
                        .m_7220_(Component.m_237113_("Power deactivated." + (cooldown ? " (30s cooldown)" : "")).m_130940_(ChatFormatting.GRAY))
        );
        syncToClient(player, cap);
    }

    /**
     * Only server players get the packet; for any other Player nothing is sent. The players
     * tracking him get his state too, for his name tag.
     */
    protected void syncToClient(Player player, IOrbCapability cap) {
        if (player instanceof ServerPlayer sp) {
            // The owner receives the capability-only form, while players tracking him receive the
            // form built with sp as well.
            PacketHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), new SyncCapabilityPacket(cap));
            PacketHandler.CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> sp), new SyncCapabilityPacket(sp, cap));
        }
    }

    // ──────────────────────────────────────────
    // Helpers
    // ──────────────────────────────────────────

    public String getOrbName() {
        // The bracketed prefixes in the activation and deactivation messages come from this
        // string.
        return this.m_41466_().getString();
    }


    // ──────────────────────────────────────────
    // Tooltip
    // ──────────────────────────────────────────

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The orb-specific lines come first, then an m_237119_ component separates them from the
        // two usage lines every orb shares.
        addOrbTooltip(tooltip);
        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237113_("Right-click to toggle power.").m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237113_("Only one orb may be active at a time.").m_130940_(ChatFormatting.DARK_GRAY));
    }
}
