/*
 * Carries one live lottery's nullable fields as a Parcelable Bean and builds its draw-time label
 * from end_time.
 */
package com.daldenia.app.live.ui.module

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import bean.Bean

import util.DateUtils

@Parcelize
data class LiveLotteryInfo(var title: String?,
                           var desc: String?,
                           var start_time: Long?,
                           var end_time: Long?,
                           var status: Int?,
                           var winner_count: Int?,
                           var activity_type: Int?,
                           var token: String?,
                           var attend_count: Int?,
                           var extend: LiveLotteryExtend?):Parcelable,Bean{

    fun drawAwardTime():String{
        return StringBuilder().apply {
            // A null end_time becomes 0 and the value is multiplied by 1000 before formatting, so
            // 5 gives formatTime(5000), then the 开奖 suffix is appended.
            append("${DateUtils.formatTime((end_time?:0)*1000)}开奖")
        }.toString()
    }
}
