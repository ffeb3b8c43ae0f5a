/*
 * Holds the single JEI type token for MobIngredient, shared by helper, renderer and plugin.
 */
package cn.ixvemex.mobcatalog;

import mezz.jei.api.ingredients.IIngredientType;

/**
 * 实体在 JEI 中的静态类型令牌。
 */
public final class MobJeiTypes {
    public static final IIngredientType<MobIngredient> MOB =
            () -> MobIngredient.class;

    private MobJeiTypes() {}
}
