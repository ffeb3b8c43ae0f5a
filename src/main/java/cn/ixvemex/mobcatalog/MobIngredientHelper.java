/*
 * Tells JEI how to name, identify, validate and copy MobIngredient values of the MOB type. The
 * unique, wildcard, grouping and resource-location methods all return the entity type's registry
 * id, so ingredients sharing a type but differing in tag or count count as one entry, matching
 * hasSubtypes returning false. The mod id shown is that id's namespace, and modName turns it into
 * a display name through the Forge mod list.
 */
package cn.ixvemex.mobcatalog;

import java.util.List;

import mezz.jei.api.ingredients.IIngredientHelper;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.ingredients.subtypes.UidContext;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModList;

/**
 * JEI 对实体配料的识别 / 显示 / 复制。配料为 {@link MobIngredient}。
 * uid 只取实体类型的注册 id，不区分 NBT 与数量。
 */
public class MobIngredientHelper implements IIngredientHelper<MobIngredient> {

    @Override
    public IIngredientType<MobIngredient> getIngredientType() {
        return MobJeiTypes.MOB;
    }

    @Override
    public String getDisplayName(MobIngredient ingredient) {
        return ingredient.type().m_20676_().getString();
    }

    @Override
    public String getUniqueId(MobIngredient ingredient, UidContext context) {
        // The UidContext is ignored, and unlike MobIngredient.uid the result leaves out count and
        // tag.
        return ingredient.id().toString();
    }

    @Override
    public String getWildcardId(MobIngredient ingredient) {
        return ingredient.id().toString();
    }

    @Override
    public String getGroupingUid(MobIngredient ingredient) {
        return ingredient.id().toString();
    }

    @Override
    public boolean hasSubtypes(MobIngredient ingredient) {
        return false;
    }

    @Override
    public String getDisplayModId(MobIngredient ingredient) {
        return ingredient.id().m_135827_();
    }

    @Override
    public ResourceLocation getResourceLocation(MobIngredient ingredient) {
        return ingredient.id();
    }

    @Override
    public MobIngredient copyIngredient(MobIngredient ingredient) {
        // Rebuilds through the factory instead of returning the same instance, so the
        // constructor's null-tag and count rules apply again.
        return MobIngredient.of(ingredient.type(), ingredient.tag(), ingredient.count());
    }

    @Override
    public boolean isValidIngredient(MobIngredient ingredient) {
        // 只接受可召唤的实体类型
        return ingredient.type().m_20654_();
    }

    @Override
    public String getErrorInfo(MobIngredient ingredient) {
        return ingredient.toString();
    }

    @Override
    public Iterable<Integer> getColors(MobIngredient ingredient) {
        // A single white entry, the same for every mob.
        return List.of(0xFFFFFF);
    }

    public static String modName(MobIngredient ingredient) {
        String modId = ingredient.id().m_135827_();
        // Falls back to the namespace itself when the mod list has no container with that id.
        return ModList.get().getModContainerById(modId)
                .map(c -> c.getModInfo().getDisplayName()).orElse(modId);
    }
}
