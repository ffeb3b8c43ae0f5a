// Stand-in for JEI's IIngredientType: only what mob_recipe_display uses.
package mezz.jei.api.ingredients;

public interface IIngredientType<T> {
    Class<? extends T> getIngredientClass();
}
