package imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Locale;

/**
 * The kind of an image file, by its name's extension, and the picture of a file.
 */
public final class BitmapDecoder {

    public enum ImageType { TYPE_JPG, TYPE_PNG, TYPE_GIF, TYPE_WEBP, TYPE_UNKNOWN }

    private BitmapDecoder() {
    }

    public static ImageType getImageType(String name) {
        if (name == null) return ImageType.TYPE_UNKNOWN;
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return ImageType.TYPE_PNG;
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return ImageType.TYPE_JPG;
        if (n.endsWith(".gif")) return ImageType.TYPE_GIF;
        if (n.endsWith(".webp")) return ImageType.TYPE_WEBP;
        return ImageType.TYPE_UNKNOWN;
    }

    /** The picture in the file; null when it can't be decoded. */
    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
