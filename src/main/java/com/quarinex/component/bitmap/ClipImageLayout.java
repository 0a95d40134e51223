/*
 * Builds an image-cropping view by stacking a pannable, zoomable ClipZoomImageView under an
 * inflated overlay. The overlay holds a frame image, four border views around it and a FrameLayout
 * for extra layers. Image, padding and scale-enable calls are passed on to the zoom view, and
 * getClippedBitmap returns whatever its clip produces. Every matrix the zoom view sets is also
 * reported to an optional OnScaleCallback, so a listener can follow pans and zooms.
 */
package com.quarinex.component.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quarinex.component.R;

public class ClipImageLayout extends RelativeLayout {
    public ClipZoomImageView zoomImageView;// 拖动、缩放图片
    public ImageView frameView;// 遮罩层框
    public View topView, leftView, rightView, bottomView;// 四周

    public FrameLayout frameLayout;// 用来添加特定图层

    /**
     * Holds pixels once converted from dp, and stays 0 until setHorizontalPadding is called,
     * because the constructor converts the initial 0.
     */
    public int horizontalPadding = 0;
    public OnScaleCallback onScaleCallback = null;

    /**
     * Called synchronously from the zoom view's setImageMatrix, with the same Matrix instance the
     * zoom view was given.
     */
    public interface OnScaleCallback {
        void onMatrixChanged(Matrix matrix);
    }

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Overriding setImageMatrix is the hook that reports matrix changes. The callback is null
        // until setOnScaleCallback runs, so matrices set before that are not reported.
        zoomImageView = new ClipZoomImageView(context) {
            @Override
            public void setImageMatrix(Matrix matrix) {
                super.setImageMatrix(matrix);
                if (onScaleCallback != null) {
                    onScaleCallback.onMatrixChanged(matrix);
                }
            }
        };

        // Inflated with a null root, so the overlay's own root layout params are dropped and
        // replaced by lp when it is added.
        View clipImageLayout = LayoutInflater.from(context).inflate(
                R.layout.bitmap_clip_frame_layout, null);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        // The add order sets the stacking: the zoom view is added first so the frame overlay draws
        // on top of the image.
        this.addView(zoomImageView, lp);
        this.addView(clipImageLayout, lp);

        frameLayout = (FrameLayout) clipImageLayout.findViewById(R.id.frame_layout);
        frameView = (ImageView) clipImageLayout.findViewById(R.id.frame);
        topView = clipImageLayout.findViewById(R.id.top);
        leftView = clipImageLayout.findViewById(R.id.left);
        rightView = clipImageLayout.findViewById(R.id.right);
        bottomView = clipImageLayout.findViewById(R.id.bottom);

        // 计算padding的px
        horizontalPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, horizontalPadding, getResources().getDisplayMetrics());
        // At this point horizontalPadding is 0, so 0 dp converts to 0 px and the zoom view starts
        // with no padding.
        zoomImageView.setHorizontalPadding(horizontalPadding);
    }

    /**
     * Index 0 places the new view beneath the children frameLayout already has, so each later call
     * puts its view under the earlier ones.
     */
    public void addFrameView(View view) {
        frameLayout.addView(view, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
                , FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 对外公布设置边距的方法
     */
    public void setHorizontalPadding(int mHorizontalPadding) {
        // Takes dp and stores px. For example, 20 dp at a display density of 2.0 becomes 40 px,
        // which is then passed to the zoom view.
        this.horizontalPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, mHorizontalPadding, getResources().getDisplayMetrics());
        zoomImageView.setHorizontalPadding(horizontalPadding);
    }

    /**
     * 选择图片
     */
    public void setImageBitmap(Bitmap bitmap) {
        // Wrapping the bitmap with the context's resources lets the drawable size itself for the
        // display density.
        zoomImageView.setImageDrawable(new BitmapDrawable(getContext().getResources(), bitmap));
    }

    public void setImageDrawable(Drawable drawable) {
        zoomImageView.setImageDrawable(drawable);
    }

    /**
     * 对外提供截图之后的bitmap
     */
    public Bitmap getClippedBitmap() {
        return zoomImageView.clip();
    }

    /**
     * 是否对选中的图片进行截图
     */
    public void setClipAble(boolean b) {
        // Only passes the flag on to the zoom view's setScaleAble.
        this.zoomImageView.setScaleAble(b);
    }

    public void setFrameImageResource(int drawable) {
        frameView.setImageResource(drawable);
    }

    /**
     * Each argument is a resource id given to setBackgroundResource, and a 0 clears that side's
     * background.
     */
    public void setBorderBackgrounds(int top, int left, int right, int bottom) {
        topView.setBackgroundResource(top);
        leftView.setBackgroundResource(left);
        rightView.setBackgroundResource(right);
        bottomView.setBackgroundResource(bottom);
    }

    public void setOnScaleCallback(OnScaleCallback onScaleCallback) {
        this.onScaleCallback = onScaleCallback;
    }
}
