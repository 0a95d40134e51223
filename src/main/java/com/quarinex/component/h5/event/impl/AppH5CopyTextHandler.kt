/*
 * Copies text sent from an H5 page to the system clipboard. handleEvent parses Param and rejects
 * null or blank text with code "104", stopping there. Otherwise it sets the primary clip and
 * replies "0" with isSuccess "1". When nativeCallback is null, both replies are skipped silently,
 * and the method always returns null.
 */
package com.quarinex.component.h5.event.impl

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.h5.bridge.NativeHandler
import app.h5.bridge.NativeNames
import com.quarinex.component.h5.event.H52NativeEvent
import com.quarinex.component.h5.event.Native2H5Event
import app.h5.H5WebViewProvider.NativeEventListener
import org.json.JSONObject
import params.JsParam

class AppH5CopyTextHandler : NativeHandler {
    override fun handleEvent(
        activity: AppCompatActivity,
        jsEvent: H52NativeEvent,
        nativeCallback: NativeEventListener?
    ): String? {
        val param = jsEvent.parseObject(Param::class.java)
        // isNullOrBlank also rejects "" and whitespace-only text such as "   ", so nothing is
        // copied in those cases.
        if (param == null || param.text.isNullOrBlank()) {
            nativeCallback?.onNativeEvent(Native2H5Event("104", "文本是空"))
            return null
        }
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager;
        // The same text serves as both the clip's label and its content.
        val clip = ClipData.newPlainText(param.text, param.text);
        clipboard.setPrimaryClip(clip);

        val data = JSONObject()
        data.put("isSuccess", "1")
        nativeCallback?.onNativeEvent(Native2H5Event("0", data))
        return null
    }

    override fun getName(): String {
        return NativeNames.emptyName(this)
    }

    /**
     * Defaulting to "" sends a missing text field through the blank check above.
     */
    data class Param(var text: String? = "") : JsParam
}
