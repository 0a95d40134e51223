/*
 * An EditText that can draw a clear icon and a password show/hide toggle at its end, and reacts to
 * taps on them. The constructors read attributes and create paints and fade animators, and they
 * register the view as its own focus listener. The first layout turns the drawables into bitmaps.
 * Each onDraw positions and paints the icons and records the touch rectangles that onTouchEvent
 * tests on ACTION_UP. The clear icon shows only while the field has focus and text, fades in and
 * out, and widens the end padding so text stays clear of the icons.
 */
package com.quarinex.basic.view.edittext;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.daldenia.component.R;

import java.util.ArrayList;
import java.util.List;

import app.common2.DensityUtil;

public class ExEditText extends AppCompatEditText
        implements View.OnFocusChangeListener, ValueAnimator.AnimatorUpdateListener {

    public Drawable clearDrawable;
    public Drawable showPasswordDrawable;
    public Drawable hidePasswordDrawable;
    public Bitmap clearBitmap;
    public Bitmap showPasswordBitmap;
    public Bitmap hidePasswordBitmap;
    public Paint clearPaint;
    public Paint passwordPaint;
    /**
     * Gap in pixels between the clear icon and the toggle; prepareBitmaps sets it to 0 unless both
     * icons exist.
     */
    public int space;
    public int marginRight;
    public int marginLeft;
    public int totalPaddingWidth;
    /**
     * Current target state of the clear icon; onDraw uses it to pick which animator supplies the
     * alpha.
     */
    public boolean clearVisible = false;
    public boolean passwordHidden = true;
    public Rect clearIconRect = new Rect();
    public Rect clearTouchRect;
    public Rect passwordIconRect = new Rect();
    public Rect passwordTouchRect;
    public ValueAnimator showAnimator;
    public ValueAnimator hideAnimator;
    /**
     * Set once the bitmaps are built, so later layouts skip that work.
     */
    public volatile boolean sizesComputed = false;
    /**
     * End padding captured at init, restored when no icon needs room.
     */
    public int endPadding;
    public List<OnFocusChangeListener> focusListeners = new ArrayList<>();

    public ExEditText(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public ExEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public ExEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Does nothing without a clear bitmap or when the state is unchanged. Otherwise it ends both
     * fades, starts the matching one, and resizes the end padding.
     */
    private void setClearVisibility(boolean visible) {
        if (!hasClearDrawable()) {
            return;
        }
        if (visible == clearVisible) {
            return;
        } else {
            if (visible) {
                cancelAnimations();
                showAnimator.start();
            } else {
                cancelAnimations();
                hideAnimator.start();
            }
            // 需要重新设置padding，给清除按钮腾出地方
            int paddingEnd = 0;
            if (hasPasswordToggle()) {
                int clearWidth = Math.max(showPasswordBitmap.getWidth(), hidePasswordBitmap.getWidth());
                if (visible) {
                    // Example: toggle 48, clear 40, space 20 and margins 8+8 give 124 when shown,
                    // and 48+16 = 64 when hidden.
                    paddingEnd = clearWidth + clearBitmap.getWidth() + space
                            + marginLeft + marginRight;
                } else {
                    paddingEnd = clearWidth + marginLeft + marginRight;
                }

            } else {
                if (visible) {
                    paddingEnd = clearBitmap.getWidth() + marginLeft + marginRight;
                }
            }

            // Zero means no icon needs room, which happens with no toggle and the clear icon
            // hidden, so the original padding comes back.
            if (paddingEnd == 0) {
                paddingEnd = endPadding;
            }

            setPadding(getPaddingLeft(), getPaddingTop(), paddingEnd, getPaddingBottom());
            // The flag is updated only after a real change, so repeated calls with the same value
            // stay no-ops.
            this.clearVisible = visible;
        }
    }

    /**
     * Positions the clear icon just left of passwordIconRect when the toggle exists, so
     * drawPasswordIcon must run first in the same frame. The drawn rect includes scrollX because
     * the canvas is scrolled, but the touch rect uses view coordinates, spans the full height, and
     * reaches half the spacing and margins past the icon.
     */
    public final void drawClearIcon(int alpha, Canvas canvas) {
        int right = hasPasswordToggle() ? passwordIconRect.left - space :
                this.getWidth() + this.getScrollX() - marginRight;
        int left = right - clearBitmap.getWidth();
        int top = (this.getHeight() - clearBitmap.getHeight()) / 2;
        int bottom = top + clearBitmap.getHeight();

        clearIconRect = new Rect(left, top, right, bottom);

        clearPaint.setAlpha(alpha);
        canvas.drawBitmap(clearBitmap, null, clearIconRect, clearPaint);
        int touchRight = hasPasswordToggle() ? getWidth() - space / 2 -
                Math.max(showPasswordBitmap.getWidth(), hidePasswordBitmap.getWidth()) - marginRight :
                getWidth() - marginRight / 2;
        // Example without toggle: width 600, marginRight 16, clear 40 and marginLeft 8 give
        // touchRight 592, then 592-40-8 = 544, then 540.
        int touchLeft = hasPasswordToggle() ? touchRight - clearBitmap.getWidth() - space / 2 :
                touchRight - clearBitmap.getWidth() - marginRight / 2;
        touchLeft -= marginLeft / 2;
        clearTouchRect = new Rect(touchLeft,
                0,
                touchRight,
                getHeight());
    }

    /**
     * The box uses the larger of the two bitmaps in each dimension, so switching state never moves
     * it. The touch area runs from half of marginRight inside the edge, leftward by the icon width
     * plus half of space (with a clear icon) or half of marginLeft, plus half of marginRight.
     */
    public final void drawPasswordIcon(Canvas canvas) {
        int right = this.getWidth() + this.getScrollX() - marginRight;
        int iconRectWidth = Math.max(showPasswordBitmap.getWidth(), hidePasswordBitmap.getWidth());
        int maxHeight = Math.max(showPasswordBitmap.getHeight(), hidePasswordBitmap.getHeight());
        int top = (this.getHeight() - maxHeight) / 2;

        passwordIconRect = new Rect(right - iconRectWidth, top,
                right, top + maxHeight);

        if (passwordHidden) {
            canvas.drawBitmap(hidePasswordBitmap, null, passwordIconRect, passwordPaint);
        } else {
            canvas.drawBitmap(showPasswordBitmap, null, passwordIconRect, passwordPaint);
        }

        int touchRight = getWidth() - marginRight / 2;
        int touchLeft = touchRight - (passwordIconRect.width() + (hasClearDrawable() ? space / 2 : marginLeft / 2) +
                marginRight / 2);
        passwordTouchRect = new Rect(touchLeft,
                0,
                touchRight,
                getHeight());
    }

    /**
     * Uses the intrinsic size, but a drawable taller than the measured height is scaled to that
     * height minus 10, keeping its aspect ratio. Example: 48x96 with height 60 becomes 25x50.
     * Opaque drawables get RGB_565, others ARGB_8888.
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        int defaultHeight = getMeasuredHeight();
        if (height > defaultHeight) {
            int h = defaultHeight - 10;
            width = h * width / height;
            height = h;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public final boolean hasClearDrawable() {
        return clearBitmap != null;
    }

    public final boolean hasPasswordToggle() {
        // Both bitmaps are required, because the icon swaps between them.
        return hidePasswordBitmap != null && showPasswordBitmap != null;
    }

    /**
     * end() rather than cancel() leaves each animator at its final value, which onDraw then reads
     * as a steady alpha.
     */
    public final void cancelAnimations() {
        if (hideAnimator != null) {
            hideAnimator.end();
        }
        if (showAnimator != null) {
            showAnimator.end();
        }
    }

    /**
     * 读取属性
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        // Without attributes nothing is read and initPaintsAndAnimators is skipped, so there are
        // no icons, animators or self focus listener.
        if (attrs == null) {
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExEditText);
        clearDrawable = a.getDrawable(R.styleable.ExEditText_exClearDrawable);
        showPasswordDrawable = a.getDrawable(R.styleable.ExEditText_exShowPasswordDrawable);
        hidePasswordDrawable = a.getDrawable(R.styleable.ExEditText_exHidePasswordDrawable);
        space = a.getDimensionPixelSize(R.styleable.ExEditText_exSpace, 0);
        marginRight = a.getDimensionPixelSize(R.styleable.ExEditText_exMarginRight, 0);
        marginLeft = a.getDimensionPixelSize(R.styleable.ExEditText_exMarginLeft, 0);
        a.recycle();

        initPaintsAndAnimators();
    }

    /**
     * Runs from onLayout because drawableToBitmap needs the measured height; the flag limits it to
     * the first layout.
     */
    public final void prepareBitmaps() {
        if (sizesComputed) {
            // bounds already computed
            return;
        }
        if (clearDrawable != null) {
            clearBitmap = drawableToBitmap(clearDrawable);
        }
        if (showPasswordDrawable != null) {
            showPasswordBitmap = drawableToBitmap(showPasswordDrawable);
        }
        if (hidePasswordDrawable != null) {
            hidePasswordBitmap = drawableToBitmap(hidePasswordDrawable);
        }

        //如果没值，自动对齐
        boolean autoAlignIcons = hasPasswordToggle() && hasClearDrawable();
        // Example: with both icons and space unset (0), space becomes 20dp; with only one icon it
        // becomes 0. A negative value is clamped to 0.
        space = autoAlignIcons ? space : 0;
        if (space == 0 && autoAlignIcons) {
            space = DensityUtil.dpToPx(getContext(), 20.0F);
        } else if (space < 0) {
            space = 0;
        }

        if (clearBitmap != null) {
            totalPaddingWidth += clearBitmap.getWidth();
        }

        if (showPasswordBitmap != null && hidePasswordBitmap != null) {
            totalPaddingWidth = Math.max(showPasswordBitmap.getWidth(), hidePasswordBitmap.getWidth()) + totalPaddingWidth + space;
        }
        // Example: clear 40, toggle 48, space 20 and margins 8+8 give 40 + 48 + 20 + 16 = 124.
        totalPaddingWidth = marginLeft + totalPaddingWidth + marginRight;

        sizesComputed = true;
    }

    /**
     * 初始化画笔、动画
     */
    public final void initPaintsAndAnimators() {
        clearPaint = new Paint();
        passwordPaint = new Paint();

        //透明度动画
        showAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(200);
        hideAnimator = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(200);
        showAnimator.addUpdateListener(this);
        hideAnimator.addUpdateListener(this);
        // Goes through the override below, so this view joins the listener list rather than
        // replacing other listeners.
        setOnFocusChangeListener(this);
        // Read after the superclass constructor, so it reflects any padding set in XML.
        endPadding = getPaddingEnd();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ending the fades stops further invalidate calls once the view is detached.
        cancelAnimations();
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A disabled field draws no icons, and onTouchEvent ignores taps on them too.
        if (!isEnabled()) {
            return;
        }

        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        // The toggle is drawn first because drawClearIcon places itself using passwordIconRect.
        if (hasPasswordToggle()) {
            drawPasswordIcon(canvas);
        }

        //计算透明度
        if (hasClearDrawable()) {
            int alpha = 0;
            if (clearVisible) {
                // Example: midway through the show fade the value is 0.5, giving alpha 127; after
                // end() it is 255 for shown and 0 for hidden.
                alpha = (int) (255 * ((float) showAnimator.getAnimatedValue()));
            } else {
                alpha = (int) (255 * ((float) hideAnimator.getAnimatedValue()));
            }
            drawClearIcon(alpha, canvas);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus changes only affect the icon when there is text; with empty text the icon state is
        // left alone.
        if (!TextUtils.isEmpty(getText().toString())) {
            setClearVisibility(hasFocus);
        }

    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        prepareBitmaps();
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // Text appearing shows the icon only while focused, but emptying the text hides it whether
        // or not the field has focus.
        if (!clearVisible && hasFocus() && text.length() > 0) {
            setClearVisibility(true);
        } else if (clearVisible && text.length() <= 0) {
            setClearVisibility(false);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // The toggle is checked first, so it wins where the two touch areas overlap. It
                // swaps between masked and plain display.
                if (hasPasswordToggle() && passwordTouchRect.contains(x, y)) {
                    passwordHidden = !passwordHidden;
                    if (passwordHidden) {
                        setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                }else if (hasClearDrawable() && clearVisible &&
                        clearTouchRect.contains(x, y)) {
                    // Clearing the text triggers onTextChanged, which hides the clear icon.
                    setText("");
                }
            }
        }

        // The event always goes on to EditText as well, so an icon tap also moves the cursor and
        // focus as usual.
        return super.onTouchEvent(event);
    }


    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // Every non-null listener passed here, including this view, is kept and called in order. A later
        // call adds rather than replaces, repeats are ignored, and nothing here removes one.
        super.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Each wrapper reads the shared list when focus changes, so listeners added after
                // this wrapper was set are still called.
                for (OnFocusChangeListener listener : focusListeners) {
                    listener.onFocusChange(v, hasFocus);
                }
            }
        });
        if (l != null && !focusListeners.contains(l)) {
            focusListeners.add(l);
        }
    }
}
