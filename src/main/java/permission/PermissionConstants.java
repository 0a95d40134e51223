package permission;

import android.Manifest;
import android.os.Build;

/**
 * The runtime permissions the app asks for, by purpose.
 */
public class PermissionConstants {

    /** The camera (the web pages' file chooser takes pictures). */
    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    /** The location (the web pages ask for it). */
    public static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

    /** The microphone (the web pages record audio). */
    public static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
    public static final String[] RECORD_AUDIO_PERMISSIONS = {Manifest.permission.RECORD_AUDIO};

    /**
     * What saving pictures and videos to the gallery needs: the media permissions from Android 13,
     * external storage before.
     */
    public static String[] getPictureVideoStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
