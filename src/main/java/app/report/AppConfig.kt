package app.report

/**
 * The automation test tool's settings, set by its broadcast (AppAppiumBroadCast): the tool's host, this device's
 * serial number and the task being run. The socket client connects to the host under the serial number and tags
 * its answers with the task.
 */
class AppConfig {
    private var host: String? = null
    private var serial: String? = null
    var taskId: String? = null

    val urlHost: String?
        get() = host

    val serialNo: String?
        get() = serial

    fun setDomain(domain: String) {
        host = domain
    }

    fun setSerialNo(serialNo: String) {
        serial = serialNo
    }

    companion object {
        @JvmField
        val instance = AppConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
