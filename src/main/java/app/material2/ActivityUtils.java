package app.material2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;

/**
 * The material screens' window and file helpers: a see-through status bar, its height, and where
 * a shared picture or video is copied to.
 */
public class ActivityUtils {

    public static void setStatusBarTran(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getImagePath(Context context, String path, boolean timestamped) {
        return copyPath(context, Environment.DIRECTORY_PICTURES, path, timestamped);
    }

    public static String getVideoPath(Context context, String path, boolean timestamped) {
        return copyPath(context, Environment.DIRECTORY_MOVIES, path, timestamped);
    }

    /**
     * The app's own folder of that kind, under the source file's name (with the time in front
     * when timestamped).
     */
    public static String copyPath(Context context, String type, String path, boolean timestamped) {
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(context.getFilesDir(), type);
        }
        String name = new File(path).getName();
        if (timestamped) {
            name = System.currentTimeMillis() + "_" + name;
        }
        return new File(dir, name).getAbsolutePath();
    }
}
