package com.quarinex.universalmedia.video.ui.mvvm.viewmodel

import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel

/**
 * View model of a picture page of the preview; the page loads nothing, so it has no requests.
 */
class PicPreviewViewModel : JPBaseViewModel() {

    override fun getRequests(): List<JPBaseRequest>? = null
}
