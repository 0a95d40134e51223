package com.daldenia.app.officialaccounts.ui.view.editlayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daldenia.app.officialaccounts.model.TopicModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The picture a published topic is shared with: the topic's first cover (a picture topic's first picture,
 * a video's chosen frame), laid out at the share card's size so the publish presenter can draw it into the share image.
 */
public class ShareImagePicView extends FrameLayout {

    /** The share card's width; its height is four fifths of it. */
    private static final int WIDTH_DP = 210;

    private final ImageView coverView;

    public ShareImagePicView(Context context) {
        this(context, null);
    }

    public ShareImagePicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** A picture topic: its first cover image, by address or local path. */
    public Observable<ShareImagePicView> createShareImage(TopicModel model) {
        List<TopicModel.CoverImgBean> covers = model == null ? null : model.getCover_img();
        return show(covers == null || covers.isEmpty() ? null : covers.get(0).getUrl());
    }

    /** A video topic: its cover (the first cover image, the video's chosen frame). */
    public Observable<ShareImagePicView> loadShareImage(TopicModel model) {
        return createShareImage(model);
    }

    private Observable<ShareImagePicView> show(String source) {
        return Observable.fromCallable(() -> load(source))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(bitmap -> {
                    if (bitmap.length > 0 && bitmap[0] != null) {
                        coverView.setImageBitmap(bitmap[0]);
                    }
                    int width = (int) (WIDTH_DP * getResources().getDisplayMetrics().density);
                    measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(width * 4 / 5, View.MeasureSpec.EXACTLY));
                    layout(0, 0, width, width * 4 / 5);
                    return this;
                });
    }

    /** The cover's bitmap (none when there is no cover or it can't be read). */
    private Bitmap[] load(String source) {
        if (TextUtils.isEmpty(source)) {
            return new Bitmap[0];
        }
        try {
            if (source.startsWith("http")) {
                return new Bitmap[]{Glide.with(getContext()).asBitmap().load(source).submit().get()};
            }
            return new Bitmap[]{BitmapFactory.decodeFile(source)};
        } catch (Exception e) {
            return new Bitmap[0];
        }
    }
}
