/*
 * Shows two settings switches and saves each change. initData loads each switch's starting state
 * from AmountChecker into the view model. The click handler, bound through data binding, flips a
 * switch in the view model and writes the new value with SpUtils under the pda_sp store.
 * pageViewModel is assigned in initViewModel, and the other methods read it.
 */
package com.daldenia.app.pda.allocate.ui.activity

import android.os.Bundle
import android.view.View
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.R
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateSettingViewModel
import com.daldenia.app.pda.databinding.PdaAllocateSettingLayoutBinding
import prefs.SpUtils
import amount.AmountChecker
import router.Route
import jp.lorronia.DataBindingConfig
import cn.udesk.BR

/**
 * 设置
 */
@Route(path = ["pdaallocatesetting"])
class PdaAllocateSettingActivity : JPBaseActivity<PdaAllocateSettingLayoutBinding>() {
    override fun getLayoutId(): Int = R.layout.pda_allocate_setting_layout

    lateinit var pageViewModel: PdaAllocateSettingViewModel

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // pageViewModel must already be assigned by initViewModel here, or the lateinit access
        // throws.
        pageViewModel.firstSwitch.set(AmountChecker.isDefaultOriginalOrderAmount(this))
        pageViewModel.secondSwitch.set(AmountChecker.isShowCountConfirmWindow(this))
    }

    override fun initDataBindConfig(): DataBindingConfig {
        // The same view model instance read in initData is handed to the layout.
        return DataBindingConfig(getLayoutId())
            .putBindingParam(BR.viewModel, pageViewModel)
            .putBindingParam(BR.clickHandler, SettingClickHandler())
    }

    override fun initViewModel(): JPBaseViewModel {
        pageViewModel =
            (createViewModel(PdaAllocateSettingViewModel::class.java)) as PdaAllocateSettingViewModel

        return pageViewModel
    }

    inner class SettingClickHandler {

        fun onOriginalAmountToggle(v: View) {
            // An unset value counts as false, so the first tap stores true.
            val value = pageViewModel.firstSwitch.get() ?: false
            pageViewModel.firstSwitch.set(!value)
            SpUtils.putBoolean(
                mContext,
                KEY_PDA_SP,
                KEY_IS_DEFAULT_ORIGINAL_ORDER_AMOUNT,
                !value
            )
        }

        fun onCountConfirmToggle(v: View) {
            // An unset value counts as true, so the first tap stores false.
            val value = pageViewModel.secondSwitch.get() ?: true
            pageViewModel.secondSwitch.set(!value)
            SpUtils.putBoolean(
                mContext,
                KEY_PDA_SP,
                KEY_IS_SHOW_COUNT_CONFIRM_WINDOW,
                !value
            )
        }
    }

    /**
     * Store name and keys under which the two toggles are saved.
     */
    companion object {
        const val KEY_PDA_SP = "pda_sp"
        const val KEY_IS_DEFAULT_ORIGINAL_ORDER_AMOUNT = "key_is_default_original_order_amount"
        const val KEY_IS_SHOW_COUNT_CONFIRM_WINDOW = "key_is_show_count_confirm_window"
    }
}
