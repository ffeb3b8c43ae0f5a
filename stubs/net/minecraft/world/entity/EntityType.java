// Stand-in for Minecraft's EntityType: only what mob_recipe_display calls.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    private final BiFunction<EntityType<T>, Level, T> factory;
    private final boolean summonable;
    final float height;

    public EntityType(BiFunction<EntityType<T>, Level, T> factory, boolean summonable, float height) {
        this.factory = factory;
        this.summonable = summonable;
        this.height = height;
    }

    public T m_20615_(Level level) {
        return factory.apply(this, level);
    }

    public Component m_20676_() {
        return Component.m_237115_("entity." + String.valueOf(BuiltInRegistries.f_256780_.m_7981_(this)).replace(':', '.'));
    }

    public boolean m_20654_() {
        return summonable;
    }
}
