// Stand-in for JEI's UidContext: only what mob_recipe_display uses.
package mezz.jei.api.ingredients.subtypes;

public enum UidContext {
    Ingredient, Recipe
}
