/*
 * Supplies the WeWork configuration as an Observable, picking one source in order: a valid local
 * model built from AppConfig keys, the cached serverConfig, or a network fetch. requestConfig
 * builds the request parameters and subscribes to resolveConfig on the io scheduler. A fetched
 * response goes through extractConfig, and any error is swapped for the local model by
 * fallbackConfig. Whatever model is emitted then reaches cacheAndReport on the main thread, which
 * stores it in serverConfig, stamps platformNum on it and reports it.
 */
package app.share

import com.google.gson.Gson
import com.quarinex.basic.app.UVBaseApplication
import com.quarinex.basic.network.exception.KResultException
import com.quarinex.component.function.kibana.KWKibanaException
import com.quarinex.kwmoduleshare.model.WeWorkConfigModel
import com.daldenia.component.network.bean.AppGenericBean

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import app.log.Logger
import app.net.KidInternal
import app.network2.RetrofitManager
import util.CollectionUtils
import endpoint.ApiEndpoints
import service.WeWorkApi
import interceptors.AppConfig

/**
 * 企业微信配置服务
 */
object WeWorkConfigManager {

    /**
     * Holds the last model seen by cacheAndReport, which can be the local or fallback model rather
     * than a fetched one; resolveConfig reuses it while isCacheValid(platformNum) holds.
     */
    var serverConfig: WeWorkConfigModel? = null
    /**
     * During object initialization this field is still null, so getLocalConfig builds a fresh
     * model here.
     */
    @JvmField
    var localConfig: WeWorkConfigModel? = getLocalConfig()

    /**
     * Emits exactly one model. A valid local model wins over both the cache and the network.
     */
    private fun resolveConfig(
        platformNum: String,
        param: Map<String, Any>,
        localConfig: WeWorkConfigModel
    ): ObservableSource<WeWorkConfigModel> {
        // 有本地的企微配置,跳过请求模块配置
        if (localConfig.isLocalConfigValid()) {
            return Observable.just(localConfig)
        }

        val config = serverConfig
        return if (config != null && config.isCacheValid(platformNum)) {
            // 有服务端模块配置缓存,跳过请求模块配置
            Observable.just(config)
        } else {
            // 请求模块配置
            RetrofitManager.createService(WeWorkApi::class.java)
                .fetchConfig(ApiEndpoints.WE_WORK_CONFIG_URL, param)
                .map { response -> extractConfig(response) }
                .onErrorReturn { throwable -> fallbackConfig(throwable) }
        }
    }

    /**
     * Uses only the first element of a successful, non-empty data list. A failure is thrown so
     * that onErrorReturn replaces it with the local model.
     */
    private fun extractConfig(response: AppGenericBean<*>): WeWorkConfigModel {
        // 模块配置下发失败,主动抛出异常
        if (response.isSuccessful && CollectionUtils.isNotEmpty(response.data as Collection<*>?)) {
            val value = (response.data as List<WeWorkConfigModel>)[0]
            value.loadFromServer = true
            return value
        } else {
            throw KResultException(response.code, response.message)
        }
    }

    /**
     * A failed or rejected fetch therefore still emits a model instead of ending the stream with
     * an error.
     */
    private fun fallbackConfig(throwable: Throwable): WeWorkConfigModel {
        Logger.logError("WeWorkConfigManager requestWeWorkConfig onErrorReturn", throwable)
        return getLocalConfig()
    }

    /**
     * The JSON is built before platformNum is assigned, so the logged and reported text shows the
     * model's earlier platformNum.
     */
    private fun cacheAndReport(platformNum: String, config: WeWorkConfigModel?) {
        val configStr = Gson().toJson(config)
        Logger.log("WeWorkConfigManager requestWeWorkConfig:$configStr")

        serverConfig = config
        config?.platformNum = platformNum

        KidInternal.getInstance().kibanaer.report(
            KWKibanaException("WeWorkConfigManager", null, "INFO").apply {
                put("_platform_num", platformNum)
                put("message", configStr)
            }
        )
    }

    /**
     * 直接按照本地配置准备好了
     */
    fun getLocalConfig(): WeWorkConfigModel {
        // Built once from AppConfig keys and kept in localConfig. loadFromServer = false marks
        // it as not coming from the server.
        return localConfig ?: WeWorkConfigModel().apply {
            loadFromServer = false
            agent_id = AppConfig.getString("third_weWorkAgentId")
            schema = AppConfig.getString("third_weWorkSchema")
            corp_id = AppConfig.getString("third_weWorkCorpId")
            localConfig = this
        }
    }

    /**
     * 请求模块配置
     */
    fun requestConfig(platformNum: String): Observable<WeWorkConfigModel> {
        Logger.log("WeWorkConfigManager requestWeWorkConfig")

        // The request sends platform_num, the app's package name as app_id, and app_type fixed at
        // 1.
        val param = HashMap<String, Any>()
        param["platform_num"] = platformNum
        param["app_id"] = UVBaseApplication.instance.packageName
        param["app_type"] = 1

        val localConfig = getLocalConfig()

        // Calling resolveConfig inside flatMap delays the cache check and the request until
        // subscription, so they run on the io scheduler.
        return Observable.just(localConfig)
            .flatMap { resolveConfig(platformNum, param, localConfig) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            // 服务端配置缓存,有效埋点
            .doOnNext { config -> cacheAndReport(platformNum, config) }
    }
}
