/*
 * JEI plugin that registers the mob ingredient type with no initial entries, the summoning
 * category, and altar items from summoningrituals as its catalysts, but adds no recipes in
 * registerRecipes. Recipes arrive later from the Forge client tick: once JEI's runtime is set,
 * summoningrituals is loaded and a client level exists, onClientTick reads the level's recipes,
 * adds missing mob ingredients and then any recipe ids JEI does not already hold. syncedOnce gates
 * that work and is reset when the runtime appears or goes away and when recipes are updated, so
 * each of those allows one more sync.
 */
package cn.ixvemex.mobcatalog;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.registration.IModIngredientRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RecipesUpdatedEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

/**
 * JEI 入口：注册实体配料（{@link MobIngredientHelper}/{@link MobIngredientRenderer}）与「召唤仪式」
 * 配方类别（{@link SummoningRecipeCategory}），并在客户端世界就绪后把 Summoning Rituals 的祭坛配方
 * 加入 JEI；祭坛物品标为该类别的催化剂。
 */
@JeiPlugin
public class MobRecipeDisplayPlugin implements IModPlugin {
    private static final Logger LOGGER = LogUtils.getLogger();
    public static final String MOD_ID = "mob_recipe_display";
    public static final ResourceLocation UID = new ResourceLocation(MOD_ID, "summoning_recipes");

    private IJeiRuntime runtime;
    private boolean syncedOnce;

    /**
     * Both listeners stay on the event bus for the life of this instance; runtime and syncedOnce
     * decide whether a tick does anything.
     */
    public MobRecipeDisplayPlugin() {
        // 配方在客户端 tick（世界就绪后）里填入，此时才能读取客户端的配方管理器。
        MinecraftForge.EVENT_BUS.addListener(this::onClientTick);
        // 配方更新后允许重新同步一次。
        MinecraftForge.EVENT_BUS.addListener(this::onRecipesUpdated);
    }

    @Override
    public ResourceLocation getPluginUid() { return UID; }

    @Override
    public void registerIngredients(IModIngredientRegistration registration) {
        // Registered with an empty list; onClientTick adds entries at runtime, so only mobs used
        // by recipes appear.
        registration.register(MobJeiTypes.MOB, List.of(), new MobIngredientHelper(), new MobIngredientRenderer());
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        IGuiHelper guiHelper = registration.getJeiHelpers().getGuiHelper();
        registration.addRecipeCategories(new SummoningRecipeCategory(guiHelper));
    }

    // 配方本身由 onClientTick 在世界就绪后运行时填入。
    @Override
    public void registerRecipes(IRecipeRegistration registration) {
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Summoning Rituals 的祭坛作为召唤配方的催化剂。
        addCatalyst(registration, "altar");
        // Each altar is looked up and guarded separately, so one absent item does not block the
        // other.
        addCatalyst(registration, "indestructible_altar");
    }

    private static void addCatalyst(IRecipeCatalystRegistration registration, String path) {
        try {
            Item item = ForgeRegistries.ITEMS.getValue(
                    new ResourceLocation("summoningrituals", path));
            // An item not found is skipped without registering a catalyst.
            if (item != null) {
                registration.addRecipeCatalyst(new ItemStack(item), SummoningRecipeCategory.TYPE);
            }
        } catch (Throwable ignored) {
            // Summoning Rituals 缺失或 item 名字变了：忽略。
        }
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
        this.runtime = jeiRuntime;
        // Reset so a new runtime gets recipes filled even if an earlier runtime was already
        // synced.
        this.syncedOnce = false; // 等待客户端 tick 填入召唤配方
    }

    @Override
    public void onRuntimeUnavailable() {
        this.runtime = null;
        this.syncedOnce = false;
    }

    /** 配方更新时重新允许一次 JEI 同步。 */
    private void onRecipesUpdated(RecipesUpdatedEvent event) {
        syncedOnce = false;
    }

    /** 世界就绪后同步一次：注册配方用到的实体配料，并加入 JEI 尚未持有的祭坛配方。 */
    private void onClientTick(TickEvent.ClientTickEvent event) {
        // ClientTickEvent fires in both START and END phases; only END does the work, so one tick
        // cannot sync twice.
        if (event.phase != TickEvent.Phase.END) return;
        if (runtime == null || syncedOnce) return;
        if (!summoningRitualsLoaded()) return;
        ClientLevel level = level();
        // Each early return comes before syncedOnce is set, so the checks repeat every tick until
        // runtime, mod and level are all present.
        if (level == null) return;
        // Set before reading, so an exception or empty result below is not retried every tick;
        // only the three resets re-enable it.
        syncedOnce = true; // 每轮只同步一次
        List<SummoningRecipeDisplay> all = SummoningRecipeReader.read(level.m_7465_());
        // No recipes means nothing is added to JEI this round.
        if (all.isEmpty()) return;

        // 先把这些配方用到的实体注册为 JEI 配料（无 NBT、数量 1），跳过已有的实体 id。
        Set<ResourceLocation> known = new HashSet<>();
        try {
            // Seeding known with ids JEI already lists keeps repeated syncs from adding the same
            // mob twice.
            for (MobIngredient m : runtime.getIngredientManager().getAllIngredients(MobJeiTypes.MOB)) {
                if (m != null) known.add(m.id());
            }
        } catch (Throwable ignored) {
            // 查询配料列表出错：按已知为空继续。
        }
        List<MobIngredient> newMobs = new ArrayList<>();
        for (SummoningRecipeDisplay recipe : all) {
            for (MobIngredient m : recipe.mobOutputs()) {
                // known.add is false for ids already seen, so each mob id is added once even when
                // many recipes use it; the added entry drops the recipe's tag and count, so an
                // output of three with NBT still registers a plain count-one mob.
                if (known.add(m.id())) newMobs.add(MobIngredient.of(m.type()));
            }
            for (MobIngredient m : recipe.mobInputs()) {
                if (known.add(m.id())) newMobs.add(MobIngredient.of(m.type()));
            }
        }
        if (!newMobs.isEmpty()) {
            try {
                runtime.getIngredientManager().addIngredientsAtRuntime(MobJeiTypes.MOB, newMobs);
                LOGGER.info("Mob Recipe Display: registered {} mob ingredients", newMobs.size());
            } catch (Throwable t) {
                LOGGER.warn("Mob Recipe Display: could not register mob ingredients: {}", t.toString());
            }
        }

        // 只填入 JEI 尚未持有的配方（按配方 id）。
        Set<ResourceLocation> existingIds = new HashSet<>();
        try {
            // includeHidden counts hidden recipes as already present, so they are not added again.
            runtime.getRecipeManager().createRecipeLookup(SummoningRecipeCategory.TYPE).includeHidden().get()
                    .forEach(d -> existingIds.add(d.id()));
        } catch (Throwable ignored) {
            // 无法查询已知 id：所有配方都按新配方处理
        }
        List<SummoningRecipeDisplay> fresh = new ArrayList<>();
        // Example: with 5 recipes read and 3 of their ids already in JEI, 2 are added and the log
        // reads 2 of 5.
        for (SummoningRecipeDisplay d : all) if (!existingIds.contains(d.id())) fresh.add(d);
        if (fresh.isEmpty()) {
            LOGGER.info("Mob Recipe Display: {} altar recipes already in JEI", all.size());
            return;
        }
        runtime.getRecipeManager().addRecipes(SummoningRecipeCategory.TYPE, fresh);
        LOGGER.info("Mob Recipe Display: {} of {} altar recipes shown in JEI", fresh.size(), all.size());
    }

    private static boolean summoningRitualsLoaded() {
        try {
            // Any failure querying the mod list counts as not loaded, which keeps onClientTick
            // idle.
            return ModList.get().isLoaded("summoningrituals");
        } catch (Throwable t) {
            return false;
        }
    }

    private static ClientLevel level() {
        Minecraft mc = Minecraft.m_91087_();
        return mc == null ? null : mc.f_91073_;
    }
}
