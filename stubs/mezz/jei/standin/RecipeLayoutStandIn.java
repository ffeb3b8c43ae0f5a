// Stand-in for JEI's recipe layout: it keeps the slots that a category sets, and draws them as JEI would.
package mezz.jei.standin;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotTooltipCallback;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.ingredients.IIngredientRenderer;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.RecipeIngredientRole;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;

public class RecipeLayoutStandIn implements IRecipeLayoutBuilder, IRecipeSlotsView {
    public final List<Slot> slots = new ArrayList<>();

    @Override
    public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
        Slot slot = new Slot(role, x, y);
        slots.add(slot);
        return slot;
    }

    /** Draws each slot's first ingredient at the slot, with its custom renderer if it has one. */
    @SuppressWarnings("unchecked")
    public void draw(GuiGraphics graphics) {
        for (Slot slot : slots) {
            if (slot.ingredients.isEmpty()) continue;
            // Only the first ingredient is ever shown; JEI cycles through all of a slot's
            // ingredients over time.
            Object first = slot.ingredients.get(0);
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_252880_(slot.x, slot.y, 0);
            if (slot.renderer != null) {
                ((IIngredientRenderer<Object>) slot.renderer).render(graphics, first);
            } else {
                graphics.m_280480_((ItemStack) first, 0, 0);
            }
            graphics.m_280168_().m_85849_();
        }
    }

    public static class Slot implements IRecipeSlotBuilder, IRecipeSlotView {
        public final RecipeIngredientRole role;
        public final int x;
        public final int y;
        /**
         * Only a label: draw never paints it, while JEI draws the chosen slot background behind
         * the slot.
         */
        public String background = "no background";
        public final List<Object> ingredients = new ArrayList<>();
        public IIngredientRenderer<?> renderer;
        private final List<IRecipeSlotTooltipCallback> tooltipCallbacks = new ArrayList<>();

        Slot(RecipeIngredientRole role, int x, int y) {
            this.role = role;
            this.x = x;
            this.y = y;
        }

        /** The tooltip of the slot's first ingredient from its custom renderer, then what its callbacks add. */
        @SuppressWarnings("unchecked")
        public List<Component> tooltip() {
            List<Component> lines = new ArrayList<>();
            // Without a custom renderer this gives no ingredient tooltip at all; JEI would use the
            // registered renderer of the ingredient's type.
            if (renderer != null && !ingredients.isEmpty()) {
                lines.addAll(((IIngredientRenderer<Object>) renderer).getTooltip(ingredients.get(0), TooltipFlag.NORMAL));
            }
            for (IRecipeSlotTooltipCallback callback : tooltipCallbacks) callback.onTooltip(this, lines);
            return lines;
        }

        @Override
        public IRecipeSlotBuilder addTooltipCallback(IRecipeSlotTooltipCallback callback) {
            tooltipCallbacks.add(callback);
            return this;
        }

        @Override
        public <T> IRecipeSlotBuilder setCustomRenderer(IIngredientType<T> type, IIngredientRenderer<T> renderer) {
            // The type is ignored and one renderer covers the whole slot; JEI keeps custom
            // renderers per ingredient type.
            this.renderer = renderer;
            return this;
        }

        @Override
        public <I> IRecipeSlotBuilder addIngredient(IIngredientType<I> type, I ingredient) {
            ingredients.add(ingredient);
            return this;
        }

        @Override
        public IRecipeSlotBuilder addIngredients(Ingredient ingredient) {
            return addItemStacks(List.of(ingredient.m_43908_()));
        }

        @Override
        public IRecipeSlotBuilder addItemStacks(List<ItemStack> stacks) {
            ingredients.addAll(stacks);
            return this;
        }

        @Override
        public IRecipeSlotBuilder addItemStack(ItemStack stack) {
            ingredients.add(stack);
            return this;
        }

        @Override
        public IRecipeSlotBuilder setStandardSlotBackground() {
            background = "standard background";
            return this;
        }

        @Override
        public IRecipeSlotBuilder setOutputSlotBackground() {
            background = "output background";
            return this;
        }

        @Override
        public String toString() {
            return role + " at " + x + "," + y + ", " + background + (renderer == null ? "" : ", custom renderer")
                    + ": " + ingredients;
        }
    }
}
