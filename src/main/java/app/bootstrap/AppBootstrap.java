/*
 * Builds the app's shared services once at start-up and binds them to KidInternal. A router is
 * made from fixed route tables, interceptors and the cashier's command values, and a tracking
 * client is made next to it. An anonymous ServiceProvider hands these two out. Its other getters
 * build a fresh account, HTTP, config, share or WebView helper on each call, and those helpers
 * read UserSession at call time, so they follow the current login rather than the state at
 * start-up. The router is built first because the provider and the cashier's pay-success callback
 * both capture it. The cashier module is registered last.
 */
package app.bootstrap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import cn.udesk.R;

import com.quarinex.appcashier.KWCashierApi;
import com.quarinex.appcashier.manager.KWModuleCashier;
import com.quarinex.appcashier.model.router.EnterPaySuccessModel;
import com.quarinex.cashier.activity.BiretaiCashierActivity;
import com.quarinex.appcashier.util.Constants;
import com.quarinex.cashier.cmd.CashierCmdValue;
import com.quarinex.common.function.model.AppSettingConfig;
import com.quarinex.common.router.service.DegradeH5Service;
import com.quarinex.common.router.service.RouterPathReplace;
import com.quarinex.common.share.LSFragmentPoster;
import com.quarinex.common.share.LSFragmentSelf;
import com.quarinex.kibana.KibanaReporter;
import com.quarinex.material.interceptor.MaterialPicShareInterceptor;
import com.quarinex.router.KWRouter;
import com.quarinex.shell.interceptor.router.DegradeServiceWrapper;
import com.daldenia.component.busi.api.model.MerChantInfoResponse;

import cashier.PaymentLauncher;

import app.common2.AppInfoHelper;
import app.common2.DeviceUtils;
import app.config3.ApiUrls;
import app.config4.AppConfig;
import app.ccs.CcsManager;
import app.h5.H5WebViewProvider;
import app.h5.WebViewProviderWrapper;
import app.h5.bridge.NativeHandler;
import app.h5.dispatch.H5NativeEventDispatcher;
import app.intercept.Interceptor2;
import app.intercept.InterceptorChain;
import app.login.UserSession;
import app.net.AuthAccount;
import app.net.DelegatingAuthAccount;
import app.net.KidInternal;
import app.net.ServiceProvider;
import app.net2.ExtendedTextTransformer;
import app.net3.HttpClient;
import app.network2.HttpService;
import app.report2.ReportService;
import app.report2.StringProvider;
import app.route.UdeskChatInterceptor;
import app.route.WorkWeixinInterceptor;
import app.share.PosterFragmentHost;
import app.share.ShareFragmentProvider;
import app.share.ShareRequest;
import app.share.ShareStubHost;
import app.teamrole.TeamRoleInterceptor;
import tracking2.ReportTracker;
import requestparams.RequestParamsBuilder;
import share2.ShareBuilder;
import share2.ShareOption;
import toast.ToastApi;
import toast.ToastDelegate;
import tracking.KibanaLogger;
import config.ConfigStore;
import ui.ToastUtils2;
import eventlog.PayCashierEventListener;
import app.abtest.AbOptions;
import app.merchant.MerchantService;
import com.quarinex.router.Router;
import app.interceptors.CmdListInterceptor;
import app.interceptors.AuthInterceptor;
import app.interceptors.CommonInterceptor;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state. The route-table array and the domain helper are static, and initialize
 * builds everything from the Application it is given.
 */
public class AppBootstrap {

    /**
     * The route tables and command tables that the router is given at start (autoRegister is off).
     * A table whose module is not in the build is passed over.
     */
    private static final String[] ROUTE_TABLES = {
            "com.quarinex.android.annotation.routes.KW$$KRoute$$app",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$cmstemplate",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$daldenia_component",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$daldenia_coupon",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$daldenia_garnorex",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$daldenia_gosocket",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$daldenia_im",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$daldenia_live",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$daldenia_officialaccounts",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$daldenia_poster",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$daldenia_ui",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$kidpush",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$module_activity_bar",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$module_autoprint",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$module_cashier",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$module_cms4_activity",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$module_comment",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$module_common",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$module_decoration",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$module_flutter_channel",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$module_home",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$module_live",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$module_login",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$module_main",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$module_material",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$module_mine",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$module_pandian",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$module_pda",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$module_pick",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$module_pos",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$module_rich_editor",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$module_screen",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$module_setstore",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$module_supply_chain",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$module_third_business",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$module_tool",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$module_udesk",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$module_xiaotongren",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$networktools",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$printer",
            "com.quarinex.android.annotation.routes.KW$$KRoute$$universalmedia",
            "com.quarinex.android.annotation.values.KW$$KCmdValue$$daldenia_im",
            "com.quarinex.scan.zxing.config.ScanCmdValue"
    };

    /**
     * Case-insensitive host-to-domain match on label boundaries. Both sides are lowercased with
     * Locale.ROOT so the device locale cannot change letters, and one leading dot on the domain is
     * ignored. For example, host "M.A.B" against ".a.b" becomes "m.a.b" against "a.b", and matches
     * by suffix.
     */
    private static boolean matchesDomain(String host, String domain) {
        // A null or empty host or domain gives false, so a URL without a host never matches any
        // domain.
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(domain)) return false;
        String h = host.toLowerCase(Locale.ROOT);
        String d = domain.toLowerCase(Locale.ROOT);
        // A configured domain such as ".a.b" is treated the same as "a.b".
        if (d.startsWith(".")) d = d.substring(1);
        // A domain that was only "." is empty after stripping and is rejected here, instead of
        // going on to a bare "." suffix test.
        if (d.isEmpty()) return false;
        // The suffix test adds a dot so that only whole labels match. Host "xa.b" does not match
        // domain "a.b" because it does not end with ".a.b", while "x.a.b" and "a.b" both match.
        return h.equals(d) || h.endsWith("." + d);
    }

    /**
     * Runs the set-up in a fixed order: router, tracking client, service provider, then binding to
     * KidInternal, then the cashier module. Later steps capture earlier locals; the provider
     * returns router and reportService, and submitOrder opens a route on router.
     */
    public static void initialize(Application application) {
        // ── Routing ──────────────────────────────────────────────────────────
        CashierCmdValue cashierCmdValue = new CashierCmdValue();
        // The same CashierCmdValue instance feeds both this interceptor's command list and
        // kwAddCmdValue below, so the interceptor and the router see one command set.
        CmdListInterceptor kwCmdListInterceptor = new CmdListInterceptor();
        kwCmdListInterceptor.setCmdList(cashierCmdValue.getCmdList());

        // With auto-registration off, only the classes named in ROUTE_TABLES supply routes and
        // commands. The interceptors are handed over in the order written. This single Router is
        // shared by the provider, KidInternal and the cashier callback.
        Router router = new KWRouter.Builder()
                .setApplication(application)
                .setAutoRegister(false)
                .kwAddTables(ROUTE_TABLES)
                .setDegradeService(new DegradeServiceWrapper(new DegradeH5Service()))
                .setPathReplaceService(new RouterPathReplace())
                .kwAddInterceptor(new TeamRoleInterceptor())
                .kwAddInterceptor(new MaterialPicShareInterceptor())
                .kwAddInterceptor(new UdeskChatInterceptor())
                .kwAddInterceptor(new WorkWeixinInterceptor())
                .kwAddInterceptor(kwCmdListInterceptor)
                .kwAddInterceptor(new CommonInterceptor())
                .kwAddCmdValue(cashierCmdValue)
                .build();

        // ── Tracking ─────────────────────────────────────────────────────────
        ReportService reportService = new ReportTracker.Builder()
                .setAppId(ConfigStore.getString("trackAppId"))
                .setSecret(DeviceUtils.getDeviceId(application))
                .setNewFlowUrl(ApiUrls.newFlowUrl)
                .setExposeUrl(ApiUrls.exposeUrl)
                .setDebugEnabled(false)
                .setPrimaryCode("80000")
                .setSecondaryCode("10001")
                .setPageCollection(true)
                .setTrackSettings(new StringProvider() {
                    // Supplies the current user id to the tracker each time it asks, so events
                    // sent before login carry an empty string rather than a stale id.
                    @Override
                    public String get() {
                        // No login info means no user, and an empty string is reported instead of
                        // null.
                        if (UserSession.getInstance().getLsLoginInfoModel() == null) return "";
                        return UserSession.getInstance().getLsLoginInfoModel().getUserId();
                    }
                })
                .build();

        // ── ServiceProvider ──────────────────────────────────────────────────
        ServiceProvider serviceProvider = new ServiceProvider() {
            // Builds a new DelegatingAuthAccount on every call. Its getters read UserSession when
            // they are invoked, so a caller holding the account still sees later login or logout.
            // Avatar, employee id, employee code, name and extra values are always null here.
            @Override
            public AuthAccount getAuthAccount() {
                return new DelegatingAuthAccount.Builder()
                        .setAccount(new AuthAccount() {
                            @Override public String getAvatar() { return null; }

                            @Override
                            public String getPhone() {
                                // The phone number is the login's mobile, or an empty string when
                                // nobody is logged in.
                                return UserSession.getInstance().getLsLoginInfoModel() == null
                                        ? "" : UserSession.getInstance().getLsLoginInfoModel().getMobile();
                            }

                            @Override
                            public String getPlatformNum() {
                                // TextUtils.isEmpty covers both null and "", so either one yields
                                // the default platform number "000000".
                                return TextUtils.isEmpty(UserSession.getInstance().getPlatformNum())
                                        ? "000000" : UserSession.getInstance().getPlatformNum();
                            }

                            @Override public String getEmpId() { return null; }

                            @Override
                            public String getToken() {
                                // The token is an empty string when logged out, so request code
                                // that reads it gets a non-null value.
                                return UserSession.getInstance().getLsLoginInfoModel() == null
                                        ? "" : UserSession.getInstance().getLsLoginInfoModel().getToken();
                            }

                            @Override
                            public String getUid() {
                                // Same null guard as the tracking user id, giving an empty string
                                // before login.
                                if (UserSession.getInstance().getLsLoginInfoModel() == null) return "";
                                return UserSession.getInstance().getLsLoginInfoModel().getUserId();
                            }

                            @Override
                            public String getEmpCode() { return null; }

                            @Override public String getName() { return null; }

                            @Override
                            public String getPlatformName() {
                                // The platform name comes from the login's company name, or an
                                // empty string when logged out.
                                return UserSession.getInstance().getLsLoginInfoModel() == null
                                        ? "" : UserSession.getInstance().getLsLoginInfoModel().getCompanyName();
                            }

                            @Override
                            public String getExtra(String key) { return null; }
                        })
                        .build();
            }

            @Override
            public Interceptor2 getInterceptor() {
                // Each call returns a new chain holding a single AuthInterceptor.
                return new InterceptorChain.InterceptorChainBuilder()
                        .addInterceptor(new AuthInterceptor())
                        .build();
            }

            @Override
            public ToastApi getToast() {
                // Adapts ToastUtils2 to ToastApi. Text and resource-id messages are forwarded
                // unchanged with the caller's context.
                return new ToastDelegate.ToastBuilder()
                        .setToast(new ToastApi() {
                            @Override
                            public void showText(Context context, String message) {
                                ToastUtils2.showToast(context, message);
                            }

                            @Override
                            public void showResId(Context context, int resId) {
                                ToastUtils2.showToastRes(context, resId);
                            }
                        })
                        .build();
            }

            @Override
            public KibanaLogger getKibanaer() {
                return null;
            }

            // Returns the router built at the top of initialize, the same instance on every call.
            @Override
            public Router getRouter() {
                return router;
            }

            @Override
            public ReportService getTrackClient() {
                // Returns the single tracking client built in initialize, not a new one.
                return reportService;
            }

            @Override
            public HttpService getApiClient() {
                // Builds a new HTTP client on each call. A retry time of 0 and debug off are fixed
                // here, the version name is read from the application, and PayCashierEventListener
                // is installed as its interceptor.
                return new HttpClient.Builder(application)
                        .setAppName(AppConfig.getAppCode())
                        .setDebug(false)
                        .setRetryTime(0)
                        .setAppVersion(AppInfoHelper.getVersionName2(application))
                        .setInterceptor(new PayCashierEventListener())
                        .build();
            }

            @Override
            public ExtendedTextTransformer getCcsManager() {
                // Builds a new CcsManager on each call from AppConfig defaults and the device id.
                // The two callbacks below add the platform number to outgoing JSON and supply
                // identity values for the AB options.
                return new CcsManager.CcsManagerBuilder(application)
                        .setAppName(AppConfig.getAppCode())
                        .setDebugEnabled(false)
                        .setInitialConfig(AppConfig.getCCSDefaultJson())
                        .setAppKey(ConfigStore.getString("build_host"))
                        .setServerHost("https://commonservice.shop.example/prism/trace/apptrace/collect?source=app")
                        .setAppSecret("https://commonservice.shop.example/prism/trace/appmetric/collect?source=app")
                        .setConfigUrl(AppConfig.getCCSConfigUrl())
                        .setChannel(DeviceUtils.getDeviceId(application))
                        .setCacheStrategy(new KibanaReporter.ExtraInfoListener() {
                            @Override
                            public void decorate(JSONObject json) {
                                // A null JSON object is left alone, because there is nothing to
                                // decorate.
                                if (json == null) return;
                                // The account is looked up through KidInternal, which receives
                                // this provider only at the binding step near the end of
                                // initialize. If no account is returned, the platform number falls
                                // back to "000000".
                                AuthAccount authAccount = KidInternal.getInstance().getAuthAccount();
                                String platformNum = authAccount != null ? authAccount.getPlatformNum() : "000000";
                                try {
                                    // If put throws a JSONException, the trace is printed and the
                                    // object is sent on without the "platformnum" key.
                                    json.put("platformnum", platformNum);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).setAbOptions(new AbOptions() {
                            @Override
                            public @NotNull String getPlatformNum() {
                                // Uses the same lookup and "000000" fallback as decorate, so the
                                // AB options and the decorated JSON report the same platform
                                // number.
                                AuthAccount authAccount = KidInternal.getInstance().getAuthAccount();
                                return authAccount != null ? authAccount.getPlatformNum() : "000000";
                            }

                            @Override
                            public @NotNull String getMobile() {
                                // The mobile is an empty string when no login info exists, which
                                // keeps the @NotNull contract.
                                return UserSession.getInstance().getLsLoginInfoModel() == null ? "" : UserSession.getInstance().getLsLoginInfoModel().getMobile();
                            }

                            @Override
                            public @NotNull String getPlatformNumOrDefault() {
                                // Delegates to getPlatformNum, so this getter, the fallback getter
                                // and getPlatformNum all return one value.
                                return getPlatformNum();
                            }

                            @Override
                            public @NotNull String getPlatformNumFallback() {
                                return getPlatformNum();
                            }
                        })
                        .setAppType(AppInfoHelper.getVersionCode2(application))
                        .build();
            }

            @Override
            public ShareBuilder getShare() {
                // A fresh one-entry map of extra parameters is made per call. It carries only the
                // auth app list URL under "key_auth_app_list_url".
                Map<String, String> sEx = new HashMap<>();
                sEx.put("key_auth_app_list_url", ApiUrls.authAppListUrl);
                // Builds a new share request on each call from the app code, the app name, the
                // launcher icon and three third-party keys, plus the callbacks below.
                return new ShareRequest.Builder()
                        .setContext(application)
                        .setAppCode(AppConfig.getAppCode())
                        .setDefaultTitle(AppConfig.getAppName())
                        .setMiniType2(R.mipmap.ic_launcher)
                        .setSourceId(AppConfig.ThirdPartyKeys.getWxAppId())
                        .setBizSubtitle(AppConfig.ThirdPartyKeys.getQqAppId())
                        .setUserName2(AppConfig.ThirdPartyKeys.getSinaAppId())
                        .setFilter(new ShareBuilder.ShareCallback() {
                            @SuppressLint("CheckResult")
                            @Override
                            public void onPrepare(Context context, PublishSubject<Boolean> callback) {
                                // Fetches merchant info, waits a further 200 ms, then reports the
                                // outcome on callback. Success sends true and failure sends false,
                                // and either path then completes the subject, so a subscriber gets
                                // exactly one value.
                                MerchantService.getMerchantInfo(null, false)
                                        .delay(200, TimeUnit.MILLISECONDS)
                                        .subscribe(new Consumer<MerChantInfoResponse>() {
                                            @Override
                                            public void accept(MerChantInfoResponse response) throws Exception {
                                                // The response body is not inspected; any successful
                                                // fetch counts as ready.
                                                callback.onNext(true);
                                                callback.onComplete();
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                // An error is turned into false instead of being
                                                // passed on, so the share flow receives a value
                                                // rather than an error signal.
                                                callback.onNext(false);
                                                callback.onComplete();
                                            }
                                        });
                            }

                            @Override
                            public String buildText(boolean birthday, String text) {
                                if (!birthday) {
                                    if (UserSession.getInstance().getLsLoginInfoModel().getMiniAppType() == 2) {
                                        text = "MINI_PROGRAM_ORIGINAL_ID_TYPE2";
                                    } else if (UserSession.getInstance().getLsLoginInfoModel().getMiniAppType() == 3) {
                                        text = null;
                                    } else {
                                        text = "MINI_PROGRAM_ORIGINAL_ID_DEFAULT";
                                    }
                                }
                                return text;
                            }
                        })
                        .setFragmentProvider(new ShareFragmentProvider() {
                            @Override
                            public <T extends Fragment & PosterFragmentHost> T getPosterFragment() {
                                // Returns the shared poster fragment instance, cast without a
                                // check to whatever T the caller asks for.
                                return (T) LSFragmentPoster.getInstance();
                            }

                            @Override
                            public <T extends Fragment & ShareStubHost> T getSelfFragment() {
                                // Same unchecked cast as the poster case, but for the shared self
                                // fragment instance.
                                return (T) LSFragmentSelf.getInstance();
                            }
                        })
                        .setListener(new ShareBuilder.ShareOptionResolver() {
                            @Override
                            public ShareOption resolve(String platform) {
                                if (TextUtils.equals(platform, "9")) {
                                    return new ShareOption(R.string.ls_share_save_pic, R.mipmap.ic_share_save);
                                } else if (TextUtils.equals(platform, "5")) {
                                    return new ShareOption(R.string.ls_share_wechat, R.mipmap.ic_share_wx);
                                } else if (TextUtils.equals(platform, "6")) {
                                    return new ShareOption(R.string.ls_share_wechat_circle, R.mipmap.ic_share_wxc);
                                }
                                return null;
                            }
                        })
                        .setExternalParams(sEx)
                        .build();
            }

            @Override
            public H5WebViewProvider getWebViewProvider() {
                // Builds a new WebView provider wrapper on each call. Domain lists come from
                // AppConfig, and the whitelist, cookie and URL rewriting logic sits in the
                // anonymous provider.
                return new WebViewProviderWrapper.WebViewProviderBuilder()
                        .setContext(application)
                        .setProvider(new H5WebViewProvider() {
                            @Override
                            public boolean isWhiteListed(String url) {
                                try {
                                    URL u = new URL(url);
                                    String host = u.getHost();
                                    // Stops at the first matching domain. An empty list falls
                                    // through to false.
                                    for (String domain : AppConfig.getDefaultCookieDomains()) {
                                        if (matchesDomain(host, domain)) return true;
                                    }
                                } catch (Throwable e) {
                                    // ignore
                                }
                                return false;
                            }

                            @Override
                            public List<String> getAppDomains() {
                                // isWhiteListed and getCookieMap read this same cookie-domain
                                // list, so both decisions rest on one configuration.
                                return AppConfig.getDefaultCookieDomains();
                            }

                            @Override
                            public List<String> getH5Domains() {
                                return AppConfig.getInterceptUrlList();
                            }

                            @Override
                            public String getWebViewUserAgent() {
                                return AppConfig.getWebViewUserAgent();
                            }

                            @Override
                            public List<String> getDisableRefreshDomains() {
                                return AppConfig.getDisableRefreshDomains();
                            }

                            @Override
                            public Map<String, String> addSignature(Map<String, String> signature) {
                                return new HashMap<>();
                            }

                            @Override
                            public Map<String, String> addCommonParams(Map<String, String> newCommonPair) {
                                // Common parameters are signed by RequestParamsBuilder from the
                                // map passed in.
                                return RequestParamsBuilder.getInstance().buildSignedParams(newCommonPair);
                            }

                            @Override
                            public Map<String, Map<String, String>> getCookieMap(String url) {
                                List<String> allDomains = new ArrayList<>();
                                List<String> appDomains = getAppDomains();
                                if (appDomains != null && !appDomains.isEmpty()) allDomains.addAll(appDomains);

                                List<String> extraDomains = AppConfig.getExtraCookieDomains();
                                if (extraDomains != null && !extraDomains.isEmpty()) allDomains.addAll(extraDomains);

                                Map<String, Map<String, String>> cookieMap = new HashMap<>();
                                // The params map is built once and the same instance is stored
                                // under every domain, so a change made through one key shows under
                                // all of them.
                                Map<String, String> paramsMap = RequestParamsBuilder.getInstance().buildCommonParams();
                                for (String domain : allDomains) {
                                    cookieMap.put(domain, paramsMap);
                                }
                                return cookieMap;
                            }

                            @Override
                            public boolean interceptUrl(Activity activity, WebView webView, String url) {
                                return false;
                            }

                            @Override
                            public String getLocalPath(String url) {
                                if (URLUtil.isHttpUrl(url)) {
                                    return url.replaceFirst("http", "https");
                                }
                                return url;
                            }

                            @Override
                            public String getUrlWithParams(String url, boolean preCache) {
                                // The host rewrite runs only when an AppSettingConfig exists and
                                // its switch-host value is anything but the exact string "false".
                                // A null value therefore enables it. With no config the URL is
                                // returned unchanged, and preCache is not read.
                                AppSettingConfig config = UserSession.getInstance().getAppSettingConfig();
                                if (config != null && !TextUtils.equals("false", config.getSwitchHost())) {
                                    // The two trace collection endpoints are left out of the
                                    // rewrite, so they keep their original host.
                                    if (!url.contains("/trace/apptrace/collect") && !url.contains("/trace/appmetric/collect")) {
                                        // The dot is escaped, so it matches only a literal dot.
                                        // replaceAll changes every occurrence anywhere in the URL,
                                        // including the path and query, not only the host.
                                        return url.replaceAll("shop\\.example", "mall.example");
                                    }
                                }
                                return url;
                            }

                            @Override
                            public List<NativeHandler> getH52NativeEventHandlers() {
                                // Returns a new one-element list holding a single
                                // H5NativeEventDispatcher on each call.
                                List<NativeHandler> handlers = new ArrayList<>(1);
                                handlers.add(new H5NativeEventDispatcher());
                                return handlers;
                            }
                        }).build();
            }
        };

        // ── Bind everything to KidInternal ───────────────────────────────────
        KidInternal.getInstance()
                .setProvider(serviceProvider)
                .setRouter(router)
                .setTrackClient(reportService);

        // ── Cashier: its module addresses are the cashier's own defaults (Constants.URL), platform 1 as
        // URL_ORDER_STATE fixes it. The extra pay ways (Kuaiqian, SwiftPass, the bank page) pay in
        // BiretaiCashierActivity; a paid order is then shown by the "kwpaysuccess" screen. ──────────
        KWModuleCashier moduleCashier = new KWModuleCashier.Builder()
                .setUrl(Constants.URL.URL_PAY_RESULT)
                .setQueryUrl(Constants.URL.URL_CASHIER_INFO_NEW)
                .setPayUrl(Constants.URL.URL_GET_PAY_INFO_NEW)
                .setPaySuccessNoticeUrl(Constants.URL.URL_CASHIER_NOTIFY_NEW)
                .setPaySignUrl(Constants.URL.URL_SIGN_KEY_NEW)
                .setRedPacketInfoUrl(Constants.URL.URL_RED_INFO)
                .setShareBtnAfterPayUrl(Constants.URL.URL_PAY_SUC_BTN)
                .setQueryOrderDetailsUrl(Constants.URL.URL_ORDER_STATE)
                .setBxhGetVerificationCodeUrl(Constants.URL.URL_GET_VALID_CODE)
                .setPlatformId(1)
                .setKwExtraCashierPayType(new PaymentLauncher() {
                    @Override
                    public void submitOrder(String orderCode, int totalPaid, long orderTime, String partnerId,
                                            String skuName, String successUrl, int payment, int discount) {
                        // Opens the "kwpaysuccess" route with a bundle that holds only the order
                        // code, total paid, order time, payment and discount. The router used here
                        // is the one built at the top of initialize.
                        router.kwOpenRouter(application, "kwpaysuccess", new EnterPaySuccessModel().setOrdercode(orderCode)
                                .setOrderprice(totalPaid).setOrdertime(orderTime).setPayment(payment).setDiscount(discount).toBundle());
                    }

                    @Override
                    public void startPayment(Activity activity, String orderId, String partnerId, String content,
                                             int payType, PublishSubject<Integer> eventSubject) {
                        // Forwards every argument unchanged to BiretaiCashierActivity.start,
                        // including the caller's event subject.
                        BiretaiCashierActivity.start(activity, orderId, partnerId, content, payType, eventSubject);
                    }
                })
                .build();
        // The cashier module is built once above, so the supplier returns that same instance each
        // time it is called.
        KWCashierApi.getInstance().setCashierApi(() -> moduleCashier);
    }
}
