// Stand-in for Minecraft's GuiGraphics: it lists what is drawn, in order, at positions moved by its pose.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public void log(String what, int x, int y) {
        Vector3f at = pose.m_85850_().m_252922_().transformPosition(x, y, 0, new Vector3f());
        drawn.add(what + " at " + Math.round(at.x) + "," + Math.round(at.y));
    }

    public void m_280509_(int minX, int minY, int maxX, int maxY, int color) {
        // Minecraft swaps reversed corners before filling; this stub logs the size as given, so
        // reversed corners show a negative width or height.
        log(String.format("fill %dx%d #%08X", maxX - minX, maxY - minY, color), minX, minY);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        log(String.format("text \"%s\" #%08X%s", text, color, shadow ? " shadow" : ""), x, y);
        return x + font.m_92895_(text);
    }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        return m_280056_(font, text, x, y, color, true);
    }

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        log("item " + stack, x, y);
    }
}
