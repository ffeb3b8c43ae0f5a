// Stand-in for Forge's RecipesUpdatedEvent: only what mob_recipe_display uses.
package net.minecraftforge.client.event;

import net.neoforged.bus.api.Event;

public class RecipesUpdatedEvent extends Event {
}
