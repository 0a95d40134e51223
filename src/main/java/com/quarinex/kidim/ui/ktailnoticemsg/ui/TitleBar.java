/*
 * Builds a fixed-height title bar by inflating the kidim_title_bar layout into this LinearLayout.
 * It then caches the child views by id so callers can change text, icons, colors, visibility and
 * click listeners through setters. Most setters check their target view for null and do nothing
 * when the layout lacks that view; setTitleStr, setBackgroundColor, setBottomLineColor and
 * setLeftTvListener do not. The left back icon is wired to this class during inflation, so a tap
 * on it reaches OnBackListener until setLeftListener replaces that click listener.
 */
package com.quarinex.kidim.ui.ktailnoticemsg.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common2.DensityUtil;

import com.daldenia.im.R;

public class TitleBar extends LinearLayout implements View.OnClickListener {

    /**
     * These public fields are filled by initViews from the inflated layout. They stay null if the
     * constructor received a null context, which is why most setters test them first.
     */
    public TextView title;
    public TextView secondTitle;//副标题
    public ImageView leftAction, leftCancel, rightAction;//左边返回，左取消，右边按钮
    public TextView leftTextView, rightTextView, rightExtraTextView;
    public View bottomLine, contentLayout;
    public Context context;

    public RelativeLayout titleBarView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Assigned before initViews because initViews converts the bar height through this.context
        // rather than through its argument.
        this.context = context;
        this.initViews(context);
    }

    @Override
    public void onClick(View v) {
        // Only clicks from leftAction arrive here, because initViews registers this class on that
        // view alone. The back callback also needs a listener and a VISIBLE icon, so a click while
        // the icon is hidden is ignored.
        if (v == leftAction) {
            if (null != backListener && null != leftAction && leftAction.getVisibility() == View.VISIBLE) {
                backListener.onBack();
            }
        }
    }

    public OnBackListener backListener;

    public interface OnBackListener {
        void onBack();
    }

    public void setOnBackListener(OnBackListener listener) {
        backListener = listener;
    }

    /**
     * res is a color resource id. It is resolved to a color and painted on the inner title bar
     * view, not on this outer LinearLayout.
     */
    public void setBackgroudRes(int res) {
        if (titleBarView != null) {
            titleBarView.setBackgroundColor(context.getResources().getColor(res));
        }
    }

    public void setBottomLineVisibility(int visibility) {
        if (bottomLine != null) {
            bottomLine.setVisibility(visibility);
        }
    }

    public void setLeftActionRes(int res) {
        if (leftAction != null) {
            leftAction.setImageResource(res);
        }
    }

    public void setLeftCancelListener(OnClickListener listener) {
        if (leftCancel != null) {
            leftCancel.setOnClickListener(listener);
        }
    }

    public void setLeftCancleVisibility(int visibility) {
        if (leftCancel != null) {
            leftCancel.setVisibility(visibility);
        }
    }

    /**
     * Replaces this object as leftAction's click listener, so OnBackListener stops receiving taps
     * after this call.
     */
    public void setLeftListener(OnClickListener listener) {
        if (leftAction != null) {
            leftAction.setOnClickListener(listener);
        }
    }

    public void setLeftTvText(int res) {
        if (leftTextView != null) {
            leftTextView.setText(res);
        }
    }

    public void setLeftTvText(String title) {
        if (leftTextView != null) {
            leftTextView.setText(title);
        }
    }

    public void setLeftTvVisibility(int visibility) {
        if (leftTextView != null) {
            leftTextView.setVisibility(visibility);
        }
    }

    public void setLeftVisibility(int visibility) {
        if (leftAction != null) {
            leftAction.setVisibility(visibility);
        }
    }

    public void setRightActionEnable(boolean enable) {
        if (rightAction != null) {
            rightAction.setEnabled(enable);
        }
    }

    public void setRightActionListener(OnClickListener listener) {
        if (rightAction != null) {
            rightAction.setOnClickListener(listener);
        }
    }

    public void setRightActionRes(int res) {
        if (rightAction != null) {
            rightAction.setImageResource(res);
        }
    }

    public void setRightActionVisibility(int visibility) {
        if (rightAction != null) {
            rightAction.setVisibility(visibility);
        }
    }

    /**
     * Puts the drawable in the top compound slot of the extra right text, and 0 removes it. It
     * also applies fixed pixel padding of 20 left, 14 top, 20 right and 10 bottom, overwriting any
     * padding from the layout.
     */
    public void setRightExtraTVDrawable(int res_drawbottom) {
        if (rightExtraTextView != null) {
            rightExtraTextView.setCompoundDrawablesWithIntrinsicBounds(0, res_drawbottom, 0, 0);
            rightExtraTextView.setPadding(20, 14, 20, 10);
        }
    }

    /**
     * res is a color resource id, resolved through this view's resources.
     */
    public void setRightExtraTvColor(int res) {
        if (rightExtraTextView != null) {
            rightExtraTextView.setTextColor(getResources().getColor(res));
        }
    }

    public void setRightExtraTvListener(OnClickListener listener) {
        if (rightExtraTextView != null) {
            rightExtraTextView.setOnClickListener(listener);
        }
    }

    /**
     * Resolves the string and delegates, so an empty resource string leaves the current text
     * unchanged.
     */
    public void setRightExtraTvText(int res) {
        if (rightExtraTextView != null) {
            setRightExtraTvText(context.getString(res));
        }
    }

    /**
     * Null or empty text is ignored rather than clearing the label, so this method cannot blank
     * the view.
     */
    public void setRightExtraTvText(String title) {
        if (rightExtraTextView != null && !TextUtils.isEmpty(title)) {
            rightExtraTextView.setText(title);
        }
    }

    public void setRightExtraTvVisibility(int visibility) {
        if (rightExtraTextView != null) {
            rightExtraTextView.setVisibility(visibility);
        }
    }

    /**
     * The resource goes into the left compound slot, with 20 px between it and the text; 0 removes
     * it.
     */
    public void setRightTVDrawable(int res_drawright) {
        if (rightTextView != null) {
            rightTextView.setCompoundDrawablesWithIntrinsicBounds(res_drawright, 0, 0, 0);
            rightTextView.setCompoundDrawablePadding(20);
        }
    }

    /**
     * size is in scaled pixels (sp) and is applied to both right-hand text views at once.
     */
    public void setRightTextSize(float size) {
        if (rightTextView != null) {
            rightTextView.setTextSize(size);
        }

        if (rightExtraTextView != null) {
            rightExtraTextView.setTextSize(size);
        }
    }

    public void setRightTvColor(int res) {
        if (rightTextView != null) {
            rightTextView.setTextColor(getResources().getColor(res));
        }
    }

    public void setRightTvListener(OnClickListener listener) {
        if (rightTextView != null) {
            rightTextView.setOnClickListener(listener);
        }
    }

    public void setRightTvText(int res) {
        if (rightTextView != null) {
            setRightTvText(context.getString(res));
        }
    }

    /**
     * Same empty-text rule as the extra right text: null or empty leaves the previous label in
     * place.
     */
    public void setRightTvText(String title) {
        if (rightTextView != null && !TextUtils.isEmpty(title)) {
            rightTextView.setText(title);
        }
    }

    public void setRightTvVisibility(int visibility) {
        if (rightTextView != null) {
            rightTextView.setVisibility(visibility);
        }
    }

    public void setSubTextColor(int res) {
        if (secondTitle != null) {
            secondTitle.setTextColor(getResources().getColor(res));
        }
    }

    public void setSubTitleText(int res) {
        setSubTitleText(context.getString(res));
    }

    /**
     * Shows the subtitle only when the text is non-empty. For example, an empty string sets GONE,
     * so the subtitle takes no space in the bar.
     */
    public void setSubTitleText(String title) {
        if (secondTitle != null) {
            secondTitle.setText(title);
            secondTitle.setVisibility(TextUtils.isEmpty(title)?View.GONE:View.VISIBLE);
        }
    }

    public void setTitleLeftDraw(Drawable d) {
        if (title != null && d != null) {
            title.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
        }
    }

    public void setTitleStr(int res) {
        setTitleStr(context.getString(res));
    }

    /**
     * Requires initViews to have found the title view. Unlike setTitleText, it writes empty
     * strings too, so it can clear the title.
     */
    public void setTitleStr(String title) {
        this.title.setText(title);
    }

    public void setTitleText(int res) {
        setTitleText(context.getString(res));
    }

    /**
     * Null or empty text is skipped, leaving the previous title in place.
     */
    public void setTitleText(String title) {
        if (this.title != null && !TextUtils.isEmpty(title)) {
            this.title.setText(title);
        }
    }

    public void setTitleTextColor(int res) {
        // res must be a positive color resource id; 0 or a negative value is ignored and the
        // current color stays.
        if (title != null && res > 0) {
            title.setTextColor(getResources().getColor(res));
        }
    }

    /**
     * Called once from the constructor. A null context returns before inflation and leaves every
     * view field null, so the null-checking setters become no-ops.
     */
    public final void initViews(Context context) {
        if (context == null) {
            return;
        }

        // 标题栏布局固定高度 46dp
        addView(View.inflate(context, R.layout.kidim_title_bar, null), LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this.context, 46.0F));

        titleBarView = (RelativeLayout) findViewById(R.id.title_bar_view);
        title = (TextView) findViewById(R.id.title);
        secondTitle = (TextView) findViewById(R.id.second_title);
        leftAction = (ImageView) findViewById(R.id.title_left_action);
        leftCancel = (ImageView) findViewById(R.id.title_left_cancel);
        // Routes left icon clicks to onClick so the back listener can fire.
        leftAction.setOnClickListener(this);

        leftTextView = (TextView) findViewById(R.id.title_left_textview);

        rightAction = (ImageView) findViewById(R.id.title_right_action);
        rightTextView = (TextView) findViewById(R.id.title_right_textview);
        rightExtraTextView = (TextView) findViewById(R.id.title_right_textview1);

        bottomLine = findViewById(R.id.title_bottom_line);

        contentLayout = findViewById(R.id.title_content_layout);
    }

    public View getContentLayout() {
        return contentLayout;
    }

    public TextView getLeftTv() {
        return this.leftTextView;
    }

    public TextView getRightTv() {
        return this.rightTextView;
    }

    /**
     * Overridden so the value goes to the inner title bar view. The argument is a color value, and
     * this outer layout's own background is not changed through this method.
     */
    @Override
    public void setBackgroundColor(int alpha) {
        titleBarView.setBackgroundColor(alpha);
    }

    /**
     * Takes a color value, unlike setBackgroudRes, which takes a resource id.
     */
    public void setBottomLineColor(int color) {
        bottomLine.setBackgroundColor(color);
    }

    /**
     * A null listener is ignored, so an existing listener cannot be cleared through this method.
     */
    public void setLeftTvListener(OnClickListener listener) {
        if (listener != null) {
            leftTextView.setOnClickListener(listener);
        }
    }
}
