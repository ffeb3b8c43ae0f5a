// Stand-in for Mojang's RenderSystem: the model-view stack, with no GPU to upload it to.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.vertex.PoseStack;

public final class RenderSystem {
    private static final PoseStack MODEL_VIEW = new PoseStack();

    public static PoseStack getModelViewStack() {
        return MODEL_VIEW;
    }

    public static void applyModelViewMatrix() {
    }
}
