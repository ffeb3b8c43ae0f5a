// Stand-in for JEI's IRecipeLookup: only what mob_recipe_display calls.
package mezz.jei.api.recipe;

import java.util.stream.Stream;

public interface IRecipeLookup<R> {
    IRecipeLookup<R> includeHidden();

    Stream<R> get();
}
