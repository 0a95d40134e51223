/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.header.ClassicsHeader), which
 * the registry does not serve: the classic header, an arrow, a progress mark and a title (v, the
 * progress mark, and y, whether it shows, are the minified names the code uses); onStateChanged on a
 * state change and onFinish when the refresh ends. The stand-in layout has no pull gesture (see
 * SmartRefreshLayout), so it calls neither by itself.
 * getView is the view the layout shows for this header (the header itself).
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    protected View mArrowView;
    protected View v;
    protected TextView mTitleText;
    protected boolean y = true;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mArrowView = new TextView(context);
        ((TextView) mArrowView).setText("↓");
        v = new ProgressBar(context);
        v.setVisibility(GONE);
        mTitleText = new TextView(context);
        mTitleText.setText("下拉可以刷新");
        addView(mArrowView);
        addView(v);
        addView(mTitleText);
    }

    public View getView() {
        return this;
    }

    /** The state moved from oldState to newState. */
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (newState == RefreshState.Refreshing) {
            mArrowView.setVisibility(GONE);
            v.setVisibility(y ? VISIBLE : GONE);
            mTitleText.setText("正在刷新...");
        } else if (newState == RefreshState.None) {
            mArrowView.setVisibility(VISIBLE);
            v.setVisibility(GONE);
        }
    }

    /** The refresh ended; returns how long (ms) the finished state stays. */
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        v.setVisibility(GONE);
        mTitleText.setText(success ? "刷新完成" : "刷新失败");
        return 500;
    }
}
