/*
 * Plays a short sound resource through a single-stream SoundPool that is built and loaded on an IO
 * thread. The one-argument constructor starts loading at once, while the primary constructor does
 * not, so play stays silent until loadSoundAsync has run. onDestroy, tied to the lifecycle,
 * releases the pool and clears the context under the same lock that publishes a finished load.
 */
package com.daldenia.app.pda.service

import android.annotation.SuppressLint
import android.content.Context
import android.media.SoundPool
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.daldenia.component.pda.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppPdaAudioPlayer(
    var context: Context?, var rawResId: Int = R.raw.fail_warning_tone
) : LifecycleObserver {

    constructor(context: Context?) : this(context, R.raw.fail_warning_tone) {
        loadSoundAsync()
    }

    private var soundPool: SoundPool? = null
    private var soundId = 1

    /**
     * 异步加载
     */
    @SuppressLint("CheckResult")
    fun loadSoundAsync() {
        Observable.just(true).map {
            // With no context the map body ends early and no pool is built.
            val ctx = context ?: return@map
            val instance = SoundPool.Builder().setMaxStreams(1).build()
            val id = instance.load(ctx, rawResId, 1)
            synchronized(this@AppPdaAudioPlayer) {
                // If onDestroy has already cleared the context, the freshly built pool is released
                // instead of stored, so a load that finishes late is not kept.
                if (context == null) instance.release() else { soundPool = instance; soundId = id }
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() = synchronized(this) {
        soundPool?.let {
            it.stop(soundId)
            it.unload(soundId)
            it.release()
        }
        context = null
        soundPool = null
    }

    fun play() {
        // Until a pool has been stored, this does nothing, and SoundPool decodes in the
        // background, so an early call may still be silent.
        soundPool?.let {
            val left = 1f
            val right = 1f
            it.play(1, left, right, 0, 0, 1f)
        }
    }

}
