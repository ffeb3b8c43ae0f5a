// Stand-in for Minecraft's Item: named by its registry key.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.ITEMS.m_7981_(this));
    }
}
