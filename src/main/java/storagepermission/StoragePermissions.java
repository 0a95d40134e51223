package storagepermission;

import android.Manifest;
import android.os.Build;

/**
 * The permissions that reading the device's pictures and videos needs on this Android version.
 */
public class StoragePermissions {
    public static String[] getPictureVideoStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }
}
