package permission

import app.pda.permission.PdaPermissionState

/**
 * The permission state of the PDA check screens (到店验收, 退货): loaded when a check home screen
 * opens, read by its bill and product screens, released when the home screen closes.
 */
class PermissionManager private constructor() {
    private var params: PdaPermissionState? = null

    /** The loaded permissions, also reached as getPermissionParams(); null until loaded. */
    var permissionParams: PdaPermissionState?
        @JvmName("permissionParamsValue") get() = params
        @JvmName("permissionParamsValue") set(value) {
            params = value
        }

    fun getPermissionParams(): PdaPermissionState? = params

    fun release() {
        params = null
    }

    /** Hands out the one manager: PermissionManager.get(), and .instance/.holder/.holderFactory.get(). */
    companion object {
        private val manager = PermissionManager()

        @JvmStatic
        fun get(): PermissionManager = manager

        val instance: Companion get() = this
        val holder: Companion get() = this
        val holderFactory: Companion get() = this
    }
}
