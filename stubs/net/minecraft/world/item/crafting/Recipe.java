// Stand-in for Minecraft's Recipe: only what mob_recipe_display calls.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public interface Recipe<C> {
    ResourceLocation m_6423_();
}
