/*
 * Turns Rx request streams into transformers that run the request on the io scheduler, deliver
 * results on the main thread, show and hide a loading dialog and trigger re-login, while page
 * actions such as toasts and finishing are forwarded to one RequestDelegate. Every public
 * transformer overload fills in defaults and ends in one of the two-argument variants. Both of
 * those call handleCommon and differ only in whether an unsuccessful entity is raised as an error,
 * so overriding handleCommon or those variants changes every overload at once.
 */
package com.quarinex.basic.base.jetpack

import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.network.bean.ExBaseEntity
import com.quarinex.basic.network.exception.KLoginExpiresException
import com.quarinex.basic.network.exception.KResultException
import cf.ErrorConverter
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import jp.lorronia.PageActionEvent
import jp.lorronia.Ping
import jp.lorronia.RequestDelegate
import we.AppConfig

/**
 * 请求基类：页面动作（提示、加载框、重新登录、关闭）交给代理分发，
 * 并为 Rx 请求统一处理线程切换、加载框、登录失效和结果错误
 */
abstract class JPBaseRequest : DefaultLifecycleObserver, Ping, AppConfig {
    /**
     * All page-action methods below forward to this single instance, and getActionLiveData exposes
     * its actionLiveData.
     */
    @JvmField
    val delegate = RequestDelegate()
    override fun getActionLiveData(): MutableLiveData<PageActionEvent> = delegate.actionLiveData
    override fun showToast(message: String?) = delegate.showToast(message)
    override fun showLoadingProgress(message: String?) = delegate.showLoadingProgress(message)
    override fun hideLoadingProgress() = delegate.hideLoadingProgress()
    override fun reLogin() = delegate.reLogin()
    override fun finish() = delegate.finish()
    override fun addDisposable(subscription: Disposable?) {}

    override fun unDisposable() {}

    open fun <T : ExBaseEntity> handleCommon(
        upstream: Observable<T>,
        showLoading: Boolean,
        loadingMessage: String,
        handleOnlyNetworkResult: Boolean
    ): Observable<T> {
        // Subscription travels upstream, so the later subscribeOn makes doOnSubscribe, and with it
        // the loading dialog, run on the main thread, while this first one still places the source
        // request on the io scheduler.
        return upstream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(ErrorConverter.Resume<T>())

            .doOnSubscribe {
                if (showLoading) {
                    showLoadingProgress(loadingMessage)
                }
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Hides the dialog for each emitted entity; failures hide it in doOnError instead.
                if (showLoading) {
                    hideLoadingProgress()
                }
            }
            .doOnNext {
                // Re-login does not end the stream, so the entity still reaches the success check
                // below.
                if (it.isExpireLogin) {
                    reLogin()
                }
            }
            .doOnNext {
                // 只处理网络结果时不把业务失败当作错误抛出
                if (!it.isSuccessful && !handleOnlyNetworkResult) {
                    // The throw turns the entity into an onError carrying its code and message,
                    // which then runs the doOnError below.
                    throw KResultException(it.code, it.message)
                }
            }

            .doOnError {
                it.printStackTrace()
                if (showLoading) {
                    hideLoadingProgress()
                }
                // Login expiry raised as an error, rather than flagged on an entity, also leads to
                // reLogin.
                if (it is KLoginExpiresException) {
                    reLogin()
                }
            }
    }

    /**
     * Shorter overloads default showLoading to true and pass an empty loading message.
     */
    override fun <T : ExBaseEntity> handleEverythingResult(): ObservableTransformer<T, T> {
        return handleEverythingResult(true)
    }

    override fun <T : ExBaseEntity> handleOnlyNetworkResult(): ObservableTransformer<T, T> {
        return handleOnlyNetworkResult(true)
    }

    override fun <T : ExBaseEntity> handleEverythingResult(showLoading: Boolean): ObservableTransformer<T, T> {
        return handleEverythingResult(showLoading, "")
    }

    override fun <T : ExBaseEntity> handleOnlyNetworkResult(showLoading: Boolean): ObservableTransformer<T, T> {
        return handleOnlyNetworkResult(showLoading, "")
    }

    override fun <T : ExBaseEntity> handleEverythingResult(loadingMessage: String): ObservableTransformer<T, T> {
        return handleEverythingResult(true, loadingMessage)
    }

    override fun <T : ExBaseEntity> handleOnlyNetworkResult(loadingMessage: String): ObservableTransformer<T, T> {
        return handleOnlyNetworkResult(true, loadingMessage)
    }

    open fun <T : ExBaseEntity> handleEverythingResult(
        showLoading: Boolean,
        loadingMessage: String
    ): ObservableTransformer<T, T> {
        return ObservableTransformer<T, T> {
            handleCommon(it, showLoading, loadingMessage, false)
        }
    }

    open fun <T : ExBaseEntity> handleOnlyNetworkResult(
        showLoading: Boolean,
        loadingMessage: String
    ): ObservableTransformer<T, T> {
        return ObservableTransformer<T, T> {
            handleCommon(it, showLoading, loadingMessage, true)
        }
    }

    open fun handleThrowableMessage(throwable: Throwable, defaultErrorInfo: String?) {
        hideLoadingProgress()
        // TextUtils.isEmpty is true for both null and empty text, so defaultErrorInfo is shown in
        // either case.
        showToast(if (TextUtils.isEmpty(throwable.message)) defaultErrorInfo else throwable.message)
    }

    override fun handleThrowableConsumer(defaultErrorInfo: String?): Consumer<Throwable> {
        return Consumer<Throwable> { }
    }

}
