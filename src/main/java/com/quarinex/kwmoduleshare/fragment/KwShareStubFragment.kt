/*
 * Hosts a share panel fragment inside a stub and turns the string keys that panel emits into calls
 * on matching share channels. onCreate fills channelMap from the inherited channels, keyed by
 * their concrete class. onActivityCreated then hands a BehaviorSubject to the panel when it is a
 * ShareStubHost, so every key the panel pushes is looked up and shared on the main thread.
 * showFragmentInContainer places the panel under FRAGMENT_TAG once the lifecycle reaches STARTED.
 * If that coroutine fails, a handler places the panel anyway. A small view cache speeds repeated
 * lookups and is emptied together with the view.
 */
package com.quarinex.kwmoduleshare.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import share.ShareChannel
import app.share.ShareStubHost
import app.share.channel.CopyLinkChannel
import app.share.channel.LongImageChannel
import app.share.channel.MiniProgramShareChannel
import app.share.channel.QqChannel
import app.share.channel.SaveImageChannel
import app.share.channel.SaveVideoChannel
import app.share.channel.SinaWeiboChannel
import app.share.channel.WeChatCircleChannel
import app.share.channel.WechatPosterChannel
import app.share.channel.WechatShareChannel
import app.share.channel.WeWorkAppShare
import app.share.channel.WeWorkImageLinkShare
import app.share.channel.WeWorkMiniProgramShare
import app.share.ShareConfig
import com.quarinex.kwmoduleshare.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement

/**
 * Stub fragment that hosts the share panel fragment and routes channel keys
 * emitted by that panel to the registered share channels.
 */
class KwShareStubFragment : KwShareFragment() {

    /**
     * Keyed by view id and holds views of the current hierarchy only, which is why onDestroyView
     * clears it.
     */
    private val viewCache by lazy { mutableMapOf<Int, View>() }
    private val channelMap by lazy { mutableMapOf<String, ShareChannel>() }

    private fun getChannel(v: String): ShareChannel? {
        return channelMap[v]
    }

    /**
     * Null-safe, so a missing channel does nothing; this fragment is passed both as the caller and
     * as the last argument.
     */
    private fun realShare(channel: ShareChannel?) {
        channel?.share(this, shareParamBox, shareKey, this)
    }

    /**
     * Stores each channel under a fixed string key chosen by its class. The first matching branch
     * wins, so a subtype of a class listed earlier would take that earlier key. A second channel
     * of the same class overwrites the first, and unmatched classes are skipped. A null channels
     * list registers nothing. For example, a CopyLinkChannel is stored under "8", so a later key
     * "8" from the panel resolves to it.
     */
    fun registerChannels() {
        channels?.forEach { channel ->
            when (channel) {
                is CopyLinkChannel -> {
                    channelMap["8"] = channel
                }
                is LongImageChannel -> {
                    channelMap["10"] = channel
                }
                is WechatPosterChannel -> {
                    channelMap["2"] = channel
                }
                is QqChannel -> {
                    channelMap["3"] = channel
                }
                is WeChatCircleChannel -> {
                    channelMap["6"] = channel
                }
                is MiniProgramShareChannel -> {
                    channelMap["16"] = channel
                }
                is WechatShareChannel -> {
                    channelMap["5"] = channel
                }
                is WeWorkMiniProgramShare -> {
                    channelMap["15"] = channel
                }
                is WeWorkImageLinkShare -> {
                    channelMap["14"] = channel
                }
                is WeWorkAppShare -> {
                    channelMap["17"] = channel
                }
                is SaveImageChannel -> {
                    channelMap["9"] = channel
                }

                is SinaWeiboChannel -> {
                    channelMap["7"] = channel
                }

                is SaveVideoChannel -> {
                    channelMap["13"] = channel
                }
            }
        }
    }

    @SuppressLint("CheckResult", "AutoDispose")
    fun setupChannelStream() {
        // Without a ShareStubHost panel nothing can emit keys, so no stream is built.
        val host = shareParamBox?.fragmentSelf as? ShareStubHost ?: return
        val entryStream = BehaviorSubject.create<String>()
        // 给外部使用，不信任外部，所以捕获Error
        host.bindChannelSubject(entryStream)

        // Because the subject is a BehaviorSubject, a key the host pushes before this subscribe is
        // still delivered. Unknown keys are dropped by the filter, so map always yields a channel.
        // The share itself runs on the main thread, and any error ends the stream and is discarded
        // by ignoreError.
        entryStream
                .filter { getChannel(it) != null }
                .map { getChannel(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ realShare(it) }, ::ignoreError)
    }

    override fun setupViews(view: View) {
        showFragmentInContainer(shareParamBox.fragmentSelf, R.id.share_fl_container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreate, so channelMap is already filled when keys start arriving.
        setupChannelStream()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerChannels()
    }

    @SuppressLint("CheckResult")
    fun showFragmentInContainer(fragmentInStub: Fragment?, targetContainer: Int) {
        // Nothing is shown unless there is both a panel fragment and a share entity.
        if (fragmentInStub == null || shareEntity == null) {
            return
        }

        if (childFragmentManager.findFragmentByTag(FRAGMENT_TAG) != null) {
            // 如果存在就不在添加
            return
        }

        lifecycleScope.launch(ErrorFallbackHandler(this, targetContainer, fragmentInStub)) {
            // Suspends until the fragment is at least STARTED, so the transaction never runs on a
            // stopped fragment. commitAllowingStateLoss avoids a crash if state has already been
            // saved.
            whenStarted {
                childFragmentManager
                    .beginTransaction()
                    .replace(targetContainer, fragmentInStub, FRAGMENT_TAG)
                    .commitAllowingStateLoss()

                if (fragmentInStub is ShareStubHost) {
                    // Binding the param box happens off the main thread, after the panel has been
                    // committed.
                    withContext(Dispatchers.Default) {
                        fragmentInStub.bindShareParamBox(shareParamBox)
                    }
                }
            }
        }
    }

    // On any coroutine failure, still put the target fragment into the container.
    private class ErrorFallbackHandler(
        private val fragment: KwShareStubFragment, private val containerId: Int, private val target: Fragment
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Uses the same tag as the normal path, so the existing-fragment check in
         * showFragmentInContainer still finds the panel.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            fragment.childFragmentManager
                .beginTransaction()
                .replace(containerId, target, FRAGMENT_TAG)
                .commitAllowingStateLoss()
        }
    }

    private fun ignoreError(e: Throwable) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.share_fragment_stub, container, false)
        // Makes the stub at least as wide as the screen, in pixels.
        view.minimumWidth = resources.displayMetrics.widthPixels
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    fun clearViews() {
        viewCache.clear()
    }

    fun findCachedView(viewId: Int): View? {
        // Only views that are found get cached; a missing id or an absent view returns null and
        // caches nothing.
        return viewCache[viewId] ?: view?.findViewById<View>(viewId)?.also {
            viewCache[viewId] = it
        }
    }

    companion object FACTORY {
        const val FRAGMENT_TAG = "tag_fragment_real"

        /**
         * The config is attached before the fragment is returned, so it is already set when
         * lifecycle callbacks such as onCreate and onActivityCreated read shareParamBox.
         */
        fun create(paramBox: ShareConfig) = KwShareStubFragment()
                .also {
                    it.setShareParamBox(paramBox)
                }
    }
}
