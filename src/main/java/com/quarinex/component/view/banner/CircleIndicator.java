/*
 * Draws one dot per page of a ViewPager plus a separate marker dot for the current page. Sizes,
 * colours, gravity and mode come from XML attributes, with fallbacks filled in at construction.
 * setViewPager then builds the dot items and hooks a page listener, whose callbacks store a
 * position and offset and request a new layout. Each layout pass places the dots in a vertically
 * centred row and moves the marker over the dot for the stored position, shifted by the offset;
 * onDraw paints the dots and then the marker. Dots from a ColorDrawable are painted as filled
 * circles, and any other drawable is drawn as it is.
 */
package com.quarinex.component.view.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quarinex.component.R;

import graphics.sticker.DrawableItem;

import java.util.ArrayList;
import java.util.List;

public class CircleIndicator extends View {

    public ViewPager viewPager;
    /**
     * indicatorWidth supplies the fallback radius and indicatorHeight the fallback margin, both in
     * dp, multiplied by density in initDefaults.
     */
    public final int indicatorWidth = 4;
    public final int indicatorHeight = 4;
    public float radius;
    public Drawable indicatorBackground;
    public Drawable selectedBackground;
    /**
     * Page index and fraction of the way to the next page, as last passed to updateScroll; every
     * layout pass reads them.
     */
    public int currentPosition;
    public float positionOffset;
    public float margin;
    public IndicatorGravity gravity;
    public float density;
    public IndicatorMode mode;
    /**
     * One item per page, rebuilt by setViewPager when the page count changes; empty until then.
     */
    public List<DrawableItem> indicators;
    /**
     * Marker for the selected page; null until setViewPager builds dots, and updateMoveIndicator
     * throws while it is null.
     */
    public DrawableItem moveIndicator;

    public enum IndicatorGravity {
        LEFT, CENTER, RIGHT
    }

    public enum IndicatorMode {
        SCROLL, NORMAL
    }

    /**
     * Attribute integers are used as ordinals into values(), so the XML enum values must follow
     * the declaration order of the enums above.
     */
    public final int defaultGravityIndex = IndicatorGravity.CENTER.ordinal();
    public final int defaultModeIndex = IndicatorMode.NORMAL.ordinal();

    public CircleIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Density is read first because initDefaults turns the dp fallbacks into pixels with it.
     */
    public final void init(Context context, AttributeSet attrs) {
        density = getResources().getDisplayMetrics().density;
        indicators = new ArrayList<>();
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // Without attrs, as with the code-only constructor, every field here stays null or zero
        // and initDefaults supplies all values.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);
            indicatorBackground = typedArray.getDrawable(R.styleable.CircleIndicator_circle_background);
            selectedBackground = typedArray.getDrawable(R.styleable.CircleIndicator_circle_selected_background);
            // Dimensions are read as whole pixels; 0 means unset and is replaced in initDefaults.
            radius = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_radius, 0);
            margin = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_margin, 0);
            int gravityIndex = typedArray.getInt(R.styleable.CircleIndicator_gravity, defaultGravityIndex);
            gravity = IndicatorGravity.values()[gravityIndex];
            int modeIndex = typedArray.getInt(R.styleable.CircleIndicator_mode, defaultModeIndex);
            mode = IndicatorMode.values()[modeIndex];
            typedArray.recycle();
        }
        initDefaults();
        makeSizesEven();
    }

    public final int getDrawableId(String drawableName) {
        // getIdentifier returns 0 when no drawable of that name exists in the app package, which
        // initDefaults uses to pick the bundled fallback.
        int i = getResources().getIdentifier(drawableName, "drawable", getContext().getPackageName());
        return i;
    }

    public final void initDefaults() {
        // A drawable named indicator_circle_dot_normal in the app overrides banner_dot_normal; if
        // loading it throws, banner_dot_normal is used.
        if (indicatorBackground == null) {
            int id = getDrawableId("indicator_circle_dot_normal");
            if (id > 0) {
                try {
                    indicatorBackground = getResources().getDrawable(id);
                } catch (Exception e) {
                    indicatorBackground = getResources().getDrawable(R.drawable.banner_dot_normal);
                }
            } else {
                indicatorBackground = getResources().getDrawable(R.drawable.banner_dot_normal);
            }
        }
        if (selectedBackground == null) {
            int id = getDrawableId("indicator_circle_dot_focused");
            if (id > 0) {
                try {
                    selectedBackground = getResources().getDrawable(id);
                } catch (Exception e) {
                    selectedBackground = getResources().getDrawable(R.drawable.banner_dot_focused);
                }
            } else {
                selectedBackground = getResources().getDrawable(R.drawable.banner_dot_focused);
            }
        }
        // Example: with no radius or margin attribute on a density 2.0 screen, radius becomes 4 *
        // 2.0 = 8 px and margin 8 px.
        radius = radius == 0 ? indicatorWidth * density : radius;
        margin = margin == 0 ? indicatorHeight * density : margin;

        if (gravity == null) {
            gravity = IndicatorGravity.values()[defaultGravityIndex];
        }
        if (mode == null) {
            mode = IndicatorMode.values()[defaultModeIndex];
        }
    }

    public final void makeSizesEven() {
        // Example: radius 5 gives (int) 5 / 2 = 2, then 2 * 3 = 6; a fractional 10.5 gives 10 / 2
        // = 5, then 12. Even whole values are left unchanged.
        if (radius % 2 != 0) {
            int evenRadius = (int) radius / 2;
            radius = 2 * (evenRadius + 1);
        }
        if (margin % 2 != 0) {
            int evenMargin = (int) margin / 2;
            margin = 2 * (evenMargin + 1);
        }
    }

    /**
     * Height is the diameter plus vertical padding plus one pixel, rounded up to even: radius 6
     * and no padding give 12 + 1 = 13, made 14. The width spec is passed through unchanged as the
     * measured width.
     */
    @Override
    public void onMeasure(int widthMeasureSpecification, int heightMeasureSpecification) {
        int height = (int) (radius * 2 + getPaddingTop() + getPaddingBottom() + 1);
        height = toEven(height);
        setMeasuredDimension(widthMeasureSpecification, height);
    }

    public static int toEven(int num) {
        return (num % 2 != 0) ? num + 1 : num;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // All drawing goes into one offscreen layer, which restoreToCount at the end composites
        // back in a single step.
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.MATRIX_SAVE_FLAG
                | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

        for (DrawableItem d : indicators) {
            // save and restore around each dot keep the translate for drawable dots from adding up
            // across the loop.
            canvas.save();
            if (d.getPaint() != null) {
                canvas.drawCircle(d.getX() + radius, d.getY() + radius, radius,
                        d.getPaint());
            } else {
                canvas.translate(d.getX(), d.getY());
                d.getDrawable().draw(canvas);
            }
            canvas.restore();
        }

        // The marker is drawn after the dots, so it covers the dot it sits on.
        if (moveIndicator != null) {
            canvas.save();
            if (moveIndicator.getPaint() != null) {
                canvas.drawCircle(moveIndicator.getX() + radius, moveIndicator.getY() + radius, radius,
                        moveIndicator.getPaint());
            } else {
                canvas.translate(moveIndicator.getX(), moveIndicator.getY());
                moveIndicator.getDrawable().draw(canvas);
            }
            canvas.restore();
        }
        canvas.restoreToCount(saved);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // With no pager or only one page, setViewPager builds no marker, and updateMoveIndicator
        // would throw on the null marker.
        if (!shouldShowIndicator()) {
            return;
        }
        layoutIndicators(getWidth(), getHeight());
        // This runs after layoutIndicators because the marker reads the dots' freshly set x and y.
        updateMoveIndicator(currentPosition, positionOffset);
    }

    public final void layoutIndicators(int width, int height) {
        if (indicators == null) {
            throw new IllegalStateException("forget to create indicators?");
        }
        // Each dot's top is centerY - radius, and x steps by one diameter plus margin. Example:
        // radius 6, margin 6 and start 26 put dot 2 at x = 18 * 2 + 26 = 62.
        float centerY = height * 0.5f;
        float startOffset = calculateStartOffset(width);
        for (int i = 0; i < indicators.size(); i++) {
            DrawableItem indicator = indicators.get(i);
            indicator.setY(centerY - radius);
            indicator.setX((radius * 2 + margin) * i + startOffset);
        }
    }

    public final void updateMoveIndicator(int currentPosition, final float positionOffset) {
        if (moveIndicator == null) {
            throw new IllegalStateException("forget to create moveIndicator?");
        }
        // A position past the last dot is clamped to the last one, so a stale currentPosition
        // still finds a dot after the page count shrinks.
        int indicatorPosition = currentPosition > indicators.size() - 1 ? indicators.size() - 1 : currentPosition;
        DrawableItem baseDrawableItem = indicators.get(indicatorPosition);
        // The marker moves by the offset times one dot step: at dot 0 (x 26) with offset 0.5 and
        // step 18 it lands at 35, halfway to dot 1.
        float newX = baseDrawableItem.getX() + (radius * 2 + margin) * positionOffset;
        moveIndicator.setX(newX);
        moveIndicator.setY(baseDrawableItem.getY());
    }
    
    /**
     * LEFT returns the left padding and ignores width. Otherwise the row is n diameters plus n - 1
     * margins, and RIGHT adds the right padding. Example: 3 dots with radius 6 and margin 6 give 3
     * * 18 - 6 = 48; in a 100 px view CENTER starts at 26, and RIGHT with no padding at 52. A row
     * wider than the view starts at 0.
     */
    public final float calculateStartOffset(int width) {
        if (gravity == IndicatorGravity.LEFT) {
            return (float) getPaddingLeft();
        }

        float indicatorLength = indicators.size() * (radius * 2 + margin) - margin;
        if (gravity == IndicatorGravity.RIGHT) {
            indicatorLength += (float) getPaddingRight();
        }

        if (width < indicatorLength) {
            return 0;
        }

        return gravity == IndicatorGravity.CENTER ? (width - indicatorLength) / 2.0F : width - indicatorLength;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /** The page after the current one (the first after the last). */
    public int getNextPosition() {
        return indicators == null || indicators.isEmpty() ? 0 : (currentPosition + 1) % indicators.size();
    }

    /** The centre x of dot i, as layoutIndicators placed it. */
    public float getCoordinateX(int position) {
        return indicators.get(position).getX() + radius;
    }

    /** The dots' centre y. */
    public float getCoordinateY() {
        return getHeight() * 0.5f;
    }

    /**
     * Page count seen by the last setViewPager; pageCountChanged compares against it and updates
     * it.
     */
    public int pageCount = 0;

    /**
     * Kept so a later setViewPager can detach it from the previous pager.
     */
    private ViewPager.OnPageChangeListener pageListener;

    public void setViewPager(final ViewPager viewPager) {
        // The old pager's listener is removed first so that pager stops driving this view.
        if (this.viewPager != null && pageListener != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
            pageListener = null;
        }
        this.viewPager = viewPager;
        // Dots are rebuilt only when the page count differs from the last one seen. Otherwise just
        // the pager reference changes and the listener moves to the new pager.
        if (!pageCountChanged()) {
            if (shouldShowIndicator()) {
                addPageListener();
            }
            return;
        }
        // A fresh list drops the old dots, and the marker is cleared too; both are rebuilt only
        // when there are at least two pages.
        indicators = new ArrayList<>();
        moveIndicator = null;
        if (!shouldShowIndicator()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        createIndicators();
        createMoveIndicator();
        addPageListener();
        // requestLayout makes onLayout place the new dots before they are drawn.
        requestLayout();
    }


    public final void createIndicators() {
        // The page count is read from the adapter again here, so viewPager and its adapter must be
        // non-null.
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            DrawableItem indicator = new DrawableItem(indicatorBackground);
            // A ColorDrawable background gets a Paint, so onDraw paints a circle of that colour
            // instead of drawing the drawable.
            if (indicatorBackground instanceof ColorDrawable) {
                indicator.setPaint(createPaint((ColorDrawable) indicatorBackground));
            }
            indicators.add(indicator);
            indicator.setSize(radius * 2, radius * 2);
        }
    }

    public final void createMoveIndicator() {
        moveIndicator = new DrawableItem(selectedBackground);
        if (selectedBackground instanceof ColorDrawable) {
            moveIndicator.setPaint(createPaint((ColorDrawable) selectedBackground));
        }
        moveIndicator.setSize(radius * 2, radius * 2);
    }


    public final Paint createPaint(ColorDrawable drawable) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        int color = drawable.getColor();
        paint.setColor(color);
        return paint;
    }

    public final void addPageListener() {
        // In NORMAL mode the marker jumps only when a page is selected, with offset 0. In SCROLL
        // mode it follows every scroll callback and slides between dots.
        pageListener = new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (mode != IndicatorMode.NORMAL) {
                    updateScroll(position, positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (mode == IndicatorMode.NORMAL) {
                    updateScroll(position, 0);
                }
            }

        };
        viewPager.addOnPageChangeListener(pageListener);
    }

    public final boolean pageCountChanged() {
        // A null pager counts as 0 pages. The stored pageCount is updated as a side effect, so a
        // second call with the same page count returns false.
        int newPageCount = viewPager == null ? 0 : viewPager.getAdapter().getCount();
        if (newPageCount == pageCount) {
            return false;
        }
        pageCount = newPageCount;
        return true;
    }

    /**
     * Stores the state that onLayout reads; requestLayout reruns the placement and invalidate
     * redraws.
     */
    public void updateScroll(int position, float positionOffset) {
        this.currentPosition = position;
        this.positionOffset = positionOffset;
        requestLayout();
        invalidate();
    }

    public final boolean shouldShowIndicator() {
        // More than one page is needed; a single page shows no dots.
        return viewPager != null && viewPager.getAdapter().getCount() > 1;
    }

    /**
     * None of these setters requests a layout or rounds values to even. New backgrounds and radius
     * reach dot items only when setViewPager creates them afterwards.
     */
    public void setIndicatorBackground(int background) {
        this.indicatorBackground = getResources().getDrawable(background);
    }

    public void setIndicatorSelectedBackground(int selectedBackground) {
        this.selectedBackground = getResources().getDrawable(selectedBackground);
    }

    public void setIndicatorLayoutGravity(IndicatorGravity gravity) {
        this.gravity = gravity;
    }

    public void setIndicatorRadius(float radius) {
        this.radius = radius;
    }

    public void setIndicatorMargin(float margin) {
        this.margin = margin;
    }

    public void setIndicatorMode(IndicatorMode mode) {
        this.mode = mode;
    }

}
