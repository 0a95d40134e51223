/*
 * Shows a topic's first video and first cover image in an inflated layout, starts the upload of
 * locally picked media, and lets a caller wait until both uploads are done. initViews must run
 * first, because the bind methods write into the views it looks up. bindModel feeds bindVideo and
 * bindCover, which store the chosen items in videoModel and coverImage. uploadMedia later reads
 * those same fields through peekVideo and peekCover. Tapping the cover opens the picker, but only
 * while the bound video has a local file path.
 */
package app.publish2;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.daldenia.app.officialaccounts.model.TopicModel;
import com.daldenia.component.officialaccounts.R;

import app.common.ImageUtils;
import app.log.Logger;
import image.listener.ImageLoader2;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import media.MediaItem2;
import picker.PickerLauncher;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class CoverMediaHolder {

    public static final int STATE_IDLE = 2;
    public static final int STATE_UPLOADING = 3;
    public static final int STATE_DONE = 4;

    public ImageView videoCoverView;
    public TextView modifyCoverText;
    /**
     * Used both to inflate the layout and to launch the picker. The picker opens only when this is
     * a FragmentActivity.
     */
    public Context context;

    public TopicModel.CoverImgBean coverImage;
    public TopicModel.ExtendBean.VideoBean videoModel;
    public ConstraintLayout videoContainer;

    /**
     * Stores the context only. Call initViews before any bind method, since the bind methods use
     * the view fields that initViews sets.
     */
    public CoverMediaHolder(Context from) {
        this.context = from;
    }

    public void initViews(ViewGroup container) {
        // With a non-null root, inflate attaches the layout to container and returns the container
        // itself, so the lookups below search its whole tree. Any layout from getLayoutId must
        // hold these ids; if iv_video_cover is missing, setOnClickListener fails on null.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), container);
        modifyCoverText = (TextView) view.findViewById(R.id.tv_modify_cover);
        videoCoverView = (ImageView) view.findViewById(R.id.iv_video_cover);
        videoCoverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap does nothing unless a video is bound and its local video has a non-empty
                // file path, so a remote-only video ignores the tap.
                if (peekVideo(CoverMediaHolder.this) != null
                        && peekVideo(CoverMediaHolder.this).getLocalVideo() != null
                        && !TextUtils.isEmpty(peekVideo(CoverMediaHolder.this).getLocalVideo().getFilePath())) {
                    onVideoClick();
                }

            }
        });
        videoContainer = (ConstraintLayout) view.findViewById(R.id.cl_video);

    }

    /**
     * Final, so subclasses keep this launch path. A context that is not a FragmentActivity, such
     * as an application context, makes this a silent no-op.
     */
    public final void openPicker() {
        if (context instanceof FragmentActivity) {
            new PickerLauncher((Activity) context).launch();
        }
    }

    /**
     * Requires model.getExtend() to be non-null, and uses only the first entry of each list. An
     * empty or null cover list leaves any earlier coverImage bound. An empty video list hides the
     * modify-cover text but keeps any earlier videoModel.
     */
    public void bindModel(TopicModel model) {
        List<TopicModel.ExtendBean.VideoBean> videos = model.getExtend().getVideo_url();
        if (videos != null && !videos.isEmpty()) {
            bindVideo(videos.get(0));
        } else {
            modifyCoverText.setVisibility(View.GONE);
        }
        List<TopicModel.CoverImgBean> covers = model.getCover_img();
        if (covers != null && !covers.isEmpty()) {
            bindCover(covers.get(0));

        }
    }

    public void bindVideo(TopicModel.ExtendBean.VideoBean video) {
        this.videoModel = video;
        // Every bind of a local video calls start() again. The modify-cover text is shown only for
        // local videos.
        if (videoModel.getLocalVideo() != null) {
            videoModel.getLocalVideo().start();
            modifyCoverText.setVisibility(View.VISIBLE);
        } else {
            modifyCoverText.setVisibility(View.GONE);
        }

    }

    public void bindCover(TopicModel.CoverImgBean cover) {
        this.coverImage = cover;
        // For a local cover, the preview loads from a file URI at once, while the size is read on
        // the io scheduler.
        if (coverImage.getLocalImage() != null) {
            ImageLoader2.loadFileImage(Uri.fromFile(new File(coverImage.getLocalImage().getFilePath())).toString(), videoCoverView);
            Observable.just(coverImage).map(new Function<TopicModel.CoverImgBean, TopicModel.CoverImgBean>() {
                @Override
                public TopicModel.CoverImgBean apply(TopicModel.CoverImgBean bean) throws Exception {

                    // The array is read as width, then height. For a 1080 by 1920 image, the name
                    // becomes a random UUID followed by _size_1080x1920.
                    int[] size = ImageUtils.getImageSize(bean.getLocalImage().getFilePath());
                    int width = size[0];
                    int height = size[1];
                    // the image size is carried in the uploaded file name
                    String cloudFileName = UUID.randomUUID() + "_size_" + width + "x" + height;
                    bean.getLocalImage().setCloudFileName(cloudFileName);
                    bean.getLocalImage().setWidth(width);
                    bean.getLocalImage().setHeight(height);
                    return bean;
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<TopicModel.CoverImgBean>() {
                        @Override
                        public void accept(TopicModel.CoverImgBean bean) throws Exception {
                            Logger.debug("uploadOne:" + bean.getLocalImage().getFilePath());
                            // Runs on the main thread only after map has set the name, width and
                            // height, so the upload started here sees them. If reading the size
                            // throws, the error is only logged and start() is skipped here.
                            // uploadMedia still calls start() for a local image that has not yet
                            // succeeded.
                            bean.getLocalImage().start();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Logger.error("uploadOne:", throwable);
                        }
                    });
        } else {
            // A remote cover loads straight from its URL and is never uploaded.
            ImageLoader2.loadImage(cover.getUrl(), videoCoverView);
        }
    }


    // Emits true once both the cover image and the video are uploaded.
    public Observable<Boolean> uploadMedia() {
        // zip pairs the single value from each source, so the result emits at most once. Any error
        // from either source ends it with onError, and zip disposes the other source. Each
        // Observable.create is cold and runs on the subscribing thread, so the checks run at
        // subscription, not when this method is called.
        return
                Observable.zip(
                        Observable.create(
                                new ObservableOnSubscribe<Boolean>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                                        // A missing cover, or a cover with no local image, counts as uploaded at once.
                                        if (peekCover(CoverMediaHolder.this) == null || peekCover(CoverMediaHolder.this).getLocalImage() == null) {
                                            Logger.debug("网络图片");
                                            emitter.onNext(Boolean.TRUE);
                                            emitter.onComplete();
                                        } else if (peekCover(CoverMediaHolder.this) != null
                                                && peekCover(CoverMediaHolder.this).getLocalImage() != null
                                                && peekCover(CoverMediaHolder.this).getLocalImage().isSuccess()
                                        ) {
                                            Logger.debug("本地图片已上传");
                                            emitter.onNext(Boolean.TRUE);
                                            emitter.onComplete();
                                        } else if (peekCover(CoverMediaHolder.this) != null
                                                && peekCover(CoverMediaHolder.this).getLocalImage() != null
                                                && !peekCover(CoverMediaHolder.this).getLocalImage().isSuccess()) {
                                            // The three branches cover every case. The listener is
                                            // set before start() so no callback is missed. If
                                            // neither callback fires, this source, and so the
                                            // zipped result, never emits.
                                            peekCover(CoverMediaHolder.this).getLocalImage().setListener(new ImageUploadListener() {
                                                @Override
                                                public void onUploadFailed(int status, String msg) {
                                                    Logger.debug("本地图片上传失败");
                                                    // The upload message is appended after a fixed
                                                    // prefix. A msg of "timeout" makes the error text
                                                    // end in ":timeout".
                                                    emitter.onError(new Exception("图片上传失败:" + msg));
                                                }

                                                @Override
                                                public void onUploadSucceed(MediaItem2 mediaItem) {
                                                    Logger.debug("本地图片上传成功");
                                                    emitter.onNext(Boolean.TRUE);
                                                    emitter.onComplete();
                                                }
                                            });
                                            peekCover(CoverMediaHolder.this).getLocalImage().start();
                                        }

                                    }
                                }
                        )
                        ,
                        Observable.create(new ObservableOnSubscribe<Boolean>() {
                            @Override
                            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                                // Uses the same three-way rule as the cover. A missing video or
                                // local video counts as done, an already successful local video
                                // emits at once, and any other waits for the upload callback.
                                if (peekVideo(CoverMediaHolder.this) == null || peekVideo(CoverMediaHolder.this).getLocalVideo() == null) {
                                    Logger.debug("网络视频");
                                    emitter.onNext(Boolean.TRUE);
                                    emitter.onComplete();
                                } else if (peekVideo(CoverMediaHolder.this) != null
                                        && peekVideo(CoverMediaHolder.this).getLocalVideo() != null
                                        && peekVideo(CoverMediaHolder.this).getLocalVideo().isSuccess()
                                ) {
                                    Logger.debug("本地视频已上传");
                                    emitter.onNext(Boolean.TRUE);
                                    emitter.onComplete();
                                } else if (peekVideo(CoverMediaHolder.this) != null
                                        && peekVideo(CoverMediaHolder.this).getLocalVideo() != null
                                        && !peekVideo(CoverMediaHolder.this).getLocalVideo().isSuccess()) {
                                    peekVideo(CoverMediaHolder.this).getLocalVideo().setListener(new ImageUploadListener() {
                                        @Override
                                        public void onUploadFailed(int status, String msg) {
                                            Logger.debug("本地视频上传失败");
                                            // Unlike the cover path, an empty or null message is
                                            // replaced with a fixed default text, so this error
                                            // never carries a blank message.
                                            if (TextUtils.isEmpty(msg)) {
                                                msg = "视频上传失败";
                                            }
                                            emitter.onError(new Exception(msg));
                                        }

                                        @Override
                                        public void onUploadSucceed(MediaItem2 mediaItem) {
                                            Logger.debug("本地视频上传成功");
                                            emitter.onNext(Boolean.TRUE);
                                            emitter.onComplete();
                                        }
                                    });
                                    peekVideo(CoverMediaHolder.this).getLocalVideo().start();
                                }
                            }
                        }),
                        new BiFunction<Boolean, Boolean, Boolean>() {
                            @Override
                            public Boolean apply(Boolean aBoolean, Boolean aBoolean2) throws Exception {
                                // Each source emits only TRUE, so this always returns true.
                                // Failures never reach it; they arrive as onError.
                                return aBoolean && aBoolean2;
                            }
                        }
                );
    }

    /**
     * Static accessors for the current fields, which are null before any bind. uploadMedia treats
     * null as nothing to upload.
     */
    public static TopicModel.ExtendBean.VideoBean peekVideo(CoverMediaHolder holder) {
        return holder.videoModel;
    }

    public static TopicModel.CoverImgBean peekCover(CoverMediaHolder holder) {
        return holder.coverImage;
    }

    public void onVideoClick() {
        openPicker();
    }


    public TopicModel.CoverImgBean getCoverImage() {
        return coverImage;
    }

    /**
     * Overridable layout id used by initViews. A replacement layout must keep tv_modify_cover,
     * iv_video_cover and cl_video.
     */
    public int getLayoutId() {
        return R.layout.lk_official_account_publish_video_layout;
    }

    public TopicModel.ExtendBean.VideoBean getVideoModel() {
        return videoModel;
    }


}
