/*
 * Puts a VideoUploadObject into VideoEditViewModel.video. It is built either from a recommended
 * video's web URL with an uploader that does nothing, or from a local photo tied to the shared
 * upload queue and started right away. useRecommendVideo reads the current video back out and
 * posts it as a SaveRecommendDataEvent.
 */
package com.quarinex.decoration.marketing.mvvm.request

import app.event.EventBusHelper
import com.quarinex.album.model.Photo
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.decoration.marketing.event.SaveRecommendDataEvent
import com.quarinex.decoration.marketing.model.RecommendData
import com.quarinex.decoration.marketing.model.VideoUploadObject
import com.quarinex.decoration.marketing.mvvm.viewmodel.VideoEditViewModel
import media.UploadType
import upload2.UploadManager as CloudUploader
import upload2.DefaultUploadQueueManager
import upload2.UploadListener

class VideoEditRequest(
    val videoEditViewModel: VideoEditViewModel
) : JPBaseRequest() {

    /**
     * Its queue manager backs every VideoUploadObject made by uploadVideo.
     */
    var uploadManager = UploadManager()

    /**
     * Each upload call returns an empty string without sending anything; status checks report
     * true.
     */
    private class NoOpListener : CloudUploader {
        override fun uploadFile(type: UploadType?, filePath: String?, fileName: String?, listener: UploadListener?) = ""
        override fun uploadSlice(type: UploadType?, filePath: String?, fileName: String?, listener: UploadListener?) = ""
        override fun cancelAll() {}
        override fun hasCloudFile(objectName: String?) = true
        override fun uploadSimple(type: UploadType?, filePath: String?, listener: UploadListener?) = ""
        override fun isTaskActive(objectName: String?) = true
        override fun cancelUpload(type: UploadType?, objectName: String?) = true
        override fun release() {}
    }

    // 加载推荐的视频
    fun loadRecommendVideo(recommendData: RecommendData) {
        val uploadObject = VideoUploadObject(DefaultUploadQueueManager(NoOpListener()), null, null)
        // Missing URL or cover becomes an empty string rather than null.
        uploadObject.setWebUrl(recommendData.video ?: "")
        uploadObject.coverImg = recommendData.img ?: ""
        videoEditViewModel.video.value = uploadObject
    }

    // 使用推荐的视频
    fun useRecommendVideo() {
        // A null flag counts as disabled, so nothing is posted.
        if (videoEditViewModel.enableVideoEdit.value == true) {
            val event = SaveRecommendDataEvent()
            val recommendData = RecommendData().apply {
                // Taken from whatever object is current, local upload or recommended; null when no
                // video is set.
                video = videoEditViewModel.video.value?.url
                img = videoEditViewModel.video.value?.coverImg
            }
            event.recommendData = recommendData
            EventBusHelper.post(event)
        }
    }

    /**
     * 上传视频文件
     */
    fun uploadVideo(photo: Photo, listener: VideoUploadObject.UploadResultListener) {
        unDisposable()
        val uploadObject = VideoUploadObject(uploadManager.queueManager, photo, listener)
        // The object is published to the view model before start() is called on it.
        videoEditViewModel.video.value = uploadObject
        uploadObject.start()
    }
}
