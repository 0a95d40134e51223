/*
 * Times ticket-list requests and reports the order numbers they returned. requestStart stamps the
 * start time and requestEnd counts finished requests. requestResult builds one line with the
 * start, end, duration, request count, order numbers and whether printing is enabled, then sends
 * it to Ping.report. Nothing is reported for a null or empty list.
 */
package com.daldenia.printer.print;

import android.text.TextUtils;

import com.daldenia.printer.model.TicketPrintModel;
import com.daldenia.printer.utils.PrinterUtil;

import util.DateUtils;

import java.util.List;

import report.Ping;

final class TicketRequestTimeMonitor implements ITicketRequestTimeListener {

    private long startTime;

    private long endTime;

    /**
     * Cumulative over all requests since construction and not reset after a report.
     */
    private long count = 0;

    private boolean enablePrinter;

    public TicketRequestTimeMonitor() {}

    @Override
    public void requestResult(List<TicketPrintModel> data) {
        if (data != null && !data.isEmpty()) {
            String result = "";
            for (TicketPrintModel model : data
            ) {
                // Each order number is followed by a semicolon, so models numbered A and B give
                // A;B;.
                result=result.concat(model.getCOrderNum()).concat(";");
            }
            if (TextUtils.isEmpty(result)) {
                return;
            }
            endTime = System.currentTimeMillis();
            String st = DateUtils.formatDateTime(startTime);
            String et = DateUtils.formatDateTime(endTime);
            String time = PrinterUtil.millisToStringShort(endTime - startTime);
            result = "开始时间:".concat(st).concat("   ").concat("结束时间:").concat(et).concat("   ").concat("持续时间").concat(time).concat("   ").concat("请求次数").concat(String.valueOf(count)).concat("   ")
                    .concat("订单信息：").concat(result+"   ").concat(enablePrinter?"启用打印":"未启用打印");
            reportResult(result);
        }
    }

    @Override
    public void enablePrinter(boolean enable) {
        enablePrinter=enable;
    }

    @Override
    public void reportResult(String result) {
        Ping.report(this,result);
    }

    @Override
    public void requestEnd() {
        count += 1;
    }

    @Override
    public void requestStart() {
        startTime = System.currentTimeMillis();
    }
}
