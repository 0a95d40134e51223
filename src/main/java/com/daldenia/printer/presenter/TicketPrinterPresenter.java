/*
 * Carries out the printing-service actions by delegating to the TicketPrinter instance. Start and
 * pause act only while a view is attached and then notify the view, while background start,
 * shutdown and the enablement check reach the printer regardless of the view.
 */
package com.daldenia.printer.presenter;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.daldenia.printer.print.TicketPrinter;

public class TicketPrinterPresenter extends BSBasePresenterImpl<TicketPrinterContract.View> implements TicketPrinterContract.Presenter {

    private TicketPrinter mPrinter = TicketPrinter.getInstance();

    @Override
    public void pausePrinter() {
        if (!isViewAttached()){
            return;
        }
        mPrinter.pausePrinter();
        getView().stopPrint();
    }

    @Override
    public void startPrint() {
        if (!isViewAttached()){
            return;
        }
        mPrinter.startPrinter();
        // Success is reported as soon as startPrinter returns; this presenter never calls
        // startPrintFailed.
        getView().startPrintSuccess();
    }

    @Override
    public boolean isEnablePrint() {

        return mPrinter.isEnablePrint();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void shutdownPrint() {
        mPrinter.shutdown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void startBackgroundPrint() {
        mPrinter.startBackgroundPrint();
    }
}
