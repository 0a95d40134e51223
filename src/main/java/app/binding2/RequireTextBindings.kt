/*
 * Adds an optional help icon to RequireTextView. When tips text is bound, a question icon fills
 * the right compound drawable slot, and a click opens a confirm dialog showing the tips. With no
 * tips, the icon and the click handler are removed.
 */
package app.binding2

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.BindingAdapter
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.decoration.R
import com.quarinex.decoration.marketing.view.RequireTextView
import kotlin.jvm.JvmStatic

object RequireTextBindings {

    @JvmStatic
    @BindingAdapter(value = ["binding_require_text_tips"], requireAll = false)
    fun bindRequireTextTips(view: RequireTextView, tips: String?) {
        if (tips.isNullOrEmpty()) {
            // Indices 0, 1 and 3 are the left, top and bottom drawables, kept as they are so only
            // the right slot changes.
            view.setCompoundDrawablesWithIntrinsicBounds(
                view.compoundDrawables[0],
                view.compoundDrawables[1],
                null,
                view.compoundDrawables[3]
            )
            view.setOnClickListener(null)
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(
                view.compoundDrawables[0],
                view.compoundDrawables[1],
                view.resources.getDrawable(R.drawable.decoration_icon_wenhao),
                view.compoundDrawables[3]
            )

            view.setOnClickListener { v ->
                showRequireTextDialog(tips, view, v)
            }
        }
    }

    private fun showRequireTextDialog(tips: String, requireTextView: RequireTextView, view: View) {
        val builder = BaseConfirmDialog.Builder()
            .setCancelable(false)
            .setPositiveButton("我知道了")
            .setCanceledOnTouchOutside(false)
            .setTitle("活动门店说明")
            .setMessage(tips)
            .setStyle(3)
        // The view's context must be an AppCompatActivity to reach its fragment manager. The
        // dialog is neither cancelable nor dismissed by a touch outside it.
        builder.build()
            .show((requireTextView.context as AppCompatActivity).supportFragmentManager, null)
    }
}
