package com.daldenia.printer.presenter;

import com.daldenia.printer.model.TicketPrintModel;
import com.daldenia.printer.print.TicketPrintState;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;

/**
 * Contract of a ticket list (waiting or printed) and its presenter.
 */
public interface TicketPrintItemContract {

    interface View extends BaseRecyclerRefreshContact.View {
        String getOrderType();

        void printAllFinish();

        void printFailed(TicketPrintModel model, String message);

        void printing(TicketPrintModel model, TicketPrintState state);
    }

    interface Presenter extends BaseRecyclerRefreshContact.RefreshPresenterContact<TicketPrintModel> {
        void shutdown();

        void startPrint();

        void pausePrint();

        void addFirst(TicketPrintModel itemModel);

        void getPrintItems(String orderType, IRequestItemsCallback callback);

        void notifyTicketStatechanged(TicketPrintModel data, TicketPrintState state);
    }
}
