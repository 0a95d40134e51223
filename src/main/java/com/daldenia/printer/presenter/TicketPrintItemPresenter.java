/*
 * Links one order-type print list screen to the printer. On pre-create it reads the order type
 * from the view and registers its item callback and itself as printing listener under that type,
 * and onDestroy unregisters both. Refresh and load-more both go through requestItems, which stores
 * the list's ResultCallback in the shared RequestItemsCallback before asking the printer for
 * items; the printer answers through updateItems. Printing events from the printer reach the view
 * only while it is attached.
 */
package com.daldenia.printer.presenter;

import android.text.TextUtils;

import app.callback2.ResultCallback;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.daldenia.printer.model.TicketPrintModel;
import com.daldenia.printer.print.ITicketPrintingListener;
import com.daldenia.printer.print.TicketPrintState;
import com.daldenia.printer.print.TicketPrinter;

import java.util.List;

public class TicketPrintItemPresenter extends BaseRecyclerRefreshPresenter<TicketPrintItemContract.View, TicketPrintModel> implements TicketPrintItemContract.Presenter, ITicketPrintingListener {

    private TicketPrinter mPrinter = TicketPrinter.getInstance();

    /**
     * Stays null until onPreCreate reads it from the view.
     */
    private String orderType;

    /**
     * One object serves every request, so only the most recently set ResultCallback gets the next
     * updateItems result.
     */
    private RequestItemsCallback itemsCallback = new RequestItemsCallback();

    @Override
    public boolean isEnableLoadMore() {
        if (!isViewAttached()){
            return false;
        }
        // Paging is enabled only for order type "1"; any other type, including null before
        // onPreCreate, disables it.
        return TextUtils.equals(orderType, "1");
    }

    @Override
    public boolean isEnableRefresh() {
        if (!isViewAttached()){
            return false;
        }
        return TextUtils.equals(orderType, "1");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onLoadMore(ResultCallback<TicketPrintModel> resultCallback) {
        requestItems(resultCallback);
    }

    @Override
    public void onRefresh(ResultCallback<TicketPrintModel> resultCallback) {
        requestItems(resultCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must use the same order type as the registration in onPreCreate, or the printer keeps
        // these objects registered.
        mPrinter.unregisterITicketPrintingListener(orderType, this);
        mPrinter.unregisterIRequestItemsCallback(orderType, itemsCallback);
    }

    @Override
    public void onPreCreate() {
        super.onPreCreate();
        // This value keys both registrations here and both unregistrations in onDestroy.
        orderType = getView().getOrderType();
        mPrinter.registerIRequestItemsCallback(orderType, itemsCallback);
        mPrinter.registerTicketPrintingListener(orderType, this);
    }


    @Override
    public void printAllFinish() {
        if (!isViewAttached()){
            return;
        }
        getView().printAllFinish();
    }

    @Override
    public void printFailed(TicketPrintModel data, String msg) {
        if (!isViewAttached()){
            return;
        }
        getView().printFailed(data, msg);
    }

    @Override
    public void printing(TicketPrintModel data, TicketPrintState state) {
        if (!isViewAttached()){
            return;
        }
        getView().printing(data, state);
    }

    @Override
    public void shutdown() {
        mPrinter.shutdown();
    }

    @Override
    public void startPrint() {
        if (!isViewAttached()){
            return;
        }
        // Starts only while a view is attached, whereas pausePrint and shutdown reach the printer
        // regardless of the view.
        mPrinter.startPrinter();
    }

    @Override
    public void pausePrint() {
        mPrinter.pausePrinter();
    }

    @Override
    public void addFirst(TicketPrintModel itemModel) {
        // Inserts at the front of the printer queue rather than appending.
        mPrinter.getPrintQueue().addFirst(itemModel);
    }


    @Override
    public void getPrintItems(String orderType, IRequestItemsCallback callback) {
        // Type "0" always requests page "1"; any other type sends the current page as text, so
        // page 3 becomes "3". The caller's callback goes to the printer directly, bypassing
        // itemsCallback.
        mPrinter.getPrintItems(orderType, TextUtils.equals(orderType, "0") ? "1" : getCurrentPage() + "", callback);
    }

    @Override
    public void notifyTicketStatechanged(TicketPrintModel data, TicketPrintState state) {
        // Only records the new state on the model; nothing is forwarded to the view here.
        data.setType(state);
    }


    /**
     * Hands item lists from the printer to the list's ResultCallback, dropping them if no callback
     * is set yet or the view has detached.
     */
    public final class RequestItemsCallback implements IRequestItemsCallback {
        ResultCallback<TicketPrintModel> callback;
        @Override
        public void updateItems(List<TicketPrintModel> items) {
            if (callback != null && isViewAttached()){
                callback.onSuccess(items);
            }
        }
        public void setCallback(ResultCallback<TicketPrintModel> callback) {
            this.callback = callback;
        }
    }

    private void requestItems(ResultCallback<TicketPrintModel> callback) {
        if (!isViewAttached()){
            return;
        }
        if (itemsCallback != null){
            itemsCallback.setCallback(callback);
            // Uses the same page rule as getPrintItems.
            mPrinter.getPrintItems(orderType, TextUtils.equals(orderType, "0") ? "1" : getCurrentPage() + "", itemsCallback);
        }
    }

}
