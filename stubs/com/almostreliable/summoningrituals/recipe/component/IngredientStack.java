// Stand-in for Summoning Rituals' IngredientStack: only what mob_recipe_display reads.
package com.almostreliable.summoningrituals.recipe.component;

import net.minecraft.world.item.crafting.Ingredient;

public record IngredientStack(Ingredient ingredient, int count) {
}
