// Stand-in for Forge's ForgeRegistries: only what mob_recipe_display calls.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;

public final class ForgeRegistries {
    public static final Registry<Item> ITEMS = new Registry<>();
}
