// Stand-in for Minecraft's Minecraft: the client in the server's process, with its player, level, game mode and screen.
package net.minecraft.client;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    /** A 960 by 540 window at gui scale 2. */
    public static final int WIDTH = 480, HEIGHT = 270, GUI_SCALE = 2;
    private static Minecraft instance;
    public final MultiPlayerGameMode gameMode;
    public final LocalPlayer player;
    public final ClientLevel level;
    public final Font font = new Font();
    public Screen screen;

    private Minecraft(ServerPlayer player) {
        this.level = new ClientLevel(player.level());
        this.player = new LocalPlayer(level, player);
        this.gameMode = new MultiPlayerGameMode(player);
    }

    /** Starts the client playing as the server's player; the server then reaches it through player.client. */
    public static Minecraft connect(ServerPlayer player) {
        instance = new Minecraft(player);
        player.client = instance;
        return instance;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /** One client tick: takes the experience the server sent, then ticks the screen. */
    public void tick() {
        player.experienceLevel = player.server.experienceLevel;
        if (screen != null) screen.tick();
    }

    public void setScreen(Screen screen) {
        if (this.screen != null && this.screen != screen) this.screen.removed();
        this.screen = screen;
        player.experienceLevel = player.server.experienceLevel;
        if (screen != null) screen.init(this, WIDTH, HEIGHT);
    }

    public BufferedImage renderScreen(int mouseX, int mouseY) {
        BufferedImage image = new BufferedImage(WIDTH * GUI_SCALE, HEIGHT * GUI_SCALE, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.scale(GUI_SCALE, GUI_SCALE);
        GuiGraphicsExtractor extractor = new GuiGraphicsExtractor(graphics);
        screen.render(extractor, mouseX, mouseY, 0);
        extractor.renderDeferredElements();
        graphics.dispose();
        return image;
    }

    public void saveScreen(Path png) throws IOException {
        ImageIO.write(renderScreen(-1, -1), "png", png.toFile());
    }
}
