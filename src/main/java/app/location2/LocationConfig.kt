/*
 * Holds location and POI search settings. Instances come from LocationConfigBuilder.build, because
 * the no-argument constructor is internal; build copies each builder field into a new config.
 */
package app.location2

/**
 * 定位配置类
 */
class LocationConfig {
    /**
     * 是否允许使用gps，默认true
     */
    var isAllowGPS = true
    /**
     * 是否开启室内定位模式，默认true
     */
    var indoorLocationMode = true
    /**
     * 设置定位间隔(连续定位),单时间ms
     */
    var interval: Long = 0

    /**
     * 范围搜索半径
     */
    var poiradius = 0

    /**
     *POI搜索场景
     */
    var poiScene = 0

    /**
     *每页结果数目
     */
    var poiPageSize = 0

    @PublishedApi
    internal constructor()

    /**
     * The defaults are GPS and indoor mode on, a 5000 ms interval, 20 results per page, a radius
     * of 5 * 1000 = 5000, and scene 1. A bare LocationConfig() instead leaves interval, radius,
     * page size and scene at 0.
     */
    class LocationConfigBuilder(
        @JvmField var isAllowGPS: Boolean = true,
        @JvmField var indoorLocationMode: Boolean = true,
        @JvmField var interval: Long = (5000),
        @JvmField var poiPageSize:Int = 20,
        @JvmField var poiradius:Int = 5 * 1000,
        @JvmField var poiScene:Int = 1
    ) {
        fun build(): LocationConfig {
            return LocationConfig().apply {
                isAllowGPS = this@LocationConfigBuilder.isAllowGPS
                indoorLocationMode = this@LocationConfigBuilder.indoorLocationMode
                interval = this@LocationConfigBuilder.interval
                poiPageSize = this@LocationConfigBuilder.poiPageSize
                poiradius = this@LocationConfigBuilder.poiradius
                poiScene = this@LocationConfigBuilder.poiScene
            }
        }
    }
}
