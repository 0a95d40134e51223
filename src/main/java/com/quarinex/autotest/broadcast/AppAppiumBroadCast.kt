/*
 * Receives a broadcast whose data extra is URL-encoded JSON, decodes it into a string map and
 * applies each present entry: domain, serial number and task id are stored in AppConfig, and a
 * link is opened through the router. Afterwards, the host and serial number that AppConfig then
 * holds, whether set by this broadcast or earlier, are used to connect the Appium socket client.
 * Exceptions from decoding, parsing, configuration or connecting are caught and logged instead of
 * leaving onReceive.
 */
package com.quarinex.autotest.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import app.report.AppConfig
import app.report.AppiumSocketClient
import app.net.KidInternal
import app.log.Logger

import java.net.URLDecoder

/**
 * 自动化测试工具 广播
 */
class AppAppiumBroadCast : BroadcastReceiver() {

    /**
     * 跳转链接 Key
     */
    val KEY_LINK = "link"

    /**
     * 网络前缀 Key
     */
    val KEY_DOMIN = "domin"

    /**
     * 设备号 Key
     */
    val KEY_SERIAL_NO = "serialNo"

    /**
     * taskId
     */
    val KEY_TASK_ID = "taskId"

    /**
     * data 为 URL 编码的 JSON，可含 link、domin、serialNo、taskId
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.log("自动化测试 广播接收  data： ${intent?.getStringExtra("data")}")
        try {
            intent?.getStringExtra("data")?.let {
                if (it.isNotEmpty()) {
                    URLDecoder.decode(it, "utf-8")?.let { data ->
                        Logger.log("自动化测试 广播接收  data URLDecoder ： ${intent.getStringExtra("data")}")
                        // A value that is a nested object or array cannot be read as a string, so
                        // parsing fails and control goes to the catch block.
                        val jsonData: Map<String, String> =
                            Gson().fromJson(data, object : TypeToken<Map<String, String>>() {}.type)

                        // Every key is optional; an absent or empty value leaves the matching
                        // AppConfig setting untouched.
                        jsonData[KEY_DOMIN]?.let { domin ->
                            if (domin.isNotEmpty()) {
                                Logger.log("自动化测试 广播接收 设置 域名 ： $domin")
                                AppConfig.getInstance().setDomain(domin)
                            }
                        }

                        jsonData[KEY_SERIAL_NO]?.let { serialNo ->
                            if (serialNo.isNotEmpty()) {
                                Logger.log("自动化测试 广播接收 设置 设备号 ： $serialNo")
                                AppConfig.getInstance().setSerialNo(serialNo)
                            }
                        }


                        jsonData[KEY_LINK]?.let { link ->
                            if (link.isNotEmpty()) {
                                Logger.log("自动化测试 广播接收 设置 路由 cmd 链接 ： $link")
                                // The link is opened only when a context was supplied; with a null
                                // context it is skipped without logging.
                                context?.let {
                                    KidInternal.getInstance().getRouter().kwOpenRouter(it, link)
                                }
                            }
                        }

                        jsonData[KEY_TASK_ID]?.let { taskId ->
                            if (taskId.isNotEmpty()) {
                                Logger.log("自动化测试 广播接收 设置 taskId ： $taskId")
                                AppConfig.getInstance().taskId = taskId

                            }
                        }
                    }
                }
            }

            // 连接Appium  Socket
            val domain = AppConfig.getInstance().urlHost
            val serialNo = AppConfig.getInstance().serialNo
            // This check runs even when data was missing or empty, so a connection still happens
            // if AppConfig already holds a non-empty host and serial number.
            if (domain.isNullOrEmpty().not() && serialNo.isNullOrEmpty().not()) {
                AppiumSocketClient.get().connect(domain, serialNo)
            }
        } catch (e: Exception) {
            Logger.log("aappium 广播 error： ${e.message}")
        }
    }
}
