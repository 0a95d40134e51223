/*
 * Declares the MVP contract for the live-room lottery screen. The presenter loads lottery
 * activities and draw history page by page, saves a new draw and re-requests an award. It reports
 * each result back through the matching view callback.
 */
package com.daldenia.app.live.ui.mvp

import com.quarinex.common.base.BSBasePresenter
import com.quarinex.common.base.BSBaseView
import com.quarinex.decoration.marketing.model.CouponDetailsInfo
import com.daldenia.app.live.ui.module.LiveLotteryHistoryItem
import com.daldenia.app.live.ui.module.LiveLotteryInfo
import com.daldenia.app.live.ui.module.LiveRoomInfo

interface ILiveLotteryContract {

    interface View : BSBaseView {
        fun setLotteryInfoList(list: List<LiveLotteryInfo>?)

        /**
         * Items are of mixed types: the presenter may put a LiveLotteryInfo first, followed by
         * history entries.
         */
        fun setLotteryHistory(list: List<Any>?)

        fun saveLotterySuccess()

        fun updateAwardStatus()
        fun setRoomInfo(it: LiveRoomInfo?)
    }

    interface Presenter : BSBasePresenter<View> {
        fun queryActivityList(activityId: String?, lastId: Int)

        fun saveLottery(
            id: String?,
            drawType: Int,
            drawNum: Int,
            rewardType: Int,
            rewardName: String?,
            grantType: Int,
            couponInfo: CouponDetailsInfo?
        )

        fun queryLotteryHistoryList(lastId: Int, info: LiveLotteryInfo? = null, bizId: String? = null)

        fun retryAwardPrize(item: LiveLotteryHistoryItem?)
    }
}
