// Stand-in for JEI's IRecipeManager: only what mob_recipe_display calls.
package mezz.jei.api.recipe;

import java.util.List;

public interface IRecipeManager {
    <R> IRecipeLookup<R> createRecipeLookup(RecipeType<R> recipeType);

    <T> void addRecipes(RecipeType<T> recipeType, List<T> recipes);
}
