/*
 * Defines the JEI category that shows one altar recipe per page. setRecipe places an optional
 * catalyst slot at the top centre. It then fills a 4x4 input grid on the left and a 4x4 output
 * grid on the right, items first and mobs after. draw adds the header labels, a "+N" count when a
 * side has more than 16 entries, and a glyph between the grids. All mob slots share one
 * MobIngredientRenderer instance.
 */
package cn.ixvemex.mobcatalog;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * "祭坛召唤" page. One altar recipe occupies one JEI page, so the catalyst, the
 * materials and the outputs always share a single view.
 */
public class SummoningRecipeCategory implements IRecipeCategory<SummoningRecipeDisplay> {

    /**
     * Typed to SummoningRecipeDisplay, so JEI passes that record to setRecipe and draw for pages
     * of this category.
     */
    public static final RecipeType<SummoningRecipeDisplay> TYPE = RecipeType.create(
            "mob_recipe_display", "summoning_ritual", SummoningRecipeDisplay.class);

    public static final int WIDTH = 176;
    /**
     * The height leaves room below the grids, which end at 34 + 4 * 18 = 106.
     */
    public static final int HEIGHT = 112;

    private static final int COLUMNS = 4;
    private static final int ROWS = 4;
    /** Slots per side; entries beyond this are only counted in the header. */
    private static final int MAX_PER_SIDE = COLUMNS * ROWS;
    /**
     * The input grid spans x 4 to 76 (4 + 4 * 18) and the output grid spans x 104 to 176, so the
     * output grid ends exactly at WIDTH.
     */
    private static final int INPUT_X = 4;
    private static final int OUTPUT_X = 104;
    private static final int GRID_Y = 34;
    private static final int CELL = 18;
    /**
     * Centres the 16-pixel catalyst slot: 176 / 2 - 8 = 80.
     */
    private static final int CATALYST_X = WIDTH / 2 - 8;
    private static final int CATALYST_Y = 14;

    private final IDrawable background;
    private final IDrawable icon;
    private final MobIngredientRenderer mobRenderer = new MobIngredientRenderer();

    public SummoningRecipeCategory(IGuiHelper helper) {
        this.background = new PanelBackground(WIDTH, HEIGHT);
        this.icon = helper.createDrawableItemLike(Items.f_42545_);
    }

    @Override
    public RecipeType<SummoningRecipeDisplay> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("jei.mob_recipe_display.summoning_ritual");
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public int getWidth() {
        return WIDTH;
    }

    @Override
    public int getHeight() {
        return HEIGHT;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, SummoningRecipeDisplay recipe, IFocusGroup focuses) {
        // The catalyst slot is added only when a catalyst exists and its m_43908_() array is
        // non-empty; otherwise no slot is created and the top area stays blank.
        if (recipe.catalyst() != null && recipe.catalyst().m_43908_().length > 0) {
            IRecipeSlotBuilder catalyst = builder.addSlot(RecipeIngredientRole.INPUT, CATALYST_X, CATALYST_Y)
                    .setStandardSlotBackground();
            catalyst.addTooltipCallback((slotView, tooltip) -> {
                tooltip.add(Component.m_237115_("tooltip.mob_recipe_display.catalyst")
                        .m_130940_(ChatFormatting.GOLD));
                tooltip.add(Component.m_237115_("tooltip.mob_recipe_display.catalyst_desc")
                        .m_130940_(ChatFormatting.GRAY));
            });
            catalyst.addIngredients(recipe.catalyst());
        }

        // One counter runs across item and mob inputs, so mobs fill the cells after the last item.
        // Once 16 cells are used, the remaining entries get no slot.
        int slot = 0;
        for (SummoningRecipeDisplay.CountedItem input : recipe.itemInputs()) {
            if (slot >= MAX_PER_SIDE) {
                break;
            }
            List<ItemStack> stacks = input.displayStacks();
            // An ingredient with no display stacks is skipped without using a cell, so the next
            // input takes its place.
            if (stacks.isEmpty()) {
                continue;
            }
            IRecipeSlotBuilder slotBuilder = addInputSlot(builder, slot++);
            slotBuilder.addItemStacks(stacks);
        }
        for (MobIngredient mob : recipe.mobInputs()) {
            if (slot >= MAX_PER_SIDE) {
                break;
            }
            IRecipeSlotBuilder slotBuilder = addInputSlot(builder, slot++);
            slotBuilder.setCustomRenderer(MobJeiTypes.MOB, mobRenderer);
            slotBuilder.addIngredient(MobJeiTypes.MOB, mob);
        }

        // Outputs restart the counter at zero because they have their own grid on the right.
        slot = 0;
        for (ItemStack output : recipe.itemOutputs()) {
            if (slot >= MAX_PER_SIDE) {
                break;
            }
            if (output.m_41619_()) {
                continue;
            }
            IRecipeSlotBuilder slotBuilder = addOutputSlot(builder, slot++);
            slotBuilder.addItemStack(output);
        }
        for (MobIngredient mob : recipe.mobOutputs()) {
            if (slot >= MAX_PER_SIDE) {
                break;
            }
            IRecipeSlotBuilder slotBuilder = addOutputSlot(builder, slot++);
            slotBuilder.setCustomRenderer(MobJeiTypes.MOB, mobRenderer);
            slotBuilder.addIngredient(MobJeiTypes.MOB, mob);
        }
    }

    private static IRecipeSlotBuilder addInputSlot(IRecipeLayoutBuilder builder, int index) {
        // Placement is row by row: index 5 gives x = 4 + (5 % 4) * 18 = 22 and y = 34 + (5 / 4) *
        // 18 = 52, the second cell of the second row.
        int x = INPUT_X + (index % COLUMNS) * CELL;
        int y = GRID_Y + (index / COLUMNS) * CELL;
        return builder.addSlot(RecipeIngredientRole.INPUT, x, y).setStandardSlotBackground();
    }

    private static IRecipeSlotBuilder addOutputSlot(IRecipeLayoutBuilder builder, int index) {
        int x = OUTPUT_X + (index % COLUMNS) * CELL;
        int y = GRID_Y + (index / COLUMNS) * CELL;
        return builder.addSlot(RecipeIngredientRole.OUTPUT, x, y).setOutputSlotBackground();
    }

    @Override
    public void draw(SummoningRecipeDisplay recipe, IRecipeSlotsView recipeSlotsView,
                     GuiGraphics guiGraphics, double mouseX, double mouseY) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null) {
            return;
        }
        int labelColor = 0xFF303030;

        // The count comes from the raw list sizes, so it includes item inputs that setRecipe
        // skipped for having no stacks. With 18 inputs, 16 get cells and "+2" is drawn 3 pixels
        // right of the label.
        int totalInputs = recipe.itemInputs().size() + recipe.mobInputs().size();
        MutableComponent inputLabel = Component.m_237115_("jei.mob_recipe_display.materials");
        guiGraphics.m_280614_(mc.f_91062_, inputLabel, INPUT_X, 4, labelColor, false);
        if (totalInputs > MAX_PER_SIDE) {
            guiGraphics.m_280488_(mc.f_91062_, "+" + (totalInputs - MAX_PER_SIDE),
                    INPUT_X + mc.f_91062_.m_92852_(inputLabel) + 3, 4, 0xFF808080);
        }

        int totalOutputs = recipe.itemOutputs().size() + recipe.mobOutputs().size();
        MutableComponent outputLabel = Component.m_237115_("jei.mob_recipe_display.outputs");
        int outputWidth = mc.f_91062_.m_92852_(outputLabel);
        // The outputs label is right-aligned 4 pixels inside WIDTH. Its "+N" is measured and drawn
        // 3 pixels to the left of the label so the two do not overlap.
        guiGraphics.m_280614_(mc.f_91062_, outputLabel, WIDTH - 4 - outputWidth, 4, labelColor, false);
        if (totalOutputs > MAX_PER_SIDE) {
            String more = "+" + (totalOutputs - MAX_PER_SIDE);
            guiGraphics.m_280488_(mc.f_91062_, more,
                    WIDTH - 4 - outputWidth - mc.f_91062_.m_92895_(more) - 3, 4, 0xFF808080);
        }

        MutableComponent arrow = Component.m_237113_("\u279C").m_130940_(ChatFormatting.DARK_GRAY);
        // x 90 is the midpoint between the input grid's right edge (76) and the output grid's left
        // edge (104). Subtracting half the glyph width centres the glyph there.
        int arrowX = 90 - mc.f_91062_.m_92852_(arrow) / 2;
        guiGraphics.m_280614_(mc.f_91062_, arrow, arrowX, 62, 0xFF606060, false);
    }
}
