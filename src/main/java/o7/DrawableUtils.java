package o7;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.quarinex.basic.app.UVBaseApplication;

/** A drawable of the app's resources, read with the running application's context. */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(UVBaseApplication.getInstance(), resId);
    }
}
