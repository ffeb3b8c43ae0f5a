// Stand-in for JEI's IFocusGroup: mob_recipe_display calls nothing on it.
package mezz.jei.api.recipe;

public interface IFocusGroup {
}
