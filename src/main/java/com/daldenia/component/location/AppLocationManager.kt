/*
 * A location and POI facade that builds a PoiSearcher from LocationClientFactory and sends every
 * query and listener call through a permission check first. Each call asks PermissionRequester for
 * the "LOCATION" group on the app's top activity. If the group is granted, the call goes to the
 * delegate unchanged. If it is denied, the caller's error lambda or the listener's onError gets
 * noPermissionMessage instead. When registered as a lifecycle observer, it releases the delegate
 * on ON_DESTROY.
 */
package com.daldenia.component.location

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.PermissionUtils
import com.quarinex.basic.app.UVBaseApplication
import com.daldenia.component.location.model.AppLocationCoordinate
import com.daldenia.component.location.model.AppLocationDistrict
import com.daldenia.component.location.model.AppLocationPoiInfo
import app.location2.LocationClientFactory
import app.location2.LocationConfig
import app.location2.LocationListener
import app.location2.PoiSearcher
import permission.PermissionRequester

class AppLocationManager(
        serverType: LocationClientFactory.LocationType2 = LocationClientFactory.LocationType2.SERVER_TEN_CENT,
        config: LocationConfig? = null
) : PoiSearcher, LifecycleObserver {

    /**
     * If no config is passed, one comes from a builder with no options set. serverType picks the
     * backend.
     */
    private val delegate: PoiSearcher = LocationClientFactory.create(
            serverType,
            config ?: LocationConfig.LocationConfigBuilder().build()
    )

    /**
     * The delegate never sees the request without a grant. A denial reports only
     * noPermissionMessage through error, so no search is attempted.
     */
    override fun searchNearbyPoi(radius: Int, coordinate: AppLocationCoordinate, success: (List<AppLocationPoiInfo>) -> Unit, error: (String) -> Unit) {
        checkPermissionThen({
            delegate.searchNearbyPoi(radius, coordinate, success, error)
        }, {
            error(noPermissionMessage)
        })
    }

    override fun loadDistricts(success: (List<AppLocationDistrict>) -> Unit, error: (String) -> Unit) {
        checkPermissionThen({
            delegate.loadDistricts(success, error)
        }, {
            error(noPermissionMessage)
        })
    }

    override fun searchPoi(keyword: String, radius: Int, coordinate: AppLocationCoordinate, success: (List<AppLocationPoiInfo>) -> Unit, error: (String) -> Unit) {
        checkPermissionThen({
            delegate.searchPoi(keyword, radius, coordinate, success, error)
        }, {
            error(noPermissionMessage)
        })
    }

    override fun searchPoiInCity(keyword: String, city: String, page: Int, success: (List<AppLocationPoiInfo>) -> Unit, error: (String) -> Unit) {
        checkPermissionThen({
            delegate.searchPoiInCity(keyword, city, page, success, error)
        }, {
            error(noPermissionMessage)
        })
    }

    /**
     * A denied permission means the listener is never registered. Its onError receives the message
     * at once.
     */
    override fun addListener(l: LocationListener) {
        checkPermissionThen({
            delegate.addListener(l)
        }, {
            l.onError(noPermissionMessage)
        })
    }

    /** addListener under the name the H5 pages and the location screen call. */
    fun startLocation(l: LocationListener) = addListener(l)

    /**
     * Removal is also gated. A denial leaves the listener registered with the delegate and sends
     * it onError.
     */
    override fun removeListener(l: LocationListener) {
        checkPermissionThen({
            delegate.removeListener(l)
        }, {
            l.onError(noPermissionMessage)
        })
    }


    /**
     * Not guarded by permission, so release always reaches the delegate.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun release() {
        delegate.release()
    }

    // Requests the location permission on the top activity, then runs success or error.
    fun checkPermissionThen(success: () -> Unit, error: () -> Unit) {
        // This needs a current top activity. If topActivity is null, the !! throws a
        // NullPointerException before any callback runs.
        val activity = UVBaseApplication.getInstance().topActivity
        PermissionRequester.requestPermissions(activity!!, object : PermissionUtils.SimpleCallback {
            override fun onDenied() {
                error()
            }

            override fun onGranted() {
                success()
            }
        }, "LOCATION")
    }

    companion object {
        /**
         * This is the only error text produced by this class. Errors from the delegate pass
         * through as they are.
         */
        const val noPermissionMessage = "没有定位权限，请开启权限"
    }
}
