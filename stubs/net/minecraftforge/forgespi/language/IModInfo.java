// Stand-in for Forge's IModInfo: only what mob_recipe_display calls.
package net.minecraftforge.forgespi.language;

public interface IModInfo {
    String getDisplayName();
}
