package cn.ixvemex.mobcatalog;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/** One Summoning Rituals altar recipe laid out for JEI. */
public record SummoningRecipeDisplay(
        ResourceLocation id,
        Ingredient catalyst,
        List<CountedItem> itemInputs,
        List<MobIngredient> mobInputs,
        List<ItemStack> itemOutputs,
        List<MobIngredient> mobOutputs) {

    /**
     * The reader drops recipes for which this is false, so every page has at least one output.
     */
    public boolean hasOutputs() {
        return !itemOutputs.isEmpty() || !mobOutputs.isEmpty();
    }

    /** One item ingredient with its required count, e.g. an ingredient taken three times. */
    public record CountedItem(Ingredient ingredient, int count) {
        /** Counts below one are raised to one. */
        public CountedItem {
            // E.g. a count of 0 or -2 is shown as 1.
            count = Math.max(1, count);
        }

        /** Every listed variant, scaled to the required count. */
        public List<ItemStack> displayStacks() {
            List<ItemStack> stacks = new ArrayList<>();
            // Stacks that m_41619_ flags are skipped; the required count is set on the stack from
            // m_41777_, not on the listed variant.
            for (ItemStack variant : ingredient.m_43908_()) {
                if (variant.m_41619_()) {
                    continue;
                }
                ItemStack stack = variant.m_41777_();
                stack.m_41764_(count);
                stacks.add(stack);
            }
            return stacks;
        }
    }
}
