/*
 * Defines the calls a video detail screen receives, and the load, like and share actions its
 * presenter implements.
 */
package com.daldenia.app.officialaccounts.ui.mvp

import com.quarinex.common.base.BSBaseView
import com.daldenia.app.officialaccounts.model.LKVideoDetail

interface LKOfficialAccountVideoDetailContract {

    interface View : BSBaseView {
        fun setVideoDetail(detail: LKVideoDetail?)
        /**
         * The presenter passes 1 or 2 here after a like toggle.
         */
        fun setZanStatus(checkStatus: Int)
        fun setShareSuccess()
    }

    interface VideoDetailActions  {
        fun loadVideoDetail(topicId: String)
        fun toggleZan(detail: LKVideoDetail)
        fun shareVideo(detail: LKVideoDetail)
    }
}
