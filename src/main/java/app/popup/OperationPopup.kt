/*
 * Popup offering edit and pin or unpin actions for one DongtaiInfo item. Callers set data, index
 * and callback before showing it. Showing through f picks an arrow background for placement above
 * or below the anchor and refreshes the pin label from data. Either click dismisses the popup
 * first, then passes index and data to the callback, choosing the cancel or set pin callback from
 * the item's current state.
 */
package app.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import common.setOnClick
import com.daldenia.app.officialaccounts.model.DongtaiInfo
import com.daldenia.app.officialaccounts.ui.view.relativepopupwindow.RelativePopupWindow
import com.daldenia.component.officialaccounts.R

class OperationPopup(context: Context?) : RelativePopupWindow(context) {
    var data: DongtaiInfo? = null
    var index: Int? = 0
    var callback: OperationCallback? = null
    private val editView: TextView
    private val topView: TextView
    private val rootLayout: LinearLayout
    init {
       contentView = LayoutInflater.from(context).inflate(
            R.layout.lk_official_account_edit_operation_dialog,
            null
        )
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(0))

        // The !! assertions throw at construction if the inflated layout lacks any of these ids.
        rootLayout = contentView.findViewById<LinearLayout>(R.id.ll_popup_root)!!
        editView = contentView.findViewById<TextView>(R.id.tv_edit)!!
        topView = contentView.findViewById<TextView>(R.id.tv_set_top)!!

        editView.setOnClick {
            dismiss()
            callback?.onEdit(index, data)
        }
        topView.setOnClick {
            dismiss()
            callback?.apply {
                // data must be set before the pin action is clicked; a null data throws here, even
                // though updateTopText accepts null.
                if (data!!.isShowOnTop) {
                    onCancelTop(index, data)
                } else {
                    onSetTop(index, data)
                }
            }
        }
    }


    override fun f(
        anchor: View,
        vertPos: Int,
        horizPos: Int,
        x: Int,
        y: Int,
        fitInScreen: Boolean
    ) {
        // 1: shown above the anchor, 2: shown below it
        when (vertPos) {
            1 -> rootLayout.setBackgroundResource(R.drawable.officialaccount_operation_popup_above_bg)
            2 -> rootLayout.setBackgroundResource(R.drawable.officialaccount_operation_popup_belove_bg)
        }
        super.f(anchor, vertPos, horizPos, x, y, fitInScreen)
        // The label is refreshed only when shown, so changing data while the popup is visible
        // needs an explicit updateTopText call.
        updateTopText(data)
    }

    /**
     * Null data or isShowOnTop false gives the set pin label; only true gives the cancel pin
     * label.
     */
    fun updateTopText(mData: DongtaiInfo?) {
        if (mData?.isShowOnTop == true) {
            topView.text = "取消置顶"
        } else {
            topView.text = "置顶"
        }
    }


    interface OperationCallback {
        fun onEdit(index: Int?, data: DongtaiInfo?)
        fun onCancelTop(index: Int?, data: DongtaiInfo?)
        fun onSetTop(index: Int?, data: DongtaiInfo?)
    }
}
