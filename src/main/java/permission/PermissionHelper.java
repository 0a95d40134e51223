package permission;

import android.content.Context;

import com.blankj.utilcode.util.PermissionUtils;

/** The storage permission, asked before a picture is saved (PermissionRequester's request). */
public class PermissionHelper {
    public static void requestStoragePermission(Context context, PermissionUtils.SimpleCallback callback) {
        PermissionRequester.requestStoragePermission(context, callback);
    }
}
