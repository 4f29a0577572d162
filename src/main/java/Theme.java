/**
 * What the screens share: the image scaler, the font for labels on black and its two palettes.
 */
public interface Theme {
    ImageScaler scaler = new ImageScaler();
    BitmapFont labelFont = TextRenderer.infoFont;
    // labelFont palettes: white, and red for the player's own row
    int NORMAL = 0;
    int HIGHLIGHT = 2;
}
