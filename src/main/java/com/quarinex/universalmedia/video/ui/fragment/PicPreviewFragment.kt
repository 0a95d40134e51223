/*
 * Shows one image page. create() gets the fragment from the router under "albumpreview" and
 * attaches the item bundle. bindData loads that item's fileUrl with Glide into the photo view,
 * showing the default album picture while it loads. The click binding lets the layout close the
 * host activity, and onPause resets any zoom.
 */
package com.quarinex.universalmedia.video.ui.fragment

import android.content.Context
import android.os.Bundle
import com.bumptech.glide.Glide
import com.quarinex.basic.base.jetpack.JPBaseFragment
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.router.Router
import com.quarinex.universalmedia.R
import com.quarinex.universalmedia.databinding.AppPicPreviewLayoutBinding
import com.quarinex.universalmedia.video.ui.adapter.FilePreviewItemModel
import com.quarinex.universalmedia.video.ui.mvvm.viewmodel.PicPreviewViewModel
import router.Route
import jp.lorronia.DataBindingConfig
import cn.udesk.BR

/**
 * 图片预览
 */
@Route(path = ["albumpreview"])
class PicPreviewFragment : JPBaseFragment<AppPicPreviewLayoutBinding>() {

    lateinit var mPageViewModel: PicPreviewViewModel

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        val ui: AppPicPreviewLayoutBinding = getBinding()
        // The item comes from the "data" argument that PreviewAdapter set.
        Glide.with(mContext).load(
            (arguments?.getParcelable("data") as FilePreviewItemModel?)?.fileUrl
        ).placeholder(R.drawable.album_default_pic).into(ui.photoView)
    }

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(layoutId)
            .putBindingParam(BR.vm, mPageViewModel)
            .putBindingParam(BR.click, ActivityFinisher())
    }

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = getFragmentViewModel(PicPreviewViewModel::class.java)
        return mPageViewModel
    }

    override fun onPause() {
        super.onPause()
        // 重置为最小缩放
        val ui: AppPicPreviewLayoutBinding = getBinding()
        // The adapter resumes only the current page, so swiping away pauses this one. Because the
        // zoom is reset here, coming back shows the image unzoomed.
        ui.photoView.setScale(ui.photoView.minimumScale, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.app_pic_preview_layout
    }

    /**
     * Bound as "click". If the fragment is detached, activity is null and nothing happens.
     */
    inner class ActivityFinisher {
        fun finishActivity() {
            activity?.finish()
        }
    }

    companion object {
        fun create(context: Context, bundle: Bundle?) =
            run {
                Router.getInstance().build("albumpreview").skip()
                    .navigation(context) as PicPreviewFragment
            }.apply {
                // A null bundle is replaced by an empty one, so the fragment never has null
                // arguments after create.
                arguments = bundle ?: Bundle()
            }
    }
}
