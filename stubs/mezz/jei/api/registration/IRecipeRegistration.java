// Stand-in for JEI's IRecipeRegistration: mob_recipe_display calls nothing on it.
package mezz.jei.api.registration;

public interface IRecipeRegistration {
}
