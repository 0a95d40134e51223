/*
 * Shows a one-time warning per account before sending the user on to a URL fetched from the
 * backend. Once the decor view runs the posted block, a stored flag keyed by the account uid
 * decides between showing the dialog and acting as if it was already confirmed. Confirming saves
 * the flag and starts the request. When the view model's url LiveData emits a non-null value, the
 * activity navigates to it and finishes without an exit animation.
 */
package com.daldenia.app.veltevel.ui.activity

import app.net.KidInternal
import android.os.Bundle
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.third_business.R
import com.daldenia.app.third_business.databinding.VelteVelLayoutBinding
import com.daldenia.app.veltevel.ui.dialog.VelteVelWarningDialog
import com.daldenia.app.veltevel.ui.mvvm.viewmodel.VelteVelViewModel
import jp.lorronia.DataBindingConfig
import navigation.RouteBuilder
import router.Route
import statusbar.StatusBarUtils
import config.ConfigStore

@Route(path = ["xbhome"])
class VelteVelActivity : JPBaseActivity<VelteVelLayoutBinding>(), VelteVelWarningDialog.Callback {

    lateinit var viewModel: VelteVelViewModel

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        // The warning dialog is shown until the current account has confirmed it once
        window.decorView.post {
            // When authAccount or its uid is null, orEmpty makes the key end at the dash, so every
            // such session reads the same flag.
            if (ConfigStore.getBoolean(
                    "veltevel_diallog-" + KidInternal.getInstance().authAccount?.uid.orEmpty(),
                    false
                ).not()
            ) {
                val dialog: VelteVelWarningDialog = VelteVelWarningDialog.Builder().build()
                dialog.show(supportFragmentManager, "VelteVelWarningDialog")
            } else {
                onVelteVelWarningDialogCallback(true)
            }
        }

        // viewModel is lateinit, so initViewModel must have assigned it before this line runs, or
        // access throws.
        observe(viewModel.url) {
            if (it == null) return@observe

            RouteBuilder.create(it).navigate(mContext)
            // Finishing after navigating takes this screen off the back stack, so returning from
            // the target does not land here.
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // Passing 0 for both animations removes the transition on every finish, including the one
        // after navigation.
        overridePendingTransition(0, 0)
    }

    override fun initViewModel(): JPBaseViewModel {
        // apply stores the instance in viewModel and still returns it to the base class.
        return getActivityViewModel(VelteVelViewModel::class.java).apply {
            viewModel = this
        }
    }

    override fun onVelteVelWarningDialogCallback(confirm: Boolean) {
        if (confirm) {
            // Writes the same key that bindData reads, so later visits by this account skip the
            // dialog.
            ConfigStore.putBoolean("veltevel_diallog-" + KidInternal.getInstance().authAccount?.uid.orEmpty(), true)
            performRequest()
        } else {
            finishActivity()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.xing_bei_layout
    }

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(layoutId)
    }

    fun performRequest() {
        viewModel.request.requestJumpUrl();
    }

    override fun setTranslucentStatusBar() {
        StatusBarUtils.setStatusBar(this, 0, android.R.color.transparent, null)
    }
}
