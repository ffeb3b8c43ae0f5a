// Stand-in for Summoning Rituals' RecipeOutputs: item and mob outputs, each with its chance.
package com.almostreliable.summoningrituals.recipe.component;

import java.util.List;

import net.minecraft.nbt.CompoundTag;

public record RecipeOutputs(List<RecipeOutput> outputs) {
    public void forEach(OutputConsumer consumer) {
        for (RecipeOutput output : outputs) {
            consumer.accept(output.type, output, output.chance);
        }
    }

    public enum OutputType {
        ITEM, MOB
    }

    public interface OutputConsumer {
        void accept(OutputType type, RecipeOutput output, float chance);
    }

    public record RecipeOutput(OutputType type, Object output, CompoundTag data, int count, float chance) {
        public Object getOutput() {
            return output;
        }

        public CompoundTag getData() {
            return data;
        }

        public int getCount() {
            return count;
        }
    }
}
