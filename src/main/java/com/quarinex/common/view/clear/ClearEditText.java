/*
 * Adds a clear icon at the right end of an edit field that fades in and out and empties the field
 * when tapped. The icon bitmap comes from the clear_icon attribute or a default drawable, and its
 * size sets the right padding applied on each measure. onDraw paints the icon every frame, with an
 * alpha taken from whichever of two ValueAnimators matches clearVisible. Focus and text changes
 * call setClearVisibility, which ends both animators before starting one, and each animation frame
 * calls invalidate. A tap released over the visible icon clears the text and any error.
 */
package com.quarinex.common.view.clear;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.daldenia.component.R;

public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, ValueAnimator.AnimatorUpdateListener {

    /**
     * Held only between reading the attribute and converting it; initIcon sets it back to null.
     */
    public Drawable clearIcon;
    public ValueAnimator showAnimator;
    public ValueAnimator hideAnimator;
    public Paint paint;
    public Bitmap clearBitmap;

    public int iconMargin;//图标的margin
    /**
     * Taken from the bitmap's width and used as both width and height of the drawn square.
     */
    public int iconWidth;//图标的宽高
    /**
     * With a 48 px icon and a 30 px margin this is 108, the right padding before extraPadding.
     */
    public int totalIconWidth;//图标总宽度，包括icon和margin
    public int animDuration = 200;
    public boolean clearVisible = false;
    /**
     * Extra room kept to the right of the icon, also subtracted when placing and hit-testing it.
     */
    public int extraPadding = 0;

    public ClearEditText(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * 设置右边添加额外的padding
     *
     * @param width padding大小
     */
    public void addExtraPadding(int width) {
        // Adds to any earlier amount; the new padding takes effect at the next onMeasure.
        extraPadding += width;
    }

    /**
     * 设置清除按钮的显示隐藏
     *
     * @param visible true-显示   false-隐藏
     */
    private void setClearVisibility(boolean visible) {
        // The flag flips at once, while the visible fade follows through the animator.
        clearVisible = visible;
        if (clearVisible) {
            cancelAnimations();
            showAnimator.start();
        } else {
            cancelAnimations();
            hideAnimator.start();
        }
    }

    /**
     * edittext的clear图标加载
     *
     * @param resID   图标资源id
     * @param context current context
     * @return 图标bitmap
     */
    public Bitmap loadIconBitmap(int resID, Context context) {
        return drawableToBitmap(ContextCompat.getDrawable(context, resID));
    }

    public void drawClearIcon(int alpha, Canvas canvas) {
        // getScrollX keeps the icon fixed on screen while the text scrolls: width 400, scrollX 50,
        // margin 30, extra 10 and icon 40 give right 410 and left 370 in content coordinates.
        int right = getWidth() + getScrollX() - iconMargin - extraPadding;
        int left = right - iconWidth;
        // Centers the square vertically in the view's full height.
        int top = (getHeight() - iconWidth) / 2;
        int bottom = top + iconWidth;
        Rect iconDrawRect = new Rect(left, top, right, bottom);
        paint.setAlpha(alpha);
        canvas.drawBitmap(clearBitmap, null, iconDrawRect, paint);
    }

    /**
     * Drawable转化为Bitmap
     *
     * @param drawable Drawable
     * @return Bitmap
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        // The drawable must report a positive intrinsic width and height, since createBitmap
        // rejects sizes of zero or less.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Non-opaque drawables keep an alpha channel with ARGB_8888; opaque ones use the smaller
        // RGB_565.
        Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Config.ARGB_8888 : Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public final void cancelAnimations() {
        // end jumps each animator to its final value, so at most one fade runs and the next one
        // starts from its own beginning.
        hideAnimator.end();
        showAnimator.end();
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText);
            clearIcon = typedArray.getDrawable(R.styleable.ClearEditText_clear_icon);
            typedArray.recycle();
        }
        initIcon(context);
        // Created after initIcon; onDraw sets its alpha on every frame.
        paint = new Paint();
    }

    public final void initIcon(Context context) {
        // The view listens to its own focus, so a focus listener set from outside replaces this
        // behaviour.
        setOnFocusChangeListener(this);
        if (null == clearIcon) {
            clearBitmap = loadIconBitmap(R.drawable.baselib_edittext_clear, context);
        } else {
            clearBitmap = drawableToBitmap(clearIcon);
            clearIcon = null;
        }
        // 10 dp becomes pixels: at density 3.0, 10 * 3.0 + 0.5 = 30.5, truncated to 30.
        iconMargin = dpToPx(10);
        iconWidth = clearBitmap.getWidth();
        totalIconWidth = iconWidth + iconMargin + iconMargin;
        // animDuration is already 200 here, because field initializers run before the constructor
        // body calls initAttributes.
        showAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(animDuration);
        hideAnimator = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(animDuration);
        showAnimator.addUpdateListener(this);
        hideAnimator.addUpdateListener(this);
    }

    public int dpToPx(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Returns the margin on each side of the icon.
     */
    public int getInterval() {
        return iconMargin;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends any running fade so it stops invalidating the detached view.
        cancelAnimations();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Anti-aliasing and bitmap filtering smooth the icon as it is scaled into its rectangle.
        PaintFlagsDrawFilter paintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.setDrawFilter(paintFlagsDrawFilter);
        float cx = clearVisible ? (float) showAnimator.getAnimatedValue() : (float) hideAnimator.getAnimatedValue();
        // An animated value of 0.5 gives alpha 127; the icon is drawn even at alpha 0.
        int alpha = (int) (255 * cx);
        drawClearIcon(alpha, canvas);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // With empty text focus changes do nothing, so the icon keeps the state onTextChanged left
        // it in.
        if (TextUtils.isEmpty(getText().toString())) {
            return;
        }
        setClearVisibility(hasFocus);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reapplied after every measure so text never runs under the icon; this replaces any right
        // padding set from outside.
        setPadding(getPaddingLeft(), getPaddingTop(), totalIconWidth + extraPadding, getPaddingBottom());
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The icon appears on the first typed character only while focused, and hides once the
        // text is empty, focused or not.
        if (!clearVisible && hasFocus() && text.length() > 0) {
            setClearVisibility(true);
        } else if (clearVisible && text.length() <= 0) {
            setClearVisibility(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Only x is tested against the icon band, and only while the icon is shown. With
                // width 300, margin 30, extra 0 and icon 48, taps at 222 < x < 270 clear the text.
                boolean isInnerWidth = (getWidth() - iconMargin - extraPadding - iconWidth < event.getX() && event.getX() < (getWidth() - iconMargin - extraPadding));
                if (clearVisible && isInnerWidth) {
                    // Clears any error indicator along with the text; setText then reaches
                    // onTextChanged, which hides the icon.
                    setError(null);
                    setText("");
                }
            }
            // Every event still reaches super, so normal cursor handling goes on after a clear.
            return super.onTouchEvent(event);
        } catch (Exception e) {
            return true;
        }
    }

}
