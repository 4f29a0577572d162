import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;

/**
 * A one-colour bitmap font read from a .fnt resource: a byte for the glyph height, the first
 * character and the number of glyphs, then for each glyph its advance in pixels and one byte a
 * row, the leftmost pixel in the top bit. A palette is a pair of colours; these glyphs have one
 * colour and take the first.
 */
public final class BitmapFont {
    private int height;
    private int firstChar;
    private int[] advances;
    private byte[][] rows;
    private int[][] palettes;
    private int palette;

    public static BitmapFont load(String path, int[][] palettes) throws IOException {
        InputStream inputStream = BitmapFont.class.getResourceAsStream(path);
        if (inputStream == null) {
            throw new IOException(path);
        }
        BitmapFont bitmapFont = new BitmapFont();
        DataInputStream dataInputStream = new DataInputStream(inputStream);
        try {
            bitmapFont.height = dataInputStream.readUnsignedByte();
            bitmapFont.firstChar = dataInputStream.readUnsignedByte();
            int count = dataInputStream.readUnsignedByte();
            bitmapFont.advances = new int[count];
            bitmapFont.rows = new byte[count][bitmapFont.height];
            int n = 0;
            while (n < count) {
                bitmapFont.advances[n] = dataInputStream.readUnsignedByte();
                dataInputStream.readFully(bitmapFont.rows[n]);
                ++n;
            }
        }
        finally {
            dataInputStream.close();
        }
        bitmapFont.palettes = palettes;
        return bitmapFont;
    }

    public final void setPalette(int palette) {
        this.palette = palette;
    }

    /**
     * Anchors: 0 or 20 top-left, 17 top-centre, 24 top-right.
     */
    public final void drawString(Graphics graphics, String string, int x, int y, int anchor) {
        if (string == null) {
            return;
        }
        if ((anchor & Graphics.HCENTER) != 0) {
            x -= this.stringWidth(string) / 2;
        } else if ((anchor & Graphics.RIGHT) != 0) {
            x -= this.stringWidth(string);
        }
        graphics.setColor(this.palettes[this.palette][0]);
        int n = 0;
        while (n < string.length()) {
            int glyph = this.glyph(string.charAt(n));
            int row = 0;
            while (row < this.height) {
                int bits = this.rows[glyph][row] & 0xFF;
                int column = 0;
                // each run of set pixels in the row is one rectangle
                while (bits != 0) {
                    if ((bits & 0x80) != 0) {
                        int run = 0;
                        while ((bits & 0x80) != 0) {
                            bits = (bits << 1) & 0xFF;
                            ++run;
                        }
                        graphics.fillRect(x + column, y + row, run, 1);
                        column += run;
                    } else {
                        bits = (bits << 1) & 0xFF;
                        ++column;
                    }
                }
                ++row;
            }
            x += this.advances[glyph];
            ++n;
        }
    }

    // characters the font lacks are drawn as its first glyph, the blank
    private int glyph(char c) {
        int glyph = c - this.firstChar;
        return glyph < 0 || glyph >= this.advances.length ? 0 : glyph;
    }

    private int stringWidth(String string) {
        int width = 0;
        int n = 0;
        while (n < string.length()) {
            width += this.advances[this.glyph(string.charAt(n))];
            ++n;
        }
        return width;
    }
}
