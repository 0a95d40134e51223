/*
 * Defines the printer operations the presenters rely on: start, pause and shutdown, background
 * printing, the enablement check, the print queue, and callbacks and listeners registered per
 * order type.
 */
package com.daldenia.printer.print;

import com.daldenia.printer.model.TicketPrintModel;
import com.daldenia.printer.presenter.IRequestItemsCallback;

public interface ITicketPrinter {
      void startPrinter();
      void pausePrinter();
      void shutdown();
      /**
       * 启动后台打印
       */
      void startBackgroundPrint();

      /**
       * 是否可以进行打印
       */
      boolean isEnablePrint();

      ITicketPrinterQueue<TicketPrintModel> getPrintQueue();


      /**
       * 注册打印列表接口回调
       */
      void registerIRequestItemsCallback(String orderType, IRequestItemsCallback callback);

      /**
       * 反注册
       */
      void unregisterIRequestItemsCallback(String orderType, IRequestItemsCallback callback);


      /**
       * 注册打印界面回调
       */
      void registerTicketPrintingListener(String orderType, ITicketPrintingListener listener);
      /**
       * 反注册
       */
      void unregisterITicketPrintingListener(String orderType, ITicketPrintingListener listener);

}
