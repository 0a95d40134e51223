/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.header.ClassicsHeader), which
 * the registry does not serve: the classic header, an arrow, a progress mark and a title, under the
 * minified member names the code overrides (e arrow, v progress, d title, y whether the progress
 * shows; e(layout, old, new) on a state change and g(layout, success) when the refresh ends). The
 * stand-in layout has no pull gesture (see SmartRefreshLayout), so it calls neither by itself.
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

import v20.j_2;
import w20.b_2;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    protected View e;
    protected View v;
    protected TextView d;
    protected boolean y = true;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        e = new TextView(context);
        ((TextView) e).setText("↓");
        v = new ProgressBar(context);
        v.setVisibility(GONE);
        d = new TextView(context);
        d.setText("下拉可以刷新");
        addView(e);
        addView(v);
        addView(d);
    }

    public View getView() {
        return this;
    }

    /** The state moved from oldState to newState. */
    public void e(j_2 refreshLayout, b_2 oldState, b_2 newState) {
        if (newState == b_2.Refreshing) {
            e.setVisibility(GONE);
            v.setVisibility(y ? VISIBLE : GONE);
            d.setText("正在刷新...");
        } else if (newState == b_2.None) {
            e.setVisibility(VISIBLE);
            v.setVisibility(GONE);
        }
    }

    /** The refresh ended; returns how long (ms) the finished state stays. */
    public int g(j_2 refreshLayout, boolean success) {
        v.setVisibility(GONE);
        d.setText(success ? "刷新完成" : "刷新失败");
        return 500;
    }
}
