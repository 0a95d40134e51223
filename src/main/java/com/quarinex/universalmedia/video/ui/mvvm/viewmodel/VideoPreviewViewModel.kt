package com.quarinex.universalmedia.video.ui.mvvm.viewmodel

import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel

/**
 * View model of a video page of the preview; the page loads nothing, so it has no requests.
 */
class VideoPreviewViewModel : JPBaseViewModel() {

    override fun getRequests(): List<JPBaseRequest>? = null
}
