/*
 * Refresh-list fragment with neither a presenter nor an adapter, since both factory methods return
 * null. It only hides the base class title bar once the view exists. It is created through the
 * static instance method.
 */
package com.daldenia.printer.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshFragment;

public class TicketWaitPrintFragment extends BaseRecyclerRefreshFragment {
    public static TicketWaitPrintFragment instance() {
        return new TicketWaitPrintFragment();
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getTitleBarLayout().setVisibility(View.GONE);
    }
}
