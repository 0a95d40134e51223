/*
 * Implements ReportService by building ReportPointItem records through ReportItemFactory, stamping
 * them with shared user, session and app fields in fillCommonFields, and passing them to
 * TrackReporter. When Umeng is enabled, page and event calls are also forwarded to UmengClient. A
 * Builder gathers settings, fills in a default application and app id, writes static TrackReporter
 * and TrackUploader switches, and validates before construction. Page reports record the page in
 * lastPageItem and the static currentPageId, and later click-style events reuse them. The
 * constructor registers a SessionTracker on the application and may send one startup event.
 */
package tracking2;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.collection.ArrayMap;

import app.net.AuthAccount;
import app.net.KidInternal;
import app.report2.ActionReport;
import app.report2.PageReport;
import app.report2.ReportService;
import app.report2.StringProvider;
import app.util.ReportPrefs;
import app.util.SessionTracker;

import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.component.function.statistic.ReportPoint;
import com.quarinex.statistics.bean.ReportPointItem;

import java.util.Map;

import trackinfo.HseepreadUtils;
import trackitem.ReportItemFactory;
import trackreport.TrackReporter;
import trackreport.TrackUploader;
import interceptors.AppConfig;

public class ReportTracker implements ReportService {

    private final Context context;
    /**
     * Page-view id fixed for this tracker's lifetime: "android_pvid_" plus the construction time
     * in milliseconds, stamped on every item.
     */
    private final String pvKey;
    private final String hseKey;
    /**
     * Taken from the builder's pageLevelKeyValue and written as downchann on every item.
     */
    private final String channel;
    private final String appId;
    /**
     * Holds the builder's secret; fillCommonFields writes it to both guid and hseextend.
     */
    private final String guid;
    /**
     * Holds the value set through setPrimaryCode; when non-empty, the constructor sends it as the
     * pageId of a startup event.
     */
    private final String pageLevelKey;
    /**
     * This field and the next come from setSecondaryCode and setExtraValueI, and are passed as
     * viewId and bizType of that startup event.
     */
    private final String envKey;
    private final String extraKeyH;
    /**
     * May be null, in which case getReportPoint returns null for every key.
     */
    private final ArrayMap<String, ReportPoint> reportPoints;
    private final boolean debugEnabled;
    private final ReportItemFactory analyticsSource;
    /**
     * Optional first source for the user id; a null provider or an empty value falls back to the
     * signed-in account.
     */
    private final StringProvider trackConfig;
    /**
     * Last page-level item, set by PAGE reports and sendCustomReport; sendWithParams copies its
     * page fields and sendPageReport inherits its level path.
     */
    ReportPointItem lastPageItem = null;

    /**
     * Null unless the builder enabled Umeng; every Umeng forwarding below checks for that.
     */
    private UmengClient umengHelper;
    private SessionTracker sessionTracker;

    /**
     * Static, so shared by every tracker instance; set on page reports and cleared by sendHeader.
     */
    public static String currentPageId = null;

    private ReportTracker(Builder builder) {
        context = Builder.getApplication(builder).getApplicationContext();
        appId = Builder.getAppId(builder);
        channel = Builder.getPageLevelKeyValue(builder);
        guid = Builder.getSecret(builder);
        reportPoints = Builder.getReportPointMap(builder);
        pageLevelKey = Builder.getEnvValue(builder);
        envKey = Builder.getExtraValueH(builder);
        extraKeyH = Builder.getExtraValueI(builder);
        debugEnabled = Builder.isDebugEnabled(builder);
        trackConfig = Builder.getTrackSettings(builder);
        // Device-level key from HseepreadUtils, computed once and stamped on every item.
        hseKey = HseepreadUtils.getHseepread(context);
        pvKey = "android_pvid_" + System.currentTimeMillis();
        analyticsSource = new ReportItemFactory(context);
        // Must run before the startup event below so a session id exists for fillCommonFields;
        // every other field that method reads is already assigned above.
        registerLifecycle(Builder.getApplication(builder));

        // Umeng is initialised only on request; otherwise umengHelper stays null and all Umeng
        // forwarding is skipped.
        if (Builder.isUmengEnabled(builder)) {
            /* 初始化友盟 */
            umengHelper = new UmengClient(context, this.debugEnabled);
        }

        // The startup event goes out only when a primary code was set, using sendEvent's log type
        // "40000".
        if (!TextUtils.isEmpty(pageLevelKey)) {
            sendEvent(pageLevelKey, envKey, extraKeyH);
        }
    }

    /**
     * Collects tracker settings; every setter returns this for chaining and any may be skipped,
     * since build supplies defaults for application and appId and checks only those two.
     */
    public static class Builder {
        /**
         * Like pageCollection below, this is copied by build into a static field of TrackUploader
         * or TrackReporter, not kept on the tracker.
         */
        private boolean logEnabled;
        private boolean pageCollection;
        private String appId;
        private Application application;
        private String secret;
        /**
         * Set via setExposeUrl; when non-empty, build copies it to TrackUploader.extraValue.
         */
        private String extraValueL;
        private String pageLevelKeyValue;
        private String extraValueI;
        private String envValue;
        private String extraValueH;
        /**
         * Set via setNewFlowUrl; when non-empty, build copies it to TrackReporter.extraValue.
         */
        private String extraValueK;
        private boolean debugEnabled;
        private ArrayMap<String, ReportPoint> reportPointMap;
        private boolean umengEnabled;
        private StringProvider trackSettings;

        public Builder setReportPointMap(ArrayMap<String, ReportPoint> reportPoints) {
            this.reportPointMap = reportPoints;
            return this;
        }

        public Builder setUmengEnabled(boolean enabled) {
            this.umengEnabled = enabled;
            return this;
        }

        public Builder setTrackSettings(StringProvider trackConfig) {
            this.trackSettings = trackConfig;
            return this;
        }

        public Builder setLogEnabled(boolean logEnable) {
            this.logEnabled = logEnable;
            return this;
        }

        public Builder setPageCollection(boolean pageCollection) {
            this.pageCollection = pageCollection;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setDebugEnabled(boolean debugEnabled) {
            this.debugEnabled = debugEnabled;
            return this;
        }

        public Builder setPageLevelKeyValue(String pageLevelKeyValue) {
            this.pageLevelKeyValue = pageLevelKeyValue;
            return this;
        }

        public Builder setExposeUrl(String extraValueL) {
            this.extraValueL = extraValueL;
            return this;
        }

        public Builder setSecret(String secret) {
            this.secret = secret;
            return this;
        }

        public Builder setExtraValueI(String extraValueI) {
            this.extraValueI = extraValueI;
            return this;
        }

        public Builder setSecondaryCode(String extraValueH) {
            this.extraValueH = extraValueH;
            return this;
        }

        public Builder setPrimaryCode(String envValue) {
            this.envValue = envValue;
            return this;
        }

        public Builder setNewFlowUrl(String extraValueK) {
            this.extraValueK = extraValueK;
            return this;
        }

        /**
         * Fills defaults, pushes static reporter settings, then validates. With no application set
         * and no UVBaseApplication instance, the call throws only after the static switches have
         * been written.
         */
        public ReportTracker build() {
            if (application == null) {
                // Falls back to the process-wide application instance, which may itself be null.
                application = UVBaseApplication.instance;
            }

            if (TextUtils.isEmpty(appId)) {
                // A null or empty appId falls back to the "trackAppId" config value.
                appId = AppConfig.getString("trackAppId");
            }

            // Written on every build, overwriting values set by any earlier build.
            TrackReporter.pageCollection = pageCollection;
            TrackUploader.logEnabled = logEnabled;

            // Empty values leave any earlier static value in place.
            if (!TextUtils.isEmpty(extraValueK)) {
                TrackReporter.extraValue = extraValueK;
            }

            if (!TextUtils.isEmpty(extraValueL)) {
                TrackUploader.extraValue = extraValueL;
            }

            // Checked after the fallbacks, so null here means no application was given and no
            // default exists.
            if (application == null) {
                throw new IllegalArgumentException("track sdk init: application is null!");
            }

            if (TextUtils.isEmpty(appId)) {
                throw new IllegalArgumentException("track sdk init: appId must not be empty!");
            }

            return new ReportTracker(this);
        }

        /**
         * Private accessors read only by the tracker's constructor.
         */
        private static Application getApplication(Builder builder) {
            return builder.application;
        }

        private static String getAppId(Builder builder) {
            return builder.appId;
        }

        private static boolean isUmengEnabled(Builder builder) {
            return builder.umengEnabled;
        }

        private static String getPageLevelKeyValue(Builder builder) {
            return builder.pageLevelKeyValue;
        }

        private static String getSecret(Builder builder) {
            return builder.secret;
        }

        private static ArrayMap getReportPointMap(Builder builder) {
            return builder.reportPointMap;
        }

        private static String getEnvValue(Builder builder) {
            return builder.envValue;
        }

        private static String getExtraValueH(Builder builder) {
            return builder.extraValueH;
        }

        private static String getExtraValueI(Builder builder) {
            return builder.extraValueI;
        }

        private static boolean isDebugEnabled(Builder builder) {
            return builder.debugEnabled;
        }

        private static StringProvider getTrackSettings(Builder builder) {
            return builder.trackSettings;
        }
    }

    @Override
    public void sendPageReport(PageReport.EventType eventType, PageReport report) {
        // Stays empty when eventType is null or is not START, CLICK or PAGE.
        String logType = "";
        ReportPointItem item = this.analyticsSource.create("", report.getBussinessType(), report.getPageId(),
                report.getViewId(), report.getViewParam(), report.getClickId(), report.getClickParam());

        if (PageReport.EventType.START.equals(eventType)) {
            logType = "40000";
        } else if (PageReport.EventType.CLICK.equals(eventType)) {
            logType = "20000";
        } else if (PageReport.EventType.PAGE.equals(eventType)) {
            // Only PAGE events move the current page; START and CLICK leave lastPageItem as it
            // was.
            currentPageId = report.getPageId();
            lastPageItem = item;
            logType = "10000";
        }

        fillCommonFields(item);

        // The factory was given an empty log type, so the code is set here once the event kind is
        // known.
        item.setLogtype(logType);

        // For a PAGE event lastPageItem is this very item, so when its path is empty, the
        // description set on the else branch also becomes the path that later events inherit.
        if (lastPageItem != null && !TextUtils.isEmpty(lastPageItem.getPagelevelpath())) {
            item.setPagelevelpath(lastPageItem.getPagelevelpath());
        } else {
            item.setPagelevelpath(report.getPageDescription());
        }

        item.setChansource(report.getChansource());
        item.setCurpageurl(report.getCurpageurl());
        item.setPageparam(report.getPageparam());
        item.setPositionid(report.getPositionid());
        item.setPositionparam(report.getPositionparam());
        item.setHserecomKey(report.getHserecomKey());

        TrackReporter.report(context, item);
    }

    @Override
    public void sendSimpleEvent(String biztype, String viewId, String pageId, String viewParam) {
        // Same "40000" log type as sendEvent, with empty click fields; page state is not touched.
        ReportPointItem item = this.analyticsSource.create("40000", biztype, pageId, viewId, viewParam, "", "");
        fillCommonFields(item);
        TrackReporter.report(context, item);
    }

    @Override
    public void bindWebView(String religion, String webaddress, WebView webView) {
        if (umengHelper != null) {
            umengHelper.onPageStartWeb(religion, webaddress, webView);
        }
    }

    @Override
    public void sendReport(String bizType, String pageTitle, String viewId, String viewParam, String clickId, String clickParam) {
        // Click-style item with "20000"; unlike sendWithParams, it takes every page field from the
        // caller instead of from lastPageItem.
        ReportPointItem item = this.analyticsSource.create("20000", bizType, pageTitle, viewId, viewParam, clickId, clickParam);
        fillCommonFields(item);
        TrackReporter.report(context, item);
    }

    @Override
    public void sendHeader(ReportTarget reportTarget, Object action) {
        // Cleared for every target, including ones that skip Umeng; lastPageItem is kept, so later
        // sendWithParams calls still use the exited page.
        currentPageId = null;
        if (reportTarget == ReportTarget.UMENG || reportTarget == ReportTarget.ALL) {
            if (umengHelper != null) {
                umengHelper.onPageExit(action);
            }
        }
    }

    @Override
    public void flush() {
        TrackReporter.flush(this.context);
        TrackUploader.flush(this.context);
    }

    @Override
    public void sendWithParams(ReportTarget reportTarget, Object action, String eventId, Map<String, Object> eventParams) {
        // UMENG sends only to Umeng, ALL sends to both, and any other target goes only to the
        // internal pipeline.
        if (reportTarget == ReportTarget.UMENG || reportTarget == ReportTarget.ALL) {
            if (umengHelper != null) {
                umengHelper.onEventObject(action, eventId, eventParams);
            }

            if (reportTarget == ReportTarget.UMENG) {
                return;
            }
        }

        // Without a prior page report, the internal event is dropped.
        if (lastPageItem != null) {
            String clickParam = null;
            if (eventParams != null && eventParams.size() > 0) {
                // Takes the first value in the map's iteration order as clickParam, e.g. {"sku":
                // 42} gives "42"; an empty map or a null first value leaves it null.
                Object first = eventParams.values().toArray()[0];
                if (first != null) {
                    clickParam = first.toString();
                }
            }
            // Page fields are copied from lastPageItem, and the event id becomes the click id.
            ReportPointItem item = analyticsSource.create("20000", lastPageItem.getBiztype(), lastPageItem.getPagelevelid(), lastPageItem.getViewid(),
                    lastPageItem.getViewparam(), eventId, clickParam);
            fillCommonFields(item);
            TrackReporter.report(this.context, item);
        }
    }

    @Override
    public void sendEvent(String pageId, String viewId, String bizType) {
        // Log type "40000" carrying only page, view and biz type; view-param and click fields are
        // empty.
        ReportPointItem item = this.analyticsSource.create("40000", bizType, pageId, viewId, "", "", "");
        fillCommonFields(item);
        TrackReporter.report(context, item);
    }

    @Override
    public void sendCustomReport(ReportTarget reportTarget, Object action, String pageId, String viewId, String viewParam, String bizType) {
        // Same routing as sendWithParams: UMENG returns after Umeng, ALL continues to the internal
        // report.
        if (reportTarget == ReportTarget.UMENG || reportTarget == ReportTarget.ALL) {
            if (umengHelper != null) {
                umengHelper.onResume(action, pageId, viewId, viewParam, bizType);
            }

            if (reportTarget == ReportTarget.UMENG) {
                return;
            }
        }

        // An empty pageId skips the internal page report entirely, leaving currentPageId and
        // lastPageItem unchanged.
        if (!TextUtils.isEmpty(pageId)) {
            final ReportPointItem item = this.analyticsSource.create("10000", bizType, pageId, viewId, viewParam, "", "");
            fillCommonFields(item);
            // Page state is updated before reporting, so later sendWithParams and sendPageReport
            // calls see this page.
            currentPageId = pageId;
            lastPageItem = item;
            /* 发送页面上报 */
            TrackReporter.report(context, item);
        }

    }

    @Override
    public void injectWebView(String religion, String webaddress, WebView webView) {
        if (umengHelper != null) {
            umengHelper.onPageEndWeb(religion, webaddress, webView);
        }
    }

    @Override
    public ReportPoint getReportPoint(String reportPointKey) {
        return reportPoints == null ? null : reportPoints.get(reportPointKey);
    }

    /*
     * 注册生命周期监听
     * */
    private void registerLifecycle(Application application) {
        // Registered on the application so it receives every activity's lifecycle; each built
        // tracker adds its own registration.
        sessionTracker = new SessionTracker();
        application.registerActivityLifecycleCallbacks(sessionTracker);
    }

    /**
     * 获取当前平台名称
     */
    private String getPlatformName() {
        // Returns null when there is no account; getPlatformNum and getUserName follow the same
        // rule.
        AuthAccount authAccount = KidInternal.getInstance().getAuthAccount();
        return authAccount == null ? null : authAccount.getPlatformName();
    }

    private String getPlatformNum() {
        AuthAccount authAccount = KidInternal.getInstance().getAuthAccount();
        return authAccount == null ? null : authAccount.getPlatformNum();
    }

    private String getUserId() {
        String userId = null;
        // The configured provider wins; an empty result falls back to the account uid, and null is
        // returned when neither yields one.
        if (trackConfig != null) {
            userId = trackConfig.get();
        }
        if (TextUtils.isEmpty(userId)) {
            AuthAccount authAccount = KidInternal.getInstance().getAuthAccount();
            if (authAccount != null) {
                userId = authAccount.getUid();
            }

        }
        return userId;
    }

    private String getUserName() {
        AuthAccount authAccount = KidInternal.getInstance().getAuthAccount();
        return authAccount == null ? null : authAccount.getName();

    }

    private String getCoordinate() {
        return null;
    }

    /**
     * Stamps the identity, session and app fields shared by all item kinds; every sending method
     * calls it after creating the item and before reporting it.
     */
    private void fillCommonFields(ReportPointItem item) {
        // getUserId runs again for ssouserid below, so each field reads the provider separately.
        item.setUserid(getUserId());
        item.setUserName(getUserName());
        item.setPlatformid(getPlatformNum());
        item.setPlatformname(getPlatformName());
        // appId also goes into application below, and guid into both guid and hseextend.
        item.setAppid(appId);
        item.setHseepread(hseKey);

        String sessionId = sessionTracker != null ? sessionTracker.sessionId : "";
        item.setSessionid(sessionId); // 设置 session id
        item.setApplication(appId); // app id string
        item.setPvid(pvKey);
        item.setSsouserid(getUserId());
        // Read from config for every item, not cached.
        item.setEnvnum(AppConfig.getString("trackEnvNum"));
        item.setCoordinate(getCoordinate());
        item.setDownchann(channel);
        item.setGuid(guid);
        item.setHseextend(guid);

    }

    @Override
    public void setUserId(String userId) {
        TrackReporter.setUserId(context, userId);
    }

    @Override
    public void sendActionReport(ActionReport report) {
    }

    @Override
    public void reportIntent(Intent intent, ReportPoint reportPoint) {
        // Nothing is added when either argument is null.
        if (intent != null && reportPoint != null) {
            intent.putExtra(ReportPrefs.pagePointKey, reportPoint);
        }
    }

    @Override
    public String getPVId() {
        return pvKey;
    }

    @Override
    public String getSessionId() {
        // Empty string, not null, when no session tracker exists.
        String sessionId = sessionTracker != null ? sessionTracker.sessionId : "";
        return sessionId;
    }
}
