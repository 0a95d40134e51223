/*
 * Provides device location and place lookups through the Tencent location SDK and its web service.
 * The constructor builds one location request from the supplied config. Each added listener gets
 * its own callback object, registered on the main looper and kept in a list so removeListener can
 * unregister it. District and POI lookups use a service from ServiceLocator, turn bad responses
 * into thrown exceptions that reach the error callback, and add their subscriptions to the
 * inherited container so release can dispose them. release also sets a flag that makes every live
 * callback unregister itself on its next delivery.
 */
package app.location3

import android.os.Looper

import com.quarinex.basic.app.UVBaseApplication
import com.daldenia.component.location.model.AppLocationCoordinate
import com.daldenia.component.location.model.AppLocationDistrict
import com.daldenia.component.location.model.AppLocationInfo
import com.daldenia.component.location.model.AppLocationPoiInfo
import com.daldenia.component.location.tencent.AppLocationTencentDistrict
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import app.location2.DisposableContainer
import app.location2.LocationConfig
import app.location2.LocationListener
import app.location2.PoiSearcher

import app.service.ServiceLocator
import location.api.TencentLocationApi
import interceptors.AppConfig
import app.common2.DeviceUtils
import app.log.Logger

class TencentLocationProvider(config: LocationConfig) : DisposableContainer(), PoiSearcher {

    private val locationManager: TencentLocationManager
    /**
     * Built once in init, so later changes to config do not alter the interval, GPS or indoor
     * settings of location updates; the POI queries, by contrast, read config on every call.
     */
    private var request: TencentLocationRequest
    var config: LocationConfig = config
    /**
     * Once true, each LocationCallback unregisters itself the next time the manager delivers to
     * it, instead of forwarding anything.
     */
    var isEnd = false
    /**
     * Holds the callbacks registered by addListener so removeListener can find them by listener;
     * entries leave this list only through removeListener.
     */
    private val callbacks = mutableListOf<LocationCallback>()

    init {
        // Set before getInstance, so privacy consent is recorded before the manager is obtained.
        TencentLocationManager.setUserAgreePrivacy(true)
        locationManager = TencentLocationManager.getInstance(UVBaseApplication.instance)
        locationManager.setDeviceID(
            UVBaseApplication.instance.applicationContext,
            DeviceUtils.getDeviceId(UVBaseApplication.instance.applicationContext)
        )
        request = TencentLocationRequest.create()
        request.interval = this.config.interval
        request.isAllowGPS = this.config.isAllowGPS
        request.isIndoorLocationMode = this.config.indoorLocationMode
        request.locMode = 10
        request.requestLevel = REQUEST_LEVEL
    }

    /**
     * Every call registers a new single-shot callback on the main looper, so updates arrive on the
     * main thread. Adding the same listener twice yields two separate callbacks, each ending after
     * its first usable fix or its final failure.
     */
    override fun addListener(listener: LocationListener) {
        locationManager.requestLocationUpdates(
            request,
            LocationCallback(listener, true).also { callbacks.add(it) }, Looper.getMainLooper()
        )
    }

    override fun removeListener(listener: LocationListener) {
        // Matches by equality, so every callback for this listener is removed, duplicates
        // included; an unknown listener removes nothing.
        val removed = callbacks.filter { it.listener == listener }
        callbacks.removeAll(removed)
        removed.forEach {
            locationManager.removeUpdates(it)
            // Marking the callback finished also covers a delivery already queued on the main
            // looper: that delivery unregisters again and forwards nothing.
            it.isFinish = true
        }
    }

    override fun release() {
        // Disposes the pending web requests held by the container; location callbacks are not
        // removed here but stop on their next delivery because of isEnd.
        disposeAll()
        isEnd = true
    }

    override fun loadDistricts(
        success: (List<AppLocationDistrict>) -> Unit,
        error: (String) -> Unit,
    ) {
        // Fetches the full district list with the configured map key and hands success a province
        // tree from buildDistrictTree; results and errors are observed on the main thread.
        val disposable = ServiceLocator
            .getService(TencentLocationApi::class.java)
            .getDistrict(
                "https://apis.map.qq.com/ws/district/v1/list",
                mutableMapOf(
                    "key" to AppConfig.getValue(
                        "third_tencentMapKey"
                    )
                )
            )
            .observeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (response == null) {
                        // With RxJava's lambda subscriber, an exception thrown in the success
                        // lambda is passed to the error lambda, so each of these checks ends in
                        // error(message) rather than a crash.
                        throw IllegalArgumentException("没有获取到可用行政区数据")
                    }
                    if (response.status != 0) {
                        throw IllegalArgumentException(
                            response.message ?: ""
                        )
                    }
                    // This check also guarantees buildDistrictTree gets at least one level, so its
                    // result[0] cannot fail.
                    if (response.result.isNullOrEmpty()) {
                        throw IllegalArgumentException("没有获取到可用行政区数据")
                    }
                    success(buildDistrictTree(response.result!!))
                },
                { t ->
                    error(t.message ?: "")
                }
            )
        // Kept in the container so release can cancel the request before it completes.
        add(disposable)
    }

    override fun searchNearbyPoi(
        page: Int,
        coordinate: AppLocationCoordinate,
        success: (List<AppLocationPoiInfo>) -> Unit,
        error: (String) -> Unit
    ) {
        // Reverse geocodes the coordinate with POIs included. With poiradius 500, poiPageSize 20,
        // page 2 and poiScene 1, the options string becomes
        // radius=500;page_size=20;page_index=2;policy=1.
        val disposable = ServiceLocator
            .getService(TencentLocationApi::class.java)
            .getPoi(
                "https://apis.map.qq.com/ws/geocoder/v1/",
                mutableMapOf(
                    "location" to "${coordinate.lat},${coordinate.lng}",
                    "get_poi" to 1,
                    "poi_options" to "radius=${config.poiradius};page_size=${config.poiPageSize};page_index=${page};policy=${config.poiScene}",
                    "key" to AppConfig.getValue("third_tencentMapKey"),
                )
            )
            .observeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it == null) {
                    throw IllegalArgumentException("没有获取到可用位置数据")
                }
                if (it.status != 0) {
                    throw IllegalArgumentException(it.message ?: "")
                }
                // An empty POI list counts as a failure, so success is only called with at least
                // one entry.
                if (it.result?.pois.isNullOrEmpty()) {
                    throw IllegalArgumentException("没有获取到可用位置数据")
                }
                success(it.result?.pois ?: emptyList())
            }, {
                error(it.message ?: "")
            })
        add(disposable)
    }

    override fun searchPoi(
        keyword: String,
        page: Int,
        coordinate: AppLocationCoordinate,
        success: (List<AppLocationPoiInfo>) -> Unit,
        error: (String) -> Unit
    ) {
        // Searches around the coordinate within poiradius, paging with poiPageSize and the given
        // page; the map is mutable so the keyword can be added afterwards.
        val disposable = ServiceLocator
            .getService(TencentLocationApi::class.java)
            .searchPoi(
                "https://apis.map.qq.com/ws/place/v1/search",
                mutableMapOf(
                    "boundary" to "nearby(${coordinate.lat},${coordinate.lng},${config.poiradius})",
                    "page_size" to config.poiPageSize,
                    "page_index" to page,
                    "key" to AppConfig.getValue("third_tencentMapKey"),
                ).apply {
                    // A blank keyword is left out entirely.
                    if (keyword.isNotBlank()) this["keyword"] = keyword
                }
            )
            .observeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it == null) {
                    throw IllegalArgumentException("没有获取到可用位置数据")
                }
                if (it.status != 0) {
                    throw IllegalArgumentException(it.message ?: "")
                }
                // A zero status with no data is still reported through error, so callers never
                // receive an empty page through success.
                if (it.data.isNullOrEmpty()) {
                    throw IllegalArgumentException("没有获取到可用位置数据")
                }
                success(it.data ?: emptyList())
            }, {
                error(it.message ?: "")
            })
        add(disposable)
    }

    override fun searchPoiInCity(
        keyword: String,
        city: String,
        page: Int,
        success: (List<AppLocationPoiInfo>) -> Unit,
        error: (String) -> Unit
    ) {
        // Same search as searchPoi, but bounded by the named city instead of a radius around a
        // coordinate.
        val disposable = ServiceLocator
            .getService(TencentLocationApi::class.java)
            .searchPoi(
                "https://apis.map.qq.com/ws/place/v1/search",
                mutableMapOf(
                    "boundary" to "region($city,0)",
                    "page_size" to config.poiPageSize,
                    "page_index" to page,
                    "key" to AppConfig.getValue("third_tencentMapKey"),
                ).apply {
                    // A blank keyword is omitted here too, which leaves only the city boundary and
                    // the paging parameters.
                    if (keyword.isNotBlank()) this["keyword"] = keyword
                }
            )
            .observeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it == null) {
                    throw IllegalArgumentException("没有获取到可用位置数据")
                }
                if (it.status != 0) {
                    throw IllegalArgumentException(it.message ?: "")
                }
                if (it.data.isNullOrEmpty()) {
                    throw IllegalArgumentException("没有获取到可用位置数据")
                }
                success(it.data ?: emptyList())
            }, {
                error(it.message ?: "")
            })
        add(disposable)
    }

    // cidx holds the first and last index of the parent's children in the next level's list
    private fun selectChildDistricts(
        parent: AppLocationTencentDistrict,
        all: List<AppLocationTencentDistrict>
    ): List<AppLocationTencentDistrict> {
        // Returns empty when the next level is empty, the parent has no cidx or fewer than two
        // entries in it, or the last index lies past the list; cidx [3,5] over six or more entries
        // yields the entries at 3, 4 and 5.
        if (all.isEmpty()) return mutableListOf()
        val range = parent.cidx ?: return mutableListOf()
        if (range.size <= 1) return mutableListOf()
        if (all.size < range[1] + 1) return mutableListOf()
        // subList returns a view backed by the level list, not a copy.
        return all.subList(range[0], range[1] + 1)
    }

    /**
     * Links the levels in place by setting each province's list to its cities and each city's list
     * to its districts, then returns that same province list; any level past the third is ignored.
     */
    private fun buildDistrictTree(result: List<List<AppLocationTencentDistrict>>): List<AppLocationDistrict> {
        val province = result[0]
        // A missing city or district level becomes an empty list, so selectChildDistricts returns
        // no children for it.
        val city = if (result.size > 1) result[1] else mutableListOf()
        val district = if (result.size > 2) result[2] else mutableListOf()
        if (province.isEmpty()) return mutableListOf()
        province.forEach { provinceItem ->
            val cities = selectChildDistricts(provinceItem, city)
            cities.forEach { cityItem ->
                cityItem.list = selectChildDistricts(cityItem, district)
            }
            provinceItem.list = cities
        }

        return province
    }

    /**
     * Created once per addListener call; isSingle decides whether it stops after the first usable
     * fix, and count tallies deliveries.
     */
    inner class LocationCallback(
        var listener: LocationListener?,
        var isSingle: Boolean = false
    ) :
        TencentLocationListener {
        var isFinish = false
        var count = 0
        override fun onLocationChanged(
            location: TencentLocation?,
            error: Int,
            reason: String?
        ) {
            // Covers both release and removeListener: any delivery after either one unregisters
            // this callback and is dropped.
            if (isEnd || isFinish) {
                locationManager.removeUpdates(this)
                return
            }
            // A fix counts only when there is no error, a location exists and its city is
            // non-blank; anything else falls through to the failure handling below.
            if (error == TencentLocation.ERROR_OK && location != null && !location.city.isNullOrBlank()) {
                // The coordinate receives longitude first, then latitude; nation and province are
                // each passed in two positions.
                listener?.onLocationChanged(
                    AppLocationInfo(
                        location.nation,
                        location.province,
                        location.city,
                        location.district,
                        location.street,
                        location.streetNo,
                        null,
                        location.address,
                        location.name,
                        location.nation,
                        location.province,
                        null,
                        AppLocationCoordinate(
                            location.longitude,
                            location.latitude
                        ),
                        provider = location.provider
                    )
                )
                // A single-shot callback stops after its first usable fix, so later fixes never
                // reach the listener.
                if (isSingle) {
                    locationManager.removeUpdates(this)
                    isFinish = true
                }
                count++
                return
            }

            // A continuous callback reports every failed delivery and keeps receiving updates.
            if (!isSingle) {
                listener?.onError(reason)
                count++
                return
            }

            // a single request only gives up after several failed attempts
            if (count < 3) {
                // Counting from zero, the first three failures raise count from 0 to 3 silently;
                // the fourth, seen with count at 3, unregisters and reports its reason.
                count++
                return
            }

            locationManager.removeUpdates(this)
            isFinish = true
            listener?.onError(reason)
            count++
        }

        override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
            // Status changes are only logged and leave the callback's state unchanged.
            Logger.info("腾讯定位状态: name=$name; status=$status; desc=$desc")
        }

    }

    companion object {
        const val REQUEST_LEVEL = 3
    }
}
