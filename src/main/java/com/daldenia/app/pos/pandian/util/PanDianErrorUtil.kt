/*
 * Shows error dialogs with a sound on the screen it observes. onCreate resolves a context from the
 * lifecycle owner and builds the audio player, showErrorDialog plays it and shows a confirm
 * dialog, and onDestroy releases the player. If the observer is not registered before use, the
 * player stays null and dialogs appear without sound.
 */
package com.daldenia.app.pos.pandian.util

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.quarinex.common.dialog.BaseConfirmDialog
import com.daldenia.app.pda.service.AppPdaAudioPlayer
import callback.ConfirmCallback

/**
 * 注意这个工具是一个与Activity或者Fragment绑定的，所以需要通过 lifecycle.addObserver 注册后使用
 */

class PanDianErrorUtil:DefaultLifecycleObserver{

    private var audioPlayer: AppPdaAudioPlayer? = null

    fun showErrorDialog(activity: FragmentActivity, errorMsg: String?) {
        audioPlayer?.play()
        // A null message is replaced by a fixed default text before the dialog is built.
        val confirmDialog = BaseConfirmDialog.newInstance(errorMsg?:"未知错误", false, false, DialogCallback())
        confirmDialog.show(activity.supportFragmentManager, "pandian_error_dialog")
    }

    /**
     * Both callbacks are empty, so confirming or cancelling triggers no further action from this
     * class.
     */
    class DialogCallback : ConfirmCallback {
        override fun onConfirm() {
        }

        override fun onCancel() {
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // A fragment returns its activity, which may be null if it is not attached, and any other
        // owner type gives null. In either null case no player is created.
        val context: Context? = when(owner) {
            is Fragment -> {
                owner.activity
            }
            is Activity -> {
                owner
            }
            else -> {
                null
            }
        }
        context?.let { audioPlayer = AppPdaAudioPlayer(it) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        audioPlayer?.onDestroy()
    }
}
