/*
 * Refresh header used as a load-more header: onStateChanged sets its own title text and arrow
 * state for each refresh state instead of the parent's, and onFinish shows a finished message.
 */
package com.daldenia.app.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public class LiveMsgClassicsHeader extends ClassicsHeader {
    public LiveMsgClassicsHeader(Context context) {
        super(context);
    }

    public LiveMsgClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        View arrowView = mArrowView;
        View progressView = v;
        switch (newState) {
            case None:
                // No break follows, so the None state also runs the PullDownToRefresh branch: it
                // sets the pull prompt, shows the arrow and rotates it back to 0.
                progressView.setVisibility(y?VISIBLE:GONE);
            case PullDownToRefresh:
                mTitleText.setText("下拉加载更多");
                arrowView.setVisibility(VISIBLE);
                arrowView.animate().rotation(0);
                break;
            case Refreshing:
            case RefreshReleased:
                mTitleText.setText("加载中...");
                arrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                mTitleText.setText("释放加载更多");
                // The arrow animates to 180 degrees; its visibility stays as the pull state left
                // it.
                arrowView.animate().rotation(180);
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        super.onFinish(refreshLayout, success);
        // Set after super so this text replaces the parent's; the parent's return value is
        // discarded and 0 is returned.
        mTitleText.setText("加载完成");
        return 0;
    }
}
