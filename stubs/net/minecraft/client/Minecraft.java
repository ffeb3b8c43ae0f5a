// Stand-in for Minecraft's client: a host sets its level, player and font.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Font f_91062_;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }
}
