package com.daldenia.app.pda.ui.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.daldenia.app.pda.R
import com.quarinex.common.dialog.BaseCenterDialogFragment

/**
 * The remark of a bill, up to 200 characters: saving hands the text to the callback, closing
 * drops it.
 */
class PdaRemarkContentDialog : BaseCenterDialogFragment<ViewDataBinding>() {
    private var callback: ((String) -> Unit)? = null

    override fun bindLayoutId(): Int = R.layout.pda_remark_content_dialog

    override fun initView(rootView: View?) {
        val view = rootView ?: return
        val contentEdit = view.findViewById<EditText>(R.id.content)!!
        val countView = view.findViewById<TextView>(R.id.tv_remark_count)!!
        contentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                countView.text = "${s?.length ?: 0}/$MAX_LENGTH"
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        arguments?.getString(ARG_CONTENT)?.takeIf { it.isNotEmpty() }?.let {
            contentEdit.setText(it)
            contentEdit.setSelection(it.length)
        }
        view.findViewById<View>(R.id.close)!!.setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.save)!!.setOnClickListener {
            callback?.invoke(contentEdit.text.toString())
            dismissAllowingStateLoss()
        }
    }

    override fun bindData(savedInstanceState: Bundle?) {
    }

    companion object {
        private const val ARG_CONTENT = "key_content"
        private const val MAX_LENGTH = 200

        fun newInstance(content: String?, callback: (String) -> Unit): PdaRemarkContentDialog {
            return PdaRemarkContentDialog().apply {
                this.callback = callback
                arguments = Bundle().apply { putString(ARG_CONTENT, content) }
            }
        }
    }
}
