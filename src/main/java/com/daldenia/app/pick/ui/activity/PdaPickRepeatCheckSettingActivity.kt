/*
 * Lets the user choose the repeat-check type and keeps that choice in shared preferences. On
 * start, the stored value is posted to the view model, or 1 if nothing is stored. An observer then
 * writes every value it receives back under the same file and key. The layout's click handler
 * therefore only has to post a new type.
 */
package com.daldenia.app.pick.ui.activity

import android.os.Bundle
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.daldenia.app.pick.R
import com.daldenia.app.pick.databinding.PdaPickRepeatCheckSettingLayoutBinding
import com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickRepeatCheckSettingViewModel
import jp.lorronia.DataBindingConfig
import cn.udesk.BR
import router.Route
import prefs.SpUtils

@Route(path = ["pickrepeatchecksetting"])
class PdaPickRepeatCheckSettingActivity : JPBaseActivity<PdaPickRepeatCheckSettingLayoutBinding>() {

    inner class TypeSettingHandler {
        /**
         * Called with no argument it selects type 1, the same default used when nothing is stored.
         */
        fun setRepeatCheckType(type: Int? = 1) {
            mPageViewModelPda.repeatCheckType.postValue(type)
        }
    }

    lateinit var mPageViewModelPda: PdaPickRepeatCheckSettingViewModel
    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        mPageViewModelPda.repeatCheckType.postValue(SpUtils.getInt(mContext, "pick_setting_sp", "key_repeat_check_type",1))
        observeLiveData(mPageViewModelPda.repeatCheckType){
            SpUtils.put(mContext, "pick_setting_sp", "key_repeat_check_type",it)
        }
    }

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(layoutId)
                .putBindingParam(BR.viewModel, mPageViewModelPda)
                .putBindingParam(BR.click, TypeSettingHandler())
    }

    /**
     * Creates the view model and stores it in the lateinit field, so bindData and
     * initDataBindConfig must not run before this method.
     */
    override fun initViewModel(): JPBaseViewModel {
        mPageViewModelPda = createViewModel(PdaPickRepeatCheckSettingViewModel::class.java)
        return mPageViewModelPda
    }

    override fun getLayoutId(): Int = R.layout.pda_pick_repeat_check_setting_layout
}
