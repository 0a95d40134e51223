/*
 * Shows floating "like" icons. Each addLike call creates an ImageView with a randomly chosen image
 * from imageResources and hands it to FloatingAnimator, which animates it inside this layout. The
 * durations and a default image come from XML attributes. The default image is decoded only to
 * size every icon's layout params and the animator's margins, and it is not added to
 * imageResources, so at least one resource must be added through the add methods before addLike.
 * The view's size is passed to the animator on every measure and size change.
 */
package com.daldenia.app.live.ui.view.likeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daldenia.component.live.R;

import animation.FloatingAnimator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 点赞动画 View
 */
public class KsgLikeView extends RelativeLayout {

    public final String tag = KsgLikeView.class.getName();
    /**
     * Created in init, so it is ready once any constructor returns.
     */
    public FloatingAnimator likeAnimator;
    /**
     * One instance is built in init and reused for every icon.
     */
    public RelativeLayout.LayoutParams layoutParams;
    public List<Integer> imageResources;

    public KsgLikeView(Context context) {
        this(context, null);
    }

    public KsgLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KsgLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.KsgLikeView);
        // A missing ksg_default_image gives -1, which init replaces with a bundled icon and logs.
        int defaultImage = typedArray.getResourceId(R.styleable.KsgLikeView_ksg_default_image, -1);
        // Defaults are 50 for the enter duration and 1500 for the curve duration; both go
        // unchanged to FloatingAnimator.
        int enterDuration = typedArray.getInteger(R.styleable.KsgLikeView_ksg_enter_duration, 50);
        int curveDuration = typedArray.getInteger(R.styleable.KsgLikeView_ksg_curve_duration, 1500);
        typedArray.recycle();

        init(defaultImage, enterDuration, curveDuration);

    }

    public void addLike() {

        ImageView loveImage = new ImageView(getContext());

        // nextInt(size) returns 0 to size-1, for example 0, 1 or 2 for three resources, and throws
        // IllegalArgumentException when the list is empty.
        int random = Math.abs(likeAnimator.random.nextInt(imageResources.size()));
        loveImage.setImageResource(imageResources.get(random));

        // The same layoutParams object goes with every icon, so all icons take the default image's
        // size and the bottom-centre placement.
        likeAnimator.animateView(loveImage, this, layoutParams);
    }

    public final void init(int defaultImage, int enterDuration, int curveDuration) {
        imageResources = new ArrayList<>();

        if (defaultImage == -1) {
            defaultImage = R.drawable.live_icon_love_s;
            Log.e(tag, "please pass in the default image resource !");
        }


        // The bitmap is decoded here only to read its intrinsic width and height.
        Drawable drawable = new BitmapDrawable(getResources(),
                BitmapFactory.decodeResource(getResources(), defaultImage));

        int intrinsicWidth = drawable.getIntrinsicWidth();

        int intrinsicHeight = drawable.getIntrinsicHeight();

        layoutParams = new RelativeLayout.LayoutParams(intrinsicWidth,
                intrinsicHeight);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        likeAnimator = new FloatingAnimator(enterDuration, curveDuration);

        // The animator gets the icon's width and height as its margins.
        likeAnimator.setMargins(intrinsicWidth, intrinsicHeight);
    }

    public void addImageResource(int imageResource) {
        imageResources.add(imageResource);
    }

    public void addImageResources(List<Integer> imageResourceList) {
        imageResources.addAll(imageResourceList);
    }

    public void addImageResourceArray(Integer[] imageResourceArray) {
        imageResources.addAll(Arrays.asList(imageResourceArray));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both measure and size-change callbacks update the animator, so its bounds follow the
        // view's current width and height.
        likeAnimator.setSize(getWidth(), getHeight());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        likeAnimator.setSize(getWidth(), getHeight());
    }


}
