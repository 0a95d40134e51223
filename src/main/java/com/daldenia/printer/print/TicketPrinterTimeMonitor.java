/*
 * Builds a running text log of one ticket's print and upload cycle from listener callbacks. It
 * hands that log to Ping.report when printing fails or when the upload succeeds or fails. The
 * expected order is pollItem, which starts the clock, then printStart, then printSuccess or
 * printRetry and printFailed, then reportStart, any reportRetryCount calls, and finally
 * reportSuccess or reportFailed. Each finishing call stamps the end time and appends the start
 * time, end time and elapsed time.
 */
package com.daldenia.printer.print;

import com.daldenia.printer.utils.PrinterUtil;

import util.DateUtils;

import report.Ping;

public class TicketPrinterTimeMonitor implements ITicketPrinterTimeListener {

    /**
     * Only ever appended to in this class, so each reported text carries every entry added since
     * the monitor was created.
     */
    private String reportResult = "";

    /**
     * Raised by one on each reportRetryCount call and not reset here.
     */
    private int retryReportCount = 0;

    private int retryPrintCount = 0;

    private long startTime;

    private long endTime;

    @Override
    public void pollItem(String orderNum) {
        startTime = System.currentTimeMillis();
        reportResult = reportResult.concat("待打印订单：").concat(orderNum).concat("  ");
    }

    @Override
    public void printStart() {
        reportResult = reportResult.concat("开始打印....").concat("  ");
    }

    @Override
    public void printFailed(String errMsg) {
        reportResult = reportResult.concat("打印失败").concat("  ");
        endTime = System.currentTimeMillis();
        String st = DateUtils.formatDateTime(startTime);
        String et = DateUtils.formatDateTime(endTime);
        String time = PrinterUtil.millisToStringShort(endTime - startTime);
        // errMsg + "" turns a null message into the text null, because String.concat throws on a
        // null argument.
        reportResult = reportResult.concat("开始时间：").concat(st).concat("结束时间：").concat(et).concat("时间间隔：").concat(time).concat("次数：").concat(String.valueOf(retryPrintCount)).concat("失败原因: ").concat(errMsg + "");
        reportResult(reportResult);
    }

    @Override
    public void printRetry(int retryPrintCount) {
        // Stores the latest count as given rather than adding to it. printFailed reports this
        // value.
        this.retryPrintCount = retryPrintCount;
    }

    @Override
    public void printSuccess() {
        reportResult = reportResult.concat("打印成功").concat("  ");
    }

    @Override
    public void reportStart(String orderNum) {
        reportResult = reportResult.concat("上报订单：").concat(orderNum).concat("  ");
    }

    @Override
    public void reportFailed() {
        endTime = System.currentTimeMillis();
        String st = DateUtils.formatDateTime(startTime);
        String et = DateUtils.formatDateTime(endTime);
        String time = PrinterUtil.millisToStringShort(endTime - startTime);
        reportResult = reportResult.concat("上报失败，重试次数：").concat(String.valueOf(retryReportCount)).concat("  ").concat("开始时间：").concat(st).concat("结束时间：").concat(et).concat("时间间隔：").concat(time);
        reportResult(reportResult);
    }

    @Override
    public void reportResult(String result) {
        Ping.report(this,result);
    }

    @Override
    public void reportRetryCount() {
        retryReportCount += 1;
    }

    @Override
    public void reportSuccess() {
        endTime = System.currentTimeMillis();
        String st = DateUtils.formatDateTime(startTime);
        String et = DateUtils.formatDateTime(endTime);
        String time = PrinterUtil.millisToStringShort(endTime - startTime);
        reportResult = reportResult.concat("上报成功，重试次数：").concat(String.valueOf(retryReportCount)).concat("  ").concat("开始时间：").concat(st).concat("结束时间：").concat(et).concat("时间间隔：").concat(time);
        reportResult(reportResult);
    }

}
