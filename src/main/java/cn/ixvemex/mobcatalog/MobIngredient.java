/*
 * Immutable value pairing an entity type with an NBT tag and a count, used as the ingredient that
 * JEI lists, renders and compares for mob recipes. The three static of factories all go through
 * one private constructor, which rejects a null type, turns a null tag into an empty one and
 * raises counts below one to one. id, uid and toString derive text from the type's registry id,
 * while createEntity builds a living entity from type and tag for rendering. equals and hashCode
 * both use type, tag and count, so two ingredients differing only in count are different map keys.
 */
package cn.ixvemex.mobcatalog;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * 一个 JEI 实体配料：指定实体类型 + NBT +（可选）数量。
 * 不可变；equals/hashCode 基于「类型 + NBT + 数量」。
 */
public final class MobIngredient {
    private final EntityType<?> type;
    private final CompoundTag tag;
    private final int count;

    private MobIngredient(EntityType<?> type, CompoundTag tag, int count) {
        this.type = Objects.requireNonNull(type, "type");
        // A null tag becomes an empty CompoundTag, so later methods can call tag methods without
        // null checks; a non-null tag is stored through m_6426_ rather than as given.
        this.tag = tag == null ? new CompoundTag() : tag.m_6426_();
        // Counts of zero or below become 1: of(type, 0) and of(type, -3) both give count 1, which
        // drawCount and getTooltip treat as no count to show.
        this.count = Math.max(1, count);
    }

    /** 无 NBT、数量为 1 的实体配料。 */
    public static MobIngredient of(EntityType<?> type) {
        return new MobIngredient(type, null, 1);
    }

    /** 带数量（无 NBT）。 */
    public static MobIngredient of(EntityType<?> type, int count) {
        return new MobIngredient(type, null, count);
    }

    /** 带 NBT 与数量。 */
    public static MobIngredient of(EntityType<?> type, CompoundTag tag, int count) {
        return new MobIngredient(type, tag, count);
    }

    public EntityType<?> type() {
        return type;
    }

    public CompoundTag tag() {
        // Handed out through m_6426_, the same way the constructor stores it, rather than
        // returning the field itself.
        return tag.m_6426_();
    }

    public int count() {
        return count;
    }

    /** 该实体在注册表中的 id，作为 uid / group 的基础。 */
    public ResourceLocation id() {
        ResourceLocation id = BuiltInRegistries.f_256780_.m_7981_(type);
        // Types missing from the registry fall back to minecraft:unknown, so several such types
        // would share one id, uid prefix and toString.
        return id == null ? new ResourceLocation("minecraft", "unknown") : id;
    }

    /** 唯一 uid：id + 数量 + NBT 串。 */
    public String uid() {
        // Example: count 3 with an empty tag gives the registry id, then |3|, then the empty tag's
        // string form.
        return id() + "|" + count + "|" + tag;
    }

    /** 按类型 + NBT 实例化一个实体（位置设为原点，渲染时由调用方平移）。失败返回空。 */
    public Optional<LivingEntity> createEntity(Level level) {
        if (level == null) return Optional.empty();
        try {
            Entity e = type.m_20615_(level);
            // Non-living entities give empty, which sends the renderer to its fallback drawing.
            if (!(e instanceof LivingEntity living)) return Optional.empty();
            if (!tag.m_128456_()) {
                try {
                    living.m_20258_(tag.m_6426_());
                } catch (Throwable ignored) {
                    // NBT 不匹配不致命，按默认状态渲染
                }
            }
            living.m_6034_(0.0, 0.0, 0.0);
            return Optional.of(living);
        } catch (Throwable t) {
            // Any failure during creation gives empty; the renderer caches that empty result, so
            // creation is not retried every frame.
            return Optional.empty();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MobIngredient other)) return false;
        // Must stay consistent with hashCode below, which hashes the same three fields; the
        // renderer's entity cache relies on this pairing.
        return count == other.count && type == other.type && tag.equals(other.tag);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, tag, count);
    }

    @Override
    public String toString() {
        return id() + " x" + count;
    }
}
