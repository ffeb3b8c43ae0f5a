// Stand-in for Minecraft's TooltipFlag: only what mob_recipe_display calls.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = new TooltipFlag() {};
}
