/*
 * Resizes an image by nearest-neighbour sampling: each target pixel copies the source pixel at its
 * scaled coordinates, and alpha is kept.
 */
import javax.microedition.lcdui.Image;

/**
 * Resizes images by picking the nearest source pixel for each target pixel.
 */
public final class ImageScaler {

    public final Image scale(Image image, int width, int height) {
        int sourceWidth = image.getWidth();
        int sourceHeight = image.getHeight();
        int[] source = new int[sourceWidth * sourceHeight];
        image.getRGB(source, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int[] target = new int[width * height];
        int y = 0;
        while (y < height) {
            // Source row index times the width, truncated: shrinking 100 rows to 50 reads rows 0,
            // 2, 4 and so on.
            int row = y * sourceHeight / height * sourceWidth;
            int x = 0;
            while (x < width) {
                target[y * width + x] = source[row + x * sourceWidth / width];
                ++x;
            }
            ++y;
        }
        return Image.createRGBImage(target, width, height, true);
    }
}
