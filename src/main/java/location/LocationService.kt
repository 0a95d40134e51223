/*
 * Wraps the AMap location and search SDKs behind the app's own listener and search interface,
 * turning SDK results into the app's location, POI and district models. One location client, one
 * option object and one callback are created with the service and configured once in init.
 * addListener arms a single fix, and the shared callback reports it to the current listener. The
 * POI and district searches each build a fresh SDK search object per call and answer
 * asynchronously through success and error lambdas. release tears down registered disposables and
 * then the client.
 */
package location

import android.app.Application

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItemV2
import com.amap.api.services.district.DistrictItem
import com.amap.api.services.district.DistrictSearch
import com.amap.api.services.district.DistrictSearchQuery
import com.amap.api.services.poisearch.PoiResultV2
import com.amap.api.services.poisearch.PoiSearchV2
import com.blankj.utilcode.util.Utils
import com.daldenia.component.location.model.AppLocationCoordinate
import com.daldenia.component.location.model.AppLocationDistrict
import com.daldenia.component.location.model.AppLocationInfo
import com.daldenia.component.location.model.AppLocationPoiInfo

import app.location2.DisposableContainer
import app.location2.LocationConfig
import app.location2.LocationListener
import app.location2.PoiSearcher

/**
 * config is read in two ways: interval only once during init, and poiradius again on every bounded
 * POI search, so a later change to poiradius takes effect while a change to interval does not.
 */
class LocationService(var config: LocationConfig) : DisposableContainer(), PoiSearcher {

    /**
     * Property initializers run in declaration order, so this lazy value is first resolved when
     * locationClient is built on the next property.
     */
    private val application: Application by lazy { Utils.getApp() }

    /**
     * A single callback instance serves every request; addListener swaps its listener and mode
     * instead of registering a new callback, so only the most recent listener is notified, and
     * removeListener clears that listener and stops the client.
     */
    private val listener by lazy { AmapLocationCallback() }

    /**
     * Created while the service is being constructed; the init block then applies clientOption and
     * the shared callback to it.
     */
    val locationClient = AMapLocationClient(application)

    /**
     * Kept as a field because addListener changes the one-shot flags on this same object later.
     */
    val clientOption = AMapLocationClientOption()

    /**
     * Declared inner so the callback can stop the outer locationClient once a single fix has been
     * delivered.
     */
    inner class AmapLocationCallback(var listener: LocationListener? = null, var isSingle: Boolean = false) :
        AMapLocationListener {
        override fun onLocationChanged(loc: AMapLocation?) {
            // A position of exactly 0.0 on either axis is treated as a failed fix
            if (loc != null && loc.longitude != 0.0 && loc.latitude != 0.0) {
                // street fills three of the model's fields, and the positions without a matching
                // SDK value are passed as null.
                listener?.onLocationChanged(
                    AppLocationInfo(
                        loc.country,
                        loc.province,
                        loc.city,
                        loc.district,
                        loc.street,
                        loc.streetNum,
                        null,
                        loc.address,
                        null,
                        loc.street,
                        loc.street,
                        null,
                        AppLocationCoordinate(loc.longitude, loc.latitude),
                        loc.accuracy,
                        loc.altitude,
                        loc.speed,
                        loc.provider
                    )
                )
                // In single mode the client stops after the first fix, so one addListener call
                // yields at most one callback.
                if (isSingle) {
                    locationClient.stopLocation()
                }
                return
            }
            // This covers a null location and a zero coordinate alike. The client is still stopped
            // in single mode, so a failed fix also ends the request.
            listener?.onError("定位失败")
            if (isSingle) {
                locationClient.stopLocation()
            }
        }
    }

    /**
     * The options are applied to the client before the callback is registered. setInterval reads
     * config.interval only here.
     */
    init {
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        clientOption.setNeedAddress(true)
        clientOption.setWifiActiveScan(true)
        clientOption.setMockEnable(false)
        clientOption.setInterval(config.interval)
        clientOption.setLocationCacheEnable(false)
        locationClient.setLocationOption(clientOption)
        locationClient.setLocationListener(listener)
    }

    override fun searchPoi(
        keyword: String,
        page: Int,
        coordinate: AppLocationCoordinate,
        success: (List<AppLocationPoiInfo>) -> Unit,
        error: (String) -> Unit
    ) {
        // An empty type and a null city leave the search unfiltered by type or city. The circular
        // bound below limits the results.
        val query = PoiSearchV2.Query(keyword, "", null)
        query.setPageNum(page)
        val poiSearch = PoiSearchV2(application, query)
        // LatLonPoint takes latitude first, while AppLocationCoordinate is built as (lng, lat)
        // elsewhere in this class. The fields are therefore picked by name rather than by
        // position.
        poiSearch.setBound(
            PoiSearchV2.SearchBound(
                LatLonPoint(coordinate.lat, coordinate.lng),
                config.poiradius,
                true
            )
        )
        poiSearch.setOnPoiSearchListener(object : PoiSearchV2.OnPoiSearchListener {
            override fun onPoiSearched(poiResult: PoiResultV2?, rCode: Int) {
                val list = mutableListOf<AppLocationPoiInfo>()
                poiResult?.pois?.forEach {
                    val poiId = it.poiId
                    val poiName = it.title
                    val detailAddress = it.snippet
                    val fullAddress = it.typeDes
                    val contactNumber = it.business.tel
                    // A type code that does not parse as an integer falls back to 0. For example,
                    // "050000" becomes 50000 and "abc" becomes 0.
                    val searchType = it.typeCode.toIntOrNull() ?: 0
                    val lat = it.latLonPoint.latitude
                    val lng = it.latLonPoint.longitude
                    val location = AppLocationCoordinate(lng, lat)
                    list.add(
                        AppLocationPoiInfo(
                            poiId,
                            poiName,
                            detailAddress,
                            fullAddress,
                            contactNumber = contactNumber,
                            searchType = searchType,
                            location = location
                        )
                    )
                }
                // success runs only for a successful rCode. A null result or null pois gives an empty list.
                if (rCode != AMapException.CODE_AMAP_SUCCESS) {
                    error("搜索失败: $rCode")
                    return
                }
                success(list)
            }

            override fun onPoiItemSearched(p0: PoiItemV2?, p1: Int) {
            }
        })
        // The call returns at once. success or error runs later from the listener, and because
        // every call builds its own PoiSearchV2, overlapping searches do not share a query or a
        // page.
        poiSearch.searchPOIAsyn()
    }

    /**
     * Fetches the districts under the fixed top-level keyword. Each returned item is kept along
     * with one level of its children.
     */
    override fun loadDistricts(success: (List<AppLocationDistrict>) -> Unit, error: (String) -> Unit) {
        var districtSearch = DistrictSearch(application)
        val districtQuery = DistrictSearchQuery()
        districtQuery.keywords = "中国"
        districtQuery.setShowBoundary(true)
        districtSearch.setQuery(districtQuery)
        // success runs with whatever was collected, and a missing district list yields an empty
        // result.
        districtSearch.setOnDistrictSearchListener {
            val result = mutableListOf<AppLocationDistrict>()
            it.district?.forEach { f ->
                if (f != null) {
                    result.add(
                        AppLocationDistrict().apply {
                            id = f.adcode
                            name = f.name
                            // A district without a center is given the coordinate (0.0, 0.0).
                            location =
                                AppLocationCoordinate(
                                    f.center?.longitude ?: 0.0,
                                    f.center?.latitude ?: 0.0
                                )
                            // Only one level of children is converted, so the items in this list
                            // carry no list of their own.
                            list = convertDistricts(f.subDistrict)
                        }
                    )
                }
            }
            success(result)
        }
        districtSearch.searchDistrictAsyn()
    }

    override fun searchPoiInCity(
        keyword: String,
        city: String,
        page: Int,
        success: (List<AppLocationPoiInfo>) -> Unit,
        error: (String) -> Unit
    ) {
        // Unlike searchPoi, the search is scoped by the city name and has no distance bound.
        val query = PoiSearchV2.Query(keyword, null, city)
        query.setPageNum(page)
        val poiSearch = PoiSearchV2(application, query)
        poiSearch.setOnPoiSearchListener(object : PoiSearchV2.OnPoiSearchListener {
            override fun onPoiSearched(poiResult: PoiResultV2?, rCode: Int) {
                val list = mutableListOf<AppLocationPoiInfo>()
                poiResult?.pois?.forEach {
                    val poiId = it.poiId
                    val poiName = it.title
                    val detailAddress = it.snippet
                    val fullAddress = it.typeDes
                    val contactNumber = it.business.tel
                    val searchType = it.typeCode.toIntOrNull() ?: 0
                    val lat = it.latLonPoint.latitude
                    val lng = it.latLonPoint.longitude
                    val location = AppLocationCoordinate(lng, lat)
                    list.add(
                        AppLocationPoiInfo(
                            poiId,
                            poiName,
                            detailAddress,
                            fullAddress,
                            contactNumber = contactNumber,
                            searchType = searchType,
                            location = location
                        )
                    )
                }
                // success runs only for a successful rCode. A null result or null pois gives an empty list.
                if (rCode != AMapException.CODE_AMAP_SUCCESS) {
                    error("搜索失败: $rCode")
                    return
                }
                success(list)
            }

            override fun onPoiItemSearched(p0: PoiItemV2?, p1: Int) {
            }

        })
        poiSearch.searchPOIAsyn()
    }

    /**
     * Replaces whatever listener was set before without notifying it. One-shot mode is then armed
     * and the client started.
     */
    override fun addListener(listener: LocationListener) {
        // Both flags are set on the shared option object that was handed to the client in init.
        clientOption.setOnceLocationLatest(true)
        clientOption.setOnceLocation(true)
        this.listener.listener = listener
        this.listener.isSingle = true
        locationClient.startLocation()
    }

    override fun removeListener(listener: LocationListener) {
        // A listener that is not the current one is ignored, and the client keeps running for the
        // current listener.
        if (this.listener.listener == listener) {
            this.listener.listener = null
            locationClient.stopLocation()
        }
    }

    override fun searchNearbyPoi(
        page: Int,
        coordinate: AppLocationCoordinate,
        success: (List<AppLocationPoiInfo>) -> Unit,
        error: (String) -> Unit
    ) {
        // With an empty keyword, the bounded search returns everything within config.poiradius of
        // the coordinate, page by page.
        searchPoi("", page, coordinate, success, error)
    }

    /**
     * Null entries are skipped and a null array gives an empty list. A missing center maps to
     * (0.0, 0.0), as in loadDistricts.
     */
    fun convertDistricts(array: List<DistrictItem>?): List<AppLocationDistrict> {
        val list = mutableListOf<AppLocationDistrict>()
        array?.forEach {
            if (it != null) {
                list.add(
                    AppLocationDistrict().apply {
                        id = it.adcode
                        name = it.name
                        location =
                            AppLocationCoordinate(
                                it.center?.longitude ?: 0.0,
                                it.center?.latitude ?: 0.0
                            )
                    }
                )
            }
        }
        return list
    }

    /**
     * Registered disposables are cleared before the location client is destroyed.
     */
    override fun release() {
        disposeAll()
        locationClient.onDestroy()
    }

    companion object {
        const val MAX_RETRIES = 3
    }
}
