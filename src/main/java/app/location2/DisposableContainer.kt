/*
 * Collects RxJava Disposable subscriptions in a list and, in disposeAll, disposes each one not yet
 * disposed. disposeAll does not clear the list, so disposed entries stay in it.
 */
package app.location2

import io.reactivex.disposables.Disposable

/**
 * 订阅容器
 *
 */
open class DisposableContainer {

    @JvmField
    val disposables: MutableList<Disposable> = mutableListOf()

    /**
     * 添加到容器
     */
    fun add(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * 释放容器中尚未释放的订阅
     */
    fun disposeAll() {
        disposables.forEach {
            it.takeIf { !it.isDisposed }?.dispose()
        }
    }

}
