package fileprovider;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import app.media3.AlbumSaver;

/**
 * The uri of a file that another app may be handed (the app's file provider), as AlbumSaver gives it.
 */
public class FileProviderUtil {
    public static Uri getUri(Context context, File file) {
        return AlbumSaver.getUriForFile(context, file);
    }
}
