/*
 * Shows a full-screen, swipeable preview of images and videos that arrive as one JSON array
 * string. start() puts that string in the "data" extra. bindData parses it into
 * FilePreviewItemModel items and gives them to PreviewAdapter, which makes one page fragment per
 * item. initDataBindConfig reads the lateinit mPageViewModel, so initViewModel must run before it.
 */
package com.quarinex.universalmedia.video.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.universalmedia.R
import com.quarinex.universalmedia.databinding.AppPicAndVideoPreviewLayoutBinding
import com.quarinex.universalmedia.video.ui.adapter.FilePreviewItemModel
import com.quarinex.universalmedia.video.ui.adapter.PreviewAdapter
import com.quarinex.universalmedia.video.ui.mvvm.viewmodel.AppPicAndVideoPreviewViewModel
import jp.lorronia.DataBindingConfig
import cn.udesk.BR

/**
 * 文件预览
 */
class AppPicAndVideoPreviewActivity : JPBaseActivity<AppPicAndVideoPreviewLayoutBinding>() {

    lateinit var mPageViewModel: AppPicAndVideoPreviewViewModel

    /**
     * Found on first use, so the pager view must already be inflated when bindData first reads it.
     */
    val vp: ViewPager by lazy { findViewById<ViewPager>(R.id.vp_container) }


    override fun addWindowFeatures() {
        super.addWindowFeatures()
        // Android only accepts window features that are requested before content is set, so this
        // must stay in this early hook.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        // A value of 0 is fully transparent ARGB, so the fullscreen content shows through the
        // status bar.
        window?.statusBarColor = 0

        val data = intent?.getStringExtra("data")

        // With no "data" extra, no adapter is set and the pager stays empty.
        if (data != null) {
            val dataList = JSON.parseArray(data, FilePreviewItemModel::class.java)
            vp.adapter = PreviewAdapter(
                this,
                dataList.toMutableList(),
                supportFragmentManager
            )
        }
    }

    override fun initDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(layoutId)
            .putBindingParam(BR.vm, mPageViewModel)
    }

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = getActivityViewModel(AppPicAndVideoPreviewViewModel::class.java)
        return mPageViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.app_pic_and_video_preview_layout
    }

    companion object {
        @JvmStatic
        fun start(context: Context, data: String) {
            context.startActivity(
                Intent(context, AppPicAndVideoPreviewActivity::class.java).putExtra(
                    "data",
                    data
                )
            )
        }
    }
}
