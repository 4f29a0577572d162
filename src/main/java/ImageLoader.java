import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Loads images from the jar's resources.
 */
public final class ImageLoader {

    /**
     * Returns the image at path, or null when it cannot be read.
     */
    public static Image load(String path) {
        try {
            return Image.createImage(path);
        }
        catch (IOException iOException) {
            System.out.println(new StringBuffer().append("no image ").append(path).toString());
            return null;
        }
    }
}
