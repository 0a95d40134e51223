/*
 * Shows a bottom-sheet menu with three actions and a close button, and reports the chosen action
 * to a listener. initViewModel creates the view model, initDataBindConfig hands it and a
 * ClickHandler to the layout, and initData looks up the listener through KidDialogFragment. Each
 * action click notifies the listener first and then dismisses the dialog. The Builder fills the
 * Bundle that build attaches as the arguments.
 */
package com.daldenia.app.pos.service.ui.dialog

import android.os.Bundle
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.common.dialog.BaseBottomDialog
import com.quarinex.component.dialog.KidDialogFragment
import com.quarinex.pos.R
import com.quarinex.pos.databinding.ServiceSalesDialogSelectMenuBinding
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.SelectMenuDialogViewModel
import jp.lorronia.DataBindingConfig
import cn.udesk.BR

class ServiceSalesSelectMenuDialog : BaseBottomDialog<ServiceSalesDialogSelectMenuBinding>() {

    lateinit var mPageViewModel: SelectMenuDialogViewModel

    /**
     * Reads the lateinit mPageViewModel, so initViewModel must already have run; otherwise Kotlin
     * throws UninitializedPropertyAccessException.
     */
    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(bindLayoutId())
            .putBindingParam(BR.vm, mPageViewModel)
            .putBindingParam(BR.click, ClickHandler())

    }

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = getFragmentViewModel(SelectMenuDialogViewModel::class.java)
        return mPageViewModel
    }

    override fun bindLayoutId(): Int {
        return R.layout.service_sales_dialog_select_menu
    }

    override fun initData(argument: Bundle?, savedInstanceState: Bundle?) {
        // If no listener is found, mCallback stays null and the action buttons only close the
        // dialog, because every click handler uses a safe call.
        mCallback = KidDialogFragment.getDialogListener(this, OnMenuSelectListener::class.java)
    }

    override fun isCancelOnTouchOutside(): Boolean {
        return true
    }

    /**
     * Click handlers bound in the layout; each forwards to the callback and closes the dialog.
     */
    inner class ClickHandler {

        fun onDwgdClick() {
            mCallback?.onSelectDWGD()
            // The callback runs before the dismiss; the state-loss variant avoids an
            // IllegalStateException when the host has already saved its state.
            dismissAllowingStateLoss()
        }

        fun onHycxlrClick() {
            mCallback?.onSelectHYCXLR()
            dismissAllowingStateLoss()
        }

        fun onPrintClick() {
            mCallback?.onSelectPrintBill()
            dismissAllowingStateLoss()
        }

        fun onCloseClick() {
            dismissAllowingStateLoss()
        }
    }

    var mCallback: OnMenuSelectListener? = null

    interface OnMenuSelectListener {
        fun onSelectDWGD()

        fun onSelectHYCXLR()

        fun onSelectPrintBill()
    }


    class Builder {

        var bundle: Bundle = Bundle()

        fun build(): ServiceSalesSelectMenuDialog {
            val dialog = ServiceSalesSelectMenuDialog()
            // The Builder keeps the same Bundle, so setters called after build still change this
            // dialog's arguments.
            dialog.arguments = bundle
            return dialog
        }

        fun setTitle(title: String?): Builder {
            bundle.putString("title", title)
            return this
        }
    }

}
