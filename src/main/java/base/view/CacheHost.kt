package base.view

import app.intercept.Interceptor

/**
 * Host that provides a cache.
 */
interface CacheHost : Interceptor.InterceptorProvider {

    /**
     * Returns a mutable map, so callers can write entries into it directly.
     */
    fun provideCache(): MutableMap<String, Any>

    fun getCacheLimit(): Int

}
