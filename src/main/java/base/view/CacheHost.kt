package base.view

import app.intercept.Interceptor2

/**
 * Host that provides a cache.
 */
interface CacheHost : Interceptor2.InterceptorProvider {

    /**
     * Returns a mutable map, so callers can write entries into it directly.
     */
    fun provideCache(): MutableMap<String, Any>

    fun getCacheLimit(): Int

}
