/*
 * Builds a small game in static state: five entity types and some items in the registries, two
 * mods in the mod list, and four altar recipes plus one plain recipe in a recipe manager held by
 * the client level. main then loads the mod from META-INF/mods.toml, constructs the JEI plug-in,
 * passes one JeiStandIn through every registration step and the runtime, and posts an END client
 * tick. It prints the mob ingredients, the category with its catalysts, and each recipe page's
 * slots and recorded draw calls. It then posts RecipesUpdatedEvent, ticks again and prints the
 * counts. The tests call these same helpers, so changing them changes what the tests check.
 */
package demo;

import cn.ixvemex.mobcatalog.MobIngredient;
import cn.ixvemex.mobcatalog.MobJeiTypes;
import cn.ixvemex.mobcatalog.MobRecipeDisplayMod;
import cn.ixvemex.mobcatalog.MobRecipeDisplayPlugin;
import cn.ixvemex.mobcatalog.SummoningRecipeCategory;
import cn.ixvemex.mobcatalog.SummoningRecipeDisplay;

import com.almostreliable.summoningrituals.recipe.AltarRecipe;
import com.almostreliable.summoningrituals.recipe.component.IngredientStack;
import com.almostreliable.summoningrituals.recipe.component.RecipeOutputs;
import com.almostreliable.summoningrituals.recipe.component.RecipeOutputs.OutputType;
import com.almostreliable.summoningrituals.recipe.component.RecipeOutputs.RecipeOutput;
import com.almostreliable.summoningrituals.recipe.component.RecipeSacrifices;
import com.almostreliable.summoningrituals.recipe.component.RecipeSacrifices.Sacrifice;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.ingredients.IIngredientHelper;
import mezz.jei.api.ingredients.subtypes.UidContext;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.standin.JeiStandIn;
import mezz.jei.standin.RecipeLayoutStandIn;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.client.event.RecipesUpdatedEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Does the host's part on the stand-ins in stubs/: fills the game as Minecraft and Forge would, loads the mod,
 * runs its JEI plug-in in JEI's order and ticks the client, then prints what JEI shows.
 */
public final class MobRecipeDisplayExample {
    public static final EntityType<LivingEntity> ZOMBIE = new EntityType<>(LivingEntity::new, true, 1.95f);
    public static final EntityType<LivingEntity> IRON_GOLEM = new EntityType<>(LivingEntity::new, true, 2.7f);
    public static final EntityType<LivingEntity> SHEEP = new EntityType<>(LivingEntity::new, true, 1.3f);
    /**
     * Built from Entity::new, so its instances are not LivingEntity; the tests show it drawn as
     * the letter L rather than as a model.
     */
    public static final EntityType<Entity> LIGHTNING_BOLT = new EntityType<>(Entity::new, true, 0f);
    /**
     * PLAYER is the only type built with false as the second argument; the tests show it is the
     * one mob isValidIngredient refuses, and it never joins JEI's mob list though the horde recipe
     * sacrifices it.
     */
    public static final EntityType<LivingEntity> PLAYER = new EntityType<>(LivingEntity::new, false, 1.8f);
    public static final Item BONE = new Item();
    public static final Item EMERALD = new Item();
    /**
     * Ties the egg to ZOMBIE; the tests show the renderer falling back to this egg for a zombie
     * when the client has no level, and the horde recipe uses it as catalyst.
     */
    public static final Item ZOMBIE_SPAWN_EGG = new SpawnEggItem(ZOMBIE);

    /** Fills the registries and the loaded mods, and sets the client with a level, a player and the font. */
    public static void startGame() {
        // Filled straight through its entries map with ids made by id(); the mob ingredients
        // report these ids, for example minecraft:zombie.
        BuiltInRegistries.f_256780_.entries.put(id("minecraft:zombie"), ZOMBIE);
        BuiltInRegistries.f_256780_.entries.put(id("minecraft:iron_golem"), IRON_GOLEM);
        BuiltInRegistries.f_256780_.entries.put(id("minecraft:sheep"), SHEEP);
        BuiltInRegistries.f_256780_.entries.put(id("minecraft:lightning_bolt"), LIGHTNING_BOLT);
        BuiltInRegistries.f_256780_.entries.put(id("minecraft:player"), PLAYER);
        ForgeRegistries.ITEMS.entries.put(id("minecraft:bone"), BONE);
        ForgeRegistries.ITEMS.entries.put(id("minecraft:emerald"), EMERALD);
        ForgeRegistries.ITEMS.entries.put(id("minecraft:zombie_spawn_egg"), ZOMBIE_SPAWN_EGG);
        // The plug-in turns these two altar items into catalysts, in this order; with both removed
        // the tests find no catalysts at all.
        ForgeRegistries.ITEMS.entries.put(id("summoningrituals:altar"), new Item());
        ForgeRegistries.ITEMS.entries.put(id("summoningrituals:indestructible_altar"), new Item());
        // summoningrituals must be in the mod list: the tests show a tick adds no pages or mobs
        // while it is missing, and its display name is what a tooltip shows for a mob from that
        // namespace.
        ModList.get().mods.put("summoningrituals", new ModContainer(() -> "Summoning Rituals"));
        ModList.get().mods.put("jei", new ModContainer(() -> "Just Enough Items"));

        RecipeManager recipes = new RecipeManager();
        // The tag stays on the zombie output, so that mob's uid becomes
        // minecraft:zombie|3|{CustomName=Tiny, IsBaby=true}.
        CompoundTag baby = new CompoundTag();
        baby.put("IsBaby", true);
        baby.put("CustomName", "Tiny");
        RecipeSacrifices sheep = new RecipeSacrifices();
        sheep.add(new Sacrifice(SHEEP, 2));
        // Catalyst one bone; items 3 bones and 1 emerald; 2 sheep sacrificed; out come 3 tagged
        // zombies and 2 emeralds, which the page shows as items before mobs on each side.
        recipes.recipes.add(new AltarRecipe(id("example:baby_zombies"), of(BONE),
                List.of(new IngredientStack(of(BONE), 3), new IngredientStack(of(EMERALD), 1)), sheep,
                new RecipeOutputs(List.of(mob(ZOMBIE, baby, 3), item(EMERALD, 2)))));
        // Null sacrifices, and two mob outputs, one of them the lightning bolt that is not a
        // LivingEntity.
        recipes.recipes.add(new AltarRecipe(id("example:iron_golem"), of(EMERALD),
                List.of(new IngredientStack(of(EMERALD), 4)), null,
                new RecipeOutputs(List.of(mob(IRON_GOLEM, null, 1), mob(LIGHTNING_BOLT, null, 1)))));
        // 14 items and 5 sacrifices in, 17 items and 1 mob out: more than the 16 slots of a side.
        List<IngredientStack> inputs = new ArrayList<>();
        RecipeSacrifices sacrifices = new RecipeSacrifices();
        List<RecipeOutput> outputs = new ArrayList<>();
        // i runs from 1 to 17 and becomes each entry's count, so every slot holds a different
        // count and the tests can tell which entry sits where.
        for (int i = 1; i <= 17; i++) {
            if (i <= 14) inputs.add(new IngredientStack(of(BONE), i));
            // Sheep take counts 1 to 4; the fifth sacrifice is PLAYER with count 5.
            if (i <= 5) sacrifices.add(new Sacrifice(i == 5 ? PLAYER : SHEEP, i));
            outputs.add(item(EMERALD, i));
        }
        // Added after 17 item outputs; the page puts items first, so this mob falls past the
        // sixteenth output slot and only the +2 count tells of it.
        outputs.add(mob(ZOMBIE, null, 20));
        recipes.recipes.add(new AltarRecipe(id("example:zombie_horde"), of(ZOMBIE_SPAWN_EGG), inputs, sacrifices,
                new RecipeOutputs(outputs)));
        // No inputs and no outputs; the tests show the reader drops it, so three pages come back,
        // not four.
        recipes.recipes.add(new AltarRecipe(id("example:no_output"), of(BONE), List.of(), null,
                new RecipeOutputs(List.of())));
        // Not an AltarRecipe: a lambda that only gives its id, which yields no page.
        recipes.recipes.add((Recipe<?>) () -> id("minecraft:bread"));

        // One client instance for every caller; the level wraps the recipe manager, which the
        // tests read back through m_7465_.
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91073_ = new ClientLevel(recipes);
        mc.f_91074_ = new LocalPlayer();
        mc.f_91062_ = new Font();
    }

    /** Forge's part: the mod of META-INF/mods.toml joins the mod list, and its @Mod class is constructed. */
    public static Object loadMod(Class<?> modClass) throws Exception {
        // Read from the classpath root, so the first mods.toml found there decides the mod id and
        // name.
        String toml;
        try (InputStream in = MobRecipeDisplayExample.class.getResourceAsStream("/META-INF/mods.toml")) {
            toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Each call takes the first quoted value of its key, e.g. displayName = "Mob Recipe
        // Display" gives Mob Recipe Display.
        String modId = tomlValue(toml, "modId");
        String displayName = tomlValue(toml, "displayName");
        // The toml's id must equal the @Mod value, else loading stops before anything joins the
        // mod list.
        if (!modId.equals(modClass.getAnnotation(Mod.class).value())) {
            throw new IllegalStateException(modClass + " is not the @Mod " + modId);
        }
        // Registered under the toml's id, so getModContainerById("mob_recipe_display") later finds
        // it with that display name.
        ModList.get().mods.put(modId, new ModContainer(() -> displayName));
        // Needs a no-argument constructor reachable by reflection, else this throws.
        return modClass.getDeclaredConstructor().newInstance();
    }

    /** JEI's part: the @JeiPlugin class is constructed. */
    public static IModPlugin findPlugin(Class<?> pluginClass) throws Exception {
        // Only the annotation is checked; the cast below throws ClassCastException if the class
        // does not implement IModPlugin.
        if (!pluginClass.isAnnotationPresent(JeiPlugin.class)) {
            throw new IllegalStateException(pluginClass + " has no @JeiPlugin");
        }
        return (IModPlugin) pluginClass.getDeclaredConstructor().newInstance();
    }

    /** JEI's part: the plug-in's registrations in JEI's order, then the runtime. */
    public static JeiStandIn startJei(IModPlugin plugin) {
        // One object receives every registration call and then serves as the runtime, so whatever
        // the plug-in registers is what getAllIngredients, categories and catalysts give back.
        JeiStandIn jei = new JeiStandIn();
        plugin.registerIngredients(jei);
        plugin.registerCategories(jei);
        plugin.registerRecipes(jei);
        plugin.registerRecipeCatalysts(jei);
        plugin.onRuntimeAvailable(jei);
        return jei;
    }

    /**
     * Posts only the END phase; the tests show a START tick adds neither mobs nor pages.
     */
    public static void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** JEI's part for one page: the category lays out its slots. */
    public static RecipeLayoutStandIn layOut(JeiStandIn jei, SummoningRecipeDisplay recipe) {
        // A fresh layout per call, so repeated calls for one page never add to earlier slots; the
        // anonymous focus group gives no focus.
        RecipeLayoutStandIn layout = new RecipeLayoutStandIn();
        category(jei).setRecipe(layout, recipe, new IFocusGroup() {});
        return layout;
    }

    /** JEI's part for one page: the background, the category's drawing, then the slots. */
    public static List<String> draw(JeiStandIn jei, SummoningRecipeDisplay recipe, RecipeLayoutStandIn layout) {
        // The draws are recorded in this order: background first, then the category's panel,
        // headers, overflow counts and arrow, then the slots.
        GuiGraphics graphics = new GuiGraphics();
        category(jei).getBackground().draw(graphics, 0, 0);
        category(jei).draw(recipe, layout, graphics, 0, 0);
        layout.draw(graphics);
        return graphics.drawn;
    }

    @SuppressWarnings("unchecked")
    public static IRecipeCategory<SummoningRecipeDisplay> category(JeiStandIn jei) {
        return (IRecipeCategory<SummoningRecipeDisplay>) jei.categories.get(SummoningRecipeCategory.TYPE);
    }

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        // The tests show a tick adds nothing without a runtime, a level or the summoningrituals
        // mod, so all three are in place before this tick.
        startGame();
        loadMod(MobRecipeDisplayMod.class);
        IModPlugin plugin = findPlugin(MobRecipeDisplayPlugin.class);
        JeiStandIn jei = startJei(plugin);
        tick();

        System.out.println("JEI plug-in " + plugin.getPluginUid() + "; mob ingredients:");
        // The helper map is keyed by ingredient type, so the helper under MobJeiTypes.MOB is the
        // MobIngredient one.
        IIngredientHelper<MobIngredient> helper = (IIngredientHelper<MobIngredient>) jei.helpers.get(MobJeiTypes.MOB);
        for (MobIngredient mob : jei.getAllIngredients(MobJeiTypes.MOB)) {
            System.out.println("  " + helper.getDisplayName(mob) + " (" + helper.getUniqueId(mob, UidContext.Ingredient) + ")");
        }
        System.out.println("Category \"" + category(jei).getTitle().getString() + "\", catalysts "
                + jei.catalysts.get(SummoningRecipeCategory.TYPE));
        // Pages come in the order the sync added them, which after one sync is sorted by id.
        for (SummoningRecipeDisplay recipe : jei.createRecipeLookup(SummoningRecipeCategory.TYPE).get().toList()) {
            System.out.println("Page " + recipe.id() + ":");
            RecipeLayoutStandIn layout = layOut(jei, recipe);
            for (RecipeLayoutStandIn.Slot slot : layout.slots) {
                // A tooltip line is printed only when the slot has one.
                System.out.println("  slot " + slot + (slot.tooltip().isEmpty() ? "" : "\n    tooltip " + slot.tooltip()));
            }
            draw(jei, recipe, layout).forEach(line -> System.out.println("  drew " + line));
        }

        // The event arms the sync again and the next tick runs it; the recipe manager is unchanged
        // and nothing is added twice, so the counts stay at 4 mobs and 3 recipes.
        MinecraftForge.EVENT_BUS.post(new RecipesUpdatedEvent());
        tick();
        System.out.println("After RecipesUpdatedEvent and another tick: " + jei.getAllIngredients(MobJeiTypes.MOB).size()
                + " mob ingredients, " + jei.createRecipeLookup(SummoningRecipeCategory.TYPE).get().count() + " recipes");
    }

    public static ResourceLocation id(String id) {
        // Splits at the first colon: minecraft:zombie gives namespace minecraft and path zombie; a
        // string with no colon makes substring throw.
        return new ResourceLocation(id.substring(0, id.indexOf(':')), id.substring(id.indexOf(':') + 1));
    }

    public static Ingredient of(Item item) {
        // A single stack with count 1; recipe counts belong to IngredientStack.
        return new Ingredient(new ItemStack(item));
    }

    public static RecipeOutput mob(EntityType<?> type, CompoundTag data, int count) {
        // The output object is the EntityType; data may be null, count is the number of mobs and
        // chance is fixed at 1.
        return new RecipeOutput(OutputType.MOB, type, data, count, 1f);
    }

    public static RecipeOutput item(Item item, int count) {
        // The count goes into the ItemStack while the output's own count stays 1, so emerald 2
        // shows as 2 minecraft:emerald.
        return new RecipeOutput(OutputType.ITEM, new ItemStack(item, count), null, 1, 1f);
    }

    private static String tomlValue(String toml, String key) {
        // Matches the key, optional spaces, =, then a quoted value, capturing up to the next
        // double quote; only the first match counts.
        Matcher matcher = Pattern.compile(key + "\\s*=\\s*\"([^\"]*)\"").matcher(toml);
        if (!matcher.find()) throw new IllegalStateException("mods.toml has no " + key);
        return matcher.group(1);
    }
}
