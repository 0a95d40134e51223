/*
 * Checks for and requests location access for an Android screen. requestLocation first requires
 * the GPS provider to be on. If it is off, a confirm dialog either opens the system location
 * settings or calls error, and no permission request is made. Otherwise the permission array is
 * chosen by SDK level and handed to requestPermissions, which asks through PermissionUtils and
 * calls success only when enough permissions come back granted.
 */
package app.permission.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.PermissionUtils
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.component.R
import callback.ConfirmCallback
import permission.PermissionRequester

object LocationPermissionHelper {

    /**
     * Coarse and fine location plus phone state, used below Android Q by both
     * hasLocationPermissions and requestLocation.
     */
    val permissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.READ_PHONE_STATE
    )

    private val permissionsQ = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.READ_PHONE_STATE
    )

    /**
     * Reports whether every permission in the array for the current SDK level is already granted,
     * without prompting the user.
     */
    fun hasLocationPermissions(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PermissionUtils.isGranted(*permissionsQ)
        } else {
            PermissionUtils.isGranted(*permissions)
        }
    }

    fun isGpsEnabled(activity: Activity): Boolean {
        // The service lookup may give null, and then GPS counts as disabled.
        val lm = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return lm?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
    }

    fun requestLocation(
        activity: FragmentActivity,
        success: () -> Unit,
        error: () -> Unit,
        onStartSetting: () -> Unit
    ) {
        if (!isGpsEnabled(activity)) {
            showGpsDialog(activity, error)
            // Returning here means success is never called in this pass, and nothing here resumes
            // the request after the user comes back from settings.
            return
        }
        val runtimePermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionsQ.toList()
        } else {
            permissions.toList()
        }
        requestPermissions(activity, runtimePermissions, success, error, onStartSetting)
    }

    private fun showGpsDialog(activity: FragmentActivity, error: () -> Unit) {
        val dialog = BaseConfirmDialog.newInstance(
            activity.getString(R.string.permission_title),
            activity.getString(R.string.permission_gps_message),
            true,
            object : ConfirmCallback {
                // Confirming only opens the location source settings, and neither success nor
                // error is called on this path.
                override fun onConfirm() {
                    val intent = Intent()
                    intent.action = android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS
                    activity.startActivity(intent)
                }

                override fun onCancel() {
                    error.invoke()
                }
            }
        )
        dialog.show(activity.supportFragmentManager, "permission_dialog")
    }

    private fun requestPermissions(
        activity: FragmentActivity,
        permissionList: List<String>,
        success: () -> Unit,
        error: () -> Unit,
        onStartSetting: () -> Unit
    ) {
        PermissionUtils.permission(*permissionList.toTypedArray())
            .callback(object : PermissionUtils.FullCallback {
                override fun onDenied(permissionsDeniedForever: List<String>, permissionsDenied: List<String>) {
                    // With any denial, the denied-forever dialog from PermissionRequester is
                    // handed error and onStartSetting.
                    if (permissionsDenied.isNotEmpty()) {
                        PermissionRequester.showDeniedForeverDialog(activity, error, onStartSetting)
                    } else {
                        requestPermissions(
                            activity,
                            permissionsDenied,
                            success,
                            error,
                            onStartSetting
                        )
                    }
                }

                override fun onGranted(permissionsGranted: List<String>) {
                    // Compares counts. With three requested and three granted, success runs. With
                    // three requested and two granted, nothing is called here.
                    if (permissionList.size <= permissionsGranted.size) {
                        success()
                    }
                }
            }).request()
    }

}
