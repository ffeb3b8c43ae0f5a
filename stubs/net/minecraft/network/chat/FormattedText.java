// Stand-in for Minecraft's FormattedText: only what mob_recipe_display calls.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
