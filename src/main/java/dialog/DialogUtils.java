package dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;

/**
 * The live screens' prompts: a confirm with a cancel, a prompt with its one action, and the
 * permission rationale and settings prompts of the camera, microphone and storage requests.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /** A message with a cancel and a confirm button labelled confirmText. */
    public static void showConfirm(Fragment fragment, String message, String confirmText, ActionListener listener) {
        Context context = fragment.getContext();
        if (context == null) return;
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton("取消", (d, w) -> {
                    if (listener != null) listener.onCancel();
                })
                .setPositiveButton(confirmText, (d, w) -> {
                    if (listener != null) listener.onConfirm();
                })
                .show();
    }

    /** A message the user must answer with its action (actionText) or close. */
    public static void showDialog(Fragment fragment, String message, String actionText, ActionListener listener) {
        Context context = fragment.getContext();
        if (context == null) return;
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton("关闭", (d, w) -> {
                    if (listener != null) listener.onCancel();
                })
                .setPositiveButton(actionText, (d, w) -> {
                    if (listener != null) listener.onConfirm();
                })
                .show();
    }

    /** Why the permissions are asked; going on asks again, cancelling gives up. */
    public static void requestRationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("直播需要使用相机和麦克风，请允许相关权限")
                .setCancelable(false)
                .setNegativeButton("取消", (d, w) -> shouldRequest.again(false))
                .setPositiveButton("确定", (d, w) -> shouldRequest.again(true))
                .show();
    }

    public static void showRationaleDialog(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("保存图片需要使用存储权限，请允许相关权限")
                .setCancelable(false)
                .setNegativeButton("取消", (d, w) -> shouldRequest.again(false))
                .setPositiveButton("确定", (d, w) -> shouldRequest.again(true))
                .show();
    }

    /** The permissions were refused for good: offers the app's settings page. */
    public static void showSettingsDialog(Activity activity) {
        showOpenSettingsDialog(activity);
    }

    public static void showOpenSettingsDialog(Activity activity) {
        if (activity == null) return;
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("权限被拒绝，请在设置中打开相关权限")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (d, w) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                })
                .show();
    }
}
