/*
 * Backs a settings page with one switch for carrying a product's shelf location into entry.
 * initViewModel creates the page view model, and initDataBindConfig binds it and an
 * AutoFillToggleListener into the layout. bindData copies the stored flag from ConfigStore into
 * loadState, and toggle flips loadState and saves the new value under KEY_IS_AUTO_FILL_LOCATION.
 */
package com.daldenia.app.pos.pandian.ui.activity

import android.os.Bundle
import cn.udesk.BR
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.pandian.R
import com.quarinex.pandian.databinding.PosInventoryEntrySettingLayoutBinding
import com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosInventoryEntrySettingViewModel
import jp.lorronia.DataBindingConfig
import config.ConfigStore
import router.Route

@Route(path = ["pos_inventory_entry_setting"])
class PosInventoryEntrySettingActivity : JPBaseActivity<PosInventoryEntrySettingLayoutBinding>() {

    lateinit var mPageViewModel: PosInventoryEntrySettingViewModel

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = createViewModel(PosInventoryEntrySettingViewModel::class.java)
        return mPageViewModel
    }

    override fun getLayoutId(): Int = R.layout.pos_inventory_entry_setting_layout

    /**
     * Reads the lateinit mPageViewModel, so initViewModel must have run before this or the access
     * throws.
     */
    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(getLayoutId()).putBindingParam(BR.model, mPageViewModel)
                .putBindingParam(BR.listener, AutoFillToggleListener())
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        // When nothing is stored yet, true is passed as the fallback, so the switch starts on.
        val isAuto = ConfigStore.getBoolean(KEY_IS_AUTO_FILL_LOCATION, true)
        mPageViewModel.loadState.value = isAuto
    }

    /**
     * 自动带出商品货位信息开关事件；
     */
    inner class AutoFillToggleListener {

        fun toggle() {
            // An unset loadState is read as true, matching the fallback in bindData, so the first
            // toggle turns it off and stores false.
            val isAuto = mPageViewModel.loadState.value ?: true
            val newState = !isAuto
            mPageViewModel.loadState.value = newState
            ConfigStore.putBoolean(KEY_IS_AUTO_FILL_LOCATION, newState)
        }
    }

    companion object {
        /**
         * 自动带出商品货位信息设置；
         */
        const val KEY_IS_AUTO_FILL_LOCATION = "pos_is_auto_fill_location"
    }
}
