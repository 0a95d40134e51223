/*
 * Lays out a title bar from five children: a full-size left background layer, a 48dp left icon, a
 * title and subtitle column, a row of right-hand action views and a 1 px bottom divider. onMeasure
 * fixes the height to the action height plus padding unless the size is exact, and gives the
 * center column the screen width minus twice the wider side. onLayout places children against the
 * screen width read at init. Action views come from ActionItem objects and are tagged with them.
 * Tapping the subtitle flips an expanded flag, and refreshSubtitle redraws its text, color and
 * arrow.
 */
package com.quarinex.kidim.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;


import com.quarinex.component.view.font.TypeFaceTextView;
import com.daldenia.im.R;

import home.actions.ActionItem;

import java.util.LinkedList;

public class TitleBarLayout extends ViewGroup implements View.OnClickListener {
    /**
     * Action sizes are in dp and are converted once in initViews to actionWidth and actionHeight;
     * for example, 48dp at density 3.0 gives 144 px.
     */
    public final static int DEFAULT_ACTION_WIDTH = 48;
    public final static int DEFAULT_ACTION_HEIGHT = 48;

    /**
     * The title size is in sp, and the color is an opaque ARGB value.
     */
    public final static int TITLE_TEXT_SIZE = 18;
    public final static int SUBTITLE_TEXT_SIZE = 15;

    public final static int TITLE_TEXT_COLOR = 0xFF333333;
    public final static int SUBTITLE_TEXT_COLOR = 0xFF333333;

    public Context context;

    /**
     * leftContainer is added first and laid out over the whole bar, so it is drawn beneath every
     * other child and acts as a background layer.
     */
    public LinearLayout leftContainer,centerContainer;// 添加了左侧和中间View的容器
    public LinearLayout leftIconContainer;// 添加了左侧icon 的容器
    public LinearLayout rightActions;

    public ImageView leftIcon;
    public TextView titleView;
    public TextView subtitleView;

    public View bottomDivider;

    public int actionWidth;
    public int actionHeight;

    /**
     * Flipped by each accepted subtitle tap and read by the refresh methods to choose between the
     * expanded and collapsed looks.
     */
    public boolean expanded = true; // 点击小箭头后记录当前状态是否展开状态,默认为展开状态
    public boolean hideSubtitle; //是否隐藏标题下面的小标题
    public String subtitleText;
    public int subtitleTextSize;
    public int subtitleTextColor;

    public Drawable upIcon; //小标题Up的箭头
    public Drawable downIcon; //小标题Down的箭头

    /**
     * Read once in initViews from the display metrics. Measure and layout use it in place of this
     * view's own width.
     */
    public int screenWidth;

    /**
     * Defaults to false, so subtitle taps do nothing until setSubtitleEnabled(true) is called.
     */
    public boolean subtitleEnabled; //小标题和右侧箭头是否生效

    public TitleBarLayout(Context context) {
        super(context);
        init(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TitleBarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Attributes are read before initViews because the subtitle view takes subtitleTextColor when
     * it is created. Without attrs the subtitle is shown, its color stays 0 (fully transparent)
     * and both arrow icons are null. With attrs, hide_subtitle defaults to true.
     */
    public final void init(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            TypedArray types = context.obtainStyledAttributes(attrs, R.styleable.titlebar_layout);
            hideSubtitle = types.getBoolean(R.styleable.titlebar_layout_hide_subtitle, true);
            subtitleText = types.getString(R.styleable.titlebar_layout_subtitle_text_content);
            subtitleTextSize = types.getDimensionPixelOffset(R.styleable.titlebar_layout_subtitle_text_size, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12.0F, context.getResources().getDisplayMetrics()));
            subtitleTextColor = types.getColor(R.styleable.titlebar_layout_subtitle_text_color, getResources().getColor(R.color.kidim_999999));
            upIcon = types.getDrawable(R.styleable.titlebar_layout_subtitle_right_up_icon);
            downIcon = types.getDrawable(R.styleable.titlebar_layout_subtitle_right_down_icon);
            types.recycle();
        }
        initViews();
    }

    public final void initViews() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        actionWidth = dp2px(DEFAULT_ACTION_WIDTH);
        actionHeight = dp2px(DEFAULT_ACTION_HEIGHT);
        leftContainer = new LinearLayout(getContext());
        LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        leftIconContainer = new LinearLayout(getContext());
        leftIcon = new ImageView(getContext());
        leftIcon.setScaleType(ImageView.ScaleType.CENTER);
        // The icon gets a fixed actionWidth by actionHeight box, so the wrapping container
        // measures to that size. With GONE the container measures to zero, which widens the center
        // column.
        leftIconContainer.addView(leftIcon, new LinearLayout.LayoutParams(actionWidth, actionHeight));

        centerContainer = new LinearLayout(getContext());
        centerContainer.setGravity(Gravity.CENTER);
        centerContainer.setOrientation(LinearLayout.VERTICAL);
        titleView = new TypeFaceTextView(getContext());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_TEXT_SIZE);
        titleView.setTextColor(TITLE_TEXT_COLOR);
        titleView.setGravity(Gravity.CENTER);
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        subtitleView = new TypeFaceTextView(getContext());
        subtitleView.setTextColor(subtitleTextColor);
        // setTextSize(float) takes sp, so the subtitle is 12sp.
        subtitleView.setTextSize(12.0F);
        subtitleView.setGravity(Gravity.CENTER);
        subtitleView.setMaxLines(1);
        subtitleView.setCompoundDrawablePadding(4);

        subtitleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the subtitle is hidden or disabled. An accepted tap only
                // flips expanded and reports the new value; the view itself does not change until
                // refreshSubtitle or refreshSubtitleArrow runs.
                if (hideSubtitle || !subtitleEnabled) {
                    return;
                }
                expanded = !expanded;
                if (subtitleClickListener != null) {
                    subtitleClickListener.onSubtitleClick(expanded);
                }
            }
        });

        centerContainer.addView(titleView);
        centerContainer.addView(subtitleView);
        // After addView, the children carry params generated by the vertical container, which
        // default to full width. Setting WRAP_CONTENT lets the container's CENTER gravity center
        // them horizontally.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        if (null != params1) {
            params1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            titleView.setLayoutParams(params1);
        }
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) subtitleView.getLayoutParams();
        if (null != params2) {
            // topMargin is in raw pixels, not dp.
            params2.topMargin = 4;
            params2.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            subtitleView.setLayoutParams(params2);
        }

        subtitleView.setVisibility(hideSubtitle ? View.GONE : View.VISIBLE);


        rightActions = new LinearLayout(getContext());

        bottomDivider = new View(getContext());
        // The divider is 1 px high and full width. With no background it draws nothing until
        // setBottomDivideView gives it one.
        LayoutParams dividerLP = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);

        addView(leftContainer, layoutParams);
        addView(leftIconContainer, params);
        addView(centerContainer, params);
        addView(rightActions, params);
        addView(bottomDivider, dividerLP);
    }

    /**
     * Uses the system density and adds 0.5 to round to nearest. For example, 10 at density 2.75 is
     * 27.5, and adding 0.5 truncates to 28.
     */
    public static int dp2px(int value) {
        return (int) (value * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Registered only on views made by createActionView, whose tag is the ActionItem; the item
     * receives the clicked view through bindView.
     */
    @Override
    public void onClick(View v) {
        ActionItem action = (ActionItem) v.getTag();
        action.bindView(v);
    }

    /**
     * Positions use screenWidth rather than r - l. Example: with screenWidth 1080, a left icon 144
     * wide and actions 288 wide, the actions span 792 to 1080. The center column spans 288 to 792,
     * using the wider side at both ends.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        leftContainer.layout(
                0,
                0,
                getMeasuredWidth(),
                getMeasuredHeight());

        leftIconContainer.layout(
                0,
                getPaddingTop(),
                leftIconContainer.getMeasuredWidth(),
                leftIconContainer.getMeasuredHeight() + getPaddingTop());

        rightActions.layout(screenWidth - rightActions.getMeasuredWidth(), getPaddingTop(), screenWidth, rightActions.getMeasuredHeight() + getPaddingTop());

        if (leftIconContainer.getMeasuredWidth() > rightActions.getMeasuredWidth()) {
            centerContainer.layout(leftIconContainer.getMeasuredWidth(), getPaddingTop(), screenWidth - leftIconContainer.getMeasuredWidth(), getMeasuredHeight());
        }else {
            centerContainer.layout(rightActions.getMeasuredWidth(), getPaddingTop(), screenWidth - rightActions.getMeasuredWidth(), getMeasuredHeight());
        }

        bottomDivider.layout(
                0,
                getMeasuredHeight() - bottomDivider.getMeasuredHeight(),
                getMeasuredWidth(),
                getMeasuredHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the height mode is not EXACTLY, the height becomes actionHeight plus vertical
        // padding, for example 144 + 60 top padding = 204. It is passed on as EXACTLY so the
        // children get that height.
        int paramHeight = MeasureSpec.getMode(heightMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (paramHeight != MeasureSpec.EXACTLY) {
            measuredHeight =actionHeight + getPaddingBottom() + getPaddingTop();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
        }

        // Both sides must be measured before the center column, whose exact width is screenWidth
        // minus twice the wider side; with sides of 144 and 288 on a 1080 screen that is 504.
        measureChild(leftIconContainer, widthMeasureSpec, heightMeasureSpec);
        measureChild(rightActions, widthMeasureSpec, heightMeasureSpec);

        if (leftIconContainer.getMeasuredWidth() > rightActions.getMeasuredWidth()) {
            centerContainer.measure(MeasureSpec.makeMeasureSpec(screenWidth - 2 * leftIconContainer.getMeasuredWidth(), MeasureSpec.EXACTLY), heightMeasureSpec);
        } else {
            centerContainer.measure(MeasureSpec.makeMeasureSpec(screenWidth - 2 * rightActions.getMeasuredWidth(), MeasureSpec.EXACTLY), heightMeasureSpec);
        }

        measureChild(bottomDivider, widthMeasureSpec, heightMeasureSpec);

        // The width follows the given spec size whatever its mode, while the children were sized
        // from screenWidth.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, measuredHeight);
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 when the resource
     * is not found.
     */
    public static int getStatusBarHeight(Context activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public void setTitleDrawable(Drawable drawable) {
        titleView.setCompoundDrawablePadding(4);
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    public static class ActionList extends LinkedList<ActionItem> {
    }

    /**
     * A null view is ignored. Otherwise the title and subtitle views are removed from the column,
     * so later title and subtitle setters update views that are no longer shown.
     */
    public TitleBarLayout setCenterView(View centerView) {
        if (centerView != null) {
            centerContainer.removeAllViews();
            centerContainer.addView(centerView);
        }
        return this;
    }

    public TitleBarLayout setLeftBackgroundColor(@ColorInt int color) {
        leftContainer.setBackgroundColor(color);
        return this;
    }

    public TitleBarLayout setLeftBackgroundDrawable(Drawable background) {
        leftContainer.setBackground(background);
        return this;
    }

    public TitleBarLayout setLeftIconRes(int resid) {
        leftIcon.setImageResource(resid);
        return this;
    }

    public TitleBarLayout setLeftIconVisibility(int visibility) {
        leftIcon.setVisibility(visibility);
        return this;
    }

    public TitleBarLayout setLeftIconListener(OnClickListener listener) {
        leftIcon.setOnClickListener(listener);
        return this;
    }

    public TitleBarLayout setTitleRes(int res) {
        titleView.setText(getResources().getString(res));
        return this;
    }

    public TitleBarLayout setTitleText(String titile) {
        titleView.setText(titile);
        return this;
    }

    public TitleBarLayout setTitleColor(@ColorInt int color) {
        titleView.setTextColor(color);
        return this;
    }

    /**
     * Appends at the end of the action row, which is its rightmost position.
     */
    public View addAction(ActionItem action) {
        int index =  rightActions.getChildCount();
        return addAction(action, index);
    }


    /**
     * index must lie between 0 and the current child count. When createView returns null, nothing
     * is added and null is returned. Otherwise the item's own layout params are used, falling back
     * to actionWidth by actionHeight.
     */
    public View addAction(ActionItem action, int index) {
        View view = createActionView(action);
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = action.getActionLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(actionWidth, actionHeight);
            }
            rightActions.addView(view, index, layoutParams);
        }
        return view;
    }

    public final View createActionView(ActionItem action) {
        View convertView = action.createView(this.getContext());
        if (convertView != null) {
            convertView.setTag(action);
            convertView.setOnClickListener(this);
        }
        return convertView;
    }

    public void removeActionAt(int index) {
        rightActions.removeViewAt(index);
    }

    public void removeAllActions() {
        rightActions.removeAllViews();
    }

    /**
     * Walks backward so removing a child does not shift the children still to be visited. Every
     * child whose tag equals the item is removed, including duplicates.
     */
    public void removeAction(ActionItem action) {
        int num = rightActions.getChildCount();
        for (int i = num - 1; i >= 0; i--) {
            View childview = rightActions.getChildAt(i);
            if (childview == null) {
                continue;
            }
            Object obj = childview.getTag();
            if (obj instanceof ActionItem && obj.equals(action)) {
                rightActions.removeView(childview);
            }
        }
    }

    /**
     * Searches the whole hierarchy for a view whose tag equals the item and returns the first
     * match, or null.
     */
    public View findAction(ActionItem action) {
        return findViewWithTag(action);
    }

    /**
     * Only the first matching child is shown; later duplicates keep their current visibility.
     */
    public void showAction(ActionItem action) {
        int num = rightActions.getChildCount();
        for (int i = 0; i < num; i++) {
            View childview = rightActions.getChildAt(i);
            if (childview == null) {
                continue;
            }
            Object obj = childview.getTag();
            if (obj instanceof ActionItem && obj.equals(action)) {
                childview.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    /**
     * INVISIBLE keeps the action's width in the row, so the center column does not shift. Only the
     * first match is hidden.
     */
    public void hideAction(ActionItem action) {
        int num = rightActions.getChildCount();
        for (int i = 0; i < num; i++) {
            View childview = rightActions.getChildAt(i);
            if (childview == null) {
                continue;
            }
            Object obj = childview.getTag();
            if (obj instanceof ActionItem && obj.equals(action)) {
                childview.setVisibility(View.INVISIBLE);
                return;
            }
        }
    }

    /**
     * Adds the items in list order, each appended after the previous one.
     */
    public void addActions(ActionList actions) {
        int size = actions.size();
        for (int i = 0; i < size; i++) {
            addAction(actions.get(i));
        }
    }

    /**
     * The top padding is added to the measured height and offsets the icon, the actions and the
     * center column downward.
     */
    public TitleBarLayout setStatusBarPadding(boolean enable) {
        if (enable) {
            int statusBarHeight = getStatusBarHeight(getContext());
            setPadding(0, statusBarHeight, 0, 0);
        } else {
            setPadding(0, 0, 0, 0);
        }
        requestLayout();
        return this;
    }

    /**
     * Sets only the flag and leaves the subtitle's visibility unchanged, unlike hideSubtitle() and
     * showSubtitle().
     */
    public void setHideSubtitle(boolean hideSubtitle) {
        this.hideSubtitle = hideSubtitle;
    }

    /**
     * 设置导航栏左侧布局的透明度
     */
    public void setBackgroundLayoutAlpha(float alpha) {
        // leftContainer spans the whole bar behind the other children, so this fades the
        // background layer while the title, icon and actions stay opaque.
        leftContainer.setAlpha(alpha);
    }

    public interface SubtitleClickListener {

        void onSubtitleClick(boolean isExpand);
    }

    /**
     * Receives the new expanded value after each accepted subtitle tap; when it is null, taps only
     * flip the flag.
     */
    public SubtitleClickListener subtitleClickListener;

    public void setTitleBarSubtitleClickListener(SubtitleClickListener listener) {
        subtitleClickListener = listener;
    }


    public void setSubtitleRes(int subtitleResId) {
        subtitleView.setText(subtitleResId);
    }

    public void setSubtitleText(CharSequence subtitle) {
        subtitleView.setText(subtitle);
    }

    public void setSubtitleString(String subtitle) {
        subtitleView.setText(subtitle);
    }

    public void setSubtitleWithColor(String subtitle, @ColorInt int color){
        setSubtitleString(subtitle);
        subtitleView.setTextColor(color);
    }

    //刷新展开/收起提示语、颜色及箭头
    public void refreshSubtitle() {
        // A hidden or disabled subtitle leaves the view untouched. Expanded shows im_collapse with
        // the default color and upIcon, and collapsed shows im_expansion in the kidim_FF6EA2 color
        // with downIcon.
        if (hideSubtitle) {
            return;
        }
        if (!subtitleEnabled) {
            return;
        }
        setSubtitleRes(expanded ? R.string.im_collapse : R.string.im_expansion);
        subtitleView.setTextColor(expanded ? subtitleTextColor : getResources().getColor(R.color.kidim_FF6EA2));
        subtitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, expanded ? upIcon : downIcon, null);
    }

    //只刷新小标题颜色及箭头
    public void refreshSubtitleArrow() {
        // Same guards and the same color and arrow choice as refreshSubtitle, but the current text
        // is kept.
        if (hideSubtitle) {
            return;
        }
        if (!subtitleEnabled) {
            return;
        }
        subtitleView.setTextColor(expanded ? subtitleTextColor : getResources().getColor(R.color.kidim_FF6EA2));
        subtitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, expanded ? upIcon : downIcon, null);
    }

    // 首次展开状态为true
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void hideSubtitle() {
        hideSubtitle = true;
        subtitleView.setVisibility(View.GONE);
    }

    public void showSubtitle() {
        hideSubtitle = false;
        subtitleView.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the arrow as well. setSubtitleEnabled(true) alone does not bring it back;
     * refreshSubtitle or setSubtitleDrawable must follow.
     */
    public void disableSubtitle() {
        subtitleEnabled = false;
        subtitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    public void setSubtitleEnabled(boolean enabled) {
        subtitleEnabled = enabled;
    }

    /**
     * Ignored for a null drawable or while the subtitle is disabled, so the arrow cannot be set
     * before setSubtitleEnabled(true).
     */
    public void setSubtitleDrawable(Drawable drawable) {
        if (drawable == null) return;
        if (!subtitleEnabled) {
            return;
        }
        subtitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * The resource becomes the divider's background, so it may be a color or a drawable resource;
     * the divider is also made visible.
     */
    public void setBottomDivideView(int background_color_resid) {
        bottomDivider.setBackgroundResource(background_color_resid);
        bottomDivider.setVisibility(View.VISIBLE);
    }

}
