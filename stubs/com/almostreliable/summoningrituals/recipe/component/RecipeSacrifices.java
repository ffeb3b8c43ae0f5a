// Stand-in for Summoning Rituals' RecipeSacrifices: a list of mobs with their counts.
package com.almostreliable.summoningrituals.recipe.component;

import java.util.ArrayList;

import net.minecraft.world.entity.EntityType;

public class RecipeSacrifices extends ArrayList<RecipeSacrifices.Sacrifice> {
    public record Sacrifice(EntityType<?> mob, int count) {
    }
}
