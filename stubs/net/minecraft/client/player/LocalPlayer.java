// Stand-in for Minecraft's LocalPlayer: only what mob_recipe_display calls.
package net.minecraft.client.player;

public class LocalPlayer {
    public int f_19797_;
}
