/*
 * Builds the mixed list behind imageList: the RecommendData object leads only when both its img
 * and video are non-empty. Every cover image follows in order, and null inputs add nothing.
 */
package com.quarinex.decoration.marketing.mvvm.viewmodel

import com.quarinex.decoration.marketing.model.CoverImgBean
import com.quarinex.decoration.marketing.model.RecommendData

object ImageListMerger : (RecommendData?, List<CoverImgBean>?) -> List<Any> {
    override fun invoke(
        data: RecommendData?,
        list: List<CoverImgBean>?
    ): List<Any> {
        val value = mutableListOf<Any>()
        data?.takeIf {
            !data.img.isNullOrEmpty() && !data.video.isNullOrEmpty()
        }?.run {
            value.add(this)
        }
        if (list != null) {
            value.addAll(list)
        }
        return value
    }
}
