// Stand-in for Minecraft's Items: only what mob_recipe_display calls.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    public static final Item f_42545_ = new Item();

    static {
        ForgeRegistries.ITEMS.entries.put(new ResourceLocation("minecraft", "ender_eye"), f_42545_);
    }
}
