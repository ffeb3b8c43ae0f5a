// Stand-in for JEI itself: it keeps what a plug-in registers, and what it adds once the runtime is up.
package mezz.jei.standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientHelper;
import mezz.jei.api.ingredients.IIngredientRenderer;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IRecipeLookup;
import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IModIngredientRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IIngredientManager;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One object plays every registration, helper and runtime role, so what a plug-in registers stays
 * visible to its later runtime calls; JEI hands these roles to separate objects.
 */
public class JeiStandIn implements IModIngredientRegistration, IRecipeCategoryRegistration, IRecipeRegistration,
        IRecipeCatalystRegistration, IJeiHelpers, IGuiHelper, IJeiRuntime, IIngredientManager, IRecipeManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(JeiStandIn.class);

    public final Map<IIngredientType<?>, IIngredientHelper<?>> helpers = new LinkedHashMap<>();
    public final Map<IIngredientType<?>, IIngredientRenderer<?>> renderers = new LinkedHashMap<>();
    private final Map<IIngredientType<?>, List<Object>> ingredients = new LinkedHashMap<>();
    public final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();

    @Override
    public <V> void register(IIngredientType<V> type, Collection<V> list, IIngredientHelper<V> helper,
                             IIngredientRenderer<V> renderer) {
        helpers.put(type, helper);
        renderers.put(type, renderer);
        ingredients.put(type, new ArrayList<>(list));
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return this;
    }

    @Override
    public IDrawable createDrawableItemLike(ItemLike item) {
        return new IDrawable() {
            @Override
            public int getWidth() {
                return 16;
            }

            @Override
            public int getHeight() {
                return 16;
            }

            @Override
            public void draw(GuiGraphics guiGraphics, int xOffset, int yOffset) {
                guiGraphics.m_280480_(new ItemStack(item), xOffset, yOffset);
            }
        };
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... list) {
        for (IRecipeCategory<?> category : list) categories.put(category.getRecipeType(), category);
    }

    @Override
    public void addRecipeCatalyst(ItemStack catalyst, RecipeType<?>... recipeTypes) {
        for (RecipeType<?> type : recipeTypes) catalysts.computeIfAbsent(type, t -> new ArrayList<>()).add(catalyst);
    }

    @Override
    public IIngredientManager getIngredientManager() {
        return this;
    }

    @Override
    public IRecipeManager getRecipeManager() {
        return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <V> Collection<V> getAllIngredients(IIngredientType<V> type) {
        return (Collection<V>) List.copyOf(ingredients.get(type));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <V> void addIngredientsAtRuntime(IIngredientType<V> type, Collection<V> list) {
        IIngredientHelper<V> helper = (IIngredientHelper<V>) helpers.get(type);
        for (V ingredient : list) {
            if (helper.isValidIngredient(ingredient)) {
                ingredients.get(type).add(ingredient);
            } else {
                LOGGER.warn("JEI: skipping invalid ingredient {}", helper.getErrorInfo(ingredient));
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <R> IRecipeLookup<R> createRecipeLookup(RecipeType<R> recipeType) {
        return new IRecipeLookup<>() {
            @Override
            public IRecipeLookup<R> includeHidden() {
                return this;
            }

            @Override
            public Stream<R> get() {
                return recipes.getOrDefault(recipeType, List.of()).stream().map(r -> (R) r);
            }
        };
    }

    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> list) {
        recipes.computeIfAbsent(recipeType, t -> new ArrayList<>()).addAll(list);
    }
}
