package posterutil

import com.blankj.utilcode.util.PermissionUtils
import com.quarinex.common.base.BSBaseView

import permission.PermissionRequester

/** The storage permission the poster screens ask for before saving a picture, for a screen's view. */
object StoragePermissionHelper {
    fun request(callback: PermissionUtils.SimpleCallback, view: BSBaseView) {
        PermissionRequester.requestStoragePermission(view.provideContext(), callback)
    }
}
