/*
 * Keeps two on/off check options per bill direction in one shared-preferences file. A direction of
 * 1 reads and writes the inbound keys; any other value uses the refund keys. initData reads the
 * stored flags into fields, bindData copies them into the view model's observables, and each
 * toggle flips an observable and writes the new value back under that direction's key. initData
 * must run before bindData, since bindData only copies the fields.
 */
package com.daldenia.app.pda.check.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.router.Router
import com.daldenia.app.pda.R
import com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckSettingViewModel
import com.daldenia.app.pda.databinding.PdaCheckSettingLayoutBinding
import prefs.SpUtils
import router.Route
import jp.lorronia.DataBindingConfig
import cn.udesk.BR

/**
 * PDA设置页面
 */
@Route(path = ["checksetting"])
class PdaCheckSettingActivity : JPBaseActivity<PdaCheckSettingLayoutBinding>() {
    companion object {
        /**
         * Name of the preference file that holds every key below; inbound and refund keys are
         * separate, so each direction keeps its own settings.
         */
        const val KEY_PDA_SP = "pda_sp"

        const val KEY_IS_SHOW_PRODUCT_CONFIRM_DIALOG = "key_product_confirm_dialog"

        const val KEY_REFUND_IS_SHOW_PRODUCT_CONFIRM_DIALOG = "key_refund_product_confirm_dialog"

        const val KEY_IS_DEFAULT_PRODUCT_ZERO = "key_is_default_product_zero"

        const val KEY_REFUND_IS_DEFAULT_PRODUCT_ZERO = "key_refund_is_default_product_zero"

        const val KEY_DIRECTION = "key_direction"

        /**
         * Sends the direction as an int extra; initData falls back to 1 (inbound) when the extra
         * is missing.
         */
        fun launch(context: Context, billDirection: Int) {
            Router.getInstance().build("checksetting")
                    .withInt(KEY_DIRECTION, billDirection)
                    .navigation(context)
        }
    }

    var direction: Int = 1

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = createViewModel(PdaCheckSettingViewModel::class.java)
        return mPageViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.pda_check_setting_layout
    }

    /**
     * 是否默认单品确认弹窗进行商品核对
     */
    var confirmDialogEnabled: Boolean = false

    /**
     * 是否默认已核对商品数量为0
     */
    var defaultProductZero: Boolean = false

    lateinit var mPageViewModel: PdaCheckSettingViewModel

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        direction = intent.getIntExtra(KEY_DIRECTION, 1)
        if (isInbound()) {
            confirmDialogEnabled = SpUtils.getBoolean(mContext, KEY_PDA_SP, KEY_IS_SHOW_PRODUCT_CONFIRM_DIALOG, false)
            defaultProductZero = SpUtils.getBoolean(mContext, KEY_PDA_SP, KEY_IS_DEFAULT_PRODUCT_ZERO, false)

        } else {
            confirmDialogEnabled = SpUtils.getBoolean(mContext, KEY_PDA_SP, KEY_REFUND_IS_SHOW_PRODUCT_CONFIRM_DIALOG, false)
            defaultProductZero = SpUtils.getBoolean(mContext, KEY_PDA_SP, KEY_REFUND_IS_DEFAULT_PRODUCT_ZERO, false)
        }
    }

    /**
     * 是否进货单
     */
    fun isInbound() = direction == 1

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        // enableAutoCheck carries the confirm-dialog flag and enableBatchCheck the default-zero
        // flag; the toggles below depend on this pairing.
        mPageViewModel.enableAutoCheck.set(confirmDialogEnabled)
        mPageViewModel.enableBatchCheck.set(defaultProductZero)
    }

    override fun initDataBindConfig(): DataBindingConfig {

        // Reads mPageViewModel, which initViewModel assigns; reading the lateinit field before
        // that would throw.
        return DataBindingConfig(getLayoutId())
                .putBindingParam(BR.viewModel, mPageViewModel)
                .putBindingParam(BR.clickHandler, ToggleClickHandler())
    }

    inner class ToggleClickHandler {
        fun toggleDefaultProductZero(view: View) {
            // A null observable counts as false, so the first toggle stores true.
            val curBoolean = mPageViewModel.enableBatchCheck.get() ?: false
            mPageViewModel.enableBatchCheck.set(!curBoolean)
            if (isInbound()) {
                SpUtils.putBoolean(mContext, KEY_PDA_SP, KEY_IS_DEFAULT_PRODUCT_ZERO, !curBoolean)
            } else {
                SpUtils.putBoolean(mContext, KEY_PDA_SP, KEY_REFUND_IS_DEFAULT_PRODUCT_ZERO, !curBoolean)
            }
        }

        fun toggleConfirmDialog(view: View) {
            val curBoolean = mPageViewModel.enableAutoCheck.get() ?: false
            mPageViewModel.enableAutoCheck.set(!curBoolean)
            if (isInbound()) {
                SpUtils.putBoolean(mContext, KEY_PDA_SP, KEY_IS_SHOW_PRODUCT_CONFIRM_DIALOG, !curBoolean)
            } else {
                SpUtils.putBoolean(mContext, KEY_PDA_SP, KEY_REFUND_IS_SHOW_PRODUCT_CONFIRM_DIALOG, !curBoolean)
            }
        }
    }
}
