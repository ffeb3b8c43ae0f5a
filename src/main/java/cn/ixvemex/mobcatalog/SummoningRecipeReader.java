/*
 * Collects Summoning Rituals altar recipes from a RecipeManager and turns each into a
 * SummoningRecipeDisplay for the JEI category. read keeps only AltarRecipe instances, passes each
 * to convert, drops null results and sorts the rest by id. If listing recipes fails, read returns
 * an empty list; if one recipe fails, it is logged and skipped while the others carry on.
 */
package cn.ixvemex.mobcatalog;

import com.almostreliable.summoningrituals.recipe.AltarRecipe;
import com.almostreliable.summoningrituals.recipe.component.IngredientStack;
import com.almostreliable.summoningrituals.recipe.component.RecipeOutputs;
import com.almostreliable.summoningrituals.recipe.component.RecipeSacrifices;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;

import org.slf4j.Logger;

/** Reads Summoning Rituals ritual recipes out of the client recipe manager. */
public final class SummoningRecipeReader {

    private static final Logger LOGGER = LogUtils.getLogger();

    private SummoningRecipeReader() {
    }

    /**
     * Never returns null: a null manager or a throw while listing recipes gives an empty list.
     */
    public static List<SummoningRecipeDisplay> read(RecipeManager recipeManager) {
        List<SummoningRecipeDisplay> recipes = new ArrayList<>();
        if (recipeManager == null) {
            return recipes;
        }

        Collection<Recipe<?>> all;
        try {
            all = recipeManager.m_44051_();
        } catch (Throwable throwable) {
            LOGGER.warn("Mob Recipe Display: could not read the client recipe manager: {}",
                    throwable.toString());
            return recipes;
        }

        // found counts every altar recipe, shown or not, so the log line shows how many were
        // dropped for having no outputs or failing to convert.
        int found = 0;
        for (Recipe<?> recipe : all) {
            if (!(recipe instanceof AltarRecipe altar)) {
                continue;
            }
            found++;
            SummoningRecipeDisplay display = convert(altar);
            if (display != null) {
                recipes.add(display);
            }
        }

        // Sorting by the id string gives a page order that does not depend on the manager's
        // iteration order.
        recipes.sort(Comparator.comparing(display -> display.id().toString()));
        LOGGER.info("Mob Recipe Display: {} altar recipes found, {} shown in JEI",
                found, recipes.size());
        return recipes;
    }

    /**
     * Returns null when conversion throws and also when the recipe has no item or mob outputs, so
     * such recipes get no page.
     */
    private static SummoningRecipeDisplay convert(AltarRecipe recipe) {
        try {
            Ingredient catalyst = recipe.getCatalyst();

            List<SummoningRecipeDisplay.CountedItem> itemInputs = new ArrayList<>();
            // Inputs whose ingredient is null or has an empty m_43908_() array are dropped.
            // CountedItem later raises counts below one to one.
            for (IngredientStack stack : recipe.getInputs()) {
                if (stack == null || stack.ingredient() == null
                        || stack.ingredient().m_43908_().length == 0) {
                    continue;
                }
                itemInputs.add(new SummoningRecipeDisplay.CountedItem(stack.ingredient(), stack.count()));
            }

            List<MobIngredient> mobInputs = new ArrayList<>();
            RecipeSacrifices sacrifices = recipe.getSacrifices();
            if (sacrifices != null) {
                for (int i = 0; i < sacrifices.size(); i++) {
                    RecipeSacrifices.Sacrifice sacrifice = sacrifices.get(i);
                    if (sacrifice == null || sacrifice.mob() == null) {
                        continue;
                    }
                    mobInputs.add(MobIngredient.of(sacrifice.mob(), sacrifice.count()));
                }
            }

            List<ItemStack> itemOutputs = new ArrayList<>();
            List<MobIngredient> mobOutputs = new ArrayList<>();
            // The chance value is not carried into the display.
            recipe.getOutputs().forEach((type, output, chance) -> {
                if (output == null) {
                    return;
                }
                Object value = output.getOutput();
                // An output is kept only when its declared type matches the runtime class of its
                // value; any other pair is dropped without a log entry. Item stacks for which
                // m_41619_() is true are skipped as well.
                if (type == RecipeOutputs.OutputType.ITEM && value instanceof ItemStack stack) {
                    if (!stack.m_41619_()) {
                        itemOutputs.add(stack);
                    }
                } else if (type == RecipeOutputs.OutputType.MOB && value instanceof EntityType<?> mob) {
                    mobOutputs.add(MobIngredient.of(mob, output.getData(), output.getCount()));
                }
            });

            SummoningRecipeDisplay display = new SummoningRecipeDisplay(
                    recipe.m_6423_(), catalyst, itemInputs, mobInputs, itemOutputs, mobOutputs);
            return display.hasOutputs() ? display : null;
        } catch (Throwable throwable) {
            LOGGER.warn("Mob Recipe Display: skipping altar recipe {}: {}",
                    safeId(recipe), throwable.toString());
            return null;
        }
    }

    /**
     * Called from convert's catch block, so it catches its own failure and returns "<unknown>"
     * rather than letting a second throwable escape while logging.
     */
    private static String safeId(Recipe<?> recipe) {
        try {
            return String.valueOf(recipe.m_6423_());
        } catch (Throwable throwable) {
            return "<unknown>";
        }
    }
}
