/*
 * Connects to the system media scanner and asks it to scan a set of file paths. startScan stores
 * the paths and optional mime types and then connects. Once connected, one scanFile request is
 * made per path, with the mime type looked up from the extension when none is given. After one
 * completion per path the connection is closed and the counter reset.
 */
package app.media3;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.webkit.MimeTypeMap;

/**
 * 通过MediaScannerConnection手动扫描文件
 */
public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    public MediaScannerConnection connection = null;
    public String[] paths;
    public String[] mimeTypes;
    public int scannedCount = 0;

    public MediaScanner(Context context) {
        connection = new MediaScannerConnection(context, this);
    }

    public static void scanSingleFile(Context context, String filePath) {
        // The application context is used so that the connection does not hold on to an activity.
        MediaScanner scanner = new MediaScanner(context.getApplicationContext());
        scanner.startScan(new String[]{filePath}, null);
    }

    public String getMimeType(String filename) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(filename);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    public void startScan(String paths[], String mimeTypes[]) {
        this.paths = paths;
        this.mimeTypes = mimeTypes;
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        if (paths == null) {
            return;
        }
        for (int i = 0; i < paths.length; ++i) {
            String mimeType = null;
            // mimeTypes may be null or shorter than paths. Missing entries fall back to an
            // extension lookup, which may yield null.
            if (mimeTypes != null && mimeTypes.length > i) {
                mimeType = mimeTypes[i];
            }
            if (mimeType == null) {
                mimeType = getMimeType(paths[i]);
            }
            connection.scanFile(paths[i], mimeType);
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        scannedCount++;
        // Example: with three paths, the third completion disconnects.
        if (scannedCount == paths.length) {
            connection.disconnect();
            scannedCount = 0;
        }
    }
}
