import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * Draws text in the given font for the score list, the name entry and the page arrows. The fonts
 * are /n.fnt with the palettes of GameCanvas: 0 white, 1 black, 2 red.
 */
public final class TextRenderer {
    public static final BitmapFont infoFont = TextRenderer.loadFont();
    public static final BitmapFont letterFont = infoFont;
    public static final BitmapFont arrowFont = infoFont;

    private static BitmapFont loadFont() {
        try {
            return BitmapFont.load("/n.fnt", new int[][]{{0xFFFFFF, 0xFFFFFF}, new int[2], {0xFF0000, 0xFF0000}});
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
            return null;
        }
    }

    public static void drawText(Graphics graphics, String string, int x, int y, int anchor, BitmapFont bitmapFont) {
        TextRenderer.drawText(graphics, string, x, y, anchor, 0, bitmapFont);
    }

    public static void drawText(Graphics graphics, String string, int x, int y, int anchor, int palette, BitmapFont bitmapFont) {
        bitmapFont.setPalette(palette);
        bitmapFont.drawString(graphics, string, x, y, anchor);
    }
}
