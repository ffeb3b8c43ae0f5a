// Stand-in for JEI's RecipeIngredientRole: only what mob_recipe_display uses.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole {
    INPUT, OUTPUT
}
