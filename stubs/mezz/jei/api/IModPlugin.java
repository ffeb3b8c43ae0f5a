// Stand-in for JEI's IModPlugin: only what mob_recipe_display calls.
package mezz.jei.api;

import mezz.jei.api.registration.IModIngredientRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.resources.ResourceLocation;

/**
 * Every method here is abstract; in JEI only getPluginUid lacks a default body.
 */
public interface IModPlugin {
    ResourceLocation getPluginUid();

    void registerIngredients(IModIngredientRegistration registration);

    void registerCategories(IRecipeCategoryRegistration registration);

    void registerRecipes(IRecipeRegistration registration);

    void registerRecipeCatalysts(IRecipeCatalystRegistration registration);

    void onRuntimeAvailable(IJeiRuntime jeiRuntime);

    void onRuntimeUnavailable();
}
