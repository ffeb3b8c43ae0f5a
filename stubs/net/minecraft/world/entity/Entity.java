// Stand-in for Minecraft's Entity: its saved state is a tag.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public class Entity {
    private final EntityType<?> type;
    private final CompoundTag data = new CompoundTag();
    private double x, y, z;
    public int f_19797_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
    }

    /**
     * Minecraft writes position, motion and more; this saved tag holds only what m_20258_ merged
     * in.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.merge(data);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        data.merge(tag);
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float m_20206_() {
        return type.height;
    }

    @Override
    public String toString() {
        return BuiltInRegistries.f_256780_.m_7981_(type) + " " + m_20240_(new CompoundTag());
    }
}
