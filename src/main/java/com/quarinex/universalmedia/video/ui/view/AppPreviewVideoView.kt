/*
 * A ConstraintLayout that inflates its own preview layout, plays a video-on-demand URL through a
 * TXVodPlayer and overlays play/pause, seek bar, close and full-screen controls. Playback starts
 * on the first ON_RESUME after bindLifecycle registers the view and a URL has been set, and later
 * pauses and resumes go through pausePlayback and resumePlayback. Player events drive the seek
 * bar, time labels, loading spinner and end-of-clip reset. The single autoHideJob is shared by
 * scheduleHide and the touch listener and hides controls five seconds later, while playState
 * decides what taps and resumes do.
 */
package com.quarinex.universalmedia.video.ui.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope

import com.quarinex.component.base.KidBaseActivity
import com.quarinex.universalmedia.R
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.math.ceil

import keyscan.ClickUtils

class AppPreviewVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleObserver {

    /**
     * Stays STOP until onResume starts the URL, and onResume uses it to choose between
     * startVodPlay and resume.
     */
    private var playState = PlayState.STOP

    /**
     * Created on first use in init, where it is bound to txVideo before any playback call.
     */
    private val livePlayer: TXVodPlayer by lazy {
        TXVodPlayer(context)
    }

    private val ivStartBtn: ImageView by lazy {
        findViewById(R.id.iv_start_btn)
    }
    /**
     * Read when the first I-frame arrives: true keeps playing and starts the hide timer, false
     * pauses at once so the first frame stays as a still preview.
     */
    var isAutoPlay = false
    private val seekBar: SeekBar by lazy {
        findViewById(R.id.full_seek_bar)
    }
    private val lvSeekBar: LinearLayout by lazy {
        findViewById(R.id.lv_seek_bar)
    }
    private val tvMaxTime: TextView by lazy {
        findViewById(R.id.tv_max_time)
    }
    var url:String? =null
    var callback: ((Float)->Unit)?= null
    /**
     * Invoked on the first I-frame, before the isAutoPlay branch runs.
     */
    var firstFrameCallback: (()->Unit)?=null
    private val tvProgressTime: TextView by lazy {
        findViewById(R.id.tv_progress_time)
    }
    private val txVideo: TXCloudVideoView by lazy {
        findViewById(R.id.tx_video)
    }
    private val ivClose: ImageView by lazy {
        findViewById(R.id.iv_back)
    }
    private val ivExpand: ImageView by lazy {
        findViewById(R.id.iv_expand)
    }
    private val progressLoading: ProgressBar by lazy {
        findViewById(R.id.progress_loading)
    }

    init {
        // Must run first, because txVideo on the next line and every other lazy view are looked up
        // in this inflated layout.
        inflate(context, R.layout.video_preview_view, this)
        livePlayer.setPlayerView(txVideo)
        livePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
        livePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        livePlayer.setVodListener(object : ITXVodPlayListener {
            override fun onPlayEvent(player: TXVodPlayer, event: Int, param: Bundle) {
                when (event) {
                    TXLiveConstants.PLAY_EVT_PLAY_PROGRESS -> {
                        // Both values are in milliseconds. The seek bar keeps milliseconds, and
                        // the labels get whole seconds, so 65000 ms becomes 65 and shows as
                        // "01:05".
                        val progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS)
                        seekBar.setProgress(progress)
                        val max = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS)
                        seekBar.setMax(max)
                        tvProgressTime.setText(formatTime(progress / 1000))
                        tvMaxTime.setText(formatTime(max / 1000))
                    }

                    TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME -> {
                        firstFrameCallback?.invoke()
                        if (isAutoPlay) {
                            ivStartBtn?.visibility = View.GONE
                            scheduleHide()
                        } else {
                            pausePlayback()
                        }
                    }

                    TXLiveConstants.PLAY_EVT_PLAY_LOADING -> {
                        progressLoading.visibility = View.VISIBLE
                    }

                    TXLiveConstants.PLAY_EVT_PLAY_END -> {
                        // The clip is rewound to 0 and shown as paused, with all controls visible,
                        // but pause is not called here.
                        playState = PlayState.PAUSE
                        livePlayer.seek(0)
                        ivStartBtn?.visibility = View.VISIBLE
                        ivStartBtn?.setImageResource(R.drawable.album_video_progress_bar_play_icon)
                        lvSeekBar?.visibility = View.VISIBLE
                        ivClose?.visibility = View.VISIBLE
                    }

                    TXLiveConstants.PLAY_EVT_VOD_LOADING_END -> {
                        progressLoading.visibility = View.GONE
                    }
                }
            }

            override fun onNetStatus(player: TXVodPlayer, bundle: Bundle) {}

        })
    }


    /**
     * Cancelling the pending hide keeps the controls on screen for as long as playback is paused.
     */
    fun pausePlayback() {
        livePlayer.pause()
        playState = PlayState.PAUSE
        ivStartBtn?.visibility = View.VISIBLE
        ivStartBtn?.setImageResource(R.drawable.album_video_progress_bar_play_icon)
        lvSeekBar?.visibility = View.VISIBLE
        ivClose?.visibility = View.VISIBLE
        autoHideJob?.cancel()
    }

    fun resumePlayback() {
        livePlayer.resume()
        // LOADING also means playing, so the start button and the touch listener treat the clip as
        // running from here on. The pause icon is set now for when a tap shows the button again.
        playState = PlayState.LOADING
        ivStartBtn?.visibility = View.GONE
        ivStartBtn?.setImageResource(R.drawable.album_video_progress_bar_pause_icon)
        scheduleHide()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun toggleFullScreen() {
        // Any orientation other than PORTRAIT, including unspecified, switches to portrait. The
        // expand icon follows the new orientation.
        val activity = context as? Activity
        activity?.let {
            if (it.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                ivExpand.setImageResource(R.drawable.album_normal_screen)
            } else {
                it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                ivExpand.setImageResource(R.drawable.album_full_screen)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        playState = PlayState.STOP
        // Stops playback and clears the last frame, then releases the video view. playState
        // returns to STOP, so a later onResume would start the URL again.
        livePlayer.stopPlay(true)
        txVideo.onDestroy()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onFinishInflate() {
        super.onFinishInflate();
        // Reacts only while playing: ACTION_DOWN shows all three controls, and ACTION_UP restarts
        // the five-second hide. The listener always returns true, so it consumes every touch on
        // the video surface.
        txVideo.setOnTouchListener{ view, motionEvent ->
            if (playState==PlayState.LOADING){
                if (motionEvent?.action ==MotionEvent.ACTION_DOWN) {
                    autoHideJob?.cancel()
                    ivStartBtn.visibility = View.VISIBLE
                    lvSeekBar.visibility = View.VISIBLE
                    ivClose.visibility = View.VISIBLE
                }else if (motionEvent?.action == MotionEvent.ACTION_UP) {
                    autoHideJob?.cancel()
                    // The hide job runs only when the host is a KidBaseActivity. With any other
                    // context, autoHideJob becomes null and the controls stay visible.
                    val activity = context as? KidBaseActivity
                    // hide the controls again after 5 seconds
                    autoHideJob = activity?.lifecycleScope?.launch {
                        delay(5000)
                        ivStartBtn?.visibility = View.GONE
                        lvSeekBar?.visibility = View.GONE
                        ivClose?.visibility = View.GONE
                    }

                }
            }
            true
        }

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val progress = seekBar.progress
                // Progress in milliseconds is rounded up to whole seconds, so 12300 becomes 13,
                // and that count is passed to seekTo.
                val sec = ceil(progress / 1000f).toInt()
                seekTo(sec)
            }

        })

        ClickUtils.setThrottledClickListener(ivClose, 500L) {
            val activity = context as? Activity
            if (activity != null) {
                // In portrait, close finishes the activity with a slide-down exit animation. In
                // landscape it only returns to portrait. Clicks within 500 ms of each other are
                // throttled.
                if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    activity.finish()
                    activity.overridePendingTransition(0, R.anim.push_down_out)
                } else {
                    toggleFullScreen()
                }
            }
        }
        ClickUtils.setThrottledClickListener(findViewById<View>(R.id.iv_expand), 500L) {
            toggleFullScreen()
        }
        ClickUtils.setThrottledClickListener(findViewById<View>(R.id.iv_start_btn), 500L) {
            // While LOADING (playing), a tap pauses. From PAUSE or STOP, it calls resumePlayback.
            if (playState == PlayState.LOADING) {
                pausePlayback()

            } else {
                resumePlayback()
            }
        }


    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (playState==PlayState.STOP){
            // With a null or empty URL nothing starts and playState stays STOP, so the next resume
            // tries again.
            if (url.isNullOrEmpty()) return
            livePlayer.startVodPlay(url)
            playState = PlayState.LOADING
        }else{
            resumePlayback()
        }

    }
    fun setPlayUrl(url:String){
        this.url =url
    }
    /**
     * Takes seconds and gives mm:ss, or hh:mm:ss from one hour on. For example, 59 gives "00:59"
     * and 3725 gives "01:02:05".
     */
    fun formatTime(time: Int): String {
        val hours = time / 3600
        val minutes = time % 3600 / 60
        val seconds = time % 60
        val timeStr: String
        if (hours == 0) {
            timeStr =
                "${if (minutes < 10) "0$minutes" else "$minutes"}:${if (seconds < 10) "0$seconds" else "$seconds"}"
        } else {
            timeStr =
                "${if (hours < 10) "0$hours" else "$hours"}:${if (minutes < 10) "0$minutes" else "$minutes"}:${if (seconds < 10) "0$seconds" else "$seconds"}"
        }
        return timeStr
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(event)
    }

    enum class PlayState {
        /**
         * LOADING is set on both start and resume, so it stands for playing as well as buffering.
         */
        PAUSE, LOADING, STOP
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Pausing also cancels the hide timer, so the controls are visible when the screen
        // returns.
        pausePlayback()
    }

    fun bindLifecycle(fragment: Fragment?) {
        // With a null fragment no observer is added, and the ON_RESUME, ON_PAUSE and ON_DESTROY
        // methods never run on their own.
        fragment?.lifecycle?.addObserver(this)
    }

    private var autoHideJob: Job? = null
    fun scheduleHide() {
        val activity = context as? KidBaseActivity
        // Overwrites autoHideJob with a new job without cancelling the old one. It hides the seek
        // bar and close button; the start button is already hidden by the callers.
        autoHideJob = activity?.lifecycleScope?.launch {
            delay(5000)
            lvSeekBar?.visibility = View.GONE
            ivClose?.visibility = View.GONE
        }
    }

    fun seekTo(time:Int){
        // time is in whole seconds, as converted in onStopTrackingTouch.
        livePlayer.seek(time)
    }
}
