/*
 * Callbacks for print stages, including retries and each polled job string, and for report stages
 * started with a string of ids.
 */
package com.daldenia.printer.print;

public interface ITicketPrinterTimeListener extends ITicketReportListener{
      void printStart();
      void printSuccess();
      void printFailed(String msg);
      void printRetry(int times);
      void pollItem(String jobStr);
      void reportStart(String ids);
      void reportSuccess();
      void reportFailed();
      void reportRetryCount();
}
