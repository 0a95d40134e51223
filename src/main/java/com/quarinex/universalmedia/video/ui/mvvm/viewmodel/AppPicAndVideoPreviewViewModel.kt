package com.quarinex.universalmedia.video.ui.mvvm.viewmodel

import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel

/**
 * View model of the picture-and-video preview page; the page loads nothing, so it has no requests.
 */
class AppPicAndVideoPreviewViewModel : JPBaseViewModel() {

    override fun getRequests(): List<JPBaseRequest>? = null
}
