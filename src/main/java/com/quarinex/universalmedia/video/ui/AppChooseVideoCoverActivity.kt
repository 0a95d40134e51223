/*
 * Lets the user pick a cover frame from a local video and returns the saved image path. onCreate
 * reads the path, opens a MediaMetadataRetriever and derives the preview and thumbnail sizes from
 * the video's aspect ratio. It then extracts up to MAX_COUNT evenly spaced thumbnails on an IO
 * thread and appends them one at a time to a horizontal list. The first thumbnail, and any later
 * tapped one, is decoded again at screen width as the preview and cached by thumb. "Done" saves
 * the current preview bitmap through BitmapSaver and returns its path under KEY_COVER_PATH.
 */
package com.quarinex.universalmedia.video.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import statusbar.StatusBarUtils
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.base.adapter.RecyclerViewHolder
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.quarinex.universalmedia.R
import com.tencent.qcloud.ugckit.utils.BackgroundTasks
import ui.ToastUtils2
import image.BitmapSaver
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import router.Route
import kotlin.math.max
import kotlin.math.min
import app.actionbar.TextAction
import app.common.findViewIf
import app.common.hideView
import app.common.inflate3
import app.common.makeVisible
import app.common.setImageBitmap
import common.setOnClick
import app.common.setSize
import app.common.TitleBarHelper
import app.common2.DensityUtil
import app.common2.DeviceUtils
import com.trello.rxlifecycle3.android.ActivityEvent
import vs.BitmapCache
import thumb.AppThumb

@Route(path = ["ltchoosevideocover"])
class AppChooseVideoCoverActivity : KidBaseActivity() {

    /**
     * Video length in milliseconds, read from the retriever's metadata.
     */
    @JvmField
    var duration: Long = 0

    /**
     * Pixel size of the large preview frame; the width is the screen width and the height follows
     * the video's aspect ratio.
     */
    @JvmField
    var frameWidth: Int = 0

    @JvmField
    var frameHeight: Int = 0

    lateinit var titleBar: TitleBarLayout

    lateinit var recyclerView: RecyclerView

    lateinit var loadingBar: ProgressBar

    lateinit var previewImageView: ImageView

    @JvmField
    var videoPath: String? = null

    lateinit var adapter: InnerAdapter

    @JvmField
    var selectedIndex: Int = 0

    lateinit var metadataRetriever: MediaMetadataRetriever

    @JvmField
    var coverBitmap: Bitmap? = null

    /**
     * Thumbnails in time order; they are appended on the main thread by addThumb, and the adapter
     * reads them by position.
     */
    @JvmField
    var thumbs: ArrayList<AppThumb> = ArrayList()

    @JvmField
    val bitmapCache =BitmapCache()

    /**
     * Placeholder value; loadVideoMetadata replaces it with the spacing between thumbnails, at
     * least 1000 ms.
     */
    @JvmField
    var frameIntervalMs: Int = 1
    @JvmField
    var thumbWidth: Int = 100
    @JvmField
    var thumbHeight: Int = 100

    /**
     * The cache is emptied, then thumbnail bitmaps are recycled, and only then is the retriever
     * released.
     */
    override fun onDestroy() {
        bitmapCache.clear()
        clear()
        metadataRetriever.release()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_universal_activity_choose_video_cover)
        titleBar = findViewById(R.id.tbl_title)
        recyclerView = findViewById(R.id.recycler_view)
        loadingBar = findViewById(R.id.loadingLayout)
        previewImageView = findViewById(R.id.imageView)
        initTitleBar()
        initData()
        initRecyclerView()
        initListener()
        loadVideo()
    }

    fun initRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        adapter = InnerAdapter()
        recyclerView.adapter = adapter
    }

    fun getPageTitle(): String {
        return "选择封面"
    }

    fun initTitleBar() {
        val completeAction = object : TextAction("完成") {
            override fun getActionView(parent: ViewGroup): View {
                val textView = super.getActionView(parent) as TextView
                //设置字体颜色
                textView.setTextColor(Color.WHITE)
                textView.setPadding(20, 0, 20, 0)
                return textView
            }

            override fun performAction(view: View) {
                // Saving is only possible once a preview has loaded, because onCoverLoaded is the
                // only place that sets coverBitmap.
                if (coverBitmap != null) {
                    val coverPath = BitmapSaver.save(this@AppChooseVideoCoverActivity, coverBitmap);
                    val data = Intent()
                    data.putExtra(KEY_COVER_PATH, coverPath)
                    setResult(RESULT_OK, data)
                    finish()
                } else {
                    ToastUtils2.show(this@AppChooseVideoCoverActivity, "请先选择封面图片")
                }
            }
        }
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, getPageTitle(), completeAction, true)
        StatusBarUtils.setTitleBarBackground(this, titleBar, R.drawable.titlebar_gradient_bg, true)
    }

    fun initData() {
        val path = intent.getStringExtra(KEY_VIDEO_PATH)
        this.videoPath = path
        if (path == null || !File(path).exists()) {
            ToastUtils2.show(this, "视频地址不正确")
            finish()
        }
        // Thumbnails have a fixed height in pixels; their width is computed later from the video's
        // aspect ratio.
        thumbHeight = DensityUtil.dp2px(ITEM_HEIGHT)
    }

    fun initListener() {

    }


    /**
     * 加载视频
     */
    fun loadVideo() {
        loadVideoMetadata(videoPath)
    }

    fun loadVideoMetadata(videoPath: String?) {
        metadataRetriever = MediaMetadataRetriever()
        try {
            metadataRetriever.setDataSource(videoPath)
        } catch (e: RuntimeException) {
            ToastUtils2.show(this, "视频路径错误")
            finish()
            return
        }

        // A missing duration becomes 0 and is treated as a load failure below.
        duration = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0
        if (duration.toInt() == 0) {
            ToastUtils2.show(this, "视频信息加载失败")
            finish()
            return
        }

        val width = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
        val height = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
        frameWidth = DeviceUtils.getScreenWidth()

        if (width > 0 && height > 0) {
            // Example: thumbHeight 150 px and a 1920x1080 video give thumbWidth 150*1920/1080 =
            // 266; a 1080 px screen gives frameHeight 1080*1080/1920 = 607.
            thumbWidth  = (thumbHeight * width * 1.0f / height).toInt()
            frameHeight = (frameWidth * height * 1.0f / width).toInt()
        } else {
            // With unknown dimensions the preview is square and thumbWidth keeps its default of
            // 100.
            frameHeight = frameWidth
        }

        // Example: a 60000 ms video gives 60000/15 = 4000 ms, so there are 15 thumbs. A 5000 ms
        // video gives 333, which is raised to 1000, so there are 5 thumbs 1000 ms apart. A video
        // under 1000 ms gives a count of 0 and no thumbs.
        frameIntervalMs = max((duration / MAX_COUNT).toInt(), 1000)

        val thumbCount = min(MAX_COUNT, (duration / frameIntervalMs).toInt())

        startFrameExtraction(thumbCount, 1.0f * duration / thumbCount)
    }


    fun addThumb(thumb: AppThumb) {
        thumbs.add(thumb)
        adapter.notifyItemInserted(thumbs.size - 1)
        // selectedIndex starts at 0, so the first arriving thumb is also the selected one and its
        // preview loads without a tap.
        if (thumbs.size == 1) {
            loadCover(thumbs.get(0))
        }
    }

    /**
     * 解析视频帧
     */
    @SuppressLint("CheckResult", "AutoDispose")
    fun startFrameExtraction(count: Int, interval: Float) {
        // Runs on an IO thread and emits each frame as it is decoded, so the list fills in
        // progressively. Frames that fail to decode are skipped, and the index keeps its original
        // slot number. The empty error handler ends extraction silently.
        Observable.create(ObservableOnSubscribe<AppThumb> {
            for (i in 0..< count) {
                // The interval is in milliseconds and getFrameAtTime takes microseconds. Example:
                // i = 2 with a 4000 ms interval gives 8,000,000 µs.
                val start: Long = (0 + i * interval * 1000).toLong()
                val thumbBitmap: Bitmap? = extractFrame(start, thumbWidth, thumbHeight)
                if (thumbBitmap != null) {
                    it.onNext(AppThumb(thumbBitmap, start, i))
                }
            }
            it.onComplete()
        }).compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                addThumb(it)
            }, {

            })
    }

    /**
     * Takes the frame closest to timeUs and stretches it into a new bitmap of exactly width x
     * height. If no source frame comes back, the result is a blank bitmap. If an exception occurs
     * before the target bitmap is created, the result is null.
     */
    fun extractFrame(timeUs: Long, width: Int, height: Int): Bitmap? {
        var srcBitmap: Bitmap? = null
        var resultBitmap: Bitmap? = null

        try {
            srcBitmap = metadataRetriever.getFrameAtTime(
                timeUs,
                MediaMetadataRetriever.OPTION_CLOSEST
            )

            // 创建目标尺寸位图

            resultBitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(resultBitmap)
            val destRect = Rect(0, 0, width, height)

            srcBitmap?.let {
                canvas.drawBitmap(it, null, destRect, null)
            }

        } catch (e: Exception) {

        } finally {
            // Only the scaled copy is kept, so the full-size source frame is always recycled.
            srcBitmap?.takeIf { !it.isRecycled }?.recycle()
        }

        return resultBitmap
    }


    @SuppressLint("AutoDispose")
    fun loadCover(thumb: AppThumb) {
        val ts = thumb.time
        Observable.create(ObservableOnSubscribe<Bitmap> {

            // The cache key is the thumb's toString(), so switching back to a thumb already viewed
            // reuses its full-size frame without decoding again.
            var bitmap = bitmapCache.get(thumb.toString())

            if (bitmap == null) {
                // This block runs on an IO thread, so the loading bar is posted to the UI thread;
                // it is shown only on a cache miss.
                BackgroundTasks.getInstance().runOnUiThread {
                    showLoading()
                }
                bitmap = extractFrame(
                    timeUs = ts,
                    width = frameWidth,
                    height = frameHeight
                )
                if (bitmap != null) {
                    bitmapCache.put(thumb.toString(), bitmap)
                }
            }
            // RxJava 2 turns a null onNext into an error, so a failed decode reaches
            // onCoverLoadError, which hides the loading bar.
            it.onNext(bitmap)
            it.onComplete()
        }).compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // If the user tapped another thumb while this frame was decoding, the result is
                // dropped so it cannot overwrite the newer selection.
                if (thumbs.getOrNull(selectedIndex) === thumb) {
                    onCoverLoaded(it)
                }
            }, {
                onCoverLoadError(it)
            })
    }

    private fun showLoading() {
        loadingBar.makeVisible()
    }

    private fun onCoverLoaded(bitmap: Bitmap?) {
        if (bitmap != null) {
            coverBitmap = bitmap
            previewImageView.setImageBitmap(coverBitmap)
        }
        loadingBar.hideView()
    }

    private fun onCoverLoadError(it: Throwable) {
        loadingBar.hideView()
    }

    fun clear() {
        // The cover is only dereferenced and not recycled, since the same bitmap may be held by
        // bitmapCache.
        coverBitmap = null

        val iterator = thumbs.iterator()
        while (iterator.hasNext()) {
            val thumb = iterator.next()
            val bitmap = thumb.bitmap
            // Each item is removed before its bitmap is recycled, so the list never holds a
            // recycled bitmap.
            iterator.remove()
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
                thumb.bitmap = null
            }
        }
        System.gc()
    }

    companion object {
        const val KEY_VIDEO_PATH = "videoPath"
        const val KEY_COVER_PATH = "coverPath"
        const val MAX_COUNT = 15
        const val ITEM_HEIGHT = 50.0f
    }

    inner class InnerAdapter : RecyclerView.Adapter<RecyclerViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerViewHolder {
            // Every row is sized to the computed thumbnail size, so extracted frames fill it
            // exactly.
            return RecyclerViewHolder(
                this@AppChooseVideoCoverActivity,
                parent.inflate3(R.layout.app_universal_view_choose_video_cover_item)
                    .setSize(thumbWidth, thumbHeight)
            )
        }

        override fun getItemCount(): Int {
            return thumbs.size
        }

        override fun onBindViewHolder(
            holder: RecyclerViewHolder,
            @SuppressLint("RecyclerView") position: Int
        ) {
            holder.findViewIf(R.id.iv_choose) { selectedIndex == position}
            holder.setImageBitmap(R.id.iv_item, bitmap = thumbs[position]?.bitmap)
            holder.itemView.setOnClick {
                // Tapping the already selected item does nothing. Otherwise the new preview is
                // loaded, and every row is rebound so each re-evaluates selectedIndex == position.
                if(selectedIndex != position) {
                    selectedIndex = position
                    loadCover(thumbs[position])
                    notifyDataSetChanged()

                }
            }
        }
    }
}
