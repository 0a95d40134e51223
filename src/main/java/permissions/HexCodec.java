package permissions;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * The app-ops check behind a permission request: whether this app may use the operation with the code given
 * (26 the camera, 27 recording audio): its permission is granted and its app-op is not refused. Unknown codes
 * count as allowed.
 */
public class HexCodec {
    public static final int OP_CAMERA = 26;
    public static final int OP_RECORD_AUDIO = 27;

    public static boolean isOpAllowed(Context context, int op) {
        String permission;
        if (op == OP_CAMERA) {
            permission = Manifest.permission.CAMERA;
        } else if (op == OP_RECORD_AUDIO) {
            permission = Manifest.permission.RECORD_AUDIO;
        } else {
            return true;
        }
        if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        String opName = AppOpsManager.permissionToOp(permission);
        return appOps == null || opName == null
                || appOps.checkOpNoThrow(opName, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }
}
