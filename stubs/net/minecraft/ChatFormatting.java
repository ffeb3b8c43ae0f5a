// Stand-in for Minecraft's ChatFormatting: only what mob_recipe_display calls.
package net.minecraft;

public enum ChatFormatting {
    GOLD, GRAY, DARK_GRAY, YELLOW, BLUE
}
