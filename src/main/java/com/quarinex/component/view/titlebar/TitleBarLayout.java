/*
 * Lays out a title bar with a navigation icon and a close icon on the left, a TitleActionView of
 * actions on the right, a title TextView or a custom view between them, and a divider along the
 * bottom. XML attributes are read into the public fields, and applyAttributes pushes them through
 * the setters. Those setters create children lazily and attach or detach them, and a child counts
 * only while it is attached here and not GONE. onMeasure fixes the height, then measures the side
 * blocks first so the title width can be derived from what is left. onLayout repeats that
 * arithmetic, using screenWidth as the right edge, and the action methods delegate to the
 * TitleActionView.
 */
package com.quarinex.component.view.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;

import com.quarinex.component.R;

import app.actionbar.ActionAttrs;
import app.actionbar.ActionList;
import app.actionbar.Action2;
import app.actionbar.ActionUtils;

public class TitleBarLayout extends ViewGroup {

    public final static int MATCH_PARENT_VALUE = -1;                 // 就是MATCH_PARENT的值
    /**
     * The DP defaults are passed through ActionUtils.scaleForDevice before they are used as pixel
     * sizes.
     */
    public final static int DEFAULT_TITLE_TEXT_SIZE_DP = 36;        // 默认标题文本大小
    public final static int DEFAULT_ACTION_TEXT_SIZE_DP = 28;       // 默认按钮文本大小
    public final static int DEFAULT_HEIGHT_DP = 96;                 // 默认高度

    /**
     * Also used as the default colour for action text.
     */
    public final static int DEFAULT_TITLE_TEXT_COLOR = Color.parseColor("#333333");

    public final static int DEFAULT_DIVIDER_HEIGHT_PX = 1;          // 默认分割线1px

    @Deprecated
    public final static int LEGACY_HEIGHT_DP = 48;                 // 默认高度为48dp
    @Deprecated
    public final static int LEGACY_TITLE_TEXT_SIZE_SP = 18;        // 默认标题文本大小18sp
    @Deprecated
    public final static int LEGACY_ACTION_TEXT_SIZE_SP = 14;       // 默认按钮文本大小14sp

    public String title; // 标题
    /**
     * Only an exact Gravity.LEFT or Gravity.RIGHT selects side-aligned measuring and layout. Any
     * other value, including the default 0 and Gravity.START, centres the title across the screen.
     */
    public int titleGravity; // 标题布局位置
    public int titleTextSize; // 标题文字大小，单位是像素PX
    public int titleTextColor; // 标题文字颜色
    public int dividerHeight;  // 分割线高度，单位是像素PX
    public int dividerColor; // 分割线颜色
    public boolean dividerEnable; // 分割线是否启用
    public int actionTextColor; // 按钮文字颜色
    public int actionTextSize; // 按钮文字大小
    /**
     * The navigation and close widths are copied into layout params only when their image views
     * are first created, and 0 means wrap content.
     */
    public int navigationWidth; // 导航按钮的宽度
    public int closeWidth;      //关闭按钮的宽度
    public int actionWidth;    // 统一设置action按钮的宽度
    public Drawable navigationIcon; // 导航按钮图标
    public Drawable closeIcon; // 关闭按钮图标
    @DrawableRes
    public int actionBackground; // 按钮背景资源ID

    @LayoutRes
    public int customViewResId; // 标题的自定义View的ID

    /**
     * Display width in pixels, taken in applyAttributes. onLayout uses it, not this view's own
     * width, as the right edge.
     */
    public int screenWidth;

    public boolean immersive; // 是否浸入式, 如果设置了为true，就等同于给padding top设置了statusbarHeight

    /**
     * Serves as the top padding and is also added on top of the bar height in onMeasure.
     */
    public int statusBarHeight = 0;

    public TextView titleView;
    public TitleActionView actionView;
    public ImageView navigationView;
    public ImageView closeView;      // 关闭按钮
    public boolean navigationEnable;//导航按钮是否启用
    public boolean closeEnable;     //关闭按钮是否启用
    public View dividerView;
    public View customView;

    public TitleBarLayout(Context context) {
        super(context);
        // With no attributes every field keeps its Java default, so no title, icons or divider are
        // created.
        initAttributes(context, null);
    }


    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public TitleBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }


    public final void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBarLayout);
            title = array.getString(R.styleable.TitleBarLayout_titleBarText);
            // getDimensionPixelOffset truncates sizes to whole pixels.
            titleTextSize = array.getDimensionPixelOffset(R.styleable.TitleBarLayout_titleBarTextSize,  ActionUtils.scaleForDevice(DEFAULT_TITLE_TEXT_SIZE_DP));
            titleTextColor = array.getColor(R.styleable.TitleBarLayout_titleBarTextColor, DEFAULT_TITLE_TEXT_COLOR);
            dividerColor = array.getColor(R.styleable.TitleBarLayout_titleBarDividerColor, 0);
            dividerHeight = array.getDimensionPixelOffset(R.styleable.TitleBarLayout_titleBarDividerHeight, DEFAULT_DIVIDER_HEIGHT_PX);
            dividerEnable = array.getBoolean(R.styleable.TitleBarLayout_titleBarDividerEnable, true);
            actionTextSize = array.getDimensionPixelOffset(R.styleable.TitleBarLayout_titleBarActionTextSize, ActionUtils.scaleForDevice(DEFAULT_ACTION_TEXT_SIZE_DP));
            actionTextColor = array.getColor(R.styleable.TitleBarLayout_titleBarActionTextColor, DEFAULT_TITLE_TEXT_COLOR);
            actionWidth = array.getDimensionPixelOffset(R.styleable.TitleBarLayout_titleBarActionWidth, 0);
            navigationWidth = array.getDimensionPixelOffset(R.styleable.TitleBarLayout_titleBarNavigationWidth, 0);
            navigationIcon = array.getDrawable(R.styleable.TitleBarLayout_titleBarNavigationIcon);
            navigationEnable = array.getBoolean(R.styleable.TitleBarLayout_titleBarNavigationEnable, true);
            closeIcon = array.getDrawable(R.styleable.TitleBarLayout_titleBarCloseIcon);
            closeWidth = array.getDimensionPixelOffset(R.styleable.TitleBarLayout_titleBarCloseWidth, 0);
            closeEnable = array.getBoolean(R.styleable.TitleBarLayout_titleBarCloseEnable, false);
            immersive = array.getBoolean(R.styleable.TitleBarLayout_titleBarImmersive, false);
            customViewResId = array.getResourceId(R.styleable.TitleBarLayout_titleBarCustomView, 0);
            actionBackground = array.getResourceId(R.styleable.TitleBarLayout_titleBarActionBackground, 0);
            array.recycle();
        }
        // Runs with or without attributes, so the setters always see the current field values.
        applyAttributes();
    }

    public final void applyAttributes() {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // White is filled in only when no background was set beforehand, for example from XML.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE); // 默认是白色的背景色
        }
        setTitle(title);
        setNavigationIcon(navigationIcon);
        setCloseIcon(closeIcon);
        // A colour of 0 creates no divider.
        setDividerColor(dividerColor);
        // This runs after setTitle and calls setTitle(null), so when both a title text and a
        // custom view layout are given, the custom view replaces the title.
        setTitleCustomView(customViewResId);
        setImmersive(immersive);
    }

    public void setImmersive(boolean immersive) {
        if (immersive) {
            statusBarHeight = ActionUtils.getStatusBarHeight(getContext());
        } else {
            statusBarHeight = 0;
        }
        // All padding is replaced: left, right and bottom become 0, and top becomes the status bar
        // height.
        setPadding(0, statusBarHeight, 0, 0);
        this.immersive = immersive;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();
        // Every child gets the band from below the status bar to the bottom, which is the height
        // measureChild offers a full-height child.
        int childBottom = getMeasuredHeight();

        // navigation layout
        if (isChildVisible(navigationView)) {
            navigationView.layout(childLeft, childTop, childLeft + navigationView.getMeasuredWidth(), childBottom);
            // 移动对应的偏移量
            childLeft += navigationView.getMeasuredWidth();
        }

        // close layout
        if (isChildVisible(closeView)) {
            // The close button's right edge comes from the navigation width alone. That matches
            // childLeft while the left padding is 0, as setImmersive leaves it.
            int navWidth = isChildVisible(navigationView) ? navigationView.getMeasuredWidth(): 0;
            closeView.layout(childLeft, childTop, navWidth + closeView.getMeasuredWidth(), childBottom);
            childLeft = navWidth + closeView.getMeasuredWidth();
        }

        // actionView
        if (isChildVisible(actionView)) {
            // Actions are flush with the right screen edge.
            actionView.layout(screenWidth - actionView.getMeasuredWidth(), childTop, screenWidth,
                    childBottom);
        }

        if (isChildVisible(titleView)) {
            int leftOffset = isChildVisible(actionView) ? actionView.getMeasuredWidth() : 0;
            // Side-aligned content fills the gap between the left icons and the actions, and the
            // TextView gravity from setTitleGravity then places the text.
            if (titleGravity == Gravity.LEFT || titleGravity == Gravity.RIGHT) {
                // 标题左对齐或者右对齐
                titleView.layout(childLeft, childTop, screenWidth - leftOffset,
                        childBottom);
            } else {
                // Centred content is inset equally on both sides by the wider of the left block
                // and the action row. With screen 1080, navigation 100 and actions 160, the title
                // spans 160 to 920, the 760 width onMeasure gave it.
                if (childLeft > leftOffset) {
                    titleView.layout(childLeft, childTop, screenWidth - childLeft,
                            childBottom);
                } else {
                    titleView.layout(leftOffset, childTop, screenWidth - leftOffset,
                            childBottom);
                }
            }
        }
        // The custom view follows the same placement rules as the title.
        if (isChildVisible(customView)) {
            int leftOffset = isChildVisible(actionView) ? actionView.getMeasuredWidth() : 0;
            if (titleGravity == Gravity.LEFT || titleGravity == Gravity.RIGHT) {
                // 标题左对齐或者右对齐
                customView.layout(childLeft, childTop, screenWidth - leftOffset,
                        childBottom);
            } else {
                if (childLeft > leftOffset) {
                    customView.layout(childLeft, childTop, screenWidth - childLeft,
                            childBottom);
                } else {
                    customView.layout(leftOffset, childTop, screenWidth - leftOffset,
                            childBottom);
                }
            }
        }

        if (isChildVisible(dividerView)) {
            // The divider spans the full measured width at the very bottom, overlapping the bottom
            // pixels of the other children.
            dividerView.layout(0, getMeasuredHeight() - dividerView.getMeasuredHeight(), getMeasuredWidth(), childBottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 测量之前从padding的偏移量开始
        int childLeft = getPaddingLeft();

        // The width is taken from the spec as given, and the bar reports it whatever the mode.
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);

        int parentHeight = statusBarHeight;

        // The status bar height is always added on top, so an exact 96 with a 60-pixel status bar
        // gives 156. AT_MOST and UNSPECIFIED both get the scaled default height and ignore any
        // limit.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            parentHeight += MeasureSpec.getSize(heightMeasureSpec);
        } else {
            parentHeight += ActionUtils.scaleForDevice(DEFAULT_HEIGHT_DP);
        }
        // Children are measured against this fixed height. measureChild subtracts the top padding,
        // so a full-height child gets 156 - 60 = 96.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY);
        // 测量Navigation
        if (isChildVisible(navigationView)) {
            measureChild(navigationView, widthMeasureSpec, heightMeasureSpec);
            childLeft += navigationView.getMeasuredWidth();
        }

        // close
        if (isChildVisible(closeView)) {
            measureChild(closeView, widthMeasureSpec, heightMeasureSpec);
            // Restarts from the navigation width, which drops any left padding.
            childLeft = isChildVisible(navigationView) ? navigationView.getMeasuredWidth(): 0;
            childLeft += closeView.getMeasuredWidth();
        }

        if (isChildVisible(actionView)) {
            measureChild(actionView, widthMeasureSpec, heightMeasureSpec);
        }

        // 左右镜像
        int rightOffset = isChildVisible(actionView) ? actionView.getMeasuredWidth() : 0;

        // titleView/titleCustomView的宽度
        int contentWidth;
        // Must match onLayout. Side gravity gets the space between the left block and the actions;
        // centred gravity subtracts twice the wider side, as in 1080 - 2 * 160 = 760.
        if (titleGravity == Gravity.LEFT || titleGravity == Gravity.RIGHT) {
            contentWidth = parentWidth - childLeft - rightOffset;
        } else {
            if (childLeft > rightOffset) {
                contentWidth = parentWidth - 2 * childLeft;
            } else {
                contentWidth = parentWidth - 2 * rightOffset;
            }
        }

        // EXACTLY, so the title and the custom view take this width whatever their own layout
        // params say.
        int titleWidthMeasureSpec = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY);


        if (isChildVisible(titleView)) {
            measureChild(titleView, titleWidthMeasureSpec, heightMeasureSpec);
        }
        if (isChildVisible(customView)) {
            measureChild(customView, titleWidthMeasureSpec, heightMeasureSpec);
        }
        if (isChildVisible(dividerView)) {
            // The divider gets the full-width spec and its own fixed height from its layout
            // params.
            measureChild(dividerView, widthMeasureSpec, heightMeasureSpec);
        }

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), parentHeight);
    }

    /**
     * 不可见状态时不做布局
     */
    public final boolean isChildVisible(View view) {
        // Same rule as TitleActionView.isActionVisible. A null field or a detached child is
        // skipped by measure and layout.
        return (view != null && view.getParent() == this && view.getVisibility() != View.GONE);
    }

    /**
     * 子view对应的LayoutParams
     *
     * @return 子View的LayoutParams
     */
    public ViewGroup.LayoutParams createDefaultLayoutParams() {
        // Callers overwrite the width where they need a different one.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public final boolean hasParent(View child) {
        // Setters check this before addView, which rejects a child that already has a parent.
        return child.getParent() == this;
    }

    // ==========================================================
    // ActionBar部分操作
    // ==========================================================

    public final void ensureCloseView() {
        // Creates the view once without attaching it, and setCloseIcon attaches it. A listener or
        // colour filter set before any icon stays on this same instance.
        if (closeView == null) {
            closeView = new ImageView(getContext());
            closeView.setScaleType(ImageView.ScaleType.CENTER);
            ViewGroup.LayoutParams layoutParams = createDefaultLayoutParams();
            if (closeWidth == 0) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.width = closeWidth;
            }
            closeView.setLayoutParams(layoutParams);
            if (actionBackground != 0) {
                closeView.setBackgroundResource(actionBackground);
            }
        }
    }

    public final void ensureNavigationView() {
        if (navigationView == null) {
            navigationView = new ImageView(getContext());
            navigationView.setScaleType(ImageView.ScaleType.CENTER);
            ViewGroup.LayoutParams layoutParams = createDefaultLayoutParams();
            if (navigationWidth == 0) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }else{
                layoutParams.width = navigationWidth;
            }
            navigationView.setLayoutParams(layoutParams);
            if (actionBackground != 0) {
                navigationView.setBackgroundResource(actionBackground);
            }
        }
    }

    public final void ensureTitleView() {
        if (titleView == null) {
            Context context = getContext();
            titleView = new TextView(context);
            titleView.setGravity(Gravity.CENTER);
            titleView.setSingleLine();
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            // A zero size or colour leaves the TextView defaults in place.
            if (titleTextSize != 0) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            }
            if (titleTextColor != 0) {
                titleView.setTextColor(titleTextColor);
            }
        }
    }

    public final ActionAttrs createActionAttrs(Action2 action) {
        // Each call makes a fresh ActionAttrs carrying the bar's current action styling, replacing
        // any attrs the action already had.
        ActionAttrs actionAttrs = new ActionAttrs();
        actionAttrs.setActionBackground(actionBackground);
        actionAttrs.setActionTextColor(actionTextColor);
        actionAttrs.setActionTextSize(actionTextSize);
        actionAttrs.setActionWidth(actionWidth);
        action.setActionAttrs(actionAttrs);
        return actionAttrs;
    }

    public final void ensureActionView() {
        // Created on first use by any action method, including find, hide and remove. It takes
        // actionWidth as it stands at that moment.
        if (actionView == null) {
            actionView = new TitleActionView(getContext());
            actionView.setActionWidth(actionWidth);
            addView(actionView, createDefaultLayoutParams());
        }
    }

    /**
     * 添加一个导航动作Action，统一添加到ActionView里面
     */
    public View addAction(Action2 action) {
        ensureActionView();
        // The attrs are attached before the TitleActionView builds the view. Afterwards the built
        // view, or null, is recorded so TitleActionView.findActionView can return it without a tag
        // search.
        ActionAttrs actionAttrs = createActionAttrs(action);
        View view = actionView.addAction(action);
        actionAttrs.setActionView(view);
        return view;
    }

    public View addActionAt(Action2 action, int index) {
        ensureActionView();
        ActionAttrs actionAttrs = createActionAttrs(action);
        View view = actionView.addActionAt(action, index);
        actionAttrs.setActionView(view);
        return view;
    }

    public View addActionWithParams(Action2 action, ViewGroup.LayoutParams params) {
        ensureActionView();
        ActionAttrs actionAttrs = createActionAttrs(action);
        View view = actionView.addActionWithParams(action, params);
        actionAttrs.setActionView(view);
        return view;
    }

    public void addActions(ActionList actionList) {
        ensureActionView();
        // A null or empty list only ensures that the action row exists.
        if (actionList != null && actionList.size() > 0) {
            for (Action2 action2 : actionList) {
                addAction(action2);
            }
        }
    }

    public View findActionView(Action2 action) {
        ensureActionView();
        // Unlike TitleActionView.findActionView, this matches by tag only and ignores the view
        // stored in ActionAttrs.
        return actionView.findViewWithTag(action);
    }

    public void hideAction(Action2 action) {
        ensureActionView();
        actionView.hideAction(action);
    }

    public void showAction(Action2 action) {
        ensureActionView();
        actionView.showAction(action);
    }

    public void removeActionAt(int index) {
        ensureActionView();
        actionView.removeActionAt(index);
    }

    public void removeAction(Action2 action) {
        ensureActionView();
        actionView.removeAction(action);
    }

    public void removeAllActions() {
        ensureActionView();
        actionView.removeAllViews();
    }

    // ==========================================================
    // 标题文本部分
    // ==========================================================
    public void setTitle(@StringRes int resId) {
        setTitle(getResources().getString(resId));
    }

    public void setTitle(String title) {
        // Null or empty text detaches the title view but keeps the instance and its styling for
        // reuse.
        if (!TextUtils.isEmpty(title)) {
            ensureTitleView();
            if (!hasParent(titleView)) {
                LayoutParams layoutParams = createDefaultLayoutParams();
                // onMeasure's exact width spec decides the real width in any case.
                layoutParams.width = LayoutParams.MATCH_PARENT;
                addView(titleView, layoutParams);
            }
        } else {
            if (titleView != null) {
                if (hasParent(titleView)) {
                    removeView(titleView);
                }
            }
        }
        // Setting any title, even null, detaches the custom view. The customView field is kept,
        // but measure and layout skip a detached view.
        if (customView != null) {
            if (hasParent(customView)) {
                removeView(customView);
            }
        }

        // The text is updated even on a detached view, so it is current if the view is attached
        // again.
        if (titleView != null) {
            titleView.setText(title);
        }

        this.title = title;
    }

    public void setTitleGravity(int gravity) {
        this.titleGravity = gravity;
        if (titleView != null) {
            // The TextView gets the gravity combined with vertical centring, and the stored value
            // also switches the measure and layout rules.
            titleView.setGravity(Gravity.CENTER_VERTICAL | gravity);
            requestLayout();
            invalidate();
        }
    }

    public void setTitleTextColor(@ColorInt int color) {
        titleTextColor = color;
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    /**
     * 单位sp转px
     *
     * @param titleTextSizeSP 文字大小sp
     * @see TypedValue#COMPLEX_UNIT_PX
     */
    @Deprecated()
    public void setTitleTextSize(int titleTextSizeSP) {
        // The size is converted once to pixels and stored; for example, 18 sp on a density-3
        // screen at default font scale gives 54 px. The cast truncates.
        int titleTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, titleTextSizeSP, getResources().getDisplayMetrics());
        this.titleTextSize = titleTextSize;
        if (titleView != null) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }
    }

    /**
     * 单位pt转px
     *
     * @param titleTextSizePT 文字大小pt
     * @see TypedValue#COMPLEX_UNIT_PX
     */
    public void setTitleTextSizePt(int titleTextSizePT) {
        // Points are 1/72 inch at the display's horizontal dpi, so 12 pt at 480 dpi gives 80 px.
        int titleTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, titleTextSizePT, getResources().getDisplayMetrics());
        this.titleTextSize = titleTextSize;
        if (titleView != null) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }
    }

    // ==========================================================
    // 分割线部分
    // ==========================================================
    public void setDividerColor(@ColorInt int color) {
        // Only a nonzero colour creates the divider, and only once. Its height is fixed at that
        // point, with 0 replaced by 1 px.
        if (color != 0 && dividerView == null) {
            dividerView = new View(getContext());
            if (dividerHeight == 0) {
                dividerHeight = DEFAULT_DIVIDER_HEIGHT_PX;
            }
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, dividerHeight);
            addView(dividerView, layoutParams);
        }
        // A later colour of 0 keeps the view but paints it transparent.
        if (dividerView != null) {
            dividerView.setBackgroundColor(color);
        }
        dividerColor = color;
    }

    // ==========================================================
    // 标题自定义View部分
    // ==========================================================
    public void setTitleCustomView(@LayoutRes int resId) {
        // A resource of 0 inflates nothing and leaves the current custom view as it is.
        if (resId != 0) {
            // Inflated with this view as parent only to build layout params, then attached by the
            // View overload.
            View view = LayoutInflater.from(getContext()).inflate(resId, this, false);
            setTitleCustomView(view);
        }
        this.customViewResId = resId;
    }

    public void setTitleCustomView(View view) {
        if (view != null) {
            // setTitle(null) detaches the title and the previous custom view, still held in the
            // field, before the new view is added.
            setTitle(null);
            addView(view);
        }
        this.customView = view;
    }

    // ==========================================================
    // 关闭按钮部分
    // ==========================================================
    public void setCloseIcon(@DrawableRes int resId) {
        setCloseIcon(AppCompatResources.getDrawable(getContext(), resId));
    }

    public void setCloseIcon(@Nullable Drawable drawable) {
        // A null drawable detaches the close view but keeps it for later.
        if (drawable != null) {
            ensureCloseView();
            if (!hasParent(closeView)) {
                addView(closeView);
            }
        } else {
            if (closeView != null) {
                removeView(closeView);
            }
        }

        if (closeView != null) {
            closeView.setImageDrawable(drawable);
        }
        this.closeIcon = drawable;
    }

    public void setTitleCloseEnable(boolean isEnable) {
        this.closeEnable = isEnable;
        if (closeView != null) {
            // Only acts on an existing view. GONE drops it from measure and layout.
            closeView.setVisibility(isEnable ? VISIBLE : GONE);
        }
    }

    public void setCloseOnClickListener(View.OnClickListener listener) {
        // Can run before any icon is set. The view stays detached until setCloseIcon receives a
        // drawable.
        ensureCloseView();
        closeView.setOnClickListener(listener);
    }

    public void setCloseColorFilter(@ColorInt int color) {
        ensureCloseView();
        closeView.setColorFilter(color);
    }

    public void setTitleCloseWidth(int closeWidth) {
        // ensureCloseView reads this field only when it creates the view.
        this.closeWidth = closeWidth;
        requestLayout();
        invalidate();
    }

    @Nullable
    public Drawable getCloseIcon() {
        return closeIcon;
    }

    // ==========================================================
    // 导航按钮部分
    // ==========================================================
    public void setNavigationIcon(@DrawableRes int resId) {
        setNavigationIcon(AppCompatResources.getDrawable(getContext(), resId));
    }

    public void setNavigationIcon(@Nullable Drawable drawable) {
        // Follows the same attach, detach and reuse pattern as setCloseIcon.
        if (drawable != null) {
            ensureNavigationView();
            if (!hasParent(navigationView)) {
                addView(navigationView);
            }
        } else {
            if (navigationView != null) {
                removeView(navigationView);
            }
        }

        if (navigationView != null) {
            navigationView.setImageDrawable(drawable);
        }
        this.navigationIcon = drawable;
    }

    @Nullable
    public Drawable getNavigationIcon() {
        return navigationIcon;
    }

    public void setNavigationOnClickListener(View.OnClickListener listener) {

        ensureNavigationView();
        navigationView.setOnClickListener(listener);
    }

    public void setNavigationColorFilter(@ColorInt int color) {
        ensureNavigationView();
        navigationView.setColorFilter(color);
    }

    public void setNavigationWidth(int navigationWidth) {
        // ensureNavigationView reads this field only when it creates the view.
        this.navigationWidth = navigationWidth;
        requestLayout();
        invalidate();
    }

}
