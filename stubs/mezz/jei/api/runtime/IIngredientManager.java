// Stand-in for JEI's IIngredientManager: only what mob_recipe_display calls.
package mezz.jei.api.runtime;

import java.util.Collection;

import mezz.jei.api.ingredients.IIngredientType;

public interface IIngredientManager {
    <V> Collection<V> getAllIngredients(IIngredientType<V> type);

    <V> void addIngredientsAtRuntime(IIngredientType<V> type, Collection<V> ingredients);
}
