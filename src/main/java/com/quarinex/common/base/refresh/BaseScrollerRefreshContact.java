/*
 * Defines the contract between the scroll-refresh screens and BaseScrollerRefreshPresenter. View
 * exposes the layout pieces and switches that the presenter drives. RefreshPresenterContact lists
 * the enable hooks and two onRefresh forms: the no-argument one that gestures trigger, and the
 * callback one that subclasses implement to fetch data.
 */
package com.quarinex.common.base.refresh;

import androidx.core.widget.NestedScrollView;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.component.view.titlebar.TitleBarLayout;

import app.callback2.ResultCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface BaseScrollerRefreshContact {

    interface View extends BSBaseView {
        /**
         * Layout resource inflated into the scroll view. Zero or less means none.
         */
        int getContentLayoutId();

        NestedScrollView getScrollView();

        TitleBarLayout getTitleBarLayout();

        void setCustomTitleLayout(android.view.View itemView);

        RefreshLayout getRefreshLayout();

        void setEnableRefresh(boolean isEnable);

        void setEnableStateLayout(boolean isEnable);

        StateLayout getStateLayout();

        /**
         * Pixels of scrolling over which the overlaid title fades in.
         */
        int getScrollHeight();

        boolean isOverlayTitle();

        boolean isHideTitle();

    }

    interface RefreshPresenterContact<Model> {
        boolean isStateEnable();

        boolean isEnableRefresh();

        boolean isEnableStateLayout();

        void onRefresh();

        void onRefresh(ResultCallback<Model> resultCallback);
    }
}
