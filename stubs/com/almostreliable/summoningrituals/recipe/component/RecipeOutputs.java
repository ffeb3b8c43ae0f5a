// Stand-in for Summoning Rituals' RecipeOutputs: item and mob outputs, each with its chance.
package com.almostreliable.summoningrituals.recipe.component;

import java.util.List;

import net.minecraft.nbt.CompoundTag;

public class RecipeOutputs {
    private final List<RecipeOutput> outputs;

    public RecipeOutputs(List<RecipeOutput> outputs) {
        this.outputs = outputs;
    }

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

    public static class RecipeOutput {
        private final OutputType type;
        private final Object output;
        private final CompoundTag data;
        private final int count;
        private final float chance;

        public RecipeOutput(OutputType type, Object output, CompoundTag data, int count, float chance) {
            this.type = type;
            this.output = output;
            this.data = data;
            this.count = count;
            this.chance = chance;
        }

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
