/*
 * Lets the user pick a time window of a video file and returns it as a Photo result, either as a
 * cut file or as the original path with clip bounds. The intent supplies the path, a maximum
 * length in seconds and a background flag. The window length is capped at the video length and
 * split into 100 slider steps. A horizontal thumbnail strip scrolls the window start (playOffset),
 * and the RangeSlider trims its two ends (startOffset, endOffset); both seek the looping preview
 * through seekPlayer. The finish button turns these three offsets into start and end times, widens
 * the span toward five seconds, and either crops into the cache file or returns at once.
 */
package com.quarinex.universalmedia.video.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.album.model.Photo;
import com.quarinex.component.base.adapter.KWBaseRecyclerAdapter;
import com.quarinex.universalmedia.R;
import com.yqritc.scalablevideoview.ScalableVideoView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.Nullable;

import app.common2.AsyncLoadCache;
import app.video.ScalableVideoPlayer;
import app.video.VideoPlayer;

import storage.FileUtil;

import cropper.VideoCropperFactory;

import helper.CacheDirProvider;
import helper.MediaScanHelper;

import media.VideoCropper;
import media.VideoFrameExtractor;

/**
 * 视频裁剪编辑
 */
public class KWUniversalVideoEditActivity extends UniversalBaseActivity implements VideoPlayer.PlayEventListener {

    /**
     * maxDuration is in whole seconds; initData converts it to milliseconds and rejects values of
     * zero or below.
     */
    public static void startActivity(Activity onwer, String path, int maxDuration, boolean backgroundCrop, int requestCode) {
        Intent intent = new Intent(onwer, KWUniversalVideoEditActivity.class);
        intent.putExtra("video_path", path);
        intent.putExtra("video_crop_duration", maxDuration);
        intent.putExtra("video_crop_background", backgroundCrop);

        onwer.startActivityForResult(intent, requestCode);
    }

    /**
     * Number of slider units across the window; each unit is worth unitMs milliseconds.
     */
    private final int steps = 100;
    private final int longDurationMs = 12000;
    private final int minCropMs = 5000;

    private ImageView hintView;
    private TextView finishView;
    private ScalableVideoView videoView;
    private RecyclerView recyclerView;
    private RangeSlider rangeSlider;
    private FrameLayout picsCover;
    private ImageView indicatorView;

    private LinearLayoutManager layoutManager;
    private AsyncLoadCache<Bitmap> bitmapLoader = new AsyncLoadCache<>();
    private VideoFrameExtractor frameExtractor = new VideoFrameExtractor();
    private VideoCropper videoCropper = VideoCropperFactory.create();
    private ScalableVideoPlayer videoPlayer;
    private TextView selectTimeView;
    private TextView maxTimeView;
    private ThumbnailAdapter adapter;

    /**
     * Start of the window in video milliseconds, set by scrolling the strip and changed only after
     * a seek succeeds.
     */
    private int playOffset;
    /**
     * Milliseconds trimmed from the window start by the left slider thumb.
     */
    private int startOffset;
    /**
     * Milliseconds trimmed from the window end by the right slider thumb.
     */
    private int endOffset;
    private int videoDuration;
    /**
     * Requested maximum in milliseconds, kept before cropDuration is capped to the video length.
     */
    private int cropDurationMs;
    private int cropDuration;
    private int unitMs;
    /**
     * Also fixes the piece width: getPieceWidth divides the cover into ten, so ten thumbnails span
     * exactly one window.
     */
    private final int thumbCount = 10;
    private int picCount;
    private boolean cropBackground;
    /**
     * Set while a crop is pending so onResume does not restart playback.
     */
    private boolean isCropping;

    private String videoPath;
    private String videoCachePath;
    private ProgressDialog loadingDialog;

    @Override
    public int bindLayoutId() {
        return R.layout.kw_universal_video_edit;
    }

    @Override
    public void initData(@Nullable Bundle bundle, @Nullable Bundle bundle2) {
        super.initData(bundle, bundle2);

        videoPath = getIntent().getStringExtra("video_path");
        // Read as seconds here and replaced by milliseconds a few lines below.
        cropDuration = getIntent().getIntExtra("video_crop_duration", 0);
        cropBackground = getIntent().getBooleanExtra("video_crop_background", false);
        if (cropDuration <= 0) {
            throw new IllegalArgumentException("video crop length is <= 0");
        }
        cropDuration = secondsToMillis(cropDuration);
        cropDurationMs = cropDuration;
        playOffset = 0;
        videoDuration = VideoFrameExtractor.getDuration(videoPath);
        // For a 15 s request on a 9000 ms video, cropDurationMs stays 15000 but cropDuration
        // becomes 9000 and unitMs 90.
        cropDuration = Math.min(videoDuration, cropDuration);
        unitMs = cropDuration / steps;
    }

    @Override
    public void bindData(Bundle bundle) {
        super.bindData(bundle);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ThumbnailAdapter(this);
        recyclerView.setAdapter(adapter);
        setupScrollListener();
        initCacheDir();
        final DecimalFormat decimalFormat = new DecimalFormat("#.0");
        // Integer division drops the fraction, so 15500 ms shows as "15.0", while the line below
        // keeps it with float division.
        maxTimeView.setText(getString(R.string.tm_album_max_time, decimalFormat.format(cropDurationMs / 1000)));
        selectTimeView.setText(getString(R.string.tm_album_select_time, decimalFormat.format(cropDuration / 1000f)));

        rangeSlider.setRangeChangeListener(new RangeSlider.RangeChangeListener() {
            @Override
            public void onStartTrackingTouch() {
            }

            @Override
            public void onRangeChanged(final RangeSlider slider, final int minP, final int maxP) {
                // With cropDuration 15000 (unitMs 150), minP 10 and maxP 80 give startOffset 1500
                // and endOffset 3000.
                startOffset = minP * unitMs;
                endOffset = (steps - maxP) * unitMs;
                // The same example shows (15000 - 30 * 150) / 1000 = 10.5 s; values under five are
                // displayed as five because cropVideo widens short spans.
                float durationInSec = (cropDuration - ((minP + (steps - maxP)) * unitMs)) / 1000f;
                if (durationInSec < 5) {
                    durationInSec = 5;
                }
                selectTimeView.setText(getString(R.string.tm_album_select_time, decimalFormat.format(durationInSec)));
                // Forced seek so the preview restarts from the new left edge even when playOffset
                // is unchanged.
                seekPlayer(playOffset, startOffset, true);
            }

            @Override
            public void onStopTrackingTouch() {
            }
        });

        Window window = getWindow();
        // Posted to the decor view so picsCover has a measured width when calcCropWidth runs.
        window.getDecorView().post(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (videoDuration <= cropDuration) {
                            picCount = thumbCount;
                        } else {
                            // Ceiling of videoDuration over one piece's span: a 65000 ms video
                            // with a 15000 ms window gives pieces of 1500 ms, 43 full plus a
                            // remainder, so 44 thumbnails.
                            picCount = (videoDuration / (cropDuration / thumbCount)) + ((videoDuration % (cropDuration / thumbCount)) > 0 ? 1 : 0);
                        }
                        adapter.notifyDataSetChanged();
                        rangeSlider.setMinPx(calcCropWidth(cropDuration));
                    }
                });
            }
        });
    }

    /**
     * Returns the slider's minimum width in pixels, the share of the cover matching minCropMs,
     * less both thumb widths. With a 1000 px cover and a 15000 ms window that share is 333 px;
     * windows of five seconds or less use the full width.
     */
    private int calcCropWidth(int duration) {
        int thumbWidth = rangeSlider.getThumbWidth();
        int picsWidth = picsCover.getWidth();
        int fiveSecondsLength = duration > minCropMs ? (int) (picsCover.getWidth() * (minCropMs / (duration * 1f))) : picsWidth;
        return fiveSecondsLength - thumbWidth * 2;
    }

    @Override
    public void initView(View view) {
        hintView = findViewById(R.id.tv_video_hint);
        finishView = findViewById(R.id.finish_video);
        videoView = findViewById(R.id.video_view);
        recyclerView = findViewById(R.id.recycler_view);
        rangeSlider = findViewById(R.id.range_slider);
        picsCover = findViewById(R.id.video_pics_cover);
        indicatorView = findViewById(R.id.video_pic_indicator);
        videoPlayer = new ScalableVideoPlayer.Builder().setAutoPlay(true).setVideoView(videoView).setListener(this).build();

        // The play indicator is shown only for windows of at least 12000 ms.
        if (cropDuration < longDurationMs) {
            indicatorView.setVisibility(View.GONE);
        } else {
            indicatorView.setVisibility(View.VISIBLE);
        }

        selectTimeView = findViewById(R.id.select_time);
        maxTimeView = findViewById(R.id.max_time);

        hintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves without setting a result, after removing any cut file.
                deleteCache();
                finish();
            }
        });

        finishView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                videoPlayer.pauseVideo();
                // Marked before the crop starts so a pause and resume during the delay or the crop
                // does not restart the player.
                isCropping = true;
                showLoading();
                // The crop runs from a delayed runnable, after the loading dialog has been shown.
                runOnUiThreadDelay(new Runnable() {
                    @Override
                    public void run() {
                        cropVideo();
                    }
                }, 100);
            }
        });
    }

    private int getPieceWidth() {
        return picsCover.getWidth() / 10;
    }

    /**
     * Maps the play position's distance from playOffset to a fraction of the window across the
     * cover. With playOffset 30000, position 33000, window 15000 and a 1000 px cover, the
     * indicator moves 200 px.
     */
    private void updateIndicator(int position) {
        int s = position - playOffset;
        int width = picsCover.getWidth();
        int offset = (int) ((s * 1.0f / cropDuration) * width);
        indicatorView.setTranslationX(offset);
    }

    /**
     * The player is seeked to playPosition plus offsetStart, while only playPosition is stored in
     * playOffset. Without seekForce the seek happens only when the window start has moved. If
     * seekTo throws, playOffset keeps its old value.
     */
    private void seekPlayer(int playPosition, int offsetStart, boolean seekForce) {
        if (seekForce || playPosition != playOffset) {
            try {
                videoView.seekTo(offsetStart + playPosition);
                playOffset = playPosition;
            } catch (Exception e) {
            }
        }
    }

    private int secondsToMillis(int seconds) {
        return (int) TimeUnit.SECONDS.toMillis(seconds);
    }

    /**
     * Builds the clip as playOffset plus startOffset up to the window end capped at the video
     * length, less endOffset.
     */
    private void cropVideo() {
        long start = playOffset;
        if (startOffset > 0) {
            start += startOffset;
        }
        //这里 - 可能出负数  用 long
        long end = Math.min(Math.max(0, (playOffset + cropDuration)), videoDuration);
        if (endOffset > 0) {
            end -= endOffset;
        }
        //保证裁剪时长不少于 5 秒
        if (cropDuration > minCropMs + 50) {
            while (end - start < minCropMs) {
                boolean moved = false;
                if (start > 50) {
                    start -= 50;
                    moved = true;
                }

                if (videoDuration - end > 50) {
                    end += 50;
                    moved = true;
                }
                if (!moved) {
                    break;
                }
            }
        }
        // In background mode no file is cut: the original path goes back with the chosen bounds
        // for the caller to crop.
        if (cropBackground) {
            isCropping = false;
            hideLoading();
            finishWithResult(videoPath, start, end);
            return;
        }
        // The cropper writes into videoCachePath; its callbacks hop to the UI thread before
        // touching views or finishing.
        videoCropper.crop(mContext, videoPath, videoCachePath, start, end, new VideoCropper.CropCallback() {

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(final String path, final long mStart, final long mend) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isCropping = false;
                        hideLoading();
                        // The returned bounds come from the cropper, not from the local start and
                        // end.
                        finishWithResult(path, mStart, mend);
                    }
                });
            }

            @Override
            public void onFailure(final String path) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isCropping = false;
                        //隐藏加载进度
                        hideLoading();
                        // On failure the user stays on the screen: playback resumes and the
                        // partial cache file is removed.
                        videoPlayer.resumeVideo();
                        //是否应该删除失败的文件
                        deleteCache();
                        if (path != null) {
                            MediaScanHelper.scan(mContext, path);
                        }
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Packs the clip as a Photo in EXTRA_STREAM with duration equal to mend minus mStart, and
     * finishes with RESULT_OK.
     */
    private void finishWithResult(String resPath, long mStart, long mend) {
        Photo photo = new Photo(null, resPath, 1);
        photo.clipStart = mStart;
        photo.clipEnd = mend;
        photo.duration = mend - mStart;
        Intent data = new Intent();
        data.putExtra(Intent.EXTRA_STREAM, photo);
        setResult(Activity.RESULT_OK, data);
        KWUniversalVideoEditActivity.this.finish();
    }

    @Override
    public void onBackPressed() {
        deleteCache();
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while cropping, since a new play call would restart the preview under the
        // progress dialog.
        if (!isCropping) {
            videoPlayer.play(videoPath);
        }
    }

    @Override
    public void onVideoPlayEvent(VideoPlayer.PlayEvent event, final Bundle data) {
        if (event == VideoPlayer.PlayEvent.PLAY_PROGRESS) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int position = data.getInt("EVENT_DATA_PLAY_PROGRESS_MS");
                    boolean completed = data.getBoolean("EVENT_DATA_PLAY_COMPLETED", false);
                    // Position relative to the window start; reaching the right-trimmed end, or
                    // the player reporting completion, seeks back to the left edge, so the preview
                    // loops over the selection.
                    int curOffset = position - playOffset;
                    if (completed || curOffset >= cropDuration - endOffset) {
                        seekPlayer(playOffset, startOffset, true);
                    } else {
                        updateIndicator(position);
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cropper is cancelled too, so a crop still running cannot call back into a destroyed
        // activity.
        videoPlayer.onDestroy();
        if (videoCropper != null) {
            videoCropper.cancel();
        }
        bitmapLoader.release();
    }

    /**
     * Empties the cache file's whole parent directory each time the screen binds, then recreates
     * it if needed, so only this session's output remains.
     */
    private void initCacheDir() {
        videoCachePath = CacheDirProvider.getVideoCachePath(this);
        File videoDir = new File(videoCachePath).getParentFile();
        FileUtil.clear(videoDir);
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }
    }

    private void showLoading() {
        // Guards against stacking a second dialog when the finish button is tapped again.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("视频处理中...");
        dialog.setIndeterminate(true);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // Cancelling with back aborts the crop, clears isCropping and resumes the preview, so the
        // user can pick again.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (videoCropper != null) {
                    videoCropper.cancel();
                }
                isCropping = false;
                videoPlayer.resumeVideo();
            }
        });
        dialog.show();
        loadingDialog = dialog;
    }

    private void hideLoading() {
        Dialog dialog = loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void deleteCache() {
        FileUtil.delete(videoCachePath);
    }

    /**
     * Item count is picCount, which is set only after layout, so the strip is empty until then;
     * item data is not used, and the position alone picks the frame.
     */
    public class ThumbnailAdapter extends KWBaseRecyclerAdapter<String> {

        public ThumbnailAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout container = new FrameLayout(context);
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView);
            ThumbnailHolder holder = new ThumbnailHolder(container, imageView);
            return holder;
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Cancels the frame task of a view leaving the screen so recycled holders do not
            // receive old frames.
            if (holder instanceof ThumbnailHolder) {
                ThumbnailHolder h = (ThumbnailHolder) holder;
                if (h.task != null && !h.task.isCancelled()) {
                    h.task.cancel(true);
                }
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ThumbnailHolder h = (ThumbnailHolder) holder;
            // Each item is one tenth of the cover wide and as tall as the strip.
            final int w = getPieceWidth();
            final int height = recyclerView.getHeight();
            ViewGroup.LayoutParams lp = h.imageView.getLayoutParams();
            lp.width = w;
            lp.height = height;
            h.imageView.setLayoutParams(lp);
            if (bitmapLoader != null) {
                // The cache key is the position string, so each thumbnail index is extracted at
                // most once while the cache holds it.
                h.task = bitmapLoader.loadImageOnDefaultExecutor(h.imageView, "" + position, new AsyncLoadCache.LoadingListener<Bitmap>() {
                    @Override
                    public void onLoadingStart(String id, View container) {
                        // Clears the recycled bitmap so a stale frame is not shown while loading.
                        h.imageView.setImageBitmap(null);
                    }

                    @Override
                    public void onLoadingComplete(String id, View container, Bitmap bitmap) {
                        if (bitmap != null) {
                            h.imageView.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public Bitmap run(String id, View container) {
                        // The per-piece span is the shorter of video and window over ten, scaled
                        // by 1000: a 15000 ms window passes 1500000.
                        int showDuration = (int) (videoDuration <= cropDuration ? 1000L * videoDuration / thumbCount : 1000L * cropDuration / thumbCount);
                        Bitmap bitmap = frameExtractor.getFrame(videoPath, position, showDuration, w, height);
                        return bitmap;
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return picCount;
        }

        public class ThumbnailHolder extends RecyclerView.ViewHolder {

            ImageView imageView;
            /**
             * Load task for the bound position, cancelled on detach.
             */
            AsyncTask<?, ?, ?> task;

            public ThumbnailHolder(FrameLayout itemView, ImageView iv) {
                super(itemView);
                imageView = iv;
            }
        }
    }

    /**
     * Turns total horizontal scroll in pixels into a new window start in milliseconds. A seek
     * happens only when scrolling settles.
     */
    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int totalDx = 0;
            private int scrolledPx = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDx += dx;
                int duration = cropDuration / thumbCount;
                int w = getPieceWidth();
                // With 100 px pieces and a 15000 ms window, each piece is 1500 ms, so 250 px
                // scrolled maps to 3750 ms.
                scrolledPx = (int) (totalDx * 1.0f * duration / w);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Non-forced, so settling at the same position as before does not interrupt
                    // playback.
                    seekPlayer(scrolledPx, startOffset, false);
                }
            }
        });
    }
}
