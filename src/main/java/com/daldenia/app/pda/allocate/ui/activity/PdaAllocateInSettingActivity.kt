/*
 * Shows and toggles one on/off setting, the real-in-amount flag. initViewModel creates the page
 * view model. initData seeds its enabledFlag from PdaAllocateSettingUtil. Each click flips the
 * flag and writes the new value to shared preferences under KEY_PDA_SP and KEY_IS_REAL_IN_AMOUNT.
 */
package com.daldenia.app.pda.allocate.ui.activity

import android.os.Bundle
import android.view.View
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.R
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateInSettingViewModel
import com.daldenia.app.pda.databinding.PdaAllocateInSettingLayoutBinding
import prefs.SpUtils as SharedPrefsUtil
import fw.PdaAllocateSettingUtil
import router.Route
import jp.lorronia.DataBindingConfig
import cn.udesk.BR

/**
 * 分配收货设置类
 */
@Route(path = ["pdaallocateinsetting"])
class PdaAllocateInSettingActivity : JPBaseActivity<PdaAllocateInSettingLayoutBinding>() {

    lateinit var mPageViewModel: PdaAllocateInSettingViewModel

    companion object {
        /**
         * Preference file name and key that the click handler writes the flag under.
         */
        const val KEY_PDA_SP = "pda_sp"

        const val KEY_IS_REAL_IN_AMOUNT = "key_is_real_in_amount"
    }

    override fun initData(extras: Bundle?, savedInstanceState: Bundle?) {
        super.initData(extras, savedInstanceState)
        mPageViewModel.enabledFlag.set(PdaAllocateSettingUtil.getRealInAmountFlag(this))
    }

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(layoutId)
                .putBindingParam(BR.viewModel, mPageViewModel)
                .putBindingParam(BR.click, ToggleClickHandler())
    }

    inner class ToggleClickHandler() {
        fun onClick(view: View) {
            // An unset flag reads as false, so the first click on it stores true.
            val lastFlag: Boolean = mPageViewModel.enabledFlag.get() ?: false

            mPageViewModel.enabledFlag.set(lastFlag.not())
            // The on-screen flag and the stored preference get the same new value on every click.
            SharedPrefsUtil.putBoolean(mContext, KEY_PDA_SP, KEY_IS_REAL_IN_AMOUNT, lastFlag.not())
        }
    }

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = createViewModel(PdaAllocateInSettingViewModel::class.java)
        return mPageViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.pda_allocate_in_setting_layout
    }


}
