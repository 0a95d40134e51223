/*
 * Pull-to-refresh header that keeps the classic header's behavior but hides itself when idle or
 * finished and shows again during other states.
 */
package com.quarinex.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public class SdeerWorkbenchClassicHeader extends ClassicsHeader {

    public SdeerWorkbenchClassicHeader(Context context) {
        super(context);
    }

    public SdeerWorkbenchClassicHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Base handling runs first, then visibility is adjusted on top of it.
        super.onStateChanged(refreshLayout, oldState, newState);
        switch (newState) {
            // Idle and finished states use GONE so the header takes no space.
            case None:
            case RefreshFinish:
                getView().setVisibility(GONE);
                break;
            default: {
                // Any other state, such as pulling or refreshing, makes it visible again.
                if (getView().getVisibility() == GONE) {
                    getView().setVisibility(VISIBLE);
                }
            }
        }

    }
}
