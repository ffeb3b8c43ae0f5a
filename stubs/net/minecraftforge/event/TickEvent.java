// Stand-in for Forge's TickEvent: only what mob_recipe_display uses.
package net.minecraftforge.event;

import net.neoforged.bus.api.Event;

/**
 * Carries only the tick phase, unlike Forge's TickEvent, which also holds the tick type and
 * logical side.
 */
public class TickEvent extends Event {
    public final Phase phase;

    public TickEvent(Phase phase) {
        this.phase = phase;
    }

    public enum Phase {
        START, END
    }

    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) {
            super(phase);
        }
    }
}
