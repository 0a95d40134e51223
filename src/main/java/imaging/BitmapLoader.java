package imaging;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Pictures named by an app resource (android.resource://package/id) rather than a file: the
 * resource id of such a path, and the bitmap to save for it before an upload.
 */
public class BitmapLoader {

    /** The resource id an android.resource path names, or 0 for any other path. */
    public static int resolveProgramResId(String path) {
        if (TextUtils.isEmpty(path) || !path.startsWith("android.resource://")) {
            return 0;
        }
        String id = Uri.parse(path).getLastPathSegment();
        try {
            return id == null ? 0 : Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A copy of the resource's decoded bitmap, in a format that can be saved; null without one. */
    public static Bitmap applyProgram(int resId, Bitmap source) {
        if (resId == 0 || source == null) {
            return null;
        }
        return source.copy(Bitmap.Config.ARGB_8888, false);
    }
}
