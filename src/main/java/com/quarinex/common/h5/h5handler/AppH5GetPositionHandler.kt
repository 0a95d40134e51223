/*
 * Answers a web page's request for the device position by reading a Param from the H5 event, using
 * its timeout as the LocationConfig interval, and registering a listener on a new
 * AppLocationManager. Each location callback is sent back through the optional listener b as
 * coords plus a timestamp with code "0", and errors are sent with code "106".
 */
package com.quarinex.common.h5.h5handler

import androidx.appcompat.app.AppCompatActivity
import app.h5.H5WebViewProvider
import app.h5.bridge.NativeHandler
import app.log.Logger
import app.location2.LocationClientFactory
import app.location2.LocationConfig
import app.location2.LocationListener
import com.quarinex.component.h5.event.H52NativeEvent
import com.quarinex.component.h5.event.Native2H5Event
import com.daldenia.component.location.AppLocationManager
import com.daldenia.component.location.model.AppLocationInfo
import org.json.JSONObject
import ui.ToastUtils2
import params.JsParam

/**
 * @description: 获取定位信息
 */
class AppH5GetPositionHandler : NativeHandler {

    data class Param(var maximumAge: Long? = 5000,
                     var timeout: Long? = 5000,
                     var enableHighAccuracy: Int? = 1,

                     ) : JsParam

    override fun handleEvent(activity: AppCompatActivity, jsEvent: H52NativeEvent, b: H5WebViewProvider.NativeEventListener?): String? {

        val param: Param? = jsEvent.parseObject(Param::class.java)
        Logger.info("h5--->in ${getName()} param: $param")

        // A null param only shows a toast, and execution goes on with the 5000 ms default timeout.
        if (param == null) {
            ui.ToastUtils2.show(activity, "入参是null!")
        }

        // 设定查询时长，比如超过多少秒返回定位超时
        val duration = `param`?.timeout ?: 5000

        // The timeout becomes the interval, so a timeout of 8000 gives an interval of 8000 and a
        // missing timeout gives 5000.
        val config = LocationConfig.LocationConfigBuilder(
            interval = duration)
            .build()

        val appLocationManager = AppLocationManager(LocationClientFactory.LocationType2.SERVER_GAO_DE, config)
        appLocationManager.addListener(object : LocationListener {
            override fun onLocationChanged(info: AppLocationInfo) {
                Logger.info("h5<---out ${getName()} info: $info")

                val poi = info.location

                val speed: Float? = info.speed
                // Elvis binds tighter than ==, so a null or zero speed yields NaN and any other
                // speed yields null; heading is then sent as the string "NaN" or "null".
                val heading: Float? = if (speed ?: 0f == 0f) Float.NaN else null

                val coords = JSONObject()
                coords.put("latitude", poi?.lat)
                coords.put("longitude", poi?.lng)
                coords.put("address", info.address)
                coords.put("accuracy", info.accuracy)     // 精度
                coords.put("altitude", info.altitude) // 高度

                coords.put("altitudeAccuracy", "")  // 高度的精度
                coords.put("heading", "$heading") // 航向
                coords.put("speed", info.speed)

                val data = JSONObject()
                data.put("coords", coords)
                data.put("timestamp", System.currentTimeMillis())

                Logger.info("h5<---out ${getName()} output: $data")
                val out = Native2H5Event("0", data)
                b?.onNativeEvent(out)
            }

            override fun onError(message: String?) {
                Logger.info("h5<---out ${getName()} output: $message")
                // A null message is sent as an empty string, and when b is null the page receives
                // nothing.
                val out = Native2H5Event("106", message ?: "")
                b?.onNativeEvent(out)
            }
        })
        return null
    }
}
