/*
 * Shows a centered dialog for editing a promotion text and, on confirm, hands the text to
 * mOnEditPromotionListener. create puts the starting text into arguments and initData copies it to
 * mText. initView finds the field and wires cancel and confirm, and bindData fills the field,
 * focuses it and opens the keyboard. Both buttons hide the keyboard before dismissing.
 */
package com.daldenia.app.live.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.common.hideKeyboard
import common.setOnClick
import common.setText
import app.common.showKeyboard
import com.quarinex.common.dialog.BaseCenterDialogFragment
import com.daldenia.component.live.R
import filter.MaxLengthInputFilter

class LiveShoppingBagPromotionEditDialog : BaseCenterDialogFragment<ViewDataBinding>(){

    var mOnEditPromotionListener : OnEditPromotionListener? = null
    var et_text : EditText?= null

    var mText: String?= null

    interface OnEditPromotionListener {
        fun onPromotionEdited(text: String?)
    }


    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        arguments?.let {
            mText = it.getString(ARG_TEXT)
        }
    }

    override fun initView(view: View?) {
        super.initView(view)
        et_text = view?.findViewById(R.id.et_text)
        activity?.let {
            // Assigning the array replaces any filters already on the field, and no filter is set
            // when no activity is attached.
            et_text?.filters = arrayOf(MaxLengthInputFilter(it, 15, "最多15个字"))
        }

        view?.findViewById<TextView>(R.id.tv_cancel)?.setOnClick {
            activity?.hideKeyboard()
            dismiss()
        }
        view?.findViewById<TextView>(R.id.tv_confirm)?.setOnClick {
            // The listener gets the field's current text; if et_text were null, Kotlin's nullable
            // toString would give the string "null".
            mOnEditPromotionListener?.onPromotionEdited(et_text?.text.toString())
            activity?.hideKeyboard()
            dismiss()
        }
    }

    override fun bindLayoutId(): Int {
        return R.layout.live_shopping_bag_promotion_dialog
    }
    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        et_text?.let {
            setText(it, mText)
        }
        et_text?.isFocusableInTouchMode = true
        // Focus is requested first so that the keyboard opened 100 ms later targets this field.
        et_text?.requestFocus()
        // 延迟弹出软键盘
        et_text?.postDelayed({ et_text?.showKeyboard() }, 100)
    }

    companion object FACTORY {
        const val ARG_TEXT = "text"

        fun create(text: String?, listener: OnEditPromotionListener): LiveShoppingBagPromotionEditDialog {
            return LiveShoppingBagPromotionEditDialog().also {
                it.mOnEditPromotionListener = listener
                it.arguments = Bundle()
                // A null text leaves the key out, so getString yields null and mText stays null.
                if (text != null) {
                    it.arguments?.putString(ARG_TEXT, text)
                }
            }
        }
    }
}
