/*
 * Requests Android runtime permissions through the utilcode PermissionUtils library and shows
 * confirm dialogs for rationale, explanation and permanent denial. requestAll is the core path: it
 * sends the rationale step to showRationaleDialog, and its result callback either reports success,
 * opens the denied-forever dialog, or shows a snackbar listing the denied permissions. The
 * notification and storage helpers skip the request on SDK levels where they do not ask and report
 * success straight away. The other public helpers forward to requestAll, and every dialog is a
 * BaseConfirmDialog shown on the given context.
 */
package permission

import android.Manifest
import android.content.Context
import android.os.Build

import app.common2.DeviceUtil

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.component.R

import callback.ConfirmCallback

import util.SnackbarHelper
import util.StringHelper

object PermissionRequester {

    @JvmStatic
    fun requestAll(context: Context, callback: PermissionUtils.SimpleCallback, vararg permissions: String) {
        // The rationale lambda forces the activity non-null with !!, so a null activity here
        // throws.
        PermissionUtils.permission(*permissions)
                .rationale { activity: UtilsTransActivity?, shouldRequest -> requestRationale(activity!!, shouldRequest) }
                .callback(object : PermissionUtils.SingleCallback {
                    override fun callback(
                            isAllGranted: Boolean,
                            granted: MutableList<String>,
                            deniedForever: MutableList<String>,
                            denied: MutableList<String>
                    ) {
                        // Outcomes are checked in order: all granted, then any permanent denial,
                        // then plain denial. A single permanent denial wins even when other
                        // permissions were only denied, so no snackbar appears in that case.
                        if (isAllGranted) {
                            callback.onGranted()
                        } else if (deniedForever.isNotEmpty()) {
                            // onDenied is passed as onError, so it runs only if the user cancels
                            // the dialog. Confirming opens app settings and calls nothing back,
                            // because onStartSetting stays null.
                            showDeniedForeverDialog(context, callback::onDenied)
                        } else {
                            // The snackbar needs an Activity's content view. If the context
                            // resolves to no activity, the message is skipped, but onDenied still
                            // runs.
                            val activity = ActivityUtils.getActivityByContext(context)
                            if (activity != null) {
                                SnackbarHelper
                                        .make(activity.findViewById(android.R.id.content))
                                        .setMessage(activity.getString(R.string.permission_denied_list, formatDeniedList(denied)))
                                        .show(false)
                            }
                            callback.onDenied()
                        }
                    }

                    // Keeps the text after the last dot of each name and drops the leading ", "
                    // with substring(2). For example, [android.permission.CAMERA,
                    // android.permission.RECORD_AUDIO] gives "[CAMERA, RECORD_AUDIO]". A name with
                    // no dot is kept whole, since lastIndexOf returns -1.
                    fun formatDeniedList(permissions: MutableList<String>): String {
                        // Returning early keeps substring(2) from running on an empty builder,
                        // where it would throw.
                        if (permissions.isEmpty()) {
                            return "[]"
                        }
                        val builder = StringBuilder()
                        for (s in permissions) {
                            builder.append(", " + s.substring(s.lastIndexOf('.') + 1))
                        }
                        return "[" + builder.substring(2) + "]"
                    }
                })
                .request()
    }

    /** The storage permission, asked for a screen through its view (the poster screens' form). */
    fun requestRationale(callback: PermissionUtils.SimpleCallback, view: com.quarinex.common.base.BSBaseView) {
        // Takes the context from the view, so the same SDK check as requestStoragePermission
        // applies.
        requestStoragePermission(view.provideContext(), callback)
    }

    /**
     * Called from the rationale hook in requestAll; the library's helper activity becomes the
     * dialog's context.
     */
    fun requestRationale(context: UtilsTransActivity, shouldRequest: PermissionUtils.OnRationaleListener.ShouldRequest) {
        showRationaleDialog(context, shouldRequest)
    }

    @JvmStatic
    fun requestPermissions(context: Context, callback: PermissionUtils.SimpleCallback, vararg permissions: String) {
        // Forwards unchanged to requestAll, so results are handled the same way.
        requestAll(context, callback, *permissions)
    }

    /**
     * 通知权限，如果callback为空则不进行权限回调
     *
     * @param context context
     * @param callback 回调
     */
    @JvmStatic
    @JvmOverloads
    fun requestPostNotifications(context: Context, callback: PermissionUtils.SimpleCallback? = null) {
        // Below N the request is skipped. From N upward, DeviceUtil.needNotificationPermission
        // decides whether to ask; when it does not, any given callback gets onGranted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (DeviceUtil.needNotificationPermission()) {
                if (callback == null) {
                    // With no callback, the request goes to PermissionUtils bare, so none of this
                    // object's rationale dialog, denied-forever dialog or snackbar appears.
                    PermissionUtils.permission(Manifest.permission.POST_NOTIFICATIONS).request()
                } else {
                    requestAll(context, callback, Manifest.permission.POST_NOTIFICATIONS)
                }
            } else {
                callback?.onGranted()
            }
        } else {
            callback?.onGranted()
        }
    }

    @JvmStatic
    fun requestStoragePermission(context: Context, callback: PermissionUtils.SimpleCallback) {
        // Below TIRAMISU, WRITE_EXTERNAL_STORAGE is requested through requestAll. On TIRAMISU and
        // above, the callback gets onGranted without any request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            requestAll(context, callback, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            callback.onGranted()
        }
    }

    @JvmStatic
    fun showDeniedForeverDefault(context: Context) {
        // An empty onError means cancelling does nothing, while confirming only opens app
        // settings.
        showDeniedForeverDialog(context, {})
    }

    /**
     * Maps the dialog's confirm to start(true) and cancel to start(false) on the explain request;
     * showExplainDialog uses it.
     */
    private class RationaleConfirmListener(private val shouldRequest: PermissionUtils.OnExplainListener.ShouldRequest) :
            ConfirmCallback {
        override fun onConfirm() {
            shouldRequest.start(true)
        }

        override fun onCancel() {
            shouldRequest.start(false)
        }
    }

    @JvmStatic
    fun showRationaleDialog(context: Context, shouldRequest: PermissionUtils.OnRationaleListener.ShouldRequest) {
        BaseConfirmDialog.newInstance(
                        StringHelper.getString(R.string.permission_title),
                        StringHelper.getString(R.string.permission_rationale_message),
                        true,
                        object : ConfirmCallback {
                            // The user's choice goes back to the library through again(true) on
                            // confirm and again(false) on cancel.
                            override fun onConfirm() {
                                shouldRequest.again(true)
                            }

                            override fun onCancel() {
                                shouldRequest.again(false)
                            }
                        }
                )
                .show(context, null)
    }

    //----------------- 非静态方法 ---------------------//

    fun showExplainDialog(context: Context, denied: MutableList<String>, shouldRequest: PermissionUtils.OnExplainListener.ShouldRequest) {
        // The denied list is shown in its toString form with full names, for example
        // "[android.permission.CAMERA]", unlike the short names from formatDeniedList.
        BaseConfirmDialog.newInstance(
                        StringHelper.getString(R.string.permission_title),
                        context.getString(R.string.permission_explain_message, denied.toString()),
                        true,
                        RationaleConfirmListener(shouldRequest)
                )
                .show(context, null)
    }

    fun showDeniedForeverDialog(
            context: Context,
            onError: Function0<Unit>,
            onStartSetting: Function0<Unit>? = null,
            ) {
        BaseConfirmDialog.newInstance(
                        StringHelper.getString(R.string.permission_title),
                        StringHelper.getString(R.string.permission_denied_forever_message),
                        true,
                        object : ConfirmCallback {
                            // Settings open first, then onStartSetting runs if one was given;
                            // cancel runs onError instead.
                            override fun onConfirm() {
                                PermissionUtils.launchAppDetailsSettings()
                                onStartSetting?.invoke()
                            }

                            override fun onCancel() {
                                onError.invoke()
                            }
                        }
                )
                .show(context, null)
    }
}
