// Stand-in for JEI's IIngredientHelper: only what mob_recipe_display implements.
package mezz.jei.api.ingredients;

import mezz.jei.api.ingredients.subtypes.UidContext;

import net.minecraft.resources.ResourceLocation;

public interface IIngredientHelper<V> {
    IIngredientType<V> getIngredientType();

    String getDisplayName(V ingredient);

    String getUniqueId(V ingredient, UidContext context);

    /**
     * Abstract in this stub, while JEI supplies a default built from getUniqueId.
     */
    String getWildcardId(V ingredient);

    String getGroupingUid(V ingredient);

    boolean hasSubtypes(V ingredient);

    String getDisplayModId(V ingredient);

    ResourceLocation getResourceLocation(V ingredient);

    V copyIngredient(V ingredient);

    boolean isValidIngredient(V ingredient);

    String getErrorInfo(V ingredient);

    Iterable<Integer> getColors(V ingredient);
}
