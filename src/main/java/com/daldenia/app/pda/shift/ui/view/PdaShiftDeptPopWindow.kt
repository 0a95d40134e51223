/*
 * Shows a dropdown of departments in a RecyclerView, marking the one whose storeId matches
 * checkedDept with a check icon and scrolling to it. The constructor builds the list and window
 * once; showAsDropDown then stretches the window from the anchor's bottom edge to the bottom of
 * the visible frame. Choosing a row calls callback.onDeptSelected and dismisses, and every
 * dismissal, including a tap on the backdrop, ends in callback.onDismiss.
 */
package com.daldenia.app.pda.shift.ui.view

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.common.setHeight

import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter
import com.daldenia.app.pda.R
import com.daldenia.app.pda.databinding.PdaShiftLocationManageDeptItemLayoutBinding
import com.daldenia.app.pda.shift.model.PdaShiftQueryChargeDepartmentResp

import util.DimenUtils

import cn.udesk.BR

class PdaShiftDeptPopWindow(
    context: Context,
    deptList: List<PdaShiftQueryChargeDepartmentResp.Result.Department>,
    checkedDept: PdaShiftQueryChargeDepartmentResp.Result.Department,
    callback: DeptSelectCallback
) : PopupWindow() {
    val callback: DeptSelectCallback
    val checkedDept: PdaShiftQueryChargeDepartmentResp.Result.Department
    /**
     * The list area grows by 88 (converted to px) per department and stops at 791; for example 5
     * departments give 440 before conversion, while 9 would need 792 and so are held at the cap
     * and scroll.
     */
    fun calcListHeight(deptNum: Int): Int {
        val maxHeight = DimenUtils.toPx(791f)
        val needHeight = DimenUtils.toPx(88f) * deptNum
        return if (needHeight > maxHeight) {
            maxHeight
        } else {
            needHeight
        }
    }

    /**
     * Only when the anchor's context is an Activity is the height replaced by the gap between the
     * anchor's bottom and the visible frame's bottom, so the transparent window covers the rest of
     * the screen below; otherwise the WRAP_CONTENT height from init is kept.
     */
    override fun showAsDropDown(anchor: View) {
        val context = anchor.context
        val activity = context as? Activity
        activity?.let {
            //获取目前窗口可视区域
            val rect = Rect()
            it.window.decorView.getWindowVisibleDisplayFrame(rect)

            //获取anchor相对于屏幕的坐标
            val r = Rect()
            anchor.getGlobalVisibleRect(r)
            this.setHeight(rect.bottom - r.bottom)
        }
        super.showAsDropDown(anchor)
    }
    /**
     * On a row tap onDeptSelected fires first, then onDismiss once the window closes.
     */
    interface DeptSelectCallback {
        fun onDeptSelected(dept: PdaShiftQueryChargeDepartmentResp.Result.Department)
        fun onDismiss()
    }

    /**
     * Inner so bindItem can compare each row with the outer checkedDept.
     */
    inner class InnerDeptAdapter(context: Context) :
        JPRecyclerViewLoadMoreAdapter<PdaShiftQueryChargeDepartmentResp.Result.Department>(context) {
        override fun getLayoutId2(viewType: Int): Int {
            return when (viewType) {
                deptViewType -> R.layout.pda_shift_location_manage_dept_item_layout
                else -> super.getLayoutId2(viewType)
            }
        }

        override fun bindItem(binding: ViewDataBinding?, dataPosition: Int) {
            if (binding !is PdaShiftLocationManageDeptItemLayoutBinding) {
                return;
            }

            val curDept = getData()[dataPosition]
            binding.setVariable(BR.dept, curDept)
            // Rows are recycled, so the icon must be cleared explicitly for unchecked departments.
            if(curDept.storeId == checkedDept.storeId){
                binding.tvDeptName.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.pda_shift_dept_checked_icon,0)
            }else{
                binding.tvDeptName.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
            }
            binding.root.setOnClickListener { onDeptItemClick(this@PdaShiftDeptPopWindow, curDept, it) }

        }

        override fun getRealItemViewType(position: Int): Int {
            return deptViewType
        }

        fun hasHeader(): Boolean {
            return false
        }

        override fun needLoadMore(): Boolean {
            return false
        }

        private fun onDeptItemClick(
            popWindow: PdaShiftDeptPopWindow,
            department: PdaShiftQueryChargeDepartmentResp.Result.Department,
            v: View,
        ) {
            popWindow.callback.onDeptSelected(department)
            popWindow.dismiss()
        }

        /**
         * Every row reports this one type, which getLayoutId2 maps to the item layout.
         */
        val deptViewType = 131103
    }

    init {
        this.callback = callback
        this.checkedDept = checkedDept
        // With a non-null root, inflate attaches the layout to the new LinearLayout and returns
        // that LinearLayout, so view is the wrapper.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.pda_shift_location_manage_dept_layout, LinearLayout(context))
        val recyclerViewLayout =
            view.findViewById<View>(R.id.recycler_view_layout)!!
        val listHeight = calcListHeight(deptList.size)
        recyclerViewLayout.setHeight(listHeight)
        val recyclerView = view.findViewById<RecyclerView>(R.id.dept_recycler_view)!!
        recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = InnerDeptAdapter(context)
        adapter.data.addAll(deptList)
        recyclerView.adapter = adapter
        // Taps on the wrapper outside the rows close the popup.
        view.setOnClickListener { dismissOnClick(this, it) }
        val checkedIndex = deptList.indexOfFirst { department ->
            department.storeId == checkedDept.storeId
        }
        // indexOfFirst gives -1 when no department matches, leaving the list at the top.
        if(-1 != checkedIndex){
            recyclerView.scrollToPosition(checkedIndex)
        }
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        //弹出窗体可获取焦点
        isFocusable = true
        isClippingEnabled = false
        // Outside touches do not dismiss; the click listener on the wrapper view handles closing
        // instead.
        isOutsideTouchable = false
        this.setOnDismissListener {
            onPopDismiss(this)
        }
        setBackgroundDrawable(ColorDrawable(0x00000000));
    }

    companion object {
        private fun onPopDismiss(popWindow: PdaShiftDeptPopWindow) {
            popWindow.callback.onDismiss()
        }

        private fun dismissOnClick(popWindow: PdaShiftDeptPopWindow, view: View) {
            popWindow.dismiss()
        }
    }
}
