package app.kvcache

import app.network2.RetrofitManager
import app.report.AppConfig
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.Request

private const val QUERY_FILE = "query_url"

/**
 * The content at url, fetched by GET through the app's HTTP client on an io thread; with useCache, the content
 * kept in the key-value cache for the url answers instead when there is one. What is fetched is kept there.
 * A failed fetch (no answer, an HTTP error) is the stream's error.
 */
fun AppConfig.Companion.queryUrl(url: String, useCache: Boolean): Observable<String> = Observable.fromCallable {
    val cached = if (useCache) KvCacheUtils.getString(QUERY_FILE, url, null, null) else null
    cached ?: RetrofitManager.getRetrofit().callFactory().newCall(Request.Builder().url(url).build()).execute().use { response ->
        if (!response.isSuccessful) throw java.io.IOException("HTTP " + response.code() + " for " + url)
        val body = response.body()?.string() ?: ""
        KvCacheUtils.putString(QUERY_FILE, url, body, null)
        body
    }
}.subscribeOn(Schedulers.io())
