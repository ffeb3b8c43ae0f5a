// Stand-in for JEI's IJeiHelpers: only what mob_recipe_display calls.
package mezz.jei.api.helpers;

public interface IJeiHelpers {
    IGuiHelper getGuiHelper();
}
