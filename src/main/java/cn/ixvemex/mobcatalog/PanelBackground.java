/*
 * Fixed-size IDrawable that fills its rectangle light grey, outlines it with a one-pixel grey
 * border and adds a one-pixel white line just inside the top edge. Width and height come from the
 * constructor and are reported to JEI unchanged.
 */
package cn.ixvemex.mobcatalog;

import mezz.jei.api.gui.drawable.IDrawable;

import net.minecraft.client.gui.GuiGraphics;

/**
 * 简单的 JEI 面板背景 {@link IDrawable}：浅灰底、灰色描边，顶部一条白色高光线。
 */
public class PanelBackground implements IDrawable {
    private static final int FILL = 0xFFF4F4F4;
    private static final int BORDER = 0xFF9A9A9A;
    private static final int LIGHT = 0xFFFFFFFF;

    private final int width;
    private final int height;

    public PanelBackground(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth() { return width; }

    @Override
    public int getHeight() { return height; }

    @Override
    public void draw(GuiGraphics graphics, int x, int y) {
        int x0 = x, y0 = y;
        // x1 and y1 are exclusive ends: a 100-wide panel at x 10 fills 10 to 110, and the right
        // border covers 109 to 110.
        int x1 = x + width, y1 = y + height;
        graphics.m_280509_(x0, y0, x1, y1, FILL);
        // 外描边
        graphics.m_280509_(x0, y0, x1, y0 + 1, BORDER);
        graphics.m_280509_(x0, y0, x0 + 1, y1, BORDER);
        graphics.m_280509_(x1 - 1, y0, x1, y1, BORDER);
        graphics.m_280509_(x0, y1 - 1, x1, y1, BORDER);
        // 顶部的浅色高光线
        graphics.m_280509_(x0 + 1, y0 + 1, x1 - 1, y0 + 2, LIGHT);
    }
}
