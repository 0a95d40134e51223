/*
 * Plays one video page. create() gets the fragment from the router under "videopreview" and
 * attaches the item bundle as its arguments. initView ties the video view to this fragment's
 * lifecycle and gives it the item's fileUrl to play. The view model is fetched in initViewModel
 * and passed to the layout through the data binding config.
 */
package com.quarinex.universalmedia.video.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import com.quarinex.basic.base.jetpack.JPBaseFragment
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.router.Router
import com.quarinex.universalmedia.R
import com.quarinex.universalmedia.databinding.AppVideoPreviewLayoutBinding
import com.quarinex.universalmedia.video.ui.adapter.FilePreviewItemModel
import com.quarinex.universalmedia.video.ui.mvvm.viewmodel.VideoPreviewViewModel
import router.Route
import jp.lorronia.DataBindingConfig
import cn.udesk.BR

/**
 * 视频预览
 */
@Route(path = ["videopreview"])
class VideoPreviewFragment : JPBaseFragment<AppVideoPreviewLayoutBinding>() {

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(layoutId)
            .putBindingParam(BR.vm, mPageViewModel)
    }

    override fun initView(v: View?) {
        super.initView(v)
        val ui: AppVideoPreviewLayoutBinding = getBinding()
        // The lifecycle is handed to the video view before any URL is given to it.
        ui.videoView.bindLifecycle(this)
        // Missing arguments or a null fileUrl give an empty string, not null.
        ui.videoView.setPlayUrl(
            (
                arguments?.getParcelable<FilePreviewItemModel>("data")?.fileUrl ?: ""
                )
        )
    }

    lateinit var mPageViewModel: VideoPreviewViewModel
    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = getFragmentViewModel(VideoPreviewViewModel::class.java)
        return mPageViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.app_video_preview_layout
    }

    companion object {
        fun create(context: Context, bundle: Bundle?) =
            run {
                Router.getInstance().build("videopreview").skip()
                    .navigation(context) as VideoPreviewFragment
            }.apply {
                // A null bundle becomes an empty one, so arguments are always set and initView's
                // lookup simply finds no item.
                arguments = bundle ?: Bundle()
            }
    }
}
