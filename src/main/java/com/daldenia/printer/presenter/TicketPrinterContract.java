/*
 * Declares the contract for the printing-service screen. The presenter starts, pauses, starts in
 * the background and fully shuts down printing, and the view hears of start success or failure and
 * of stopping.
 */
package com.daldenia.printer.presenter;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;

public interface TicketPrinterContract {

    interface View extends BSBaseView {
        /**
         * 启动打印服务成功
         */
        void startPrintSuccess();

        /**
         * 启动打印服务失败
         */
        void startPrintFailed();

        /**
         * 停止打印
         */
        void stopPrint();
    }

    interface Presenter extends BSBasePresenter<View> {

        /**
         * 启动打印
         */
        void startPrint();

        /**
         * 暂停打印
         */
        void pausePrinter();

        /**
         * 后台启动打印
         */
        void startBackgroundPrint();

        boolean isEnablePrint();

        /**
         * 彻底关闭打印服务
         */
        void shutdownPrint();
    }
}
