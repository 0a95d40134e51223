/*
 * Handles a share request from the H5 page: the event is parsed into Param and checked, and
 * failures are answered with code 104. A valid request fills the share object from KidInternal and
 * starts shareAsync. Replies reach the page only through native2H5Callback, and the return value
 * is always null. An emitted 1 becomes code 0, and any other value or error becomes 106.
 */
package com.quarinex.common.h5.h5handler

import androidx.appcompat.app.AppCompatActivity
import app.h5.bridge.NativeHandler
import com.quarinex.component.h5.event.H52NativeEvent
import com.quarinex.component.h5.event.Native2H5Event
import app.net.KidInternal
import org.json.JSONObject
import params.JsParam
import app.h5.H5WebViewProvider

class AppH5ShareHandler : NativeHandler {
    /**
     * Accepted shareChannel values; a blank channel skips this check, so only non-blank values
     * outside this list are rejected.
     */
    private val supportedChannels = arrayListOf(
        "1",
        "0",
        "2",
        "3",
        "5",
        "6",
        "7",
        "8",
        "9",
        "10",
        "11",
        "12",
        "13",
        "14",
        "15",
        "16",
        "17"
    )

    override fun handleEvent(
        activity: AppCompatActivity,
        jsEvent: H52NativeEvent,
        native2H5Callback: H5WebViewProvider.NativeEventListener?
    ): String? {
        val param = jsEvent.parseObject(Param::class.java)
        // A null parse result and any shareType other than shareTypeLink fail alike, so
        // shareTypeTwo and shareTypeThree requests are answered with 104 here.
        if (param == null || param.shareType != shareTypeLink) {
            native2H5Callback?.onNativeEvent(Native2H5Event("104", "当前版本只支持链接分享"))
            return null
        }

        if (param.link.isNullOrBlank() || param.title.isNullOrBlank()) {
            native2H5Callback?.onNativeEvent(Native2H5Event("104", "link或者title是空"))
            return null
        }
        if (!param.shareChannel.isNullOrBlank()
            && !supportedChannels.contains(param.shareChannel)
        ) {
            native2H5Callback?.onNativeEvent(Native2H5Event("104", "暂不支持此分享渠道"))
            return null
        }
        // A missing share object is reported as 106 rather than 104, so the page can tell it apart
        // from bad input.
        val share = KidInternal.getInstance().getShare()
        if (share != null) {
            share.setSkuId(param.link)
                .setTitle(param.title)
                .setCategoryId(param.desc)
                .setPriceLabel(param.image)

            // A blank or "0" channel calls the two enable methods; any other accepted channel, for
            // example "5", goes to setSecondType2 instead.
            if (param.shareChannel.isNullOrBlank() || param.shareChannel == "0") {
                share
                    .enableWechatCircle()
                    .enableH5()
            } else {
                share.setSecondType2(param.shareChannel)
            }

            share.shareAsync(activity)
                .subscribe({ bool ->
                    onShareResult(native2H5Callback, bool)
                }, { e ->
                    onShareError(native2H5Callback, e)
                })
        } else {
            native2H5Callback?.onNativeEvent(Native2H5Event("106", "分享组件未初始化"))
        }
        return null
    }

    /**
     * Fields the page omits keep these defaults, so a missing shareType stays empty and fails the
     * shareTypeLink check.
     */
    data class Param(
        var link: String? = "",
        var title: String? = "",
        var desc: String? = "",
        var image: String? = "",
        var shareChannel: String? = "0",
        var shareType: String? = ""
    ) : JsParam

    companion object {
        const val shareTypeLink: String = "1"
        const val shareTypeTwo = "2"
        const val shareTypeThree = "3"
        private fun onShareResult(
            native2H5Callback: H5WebViewProvider.NativeEventListener?,
            bool: Int?
        ) {
            // Only exactly 1 counts as success; 0, other numbers and null all produce 106.
            if (bool == 1) {
                // 0 分享成功
                native2H5Callback?.onNativeEvent(Native2H5Event("0", JSONObject()))
            } else {
                // 106 分享失败
                native2H5Callback?.onNativeEvent(Native2H5Event("106", "分享失败"))
            }
        }

        private fun onShareError(
            native2H5Callback: H5WebViewProvider.NativeEventListener?,
            e: Throwable?
        ) {
            // 106 分享失败
            native2H5Callback?.onNativeEvent(Native2H5Event("106", "分享失败"))
        }
    }
}
