package navigation

import android.content.Context
import android.net.Uri
import com.quarinex.router.Router

/**
 * Builds a route link and opens it through the router. Given a page URL, the route key goes in as
 * its "cmd" parameter ("https://host/page?cmd=key&a=1"); without one the link is "key?a=1". The
 * router reads both forms, and the parameters reach the target as string extras. The factories
 * and the setters carry the several names that the callers use.
 */
object RouteBuilder {

    @JvmField
    val instance = Factory()

    @JvmField
    val navigator = Factory()

    @JvmStatic
    fun create(): Navigator = Navigator(null)

    @JvmStatic
    fun create(url: String?): Navigator = Navigator(url)

    @JvmStatic
    fun newBuilder(): Navigator = Navigator(null)

    @JvmStatic
    fun fromUrl(url: String?): Navigator = Navigator(url)

    @JvmStatic
    fun from(url: String?): Navigator = Navigator(url)

    @JvmStatic
    fun getNavigatorFactory(url: String?): Factory = Factory(url)

    class Factory(private val url: String? = null) {

        fun build(url: String?): Navigator = Navigator(url)

        fun create(path: String?): Navigator = Navigator(url).setPath(path)
    }

    class Navigator(private val url: String?) {

        private var path: String? = null
        private val params = LinkedHashMap<String, String?>()

        companion object {
            @JvmStatic
            fun build(url: String?): Navigator = Navigator(url)

            @JvmStatic
            fun create(url: String?): Navigator = Navigator(url)

            @JvmStatic
            fun from(url: String?): Navigator = Navigator(url)
        }

        fun setPath(path: String?): Navigator {
            this.path = path
            return this
        }

        fun path(path: String?) = setPath(path)

        fun withPath(path: String?) = setPath(path)

        fun page(path: String?) = setPath(path)

        fun setCmd(cmd: String?) = setPath(cmd)

        fun withCmd(cmd: String?) = setPath(cmd)

        fun putParam(key: String, value: String?): Navigator {
            params[key] = value
            return this
        }

        fun putString(key: String, value: String?) = putParam(key, value)

        fun param(key: String, value: String?) = putParam(key, value)

        fun withParam(key: String, value: String?) = putParam(key, value)

        fun addParam(key: String, value: String?) = putParam(key, value)

        fun withString(key: String, value: String?) = putParam(key, value)

        fun getMUrl(): String {
            val builder = when {
                url.isNullOrEmpty() -> Uri.parse(path.orEmpty()).buildUpon()
                path.isNullOrEmpty() -> Uri.parse(url).buildUpon()
                else -> Uri.parse(url).buildUpon().appendQueryParameter("cmd", path)
            }
            for ((key, value) in params) builder.appendQueryParameter(key, value.orEmpty())
            return builder.build().toString()
        }

        fun navigate(context: Context?): Any? = Router.getInstance().build(getMUrl()).navigation(context)

        fun navigation(context: Context?): Any? = navigate(context)

        fun startForResult(context: Context?, requestCode: Int): Any? =
            Router.getInstance().build(getMUrl()).navigation(context, requestCode)
    }
}
