/*
 * Dispatches native events raised by H5 pages according to their code string: opening the print
 * settings page, printing receipt text, and opening print settings once per source. Each branch
 * reads a JSON payload whose "source" value is passed to the settings page or used to build
 * per-source ConfigStore keys. Receipt printing goes straight to the printer when a Bluetooth
 * address is stored; otherwise it offers the printer settings page and prints later, once an
 * address exists when the calling activity resumes.
 */
package com.quarinex.shell.h5Event

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import printer.PrinterHolder
import com.alibaba.fastjson.JSON
import com.quarinex.basic.app.UVBaseApplication
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.component.h5.event.H52NativeEvent
import com.quarinex.printer.base.model.LocationType
import com.quarinex.router.Router
import bluetooth.BluetoothAddressHelper
import config.ConfigStore
import callback.ConfirmCallback

object H5EventHandler {
    fun handleH5Event(event: H52NativeEvent) {
        // Codes other than the three handled below fall through to the empty else branch and do
        // nothing.
        when (event.parseCode()) {
            "print_open_set_page" -> {
                try {
                    val data = JSON.parseObject(event.parseData())
                    val topActivity = UVBaseApplication.getInstance().topActivity
                    // With no top activity the event is dropped without navigating.
                    topActivity?.let {
                        Router.getInstance().build("app_print_setting").withString("source", data.getString("source")).navigation(topActivity)
                    }
                } catch (e: Exception) {

                }
            }
            "print_receipt" -> {
                try {
                    val data = JSON.parseObject(event.parseData())
                    val source = data.getString("source")
                    val text = data.getString("text")

                    // Printing proceeds only when the per-source switch reads 0, which is also the
                    // value when it is unset; for source "order" the key is "order_print_switch",
                    // and any other value skips the whole branch.
                    if (ConfigStore.getInt("${source}_print_switch", 0) == 0) {
                        // A non-empty stored Bluetooth address is treated as a connected printer.
                        if (!TextUtils.isEmpty(BluetoothAddressHelper.getBluetoothAddress())) {
                            PrinterHolder.getPrinter().printText(text, LocationType.LEFT, false, 24)
                        } else {
                            val topActivity = UVBaseApplication.getInstance().topActivity
                            topActivity?.let {
                                // The dialog is shown through supportFragmentManager, so a top
                                // activity that is not an AppCompatActivity gets neither a dialog
                                // nor a print.
                                val appActivity = it as? AppCompatActivity
                                appActivity?.let {
                                    BaseConfirmDialog.newInstance(
                                        "未连接打印机",
                                        true, true,
                                        "暂不设置", "去设置",
                                        object :
                                            ConfirmCallback {
                                            override fun onConfirm() {
                                                // The observer is added to the activity that showed
                                                // the dialog, so its onResume runs when the user
                                                // comes back from the settings page.
                                                Router.getInstance().build("printersetting").navigation(topActivity)
                                                // Print once the user is back with a connected printer
                                                val lifecycleObserver = object : DefaultLifecycleObserver {
                                                    override fun onResume(owner: LifecycleOwner) {
                                                        val connectedAddress = BluetoothAddressHelper.getBluetoothAddress()
                                                        // If there is still no address, the observer stays
                                                        // registered and checks again on the next resume.
                                                        if (!TextUtils.isEmpty(connectedAddress)) {
                                                            PrinterHolder.getPrinter().printText(text, LocationType.LEFT, false, 24)
                                                            // Removing it after printing keeps the same text
                                                            // from being printed again on every later resume.
                                                            owner.lifecycle.removeObserver(this)
                                                        }
                                                    }
                                                    // The observer stays registered until it prints once
                                                    // or the activity is destroyed.
                                                    override fun onDestroy(owner: LifecycleOwner) {
                                                        it.lifecycle.removeObserver(this)
                                                    }
                                                }
                                                it.lifecycle.addObserver(lifecycleObserver)
                                            }

                                            // Cancelling registers no observer, so the text is
                                            // never printed.
                                            override fun onCancel() {
                                            }

                                        })
                                        .show(it.supportFragmentManager, "print_setting")
                                }
                            }
                        }
                    }
                } catch (e: Exception) {

                }
            }
            "print_init_bluetooth" -> {
                val data = JSON.parseObject(event.parseData())
                val source = data.getString("source")
                // Only the first event per source opens settings; the flag is written before the
                // top-activity check, so if no activity exists then, later events still skip the
                // page.
                val hasSetting = ConfigStore.getBoolean("${source}_has_print_setting", false)
                if (!hasSetting) {
                    ConfigStore.putBoolean("${source}_has_print_setting", true)
                    val topActivity = UVBaseApplication.getInstance().topActivity
                    topActivity?.let {
                        Router.getInstance().build("app_print_setting").withString("source", source).navigation(it)
                    }
                }
            }
            else -> {}
        }
    }
}
