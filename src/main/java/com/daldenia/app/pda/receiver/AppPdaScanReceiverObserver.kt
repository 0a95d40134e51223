/*
 * Delivers barcode scans from a system broadcast to a callback, bound to a lifecycle. On create it
 * registers a receiver for the scanner action on the held context, and each matching intent hands
 * its string extra to the callback. On destroy it unregisters and drops the context, so nothing is
 * delivered afterwards.
 */
package com.daldenia.app.pda.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

public class AppPdaScanReceiverObserver(
    var mContext: Context?,
    private val condition: (barCode: String?) -> Unit
) : LifecycleObserver {

    val SCN_CUST_ACTION_SCODE = "com.android.server.scannerservice.broadcast"

    val SCN_CUST_EX_SCODE = "scannerdata"

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The filter already limits delivery to this action, so this check only repeats it for
            // intents that still reach the receiver.
            if (intent.action == SCN_CUST_ACTION_SCODE) {
                try {
                    // The extra may be absent, in which case the callback gets null. Anything the
                    // callback throws is caught and printed, so it never leaves onReceive.
                    condition(intent.getStringExtra(SCN_CUST_EX_SCODE))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun registerScanReceiver() {
        val filter = IntentFilter(SCN_CUST_ACTION_SCODE)
        mContext?.registerReceiver(receiver, filter)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unRegisterScanReceiver() {
        mContext?.unregisterReceiver(receiver)
        // After this, both register and unregister do nothing through the null-safe calls, so a
        // repeated destroy does not unregister twice.
        mContext = null
    }

}
