/*
 * Shows the waiting print queue by reusing TicketFinishPrinterFragment with a
 * TicketWaittingAdapter. Print progress callbacks reorder, update or remove models in the adapter.
 * Requests to print a row first come from badge taps through FirstPrintCallBack, or from a
 * RePrintEvent on the event bus. Both go through firstPrint, which tells the presenter and moves
 * the row. The fragment receives events between onCreate and onDestroy.
 */
package com.daldenia.printer.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventBusHelper;

import com.daldenia.printer.event.RePrintEvent;
import com.daldenia.printer.model.TicketPrintModel;
import com.daldenia.printer.model.TicketPrintPriority;
import com.daldenia.printer.print.TicketPrintState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class TicketWaittingPrinterFragment extends TicketFinishPrinterFragment implements FirstPrintCallBack {

    private TicketWaittingAdapter mAdapter;


    @Override
    public void updateItems(List<TicketPrintModel> list) {

    }

    public static TicketWaittingPrinterFragment getInstance() {
        return new TicketWaittingPrinterFragment();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        mAdapter = new TicketWaittingAdapter(mContext,this);
        return mAdapter;
    }

    @Override
    public String getOrderType() {
        return "0";
    }

    @Override
    public void printing(TicketPrintModel printing, TicketPrintState type) {
        // FINISH removes the row. WAITTING raises the model to MAX_PRIORITY, marks it as printing
        // and moves it to the front. PRINTTING only updates the type and refreshes the rows.
        if (TicketPrintState.FINISH == type){
            mAdapter.remove(printing);
        }else if (TicketPrintState.WAITTING == type){
            printing.setPriority(TicketPrintPriority.MAX_PRIORITY);
            printing.setType(TicketPrintState.PRINTTING);
            // Works on a copy of the adapter data. Removing before inserting at 0 keeps the model
            // from appearing twice, and because Collections.sort is stable, the model stays ahead
            // of others with equal priority.
            List<TicketPrintModel> list = new ArrayList<>(mAdapter.getDataList());
            list.remove(printing);
            list.add(0, printing);
            Collections.sort(list);
            mAdapter.setNewList(list);
        }else if (TicketPrintState.PRINTTING == type){
            printing.setType(TicketPrintState.PRINTTING);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void printAllFinish() {

    }

    @Override
    public void firstPrint(TicketPrintModel data) {
        if(data == null){
            return;
        }
        // The presenter is told before the list is reordered. The model is reset to NORM_PRIORITY,
        // inserted at 0 and sorted, so it leads the rows of normal priority.
        mPresenter.addFirst(data);
        data.setPriority(TicketPrintPriority.NORM_PRIORITY);
        List<TicketPrintModel> list = new ArrayList<>(mAdapter.getDataList());
        list.remove(data);
        list.add(0, data);
        Collections.sort(list);
        mAdapter.setNewList(list);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so the bus holds no reference to a destroyed
        // fragment.
        EventBusHelper.registerSafely(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Delivered on the main thread because firstPrint changes adapter data; a null event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RePrintEvent event) {
        if(event != null){
            firstPrint(event.getPrintModel());
        }
    }

    @Override
    public void printFailed(TicketPrintModel printFailed,String message) {
        // On failure the model goes back to WAITTING, so the rows show the waiting or start label
        // again before the message is shown.
        printFailed.setType(TicketPrintState.WAITTING);
        mAdapter.notifyDataSetChanged();
        showToast(message);
    }
}
