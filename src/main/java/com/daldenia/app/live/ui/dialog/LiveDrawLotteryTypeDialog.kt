/*
 * Shows a bottom sheet for choosing between the whole platform (1) and users allowed to speak (2),
 * reports the tapped value through mChooseListener, then closes. create stores an optional
 * preselected type in arguments and initData reads it. initView finds the two Groups, and
 * bindData, which needs both fields filled, attaches the taps and marks the match.
 */
package com.daldenia.app.live.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.Group
import app.live.util.ArrayUtils
import com.quarinex.common.dialog.BaseBottomSheetDialog
import com.daldenia.component.live.R

/**
 * 抽奖类型选择窗口
 */
class LiveDrawLotteryTypeDialog : BaseBottomSheetDialog() {

    // 对外监听
    var mChooseListener: ((type: Int) -> Unit)? = null

    // 全平台
    private var groupAll: Group? = null

    // 可说话用户
    private var groupSpeak: Group? = null

    // 当前选中类型 1:全平台 2:可说话用户
    private var type: Int = -1

    override fun getLayoutId(): Int {
        return R.layout.live_dialog_darw_lottery_type
    }

    override fun initData(savedInstanceState: Bundle?) {
        // With no stored type the value is -1, which equals neither 1 nor 2, so nothing starts
        // marked.
        this.type = arguments?.get(ARG_TYPE) as Int? ?: -1
    }

    override fun initView(view: View?) {
        groupAll = view?.findViewById(R.id.group_all)
        groupSpeak = view?.findViewById(R.id.group_speak)
    }

    override fun bindData(savedInstanceState: Bundle?) {
        ArrayUtils.setClickListener(groupAll) {
            mChooseListener?.invoke(1)
            dismissAllowingStateLoss()
        }
        ArrayUtils.setClickListener(groupSpeak) {
            mChooseListener?.invoke(2)
            dismissAllowingStateLoss()
        }

        ArrayUtils.setSelected(groupAll, type == 1)
        ArrayUtils.setSelected(groupSpeak, type == 2)
    }


    companion object Factory {
        const val ARG_TYPE = "type"

        /**
         * The listener is held only in the field, not in the Bundle, and the return type is the
         * base dialog class.
         */
        fun create(type: Int?, listener: ((type: Int) -> Unit)?): BaseBottomSheetDialog {
            return LiveDrawLotteryTypeDialog().also {
                it.mChooseListener = listener
                it.arguments = Bundle()
                if (type != null) {
                    it.arguments?.putInt(ARG_TYPE, type)
                }
            }
        }
    }



}
