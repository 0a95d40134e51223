package common;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * A page's request for files: the callback that takes the answer (one file, or several) and the types
 * the page accepts.
 */
public class FileChooserRequest {
    public final ValueCallback<Uri> singleCallback;
    public final ValueCallback<Uri[]> multipleCallback;
    public final String[] acceptTypes;

    public FileChooserRequest(ValueCallback<Uri> singleCallback, ValueCallback<Uri[]> multipleCallback, String[] acceptTypes) {
        this.singleCallback = singleCallback;
        this.multipleCallback = multipleCallback;
        this.acceptTypes = acceptTypes;
    }

    public FileChooserRequest(ValueCallback<Uri> singleCallback, String acceptType) {
        this(singleCallback, null, new String[]{acceptType});
    }
}
