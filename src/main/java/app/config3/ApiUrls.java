/*
 * Builds every service endpoint as a string constant by joining a host from the active HostEnv
 * with a fixed path. hostEnv is read once from AppConfig.getDomainEnvironment(), and the top-level
 * constants are computed from it while ApiUrls initializes, in declaration order. hostEnv must
 * therefore stay declared above them, or they would read null. HostUrls copies the bare host
 * strings under its own names and reads hostEnv only when HostUrls itself first loads. All values
 * are plain strings, and nothing here performs a request.
 */
package app.config3;

import app.config4.AppConfig;

/**
 * Application API url definition and root host definition
 */
public class ApiUrls {

    /**
     * Not final, so code may replace it. The ApiUrls constants below keep the hosts that were
     * current when ApiUrls loaded, while HostUrls takes whatever value is current when it is first
     * touched.
     */
    public static HostEnv hostEnv = AppConfig.getDomainEnvironment();

    public static class Reserved {
    }

    public static class ApiUrlsSub extends ApiUrls {

    }


    /**
     * Base hosts taken from the current {@link HostEnv}
     */
    public static class HostUrls {
        /**
         * These copy the host fields when HostUrls first loads, so reassigning hostEnv afterwards
         * changes none of these values.
         */
        public static final String appBase = hostEnv.appHost;
        /** The app's base URL under the name the pages' links read. */
        public static final String APP_BASE = appBase;
        public static final String bapiBase = hostEnv.bapiHost;
        public static final String bizBase = hostEnv.bHost;
        public static final String cmsBase = hostEnv.cmsHost;
        public static final String cocBase = hostEnv.cocHost;
        public static final String cmsCzylBase = hostEnv.cmsCzylHost;
        public static final String ssoBase = hostEnv.ssoHost;
        public static final String trackBase = hostEnv.track;
        public static final String paymixBase = hostEnv.paymix;


        public static final String miniappBase = hostEnv.miniappbasic;//小程序接口

        public static final String mini3rdBase = hostEnv.mini3rdappbasic;

        public static final String decorationCmsBase = hostEnv.decorationCmsHost;


        public static final String materialBase = hostEnv.materialHost;
        public static final String payBase = hostEnv.payHost;
        public static final String payCashierBase = hostEnv.payCashierHost;
        public static final String miniH5Base = hostEnv.miniH5Host;
        public static final String msgBoxBase = hostEnv.msgBox;
        public static final String umsgBase = hostEnv.umsg;
        public static final String liveBase = hostEnv.live;
        public static final String inviteBase = hostEnv.invite;
        public static final String recordBase = hostEnv.record;
        public static final String gameBase = hostEnv.game;
        public static final String mpBase = hostEnv.mp;
        public static final String topicBoxBase = hostEnv.topicBox;
        public static final String commentBoxBase = hostEnv.commentbox;
        public static final String bsmBoxBase = hostEnv.bsmBox;
        public static final String busBase = hostEnv.busHost;
        public static final String erpAppBase = hostEnv.erpAppHost;
        public static final String cmtBase = hostEnv.cmtHost;

        public static final String mktBase = hostEnv.mktHost;
        public static final String marketingBase = hostEnv.marketingHost;
        public static final String artBase = hostEnv.artHost;
        public static final String miniApiCmsBase = hostEnv.miniApiCmsHost;

    }

    /**
     * Paths are appended without a leading slash, which relies on each host string ending in "/".
     * In DEBUG and RELEASE, every host used in these constants is built with a trailing slash.
     */
    public static final String newFlowUrl = hostEnv.track + "newflow?t=1";
    public static final String flowSendUrl = hostEnv.appHost + "flow/flow/send";
    public static final String exposeUrl = hostEnv.track + "exposeUrl?t=2";//曝光
    public static final String frontErrorUrl = hostEnv.track + "fronterror";//前端后台埋点
    /**
     * Holds one %s slot, so it is a pattern for String.format with a file name. publishTemplateAlt
     * is the identical string.
     */
    public static final String publishTemplate = hostEnv.cmsHost + "publish/999/%s";
    public static final String publishTemplateAlt = hostEnv.cmsHost + "publish/999/%s";
    public static final String activeHostUrl = hostEnv.appHost + "msg/app/user/getActiveHost4S.do";

    public static final String targetClickUrl = hostEnv.appHost + "msg/app/target/click.do";
    public static final String endCallUrl = hostEnv.appHost + "msg/app/user/endCall.do";

    /**
     * The V3, V4 and by-app-id code endpoints go through mini3rdappbasic, while wxWxacodeUrl goes
     * through miniappbasic. The two families can therefore resolve to different hosts in each
     * environment.
     */
    public static final String wxacodeV3Url = hostEnv.mini3rdappbasic + "minapi/open/v3/getwxacode";//小程序码V3
    public static final String wxacodeV4Url = hostEnv.mini3rdappbasic + "minapi/open/v4/getwxacode"; //小程序码V4
    public static final String wxacodeByAppIdUrl = hostEnv.mini3rdappbasic + "minapi/open/getwxacodebyappid";
    public static final String wxWxacodeUrl = hostEnv.miniappbasic + "wx3rd/api/wxacode/v3/getwxacode";
    public static final String shareKeyUrl = hostEnv.appHost + "bus/api/v1/share/getKey";
    public static final String oneKeyUrl = hostEnv.mktHost + "mktmc/o/oneKey/getKey.do";
    /**
     * Unlike its neighbours this field is not final, so code may point it elsewhere at runtime.
     */
    public static String flutterConfigUrl = hostEnv.cmsHost + "publish/999/flutterConfig.json";

    public static final String authAppListUrl = hostEnv.mini3rdappbasic + "minapi/open/getAuthAppList";
    public static final String appInfoUrl = hostEnv.miniappbasic + "common/ssoc-api/mem/miniprogram/getAppInfo.do";
    public static final String platformBusinessUrl = hostEnv.cmsHost + "publish/999/platformbussiness.json";

    public static final String sysParamUrl = hostEnv.appHost + "retailApp-web/sysParam/queryParamsByKey.do";




}
