/*
 * Shows a centered dialog for viewing, replacing or clearing the storage location of one shift
 * direction, and writes the result back to an activity-shared view model. The Builder's bundle
 * gives the direction: 1 targets the in-location, any other value the out-location. initViewModel
 * must run before initData and bindData, because both read the lateinit models. Choosing a
 * location starts a list activity, and its result is handed to the page model; confirm or clear
 * then writes back and closes.
 */
package com.daldenia.app.pda.shift.ui.dialog

import android.content.Intent
import android.os.Bundle
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.common.dialog.BaseCenterDialogFragment
import com.daldenia.app.pda.R
import com.daldenia.app.pda.databinding.PdaShiftChooseLocationDialogBinding
import com.daldenia.app.pda.shift.model.PdaShiftLocationInfo
import com.daldenia.app.pda.shift.ui.activity.PdaShiftLocationAllListActivity
import com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftAddViewModel
import com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftChooseLocationDialogViewModel
import jp.lorronia.DataBindingConfig
import cn.udesk.BR

class PdaShiftChooseLocationDialog : BaseCenterDialogFragment<PdaShiftChooseLocationDialogBinding>() {

    /**
     * Fragment-scoped page state: direction, displayed location, title and description.
     */
    private lateinit var mPageViewModel: PdaShiftChooseLocationDialogViewModel
    /**
     * Activity-scoped, so values written here stay readable by the host after the dialog closes.
     */
    private lateinit var mAddViewModel: PdaShiftAddViewModel

    override fun bindLayoutId(): Int {
        return R.layout.pda_shift_choose_location_dialog
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun initViewModel(): JPBaseViewModel? {
        mPageViewModel = getFragmentViewModel(PdaShiftChooseLocationDialogViewModel::class.java)
        mAddViewModel = bindingDelegate.getActivityViewModel(PdaShiftAddViewModel::class.java)
        return mPageViewModel
    }

    override fun initData(argumentBundle: Bundle?, savedInstanceState: Bundle?) {
        // With no arguments, direction is not set here; getInt returns 0 for a missing key, which
        // every branch treats as the out direction.
        arguments?.let {
            mPageViewModel.direction = it.getInt(KEY_DIRECTION)
        }
    }

    override fun bindData(savedInstanceState: Bundle?) {
        // 按方向显示当前储位及标题，1 为移入
        if (mPageViewModel.direction == 1) {
            mPageViewModel.apply {
                location.value = mAddViewModel.inLocationInfo.value
                title.set("设置当前移入储位")
                desc.set("说明：扫码时，默认选中它为移入储位")
            }

        } else {
            mPageViewModel.apply {
                location.value = mAddViewModel.outLocationInfo.value
                title.set("设置当前移出储位")
                desc.set("说明：扫码时，默认选中它为移出储位")
            }
        }
    }

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(bindLayoutId())
                .putBindingParam(BR.vm, mPageViewModel)
                .putBindingParam(BR.onClick, ClickHandler())
    }

    inner class ClickHandler {
        fun openLocationList() {
            activity?.apply {
                // Passes the store ID and the opposite direction's location code so that code can
                // be filtered from the list.
                PdaShiftLocationAllListActivity.start(
                        this,
                        mAddViewModel.department.value?.storeId,
                        REQUEST_CODE,
                        getFilterLocation()?.locationCode,
                        "移入移出储位不能重复，请重新选择"
                )
            }
        }

        fun confirm() {
            // 回写储位
            updateLocationInfo(mPageViewModel.location.value)
            // 关闭弹窗
            dismiss()
        }

        // 清空
        fun clearLocation() {
            // 回写储位
            updateLocationInfo(null)
            // 关闭弹窗
            dismiss()
        }

        fun dismiss() {
            // Allowing state loss lets the dialog close even after the host has saved its state.
            dismissAllowingStateLoss()
        }
    }

    private fun updateLocationInfo(location: PdaShiftLocationInfo?) {
        // Direction 1 writes inLocationInfo; 0, 2 or any other value writes outLocationInfo.
        if (mPageViewModel.direction == 1) {
            mAddViewModel.inLocationInfo.value = location
        } else {
            mAddViewModel.outLocationInfo.value = location
        }
    }

    // 另一方向已选的储位，选择列表中需过滤掉
    fun getFilterLocation(): PdaShiftLocationInfo? {
        return if (mPageViewModel.direction == 1) {
            mAddViewModel.outLocationInfo.value
        } else {
            mAddViewModel.inLocationInfo.value
        }
    }

    class Builder {
        var bundle = Bundle()
        /**
         * Calling setDirection() with no argument picks 1, the in direction; skipping the call
         * leaves the key absent, so direction reads 0.
         */
        fun setDirection(direction: Int = 1): Builder {
            bundle.putInt(KEY_DIRECTION, direction)
            return this
        }

        fun build(): PdaShiftChooseLocationDialog {
            return PdaShiftChooseLocationDialog().apply {
                arguments = this@Builder.bundle
            }
        }
    }

    companion object {
        const val KEY_DIRECTION = "key_direction"
        const val REQUEST_CODE = 2097183
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other request codes are ignored, and a matching result's Intent, which may
        // be null, goes to the page model unchecked.
        if(requestCode == REQUEST_CODE){
            handleResult(data)
        }
    }

    private fun handleResult(data: Intent?){
        mPageViewModel.request.onLocationChosen(data)
    }
}
