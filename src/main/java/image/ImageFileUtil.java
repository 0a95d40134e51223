package image;

import app.common.ImageUtils;

/** Facts of a picture file, as ImageUtils reads them. */
public class ImageFileUtil {
    /** Width and height of the picture at the path, in pixels, from its header ({-1, -1} when it can't be read). */
    public static int[] getImageSize(String path) {
        return ImageUtils.getImageSize(path);
    }
}
