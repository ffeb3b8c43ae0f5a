// Stand-in for Summoning Rituals' AltarRecipe: only what mob_recipe_display reads.
package com.almostreliable.summoningrituals.recipe;

import com.almostreliable.summoningrituals.recipe.component.IngredientStack;
import com.almostreliable.summoningrituals.recipe.component.RecipeOutputs;
import com.almostreliable.summoningrituals.recipe.component.RecipeSacrifices;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;

public record AltarRecipe(ResourceLocation id, Ingredient catalyst, List<IngredientStack> inputs,
                          RecipeSacrifices sacrifices, RecipeOutputs outputs) implements Recipe<Object> {
    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    public Ingredient getCatalyst() {
        return catalyst;
    }

    public List<IngredientStack> getInputs() {
        return inputs;
    }

    public RecipeSacrifices getSacrifices() {
        return sacrifices;
    }

    public RecipeOutputs getOutputs() {
        return outputs;
    }
}
