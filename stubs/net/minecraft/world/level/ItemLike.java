// Stand-in for Minecraft's ItemLike: only what mob_recipe_display calls.
package net.minecraft.world.level;

public interface ItemLike {
}
