/*
 * Shows the printed-orders list. The refresh-list base class runs it with TicketPrintItemPresenter
 * and the rows drawn by TicketFinishPrinterAdapter. getOrderType reports "1". When a row's reprint
 * button is tapped, firstPrint posts a RePrintEvent on the event bus carrying a clone of the
 * ticket and this fragment's hashCode. updateItems and the print-progress callbacks have empty
 * bodies here.
 */
package com.daldenia.printer.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventBusHelper;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshFragment;
import com.daldenia.printer.event.RePrintEvent;
import com.daldenia.printer.model.TicketPrintModel;
import com.daldenia.printer.presenter.IRequestItemsCallback;
import com.daldenia.printer.presenter.TicketPrintItemContract;
import com.daldenia.printer.presenter.TicketPrintItemPresenter;
import com.daldenia.printer.print.TicketPrintState;

import java.util.List;

/**
 * 已打印
 */
public class TicketFinishPrinterFragment
    extends BaseRecyclerRefreshFragment<TicketPrintItemContract.View, TicketPrintItemPresenter, TicketPrintModel>
    implements TicketPrintItemContract.View, IRequestItemsCallback, FirstPrintCallBack {

    /**
     * Set in createRecyclerAdapter. This fragment is passed as the adapter's callback, so row taps
     * come back to firstPrint.
     */
    private TicketFinishPrinterAdapter mAdapter;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hosting activity draws its own title bar above the tabs, so the base class's bar is
        // hidden.
        getTitleBarLayout().setVisibility(View.GONE);
    }

    @Override
    public TicketPrintItemPresenter createPresenter() {
        return new TicketPrintItemPresenter();
    }

    /**
     * Each call returns a new instance with no arguments.
     */
    public static TicketFinishPrinterFragment getInstance() {
        return new TicketFinishPrinterFragment();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        mAdapter = new TicketFinishPrinterAdapter(mContext,this);
        return mAdapter;
    }

    @Override
    public String getOrderType() {
        return "1";
    }

    @Override
    public void updateItems(List<TicketPrintModel> list) {
    }

    @Override
    public void firstPrint(TicketPrintModel data) {
        // The event carries the object returned by clone, not the row's own instance. If cloning
        // is refused, the stack trace is printed and no event is posted, because post sits after
        // clone inside the try.
        TicketPrintModel t = null;
        try {
            t = data.clone();
             EventBusHelper.post(new RePrintEvent(this.hashCode(),t));
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printAllFinish() {

    }

    @Override
    public void printing(TicketPrintModel model, TicketPrintState ticketPrintState) {

    }

    @Override
    public void printFailed(TicketPrintModel model, String message) {

    }
}
