/*
 * Holds endpoint URLs built by appending fixed paths to ApiUrls.HostUrls.appBase. Because they are
 * static finals, each value is fixed when the class is initialized.
 */
package com.daldenia.printer.hosts;

import app.config3.ApiUrls;

public class TicketPrinterServerUrl {
    public static final String LS_URL_PRINT_TEMPLATE_LIST = ApiUrls.HostUrls.appBase + "retailApp-web/api/print/disOrderPrintTemplateList.do";
    /**
     * 小票打印回调接口
     */
    public static final String LS_URL_PRINT_BACK = ApiUrls.HostUrls.appBase + "retailApp-web/api/print/disOrderPT4AppCallback.do";

    public static final String LS_PRINT_TIME =    ApiUrls.HostUrls.appBase + "prs/shopConfig/getPrintTicketTime.do";

    /**
     * 分布式锁
     */
    public static final String LS_PRINT_LOCK = ApiUrls.HostUrls.appBase + "prs/distributed/lock.do";



}
