package data

import jp.lorronia.Ping

/** Shows a page's loading dialog before a request that its own call does not announce. */
object LoadingHelper {
    object Loader {
        @JvmStatic
        fun show(page: Ping) {
            page.showLoadingProgress("")
        }
    }
}
