/*
 * Starts a scan for any event code and returns the result to the page as JSON with "text" and
 * "cancelled" fields. The parsed formats parameter is only logged. If the scanner falls back, the
 * handler opens the "simplescan" route, and this handler sends nothing to the page.
 */
package com.quarinex.common.h5.h5handler

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.log.Logger
import app.h5.H5WebViewProvider
import app.h5.bridge.NativeHandler
import com.quarinex.component.h5.event.H52NativeEvent
import com.quarinex.component.h5.event.Native2H5Event
import com.quarinex.router.Router
import scan.ScanManager
import params.JsParam
import org.json.JSONObject

/**
 * h5调用到android端的事件处理类
 */
class AppH5ScanHandler : NativeHandler {
    data class Param(
        var formats: String? = ""
    ) : JsParam

    override fun handleEvent(activity: AppCompatActivity, jsEvent: H52NativeEvent, callback: H5WebViewProvider.NativeEventListener?): String? {
        // 反序列化 jsEvent
        val paramObject = jsEvent.parseObject(Param::class.java)
        Logger.log("h5--->in ${getName()} param: ${paramObject}")
        ScanManager.getInstance().startScan(activity, object : ScanManager.ScanCallback {
            // 处理扫描结果
            override fun onResult(isProcessed: Boolean, result: String?) {
                // If the scan was not processed, cancelled is true and the text is empty; a
                // processed null result gives empty text with cancelled false.
                val finalResult = if (isProcessed && result != null) result else ""

                val parseObject = JSONObject()
                parseObject.put("text", finalResult)
                parseObject.put("cancelled", !isProcessed)

                Logger.log("h5<---out ${getName()} output: $parseObject")
                val event = Native2H5Event("0", parseObject)
                callback?.onNativeEvent(event)
            }

            // 处理降级逻辑
            override fun onFallback() {
                val bundle = Bundle()
                // An empty bundle is passed, and no event is sent to the callback on this path.
                Router.getInstance().build("simplescan").with(bundle).navigation(activity)
            }
        })
        return null
    }
}
