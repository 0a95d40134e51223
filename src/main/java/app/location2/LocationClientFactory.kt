/*
 * Maps a location type to a PoiSearcher built from the given config. SERVER_TEN_CENT yields
 * TencentLocationProvider, and every other type, here only SERVER_GAO_DE, yields LocationService.
 */
package app.location2

import location.LocationService
import app.location3.TencentLocationProvider

/**
 * 定位Client工厂
 */
object LocationClientFactory {
    enum class LocationType2 {
        SERVER_TEN_CENT,
        SERVER_GAO_DE
    }

    /**
     * 创建
     */
    fun create(type: LocationType2, config : LocationConfig) : PoiSearcher {
        return when (type) {
            LocationType2.SERVER_TEN_CENT -> TencentLocationProvider(config)
            else -> LocationService(config)
        }
    }
}
