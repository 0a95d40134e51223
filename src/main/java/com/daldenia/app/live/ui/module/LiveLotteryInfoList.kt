/*
 * Wraps a nullable list of LiveLotteryInfo as a Parcelable Bean.
 */
package com.daldenia.app.live.ui.module

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import bean.Bean

@Parcelize
data class LiveLotteryInfoList(var list: List<LiveLotteryInfo>?):Parcelable,Bean
