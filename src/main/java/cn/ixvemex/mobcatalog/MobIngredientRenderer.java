/*
 * Draws a MobIngredient inside a 16 by 16 JEI slot and builds its tooltip. render needs a client
 * level; it keeps one entity per ingredient in a map that is cleared whenever the level object
 * changes, creating entities lazily through MobIngredient.createEntity. A created entity is drawn
 * by drawEntity at a scale derived from its height, then drawCount overlays the count. If no
 * entity exists or drawing throws a RuntimeException or LinkageError, drawFallback shows a spawn
 * egg or the name's first letter instead. The pose pushes in render and drawEntity are popped in
 * finally blocks, so a failed draw leaves the GUI matrices as they were.
 */
package cn.ixvemex.mobcatalog;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import mezz.jei.api.ingredients.IIngredientRenderer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModList;

/**
 * 实体配料的渲染，实体用 {@link InventoryScreen#m_274545_}（renderEntityInInventoryFollowsMouse）绘制。
 * <p>
 * 容错：
 * <ul>
 *   <li>没有客户端世界时不创建实体，直接走兜底；</li>
 *   <li>绘制实体时的 {@code RuntimeException | LinkageError} 被捕获后降级；</li>
 *   <li>兜底 {@link #drawFallback}——画刷怪蛋或名字首字。</li>
 * </ul>
 */
public class MobIngredientRenderer implements IIngredientRenderer<MobIngredient> {
    /**
     * Slot edge in pixels, used for width and height and for centring or right-aligning text.
     */
    public static final int SIZE = 16;

    // Level-scoped cache so entities are rebuilt whenever the client level changes.
    private final Map<MobIngredient, Optional<LivingEntity>> cache = new HashMap<>();
    /**
     * Compared by reference with the current client level; a different level object clears the
     * cache so entities from an earlier level are not reused.
     */
    private Level cachedLevel;

    @Override
    public int getWidth() {
        return SIZE;
    }

    @Override
    public int getHeight() {
        return SIZE;
    }

    @Override
    public void render(GuiGraphics graphics, MobIngredient ingredient) {
        Minecraft mc = Minecraft.m_91087_();
        // A missing client or level sends rendering straight to the fallback below.
        ClientLevel level = mc == null ? null : mc.f_91073_;

        // 1) 世界没好时不创建实体，只画兜底
        if (level == null) {
            drawFallback(graphics, ingredient);
            return;
        }
        if (cachedLevel != level) {
            cache.clear();
            cachedLevel = level;
        }
        // Empty results are cached too, so an ingredient whose entity cannot be built is not
        // retried until the level changes; the key is the whole ingredient, so different counts or
        // tags of one mob get separate entities.
        LivingEntity entity = cache.computeIfAbsent(ingredient, i -> i.createEntity(level)).orElse(null);

        // 2) 渲染实体 + 数量，任何 RuntimeException/LinkageError 都被降级，不会传到 GUI 主循环
        if (entity != null) {
            try {
                // 同步玩家的 tickCount，让实体动画随时间推进
                if (mc.f_91074_ != null) {
                    entity.f_19797_ = mc.f_91074_.f_19797_;
                }
                PoseStack pose = graphics.m_280168_();
                pose.m_85836_();
                try {
                    pose.m_252880_(8, 14.4f, 0); // centre roughly in a 16px slot
                    // Example: height 0.6 gives 8 × min(2.83, 1) = 8, height 3.4 gives 8 × 0.5 =
                    // 4; heights below 0.4 count as 0.4, and any height up to 1.7 keeps the full
                    // scale of 8.
                    float scale = 8 * Math.min(1.7f / Math.max(0.4f, entity.m_20206_()), 1.0f);
                    // drawEntity truncates this float to an int, so a scale of 4.9 draws at size
                    // 4.
                    drawEntity(graphics, entity, scale);
                } finally {
                    pose.m_85849_();
                }
                drawCount(graphics, ingredient);
                // Returning here keeps the fallback from being drawn over the entity.
                return; // entity drawn, done
            } catch (RuntimeException | LinkageError ignored) {
                // 任意运行期异常：降级走 drawFallback
            }
        }
        // Reached when no entity exists or drawing it threw; the count is still drawn on top of
        // the fallback.
        drawFallback(graphics, ingredient);
        drawCount(graphics, ingredient);
    }

    private void drawEntity(GuiGraphics graphics, LivingEntity entity, float scale) {
        // Merge the current GUI pose into the model-view matrix before drawing the entity.
        PoseStack modelPose = RenderSystem.getModelViewStack();
        modelPose.m_85836_();
        try {
            modelPose.m_252931_(graphics.m_280168_().m_85850_().m_252922_());
            // Position 0,0 relies on the translation made in render and merged above to place the
            // entity in the slot.
            InventoryScreen.m_274545_(graphics, 0, 0, (int) scale, 75.0f, -20, entity);
        } finally {
            modelPose.m_85849_();
            // The matrix is re-applied after the pop so later GUI drawing uses the restored
            // model-view, also when the entity draw throws.
            RenderSystem.applyModelViewMatrix();
        }
    }

    private void drawFallback(GuiGraphics graphics, MobIngredient ingredient) {
        // Try the spawn egg of this entity type so we still show the right mob.
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null) return;
        try {
            // A null result and a thrown lookup both lead on to the text fallback.
            SpawnEggItem egg = SpawnEggItem.m_43213_(ingredient.type());
            if (egg != null) {
                graphics.m_280480_(new ItemStack(egg), 0, 0);
                return;
            }
        } catch (Throwable ignored) {
            // spawn-egg lookup failed; fall through.
        }
        // Text fallback: first letter of the display name.
        String name = ingredient.type().m_20676_().getString();
        // An empty name draws nothing, leaving the slot blank apart from any count.
        if (name.isEmpty()) return;
        String initial = name.substring(0, 1);
        // Example: a glyph 6 pixels wide gives x = (16 - 6) / 2 = 5, centring the letter in the
        // slot.
        int w = mc.f_91062_.m_92895_(initial);
        graphics.m_280488_(mc.f_91062_, initial,
                (SIZE - w) / 2, 7, 0xFF404040);
    }

    private void drawCount(GuiGraphics graphics, MobIngredient ingredient) {
        // Count 1 is the default, since the constructor forces at least 1, so no number is shown
        // for it.
        if (ingredient.count() <= 1) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc == null) return;
        String text = Integer.toString(ingredient.count());
        graphics.m_280168_().m_85836_();
        // Moves 200 along z so the number is drawn in front of the entity or item already in the
        // slot.
        graphics.m_280168_().m_252880_(0, 0, 200);
        // Right-aligned: text 12 pixels wide starts at x = 16 - 12 = 4, and y 9 places it in the
        // lower half of the slot.
        graphics.m_280056_(mc.f_91062_, text, SIZE - mc.f_91062_.m_92895_(text), 9, 0xFFFFFFFF, true);
        graphics.m_280168_().m_85849_();
    }

    @Override
    public List<Component> getTooltip(MobIngredient ingredient, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(ingredient.type().m_20676_());
        if (ingredient.count() > 1) {
            lines.add(Component.m_237110_("tooltip.mob_recipe_display.count", ingredient.count())
                    .m_130940_(ChatFormatting.YELLOW));
        }
        String mod = ingredient.id().m_135827_();
        // Same lookup as MobIngredientHelper.modName, falling back to the raw namespace when no
        // mod container matches.
        String modName = ModList.get().getModContainerById(mod)
                .map(c -> c.getModInfo().getDisplayName()).orElse(mod);
        lines.add(Component.m_237110_("tooltip.mob_recipe_display.from_mod", modName)
                .m_130940_(ChatFormatting.BLUE));
        // Any non-empty tag adds the NBT line; its contents are not shown.
        if (!ingredient.tag().m_128456_()) {
            lines.add(Component.m_237115_("tooltip.mob_recipe_display.has_nbt")
                    .m_130940_(ChatFormatting.GOLD));
        }
        return lines;
    }
}
