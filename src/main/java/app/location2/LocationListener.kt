package app.location2

import com.daldenia.component.location.model.AppLocationInfo

/**
 * 定位监听
 */
interface LocationListener {
    /**
     * 定位变化
     */
    fun onLocationChanged(info : AppLocationInfo)

    /**
     * 定位失败
     */
    fun onError(message : String?)
}
