// Stand-in for Minecraft's RecipeManager: a host fills its recipes.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RecipeManager {
    public final List<Recipe<?>> recipes = new ArrayList<>();

    public Collection<Recipe<?>> m_44051_() {
        return recipes;
    }
}
