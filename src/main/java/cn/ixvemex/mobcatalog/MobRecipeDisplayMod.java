package cn.ixvemex.mobcatalog;

import net.minecraftforge.fml.common.Mod;

/**
 * Mob Recipe Display 的 mod 入口；JEI 集成见 {@link MobRecipeDisplayPlugin}。
 */
@Mod("mob_recipe_display")
public class MobRecipeDisplayMod {
}
