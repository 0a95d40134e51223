package com.quarinex.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import v20.j_2;

import w20.b_2;

public class SdeerWorkbenchClassicHeader extends ClassicsHeader {

    public SdeerWorkbenchClassicHeader(Context context) {
        super(context);
    }

    public SdeerWorkbenchClassicHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the header GONE while idle or after a refresh finishes, so it takes no space. Any
     * other state shows it again.
     */
    @Override
    public void e(@NonNull j_2 refreshLayout, @NonNull b_2 oldState, @NonNull b_2 newState) {
        super.e(refreshLayout, oldState, newState);
        switch (newState) {
            case None:
            case RefreshFinish:
                getView().setVisibility(GONE);
                break;
            default: {
                // Visibility is changed only when currently GONE, to avoid repeated calls.
                if (getView().getVisibility() == GONE) {
                    getView().setVisibility(VISIBLE);
                }
            }
        }

    }
}
