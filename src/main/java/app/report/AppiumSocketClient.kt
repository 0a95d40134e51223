package app.report

import app.common.toNonNullMap
import app.log.Logger
import app.kvcache.queryUrl
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import java.util.concurrent.TimeUnit

/**
 *
 * 定义AppiumSocketClient类，负责与Appium设备通信
 * 主要功能：建立socket连接、处理消息接收与发送、处理URL查询请求、发布结果
 */


class AppiumSocketClient {
    /**
     * Lazy singleton; get is synchronized, so concurrent first calls still build a single
     * instance.
     */
    companion object {
        private var instance: AppiumSocketClient? = null
        @Synchronized
        fun get() = instance ?: AppiumSocketClient().also {
            instance = it
        }

    }

    private lateinit var mWebSocket: WebSocket
    private var connected = false
    private var urlFormat = "ws://%s:6655"
    private var helloId: String? = null

    fun connect(hostPort: String?, helloId: String?) {
        // Skips while the last socket is open; the flag turns true only in onOpen and false on
        // close, closing or failure.
        if (connected) return
        val s = hostPort?.split(":")
        // Both a host part and a non-empty hello id are needed; otherwise nothing connects and
        // mWebSocket stays unset.
        if (s.isNullOrEmpty()||helloId.isNullOrEmpty()) return
        this.helloId = helloId
        val urlFormat = String.format(this.urlFormat, s[0])
        Logger.c(" 开始链接 appiumSocket url  $urlFormat")
        // A 10-second ping keeps probing the link, so a silent peer surfaces as onFailure.
        mWebSocket = OkHttpClient.Builder().pingInterval(10,TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build().newWebSocket(Request.Builder().url(urlFormat).build(), object : WebSocketListener() {
            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosed(webSocket, code, reason)
                Logger.c(" appiumSocket onClosed " + " rea" + reason)
                connected = false
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosing(webSocket, code, reason)
                Logger.c(" appiumSocket onClosing rea: $reason")
                connected = false
                // Answers the peer's close with normal code 1000 so the close handshake can finish
                // and onClosed follows.
                webSocket.close(1000, null)
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                super.onMessage(webSocket, bytes)
                // Binary frames are decoded with the platform default charset and then handled
                // like text frames.
                val receivedMessage = String(bytes.toByteArray())
                Logger.c(" appiumSocket 收到消息 $receivedMessage")
                handleMessage(webSocket, receivedMessage)
            }

            override fun onOpen(webSocket: WebSocket, response: Response) {
                super.onOpen(webSocket, response)
                Logger.c(" appiumSocket onOpen")
                connected = true
                mWebSocket.send("APP_HELLO://${helloId}")
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                super.onFailure(webSocket, t, response)
                Logger.c(" appiumSocket onFailure " + t.message + "    res: ")
                connected = false
                // Reconnects at once with the same arguments; connected is already false, so the
                // guard lets the new attempt through.
                connect(hostPort, helloId)
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                super.onMessage(webSocket, text)
                Logger.c(" appiumSocket 2222收到消息 $text")
                handleMessage(webSocket, text)
            }
        })


    }


    /**
     * 处理从服务器接收到的消息
     * 接收到消息时调用此方法
     *
     * @param webSocket 收到消息的WebSocket实例
     * @param message 接收到的消息内容
     */
    fun handleMessage(webSocket: WebSocket, message: String?) {
        val jsonObject =parseJsonPayload(message)
        jsonObject?:return
        // Only code queryUrl is acted on; other codes, and payloads that fail to parse, are
        // dropped without a reply.
        when(jsonObject.get("code")){
            "queryUrl" -> {
                handleQueryUrl(jsonObject)
            }
        }
    }

    /**
     * 处理查询URL的请求
     * 从JSON对象中提取URL，查询对应的内容并发送结果
     *
     * @param jsonObject 包含URL信息的JSON对象
     */
    private fun handleQueryUrl(jsonObject: JSONObject) {
        val url = jsonObject["url"]
        if (url is String && url.isNotEmpty()) {
            // A query result goes back as content with code 0; an error sends its message with
            // code -1.
            AppConfig.queryUrl(url, false).subscribe({
                sendResult(url,it,isSuccess = true)
            }, {
                sendResult(url, message = it.message, isSuccess = false)
            })
        } else {
            // A missing or empty url still gets a failure reply; a null url gives the text null
            // 不正确.
            sendResult(message = "$url 不正确", isSuccess = false)
        }

    }

    fun sendMobileInfo(message: String) {
        Logger.c(" appiumSocket 发送数据： APP_MOBILE_INFO://$message")
        // Throws if connect never set mWebSocket, since the field is lateinit.
        mWebSocket.send("APP_MOBILE_INFO://$message")
    }

    /**
     * 发送查询结果到服务器
     * 根据查询结果构建消息并发送到服务器
     *
     * @param url 查询的URL地址
     * @param content 查询结果
     * @param message 错误消息（如果有）
     * @param isSuccess 查询是否成功
     */
    fun sendResult(url: String? = null, content: String? = null, message: String? = null, isSuccess: Boolean = true) {
        val sendMessage = Gson().toJson( toNonNullMap(
            "taskId" to AppConfig.instance.taskId,
            "url" to url,
            "data" to toNonNullMap(
                "code" to if (isSuccess) 0 else -1,
                "message" to message,
                "content" to content
            )
        ))
        sendMobileInfo(sendMessage)
    }

    /**
     * 从URI式字符串中解析JSON载荷
     *
     * 格式为 scheme://{json_payload}，取 "://" 之后的部分解析为JSON对象。
     * 如果没有 "://"、解析失败或结果不是JSON对象，则返回null。
     */

    fun parseJsonPayload(str: String?): JSONObject? {
        if (str == null) return null
        val index = str.indexOf("://")
        if (index == -1) return null
        return try {
            // A JSON array or plain value becomes null through the safe cast, as does any parse
            // exception below.
            JSON.parse(str.substring(index + 3)) as? JSONObject
        } catch (e: Exception) {
            null
        }

    }

}
