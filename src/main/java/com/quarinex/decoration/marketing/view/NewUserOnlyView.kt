/*
 * A checkbox row for a new-user-only option. It inflates its layout into itself, hides the row's
 * bottom text, and gives the title a trailing icon; tapping the title opens a dialog showing the
 * tips text. The host supplies the title and tips through setters and reads or sets the box
 * through isChecked and setData. Check changes reach the host through a listener that the inner
 * CheckBox forwards to. Tips are read only at tap time, so setTips may come before or after other
 * setup.
 */
package com.quarinex.decoration.marketing.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.decoration.R
import util.DimenUtil

class NewUserOnlyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var title: String? = null

    private var tips: String? = null

    private var onCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    /**
     * Holds views found by findCachedView, keyed by id; only clearViewCache empties it.
     */
    private val viewCache = mutableMapOf<Int, View>()

    private lateinit var lineLayout: LinearLayout
    private lateinit var titleView: TextView
    private lateinit var checkBox: CheckBox

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.decoration_new_user_only_view, this)
        lineLayout = root.findViewById<View>(R.id.ll_line_newuseronly) as LinearLayout
        // Hides the bottom text and puts a drawable to the right of the title, with 3dp between
        // text and icon.
        lineLayout.findViewById<TextView>(R.id.tv_bottom).visibility = View.GONE
        lineLayout.findViewById<TextView>(R.id.checkable_item_left_title).compoundDrawablePadding =
            DimenUtil.dp2px(3f)
        lineLayout.findViewById<TextView>(R.id.checkable_item_left_title).setCompoundDrawablesWithIntrinsicBounds(
            0, 0, R.drawable.decoration_icon_wenhao, 0
        )

        titleView = root.findViewById<View>(R.id.checkable_item_left_title) as TextView
        // Tips are read on each tap, so if setTips was never called the dialog shows an empty
        // message; the cast requires the view's context to be a FragmentActivity.
        titleView.setOnClickListener {
            BaseConfirmDialog.Builder().setTitle("提示").setContent(tips.orEmpty()).setCancelable(false)
                .setCanceledOnTouchOutside(false).setConfirmText("知道了").setContentGravity(Gravity.LEFT).build()
                .show((context as FragmentActivity).supportFragmentManager, null)
        }
        checkBox = lineLayout.findViewById<View>(R.id.cb_select) as CheckBox
        checkBox.isChecked = false
        // The lambda reads the listener field on every change, so a listener registered after init
        // still gets events, and nothing is called while the field is null.
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            this@NewUserOnlyView.onCheckedChangeListener?.onCheckedChanged(
                buttonView, isChecked
            )
        }
    }

    /**
     * Does nothing if id is not found under view; otherwise it sets the text and makes a GONE view
     * visible, while an INVISIBLE one stays hidden.
     */
    fun setViewText(view: View, id: Int, text: String?) {
        val tv = view.findViewById<View>(id) as TextView?
        if (tv != null) {
            tv.text = text
        }
        if (tv != null && tv.visibility == View.GONE) {
            tv.visibility = View.VISIBLE
        }
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        this.onCheckedChangeListener = listener
    }

    fun setTips(tips: String) {
        this.tips = tips
    }

    fun setTitle(title: String) {
        this.title = title
        this.setViewText(lineLayout, R.id.checkable_item_left_title, this.title)
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Checks the cache first and falls back to findViewById; a miss is not cached, so a later call
     * tries the lookup again.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    fun setCheckEnabled(can: Boolean) {
        checkBox.isEnabled = can
    }

    fun isChecked(): Boolean {
        return checkBox.isChecked
    }

    /**
     * A call that flips the state also reaches the registered listener through the CheckBox
     * callback.
     */
    fun setData(isChecked: Boolean) {
        checkBox.isChecked = isChecked
    }
}
