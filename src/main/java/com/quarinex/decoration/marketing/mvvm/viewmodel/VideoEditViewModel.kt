/*
 * Holds the video being edited and an edit-enabled flag, and derives videoExist from the video. It
 * also builds one VideoEditRequest bound to this view model.
 */
package com.quarinex.decoration.marketing.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.decoration.marketing.model.VideoUploadObject
import com.quarinex.decoration.marketing.mvvm.request.VideoEditRequest

class VideoEditViewModel : JPBaseViewModel() {
    val video = MutableLiveData<VideoUploadObject>()
    //有本地视频或有视频地址即视为存在视频
    val videoExist: LiveData<Boolean> = video.map {
        // A null video gives false, because both safe calls yield null. A video with a null photo
        // and an empty url also gives false. A non-null photo alone gives true.
        it?.photo != null || !it?.url.isNullOrEmpty()
    }

    val enableVideoEdit = MutableLiveData<Boolean>()

    /**
     * Editing starts enabled. The request is built after this, so it sees true.
     */
    init {
        enableVideoEdit.value = true
    }

    val request = VideoEditRequest(this)

    override fun getRequests(): List<JPBaseRequest>? = listOf<JPBaseRequest>(request)
}
