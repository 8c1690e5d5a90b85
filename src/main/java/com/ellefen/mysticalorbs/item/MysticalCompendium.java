/*
 * Book item that opens a CompendiumScreen when used and otherwise has no game effect. m_7203_ acts
 * only when m_5776_ is true, and the tooltip is two fixed lines.
 */
package com.ellefen.mysticalorbs.item;

import com.ellefen.mysticalorbs.client.screen.CompendiumScreen;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

/**
 * The Mystical Compendium — a knowledge book about every Mystical Orb.
 * Right-clicking opens the compendium screen.
 */
public class MysticalCompendium extends Item {

    public MysticalCompendium() {
        super(new Item.Properties()
                .m_41487_(1)
        );
    }

    @Override
    public Rarity m_41460_(ItemStack stack) {
        // Rarity.RARE, one step below the EPIC that every AbstractOrb reports.
        return Rarity.RARE;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (level.m_5776_()) {
            // The nested supplier keeps Minecraft and CompendiumScreen from being reached on a
            // dedicated server, because DistExecutor only calls it on Dist.CLIENT.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> Minecraft.m_91087_().m_91152_(new CompendiumScreen()));
        }
        // Both sides return the held stack through m_19090_, and no capability or server state is
        // touched.
        return InteractionResultHolder.m_19090_(player.m_21120_(hand));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                                 List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("A record of all known Mystical Orbs.")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Right-click to read.")
                .m_130940_(ChatFormatting.DARK_GRAY));
    }
}
