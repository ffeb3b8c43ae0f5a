// Stand-in for JEI's IRecipeSlotView: mob_recipe_display calls nothing on it.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotView {
}
