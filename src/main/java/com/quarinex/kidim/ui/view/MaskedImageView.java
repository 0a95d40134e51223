/*
 * Draws an image clipped to the shape of the view's background. The image is drawn into an
 * offscreen layer, then a bitmap or nine-patch background is drawn over it with DST_IN, so only
 * pixels under opaque background remain. An optional foreground drawable is then painted on top.
 * draw wraps the whole pass in a full-opacity layer, and onDraw adds a second layer so the
 * blending stays inside this view.
 */
package com.quarinex.kidim.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class MaskedImageView extends ImageView {

    public Drawable foregroundDrawable;

    public PorterDuffXfermode xfermode;

    public MaskedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initXfermode();
    }

    public MaskedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initXfermode();
    }

    public MaskedImageView(Context context) {
        super(context);
        initXfermode();
    }

    /**
     * DST_IN keeps the already drawn image scaled by the mask's alpha. A mask pixel with alpha 0
     * clears the image there, and alpha 255 leaves it untouched.
     */
    public final void initXfermode() {
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.saveLayerAlpha(0, 0, getMeasuredWidth(), getMeasuredHeight(), 0xFF,
                Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onDetachedFromWindow() {
        // Dropping the foreground on detach means a reattached view shows none until a new one is
        // set.
        foregroundDrawable = null;
        super.onDetachedFromWindow();
    }

    /**
     * The ImageView implementation is not called, so scale type and image matrix are not applied;
     * the drawable is stretched to the measured size.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // 保证使用 mxfrmaode后,不影响其他src视图
        canvas.saveLayer(0, 0, getMeasuredWidth(), getMeasuredHeight(), null,
                Canvas.ALL_SAVE_FLAG);

        // 绘制原 src视图
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawable.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
            drawable.draw(canvas);
        }

        // 以mask视图为遮罩 ,并使占用原src视图的空间
        Drawable dBg = getBackground();
        // Only bitmap and nine-patch backgrounds act as a mask; any other background type leaves
        // the image unmasked. The xfermode stays set on the drawable's paint after this draw.
        if (dBg instanceof BitmapDrawable) {
            BitmapDrawable b = (BitmapDrawable) dBg;
            b.getPaint().setXfermode(xfermode);
            b.draw(canvas);
        } else if (dBg instanceof NinePatchDrawable) {
            NinePatchDrawable patch = (NinePatchDrawable) dBg;
            patch.getPaint().setXfermode(xfermode);
            patch.draw(canvas);
        }

        Drawable foreground = getForegroundDrawable();
        if (foreground != null) {
            foreground.setBounds(0, 0, getRight() - getLeft(), getBottom() - getTop());
            //有滚动偏移时先按scrollX/scrollY平移画布再绘制前景图
            int scrollX = getScrollX();
            int scrollY = getScrollY();
            // The OR of the offsets is zero only when both are zero. For example, scrollX 0 and
            // scrollY 30 gives 30 and takes the translate path, and translating back restores the
            // matrix before the layer is restored.
            if (0 == (scrollX | scrollY)) {
                foreground.draw(canvas);
            } else {
                canvas.translate(scrollX, scrollY);
                foreground.draw(canvas);
                canvas.translate(-scrollX, -scrollY);
            }
        }

        canvas.restore();
    }

    private Drawable getForegroundDrawable() {
        return this.foregroundDrawable;
    }

    public void setForegroundResource(int resId) {
        Drawable drawable = getContext().getResources().getDrawable(resId);
        setForegroundDrawable(drawable);
    }

    /**
     * drawable must not be null. The callback lets it request redraws of this view, and its
     * visibility follows the view's.
     */
    public void setForegroundDrawable(Drawable drawable) {
        drawable.setCallback(this);
        drawable.setVisible(getVisibility() == View.VISIBLE, false);
        this.foregroundDrawable = drawable;
        requestLayout();
        invalidate();
    }

}
