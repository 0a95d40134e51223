/*
 * Declares a location provider contract. POI searches and district loading report through success
 * and error callbacks instead of return values. Location updates go to LocationListener objects
 * registered with addListener and dropped with removeListener.
 */
package app.location2

import com.daldenia.component.location.model.AppLocationCoordinate
import com.daldenia.component.location.model.AppLocationDistrict
import com.daldenia.component.location.model.AppLocationPoiInfo

interface PoiSearcher {
    /**
     * 搜索附近poi，中心点为地图中心
     */
    fun searchNearbyPoi(page: Int, coordinate: AppLocationCoordinate, success : (List<AppLocationPoiInfo>) -> Unit, error : (String)  -> Unit)

    /**
     * 搜索poi
     */
    fun searchPoi(keyword: String, page: Int, coordinate: AppLocationCoordinate, success : (List<AppLocationPoiInfo>) -> Unit, error : (String)  -> Unit)

    /**
     * 搜索某城市poi
     */
    fun searchPoiInCity(keyword: String, city: String, page: Int, success : (List<AppLocationPoiInfo>) -> Unit, error : (String)  -> Unit)

    /**
     * 加载行政区
     */
    fun loadDistricts(success : (List<AppLocationDistrict>) -> Unit, error : (String)  -> Unit)

    fun release()

    /**
     * A LocationListener receives either AppLocationInfo updates or an error message that may be
     * null.
     */
    fun addListener(listener: LocationListener)
    fun removeListener(listener: LocationListener)
}
