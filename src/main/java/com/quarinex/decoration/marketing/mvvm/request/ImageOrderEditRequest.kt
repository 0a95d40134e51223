/*
 * Builds the image list for ImageOrderEditViewModel and starts uploads for local photos. Each list
 * method works on a new list, adds an AddImageModel slot only while the list is below maxCount and
 * none is present, and posts the result to listData. Local photos go through uploadImage, which
 * sizes and names the file on an IO thread and calls start() on the main thread. Shared web
 * pictures get a queue manager whose uploader does nothing.
 */
package com.quarinex.decoration.marketing.mvvm.request

import com.quarinex.album.model.Photo
import com.quarinex.basic.app.UVBaseApplication
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.decoration.marketing.model.AddImageModel
import com.quarinex.decoration.marketing.model.ImageOrderEditModel
import com.quarinex.decoration.marketing.model.RichEditorPicUploadObject
import com.quarinex.decoration.marketing.mvvm.viewmodel.ImageOrderEditViewModel
import com.quarinex.decoration.model.BBSSharePicEntry
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.log.Logger
import util.ScreenUtil
import app.common.ImageUtils
import media.UploadType
import jp.lorronia.ListDataModel
import upload2.UploadManager as CloudUploader
import upload2.DefaultUploadQueueManager
import upload2.UploadListener
import java.util.UUID

class ImageOrderEditRequest(
    val imageOrderEditViewModel: ImageOrderEditViewModel
) : JPBaseRequest() {

    /**
     * Every model made in addPhotos takes this manager's queue, so all local-photo uploads share
     * one queue.
     */
    var uploadManager = UploadManager()
    var mScreenWidth = ScreenUtil.getScreenWidth()

    /**
     * Uploader for models that already hold a web URL: each upload call returns an empty string
     * and sends nothing, and the file and task checks report true.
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

    /**
     * 上传一张图片
     */
    fun uploadImage(uploadObject: ImageOrderEditModel) {
        // ImageOrderEditModel is accepted by the map step as a RichEditorPicUploadObject. If
        // preparation throws, start() is skipped and the error is only logged.
        Observable.just(uploadObject)
            .map(::prepareUploadObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::startUpload, ::logUploadError)
    }

    fun addPhotos(existPicList: List<Any>, picList: List<Photo>) {
        // Copies so the caller's list is untouched; the old placeholder is stripped first so new
        // photos go before it and it can be re-added at the end.
        val list = mutableListOf<Any>().apply { addAll(existPicList) }
        removeAddImageModels(list)
        picList.forEach {
            val uploadObject = ImageOrderEditModel(uploadManager.queueManager, it)
            list.add(uploadObject)
            uploadImage(uploadObject)
        }
        appendAddImageModel(list)
        imageOrderEditViewModel.listData.postValue(ListDataModel(list, true))
    }

    fun addSharePics(picList: List<BBSSharePicEntry>) {
        // Starts empty, so these pictures replace whatever list was shown before.
        val list = mutableListOf<Any>()
        val queueManager = DefaultUploadQueueManager(NoOpListener())
        picList.forEach {
            val uploadObject = ImageOrderEditModel(queueManager, null)
            uploadObject.setWebUrl(it.picWebUrl)
            uploadObject.height = it.height
            uploadObject.width = it.width
            list.add(uploadObject)
        }
        appendAddImageModel(list)
        imageOrderEditViewModel.listData.postValue(ListDataModel(list, true))
    }

    fun removeAddImageModels(list: MutableList<Any>) {
        list.removeAll { it is AddImageModel }
    }

    fun appendAddImageModel(list: MutableList<Any>) {
        // Requires maxCount to hold a value. Example: with maxCount 9, eight photos get a
        // placeholder (size 9), nine get none.
        if (list.size < imageOrderEditViewModel.maxCount.value!!) {
            var duplicate = false
            list.forEach {
                if (it is AddImageModel) {
                    duplicate = true
                }
            }
            if (!duplicate) {
                list.add(AddImageModel())
            }
        }
    }

    fun removeImage(existPicList: List<Any>, item: ImageOrderEditModel) {
        val list = mutableListOf<Any>().apply { addAll(existPicList) }
        // Removes the first element equal to item; taking one from a full list frees a slot, so
        // the placeholder comes back.
        list.remove(item)
        appendAddImageModel(list)
        imageOrderEditViewModel.listData.postValue(ListDataModel(list, true))
    }

    /**
     * Size is first read from the file. The decoded bitmap's size is used only for images wider
     * than the screen, and only when decoding succeeds; otherwise the zero check falls back to the
     * file size.
     */
    private fun prepareUploadObject(richEditorPicUploadObject: RichEditorPicUploadObject): RichEditorPicUploadObject {
        val uri = richEditorPicUploadObject.photo.mediaUriOfPath
        val size = ImageUtils.getImageSize(richEditorPicUploadObject.filePath)
        var width = 0
        var height = 0
        if (size[0] > mScreenWidth) {
            val context = UVBaseApplication.getInstance()
            val mBitmap = ImageUtils.decodeBitmap(context, uri)
            if (mBitmap != null) {
                width = mBitmap.width
                height = mBitmap.height
            }
            val mCameraPath = ImageUtils.saveBitmap(context, mBitmap, true)
            if (mCameraPath != null) {
                // Later reads of the photo's media URI point at the re-saved copy; if saving
                // returns null the original stays.
                richEditorPicUploadObject.photo.mediaUri = mCameraPath
            }
        }
        if (width == 0 || height == 0) {
            width = size[0]
            height = size[1]
        }
        // Example: an 800x600 image on a 1080-wide screen is not re-decoded and its name ends in
        // _size_800x600.
        val cloudFileName = UUID.randomUUID().toString() + "_size_" + width + "x" + height
        richEditorPicUploadObject.cloudFileName = cloudFileName
        richEditorPicUploadObject.width = width
        richEditorPicUploadObject.height = height
        return richEditorPicUploadObject
    }

    companion object {
        private fun startUpload(uploadObject: RichEditorPicUploadObject) {
            Logger.debug("uploadOne:" + uploadObject.filePath)
            uploadObject.start()
        }

        private fun logUploadError(e: Throwable) {
            Logger.error("uploadOne:", e)
        }
    }
}
