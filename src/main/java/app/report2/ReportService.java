/*
 * Contract for sending analytics reports: page reports by event type, action reports, header and
 * parameter reports, custom and simple events, plus user, session and web-view hooks. The default
 * methods turn convenience calls into sendPageReport or sendEvent, so an implementation needs only
 * the abstract methods.
 */
package app.report2;

import android.content.Intent;
import android.webkit.WebView;

import com.quarinex.component.function.statistic.ReportPoint;

import java.util.Map;

public interface ReportService {
    enum ReportTarget {
        ALL,
        SELF,
        UMENG
    }

    void sendPageReport(PageReport.EventType eventType, PageReport pageReport);

    /** sendPageReport under the names its callers use. */
    default void track(PageReport.EventType eventType, PageReport pageReport) {
        sendPageReport(eventType, pageReport);
    }

    /**
     * Another alias, identical to track.
     */
    default void trackEvent(PageReport.EventType eventType, PageReport pageReport) {
        sendPageReport(eventType, pageReport);
    }

    /** A web page shown: a page report of its address, described by its title. */
    default void reportPageEnter(String url, String title, WebView webView) {
        // Built with the no-arg constructor, so bussinessType stays "001" and every field other
        // than curpageurl and pageDescription is null.
        PageReport report = new PageReport();
        report.setCurpageurl(url);
        report.pageDescription = title;
        sendPageReport(PageReport.EventType.PAGE, report);
    }

    /** A web page left: the event of its title and address. */
    default void reportPageLeave(String url, String title, WebView webView) {
        // Sent as an event with id "page_leave", the title as its label and the URL as its
        // description; no page report is built.
        sendEvent("page_leave", title, url);
    }

    void sendHeader(ReportTarget target, Object source);
    void sendWithParams(ReportTarget target, Object bis, String logid, Map<String, Object> params);
    void sendCustomReport(ReportTarget target, Object source, String pageId, String viewId, String viewParam, String bizType);
    void sendReport(String bizType, String pageLevelId, String viewId, String viewParam, String clickId, String clickParam);
    void sendEvent(String eventId, String eventLabel, String eventDesc);
    void sendSimpleEvent(String eventId, String eventLabel, String eventDesc, String position);
    void sendActionReport(ActionReport actionReport);
    void reportIntent(Intent intent, ReportPoint reportPoint);
    ReportPoint getReportPoint(String name);
    void setUserId(String userId);

    String getPVId();
    String getSessionId();

    void injectWebView(String appServer,String goodslistServer,final WebView webView);
    void bindWebView(String appServer,String goodslistServer,final WebView webView);

    void flush();
}
