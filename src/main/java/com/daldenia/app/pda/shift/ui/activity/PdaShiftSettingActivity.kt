/*
 * Settings screen with one switch, stored as a boolean under "key_is_un_bind_store_compare_table"
 * in the "pda_sp" preferences. bindData loads the stored value into the view model's observable
 * switchState. The bound ToggleHandler flips that state and writes the new value back, so the view
 * and the stored flag stay in step.
 */
package com.daldenia.app.pda.shift.ui.activity

import android.os.Bundle
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pda.R
import com.daldenia.app.pda.databinding.PdaShiftSettingLayoutBinding
import com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftSettingViewModel
import jp.lorronia.DataBindingConfig
import prefs.SpUtils
import router.Route
import cn.udesk.BR

@Route(path = ["pdashiftsetting"])
class PdaShiftSettingActivity : JPBaseActivity<PdaShiftSettingLayoutBinding>() {

    lateinit var mPageViewModel: PdaShiftSettingViewModel

    inner class ToggleHandler {
        fun toggleCompareTable() {
            // A null state counts as false, so the first toggle from null sets it to true.
            var switchState = mPageViewModel.switchState.get()?:false
            mPageViewModel.switchState.set( !switchState )

            SpUtils.putBoolean(
                mContext, "pda_sp", "key_is_un_bind_store_compare_table", !switchState
            )
        }
    }

    override
    fun getLayoutId(): Int = R.layout.pda_shift_setting_layout

    override fun initViewModel(): JPBaseViewModel {
        return createViewModel(PdaShiftSettingViewModel::class.java).also {
            mPageViewModel = it
        }
    }

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(getLayoutId())
            .putBindingParam(BR.viewModel, mPageViewModel)
            .putBindingParam(BR.click, ToggleHandler())
    }


    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        // The default is true when the key has never been written.
        mPageViewModel.switchState.set(
            SpUtils.getBoolean(mContext, "pda_sp"
                , "key_is_un_bind_store_compare_table", true)
        )
    }

}
