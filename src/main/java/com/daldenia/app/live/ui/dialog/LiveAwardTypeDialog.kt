/*
 * Shows a bottom sheet with two choices, prize (1) and coupon (2), and reports the tapped one
 * through mChooseListener before closing. create packs the preselected type and a
 * coupon-visibility flag into the arguments Bundle. initData reads them back into fields, initView
 * looks up the two Groups, and bindData wires the taps and marks the current choice, so bindData
 * needs the other two to have run first.
 */
package com.daldenia.app.live.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.Group
import app.live.util.ArrayUtils
import com.quarinex.common.dialog.BaseBottomSheetDialog
import com.daldenia.component.live.R

/**
 * 奖励类型选择窗口
 */
class LiveAwardTypeDialog : BaseBottomSheetDialog() {

    // 对外监听
    var mChooseListener: ((type: Int) -> Unit)? = null

    // 奖品
    private var groupAward: Group? = null

    // 优惠券
    private var groupCoupon: Group? = null

    // 当前选中类型 1:奖品 2:优惠券
    private var type: Int = -1

    // 是否显示优惠券
    private var showCoupon = true

    override fun getLayoutId(): Int {
        return R.layout.live_dialog_award_type
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing key gives null, so a null type passed to create ends as -1 and neither Group
        // is marked.
        this.type = arguments?.get(ARG_TYPE) as Int? ?: -1
        // create always stores this flag, so the true default applies only when arguments are
        // absent.
        this.showCoupon = arguments?.getBoolean(ARG_IS_SHOW_COUPON) ?: true
    }

    override fun initView(view: View?) {
        groupAward = view?.findViewById(R.id.group_award)
        groupCoupon = view?.findViewById(R.id.group_coupon)
    }

    override fun bindData(savedInstanceState: Bundle?) {
        ArrayUtils.setClickListener(groupAward) {
            mChooseListener?.invoke(1)
            dismissAllowingStateLoss()
        }
        ArrayUtils.setClickListener(groupCoupon) {
            mChooseListener?.invoke(2)
            dismissAllowingStateLoss()
        }

        ArrayUtils.setSelected(groupAward, type == 1)
        ArrayUtils.setSelected(groupCoupon, type == 2)
        // Hiding the coupon Group keeps the selection state set above, only out of view.
        groupCoupon?.visibility = if (showCoupon) View.VISIBLE else View.GONE
    }


    companion object Factory {
        const val ARG_TYPE = "type"
        const val ARG_IS_SHOW_COUPON = "isShowCoupon"

        fun create(type: Int?, isShowCoupon: Boolean, listener: ((type: Int) -> Unit)?): BaseBottomSheetDialog {
            return LiveAwardTypeDialog().also {
                it.mChooseListener = listener
                it.arguments = Bundle()
                it.arguments?.putBoolean(ARG_IS_SHOW_COUPON, isShowCoupon)
                if (type != null) {
                    it.arguments?.apply {
                        putInt(ARG_TYPE, type)
                    }
                }
            }
        }
    }



}
