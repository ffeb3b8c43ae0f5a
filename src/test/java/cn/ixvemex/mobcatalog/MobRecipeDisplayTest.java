/*
 * Checks the mod against the same small game the example builds: before each test startGame fills
 * registries, mod list and client, and a fresh plug-in gets a JeiStandIn through findPlugin and
 * startJei, while reset hands back the runtime and clears that static state so no test sees
 * another's changes. Most tests post client ticks and read back JEI's mob list and recipe pages;
 * others call the reader, one page's layout and drawing, the mob renderer, tooltip and helper, or
 * MobIngredient directly. Only the first test loads the mod, so mob_recipe_display is in the mod
 * list only there.
 */
package cn.ixvemex.mobcatalog;

import static demo.MobRecipeDisplayExample.*;
import static org.junit.jupiter.api.Assertions.*;

import com.almostreliable.summoningrituals.recipe.AltarRecipe;
import com.almostreliable.summoningrituals.recipe.component.IngredientStack;
import com.almostreliable.summoningrituals.recipe.component.RecipeOutputs;
import com.almostreliable.summoningrituals.recipe.component.RecipeSacrifices;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import mezz.jei.api.ingredients.subtypes.UidContext;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.standin.JeiStandIn;
import mezz.jei.standin.RecipeLayoutStandIn;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.client.event.RecipesUpdatedEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Matrix4f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The jobs, run on the stand-ins as the example's host runs them, then the rules that they rest on. */
class MobRecipeDisplayTest {
    /**
     * One client instance for all tests; only its level, player and font are reset.
     */
    private final Minecraft mc = Minecraft.m_91087_();
    /**
     * JUnit makes a new test instance per test by default, so this tag starts empty each time and
     * holds only IsBaby.
     */
    private final CompoundTag baby = new CompoundTag();
    private MobRecipeDisplayPlugin plugin;
    private JeiStandIn jei;

    @BeforeEach
    void start() throws Exception {
        startGame();
        plugin = (MobRecipeDisplayPlugin) findPlugin(MobRecipeDisplayPlugin.class);
        jei = startJei(plugin);
        baby.put("IsBaby", true);
    }

    @AfterEach
    void reset() {
        // Matches the onRuntimeAvailable that startJei made, before the statics are cleared.
        plugin.onRuntimeUnavailable();
        // Cleared so the next startGame and any types a test adds start from the same set; in the
        // item registry only Items.f_42545_ is kept.
        BuiltInRegistries.f_256780_.entries.clear();
        ForgeRegistries.ITEMS.entries.values().removeIf(item -> item != Items.f_42545_);
        ModList.get().mods.clear();
        // Nulling these lets tests that drop the level begin again from startGame.
        mc.f_91073_ = null;
        mc.f_91074_ = null;
        mc.f_91062_ = null;
    }

    /**
     * JEI's current pages for the category, in the order they were added.
     */
    private List<SummoningRecipeDisplay> pages() {
        return jei.createRecipeLookup(SummoningRecipeCategory.TYPE).get().toList();
    }

    private static String ids(List<SummoningRecipeDisplay> recipes) {
        return recipes.stream().map(SummoningRecipeDisplay::id).toList().toString();
    }

    private static List<String> strings(List<Component> lines) {
        return lines.stream().map(Component::getString).toList();
    }

    private static List<String> render(MobIngredient mob) {
        // Fresh graphics per call, so the list holds only this mob's draws.
        GuiGraphics graphics = new GuiGraphics();
        new MobIngredientRenderer().render(graphics, mob);
        return graphics.drawn;
    }

    @Test
    void modLoadsByModsTomlWithItsResources() throws Exception {
        // Reads the real mods.toml, so its id must match the @Mod value and its name must be Mob
        // Recipe Display; the resource checks need pack.mcmeta and the English lang file on the
        // classpath.
        assertInstanceOf(MobRecipeDisplayMod.class, loadMod(MobRecipeDisplayMod.class));
        assertEquals("Mob Recipe Display", ModList.get().getModContainerById("mob_recipe_display").get().getModInfo().getDisplayName());
        assertNotNull(getClass().getResource("/pack.mcmeta"));
        assertNotNull(getClass().getResource("/assets/mob_recipe_display/lang/en_us.json"));
    }

    @Test
    void pluginRegistersMobTypeCategoryAndAltarCatalysts() {
        assertEquals("mob_recipe_display:summoning_recipes", plugin.getPluginUid().toString());
        assertInstanceOf(MobIngredientHelper.class, jei.helpers.get(MobJeiTypes.MOB));
        assertInstanceOf(MobIngredientRenderer.class, jei.renderers.get(MobJeiTypes.MOB));
        IRecipeCategory<SummoningRecipeDisplay> category = category(jei);
        assertEquals("Summoning Ritual", category.getTitle().getString());
        // Category and background are both 176 by 112; every page position below falls inside that
        // area.
        assertEquals(List.of(176, 112, 176, 112), List.of(category.getWidth(), category.getHeight(),
                category.getBackground().getWidth(), category.getBackground().getHeight()));
        GuiGraphics icon = new GuiGraphics();
        category.getIcon().draw(icon, 0, 0);
        assertEquals(List.of("item 1 minecraft:ender_eye at 0,0"), icon.drawn);
        // One stack of each altar item, the plain altar before the indestructible one.
        assertEquals("[1 summoningrituals:altar, 1 summoningrituals:indestructible_altar]",
                jei.catalysts.get(SummoningRecipeCategory.TYPE).toString());
    }

    @Test
    void noCatalystsWithoutTheAltarItems() {
        // m_135827_ gives the namespace, so both altar items go; a fresh JeiStandIn is used
        // because jei already holds the catalysts from startJei.
        ForgeRegistries.ITEMS.entries.keySet().removeIf(id -> id.m_135827_().equals("summoningrituals"));
        JeiStandIn withoutAltars = new JeiStandIn();
        plugin.registerRecipeCatalysts(withoutAltars);
        assertEquals(0, withoutAltars.catalysts.size());
    }

    @Test
    void clientTickAddsTheMobsAndRecipes() {
        tick();
        // Each mob once, with count 1 and no tag, though recipes ask for 2 sheep, 3 tagged zombies
        // and 20 zombies; PLAYER from the horde's sacrifices is missing.
        assertEquals("[minecraft:zombie x1, minecraft:sheep x1, minecraft:iron_golem x1, minecraft:lightning_bolt x1]",
                jei.getAllIngredients(MobJeiTypes.MOB).toString());
        // Sorted by id; example:no_output and minecraft:bread give no page.
        assertEquals("[example:baby_zombies, example:iron_golem, example:zombie_horde]", ids(pages()));
    }

    @Test
    void nothingHappensWhileAConditionIsMissing() {
        // Each step below leaves one condition unmet in turn: no runtime, then a START tick, then
        // no level, then no summoningrituals mod.
        plugin.onRuntimeUnavailable();
        tick();
        plugin.onRuntimeAvailable(jei);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        ClientLevel level = mc.f_91073_;
        mc.f_91073_ = null;
        tick();
        mc.f_91073_ = level;
        ModContainer summoningRituals = ModList.get().mods.remove("summoningrituals");
        tick();
        // None of those ticks added anything, yet the sync is still waiting rather than used up.
        assertEquals(List.of(), pages());
        assertEquals(0, jei.getAllIngredients(MobJeiTypes.MOB).size());
        ModList.get().mods.put("summoningrituals", summoningRituals);
        tick();
        // Once every condition holds, the next END tick brings the three pages.
        assertEquals(3, pages().size());
    }

    @Test
    void syncRunsOncePerArmingAndAddsNothingTwice() {
        tick();
        // m_7465_ gives the level's recipe manager; a recipe added after the first sync is not
        // seen by a later tick alone.
        mc.f_91073_.m_7465_().recipes.add(new AltarRecipe(id("example:more_sheep"), null, List.of(), null,
                new RecipeOutputs(List.of(mob(SHEEP, null, 4)))));
        tick();
        assertEquals(3, pages().size());
        MinecraftForge.EVENT_BUS.post(new RecipesUpdatedEvent());
        tick();
        // more_sheep comes last though its id sorts before zombie_horde, so the second sync
        // appends the new page rather than rebuilding the list; its sheep is already a mob
        // ingredient, so the count stays 4.
        assertEquals("[example:baby_zombies, example:iron_golem, example:zombie_horde, example:more_sheep]", ids(pages()));
        assertEquals(4, jei.getAllIngredients(MobJeiTypes.MOB).size());
    }

    @Test
    void readerTurnsAltarRecipesIntoDisplays() {
        // The reader works on the manager directly, with no tick or runtime; bread and no_output
        // are left out.
        List<SummoningRecipeDisplay> read = SummoningRecipeReader.read(mc.f_91073_.m_7465_());
        assertEquals("[example:baby_zombies, example:iron_golem, example:zombie_horde]", ids(read));
        SummoningRecipeDisplay babyZombies = read.get(0);
        assertEquals("[1 minecraft:bone]", Arrays.toString(babyZombies.catalyst().m_43908_()));
        // Each counted item carries the recipe count onto its stacks: 3 bones, 1 emerald.
        assertEquals("[[3 minecraft:bone], [1 minecraft:emerald]]",
                babyZombies.itemInputs().stream().map(SummoningRecipeDisplay.CountedItem::displayStacks).toList().toString());
        assertEquals(List.of(MobIngredient.of(SHEEP, 2)), babyZombies.mobInputs());
        // Item outputs keep their stack's count, 2 emeralds; the zombie goes to mobOutputs.
        assertEquals("[2 minecraft:emerald]", babyZombies.itemOutputs().toString());
        // The uid joins type id, count and tag with |.
        assertEquals("minecraft:zombie|3|{CustomName=Tiny, IsBaby=true}", babyZombies.mobOutputs().get(0).uid());
    }

    @Test
    void readerLeavesOutWhatItCannotShowAndSortsById() {
        // Of these three sacrifices only the sheep survives: a null sacrifice and one with a null
        // type are dropped.
        RecipeSacrifices sacrifices = new RecipeSacrifices();
        sacrifices.add(null);
        sacrifices.add(new RecipeSacrifices.Sacrifice(null, 1));
        sacrifices.add(new RecipeSacrifices.Sacrifice(SHEEP, 1));
        RecipeOutputs outputs = new RecipeOutputs(List.of(item(EMERALD, 1)));
        RecipeManager manager = new RecipeManager();
        // Both inputs are dropped, one whose Ingredient has no stacks and one with a null
        // ingredient, yet the recipe stays.
        manager.recipes.add(new AltarRecipe(id("test:b"), null,
                List.of(new IngredientStack(new Ingredient(), 1), new IngredientStack(null, 1)), sacrifices, outputs));
        // Null inputs drop the whole recipe.
        manager.recipes.add(new AltarRecipe(id("test:broken"), null, null, null, outputs));
        manager.recipes.add(new AltarRecipe(id("test:a"), null, List.of(), null, outputs));
        List<SummoningRecipeDisplay> read = SummoningRecipeReader.read(manager);
        // Inserted as b, broken, a; read back as a, b.
        assertEquals("[test:a, test:b]", ids(read));
        assertEquals(List.of(), read.get(1).itemInputs());
        // Sheep count 1 equals MobIngredient.of(SHEEP), whose count is 1.
        assertEquals(List.of(MobIngredient.of(SHEEP)), read.get(1).mobInputs());
    }

    @Test
    void readerGivesAnEmptyListWithoutAReadableManager() {
        // A null manager and one whose m_44051_ throws both give an empty list instead of an
        // exception.
        assertEquals(List.of(), SummoningRecipeReader.read(null));
        assertEquals(List.of(), SummoningRecipeReader.read(new RecipeManager() {
            @Override
            public Collection<Recipe<?>> m_44051_() {
                throw new IllegalStateException("not synced");
            }
        }));
    }

    @Test
    void countedItemSkipsEmptyVariantsAndCountsCopies() {
        ItemStack bone = new ItemStack(BONE);
        SummoningRecipeDisplay.CountedItem counted =
                new SummoningRecipeDisplay.CountedItem(new Ingredient(new ItemStack(EMERALD, 0), bone), 3);
        assertEquals("[3 minecraft:bone]", counted.displayStacks().toString());
        // The shown stack is a copy: the bone passed in still has count 1.
        assertEquals("1 minecraft:bone", bone.toString());
    }

    @Test
    void pageLaysOutCatalystAndSixteenSlotsASide() {
        tick();
        // The horde page: one catalyst slot plus 16 material and 16 output slots make 33, with 3
        // materials and 2 outputs left off.
        List<RecipeLayoutStandIn.Slot> slots = layOut(jei, pages().get(2)).slots;
        assertEquals(33, slots.size());
        assertEquals("INPUT at 80,14, standard background: [1 minecraft:zombie_spawn_egg]", slots.get(0).toString());
        assertEquals(List.of("Catalyst", "Use it on the altar to start the ritual"), strings(slots.get(0).tooltip()));
        // Materials sit on a 4 by 4 grid stepping 18 pixels from 4,34: material k (from 0) is at x
        // = 4 + 18 * (k % 4), y = 34 + 18 * (k / 4), so the 14th bone, k = 13, lands at 22,88.
        assertEquals("INPUT at 22,88, standard background: [14 minecraft:bone]", slots.get(14).toString());
        // Mobs follow the items: the second sheep is material k = 15, at 58,88, drawn by the mob
        // renderer.
        assertEquals("INPUT at 58,88, standard background, custom renderer: [minecraft:sheep x2]", slots.get(16).toString());
        // Outputs use the same grid from 104,34; the emerald with count 16 fills the last output
        // slot, so emerald 17 and the 20 zombies are left off.
        assertEquals("OUTPUT at 158,88, output background: [16 minecraft:emerald]", slots.get(32).toString());
        // On the baby zombies page slot 5 is output k = 1, at 122,34: items come first, so the
        // zombie follows the emeralds though the recipe lists it first, and it keeps its count 3.
        assertEquals("OUTPUT at 122,34, output background, custom renderer: [minecraft:zombie x3]",
                layOut(jei, pages().get(0)).slots.get(5).toString());
    }

    @Test
    void noCatalystSlotWithoutACatalystOrItsVariants() {
        // Null and an Ingredient with no stacks both leave out the catalyst slot, so the first
        // slot is the first material at 4,34.
        for (Ingredient catalyst : Arrays.asList(null, new Ingredient())) {
            SummoningRecipeDisplay recipe = new SummoningRecipeDisplay(id("test:a"), catalyst, List.of(),
                    List.of(MobIngredient.of(SHEEP)), List.of(), List.of());
            assertEquals("INPUT at 4,34", layOut(jei, recipe).slots.get(0).toString().substring(0, 13));
        }
    }

    @Test
    void pageDrawsPanelHeadersOverflowCountsAndArrow() {
        tick();
        SummoningRecipeDisplay horde = pages().get(2);
        // +3 is 14 items plus 5 sacrifices less 16 slots; +2 is 17 items plus 1 mob less 16.
        assertEquals(List.of("fill 176x112 #FFF4F4F4 at 0,0", "fill 176x1 #FF9A9A9A at 0,0", "fill 1x112 #FF9A9A9A at 0,0",
                "fill 1x112 #FF9A9A9A at 175,0", "fill 176x1 #FF9A9A9A at 0,111", "fill 174x1 #FFFFFFFF at 1,1",
                "text \"Materials\" #FF303030 at 4,4", "text \"+3\" #FF808080 shadow at 61,4",
                "text \"Outputs\" #FF303030 at 130,4", "text \"+2\" #FF808080 shadow at 115,4",
                "text \"\u279C\" #FF606060 at 87,62"), draw(jei, horde, layOut(jei, horde)).subList(0, 11));
        SummoningRecipeDisplay babyZombies = pages().get(0);
        // With 3 materials and 2 outputs nothing overflows, so no count is drawn.
        assertFalse(draw(jei, babyZombies, layOut(jei, babyZombies)).toString().contains("+"));
    }

    @Test
    void mobIsDrawnFromTypeAndNbtScaledWithItsCount() {
        // The mob is drawn with its tag at a scale that depends on the type, 6 for this zombie and
        // 8 for the sheep below; a count above 1 is drawn as text.
        assertEquals(List.of("mob minecraft:zombie {IsBaby=true} scale 6 at 8,14", "text \"3\" #FFFFFFFF shadow at 10,9"),
                render(MobIngredient.of(ZOMBIE, baby, 3)));
        // A mob whose model throws while it is drawn falls back to its initial, drawn where no push is left over.
        EntityType<LivingEntity> broken = new EntityType<>((type, level) -> new LivingEntity(type, level) {
            @Override
            public String toString() {
                throw new IllegalStateException("no model");
            }
        }, true, 1f);
        BuiltInRegistries.f_256780_.entries.put(id("test:broken"), broken);
        // The letter e is the first character of the type's untranslated name, which the tooltip
        // test shows takes the entity.namespace.path form for unnamed types.
        assertEquals(List.of("text \"e\" #FF404040 shadow at 5,7", "text \"2\" #FFFFFFFF shadow at 10,9"),
                render(MobIngredient.of(broken, null, 2)));
        // m_85850_ is the top pose and m_252922_ its matrix: the model-view stack is back to
        // identity after the failed draw.
        assertTrue(RenderSystem.getModelViewStack().m_85850_().m_252922_().equals(new Matrix4f()));
    }

    @Test
    void withoutAMobToDrawTheInitialElseWithoutALevelTheSpawnEgg() {
        // No tag draws as an empty tag, and count 1 draws no count text.
        assertEquals(List.of("mob minecraft:sheep {} scale 8 at 8,14"), render(MobIngredient.of(SHEEP)));
        // The lightning bolt is not a LivingEntity, so its initial is drawn instead.
        assertEquals(List.of("text \"L\" #FF404040 shadow at 5,7"), render(MobIngredient.of(LIGHTNING_BOLT)));
        mc.f_91073_ = null;
        // With no level there is no entity to make, so the zombie shows as its registered spawn
        // egg.
        assertEquals(List.of("item 1 minecraft:zombie_spawn_egg at 0,0"), render(MobIngredient.of(ZOMBIE)));
    }

    @Test
    void tooltipTellsNameCountModAndNbt() {
        // Name, count only above 1, source mod, and the NBT line only for a non-empty tag;
        // minecraft has no container in the mod list, so its bare namespace is shown.
        assertEquals(List.of("Zombie", "Count: 3", "From minecraft", "Has NBT data"),
                strings(new MobIngredientRenderer().getTooltip(MobIngredient.of(ZOMBIE, baby, 3), TooltipFlag.NORMAL)));
        EntityType<LivingEntity> spirit = new EntityType<>(LivingEntity::new, true, 1f);
        BuiltInRegistries.f_256780_.entries.put(id("summoningrituals:spirit"), spirit);
        // An unnamed type falls back to its translation key, and a namespace found in the mod list
        // shows that mod's display name.
        assertEquals(List.of("entity.summoningrituals.spirit", "From Summoning Rituals"),
                strings(new MobIngredientRenderer().getTooltip(MobIngredient.of(spirit), TooltipFlag.NORMAL)));
    }

    @Test
    void helperIdentifiesMobsByTypeAlone() {
        MobIngredient babies = MobIngredient.of(ZOMBIE, baby, 3);
        MobIngredientHelper helper = (MobIngredientHelper) jei.helpers.get(MobJeiTypes.MOB);
        assertEquals("Zombie", helper.getDisplayName(babies));
        // Every id ignores count and tag: the type id for unique, wildcard and grouping ids, and
        // its namespace for the mod.
        assertEquals(List.of("minecraft:zombie", "minecraft:zombie", "minecraft:zombie", "minecraft"),
                List.of(helper.getUniqueId(babies, UidContext.Ingredient), helper.getWildcardId(babies),
                        helper.getGroupingUid(babies), helper.getDisplayModId(babies)));
        assertEquals(babies, helper.copyIngredient(babies));
        assertEquals("minecraft:zombie x3", helper.getErrorInfo(babies));
        assertTrue(helper.isValidIngredient(babies));
        // PLAYER is refused, which is why it never joins the mob list.
        assertFalse(helper.isValidIngredient(MobIngredient.of(PLAYER)));
        assertEquals("minecraft", MobIngredientHelper.modName(babies));
    }

    @Test
    void mobIngredientRaisesNullTagAndLowCountsAndKeepsAPlaceholderId() {
        // A null tag and a count below 1 become an empty tag and count 1, so these equal
        // MobIngredient.of(ZOMBIE).
        assertEquals(MobIngredient.of(ZOMBIE), MobIngredient.of(ZOMBIE, null, -3));
        assertEquals("minecraft:zombie|1|{}", MobIngredient.of(ZOMBIE, 0).uid());
        // A tag makes a different ingredient even with equal type and count, although the helper's
        // ids ignore it.
        assertNotEquals(MobIngredient.of(ZOMBIE), MobIngredient.of(ZOMBIE, baby, 1));
        // A type not in the registry reports minecraft:unknown as its id.
        assertEquals("minecraft:unknown", MobIngredient.of(new EntityType<>(LivingEntity::new, true, 1f)).id().toString());
        // With no level, createEntity gives an empty Optional.
        assertEquals(Optional.empty(), MobIngredient.of(ZOMBIE).createEntity(null));
    }
}
