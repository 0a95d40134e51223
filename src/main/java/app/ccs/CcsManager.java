/*
 * Builds a component that combines A/B configuration with request monitoring and keeps both
 * supplied with a remote configuration. The builder collects settings, and the private constructor
 * turns them into an AbConfig and an AppConfig, then calls release(). release() starts two
 * independent IO-thread tasks, so their order is not fixed. One task applies the stored
 * configuration, falling back to the builder's initial text or a built-in default. The other
 * fetches a fresh configuration from configUrl, applies it and stores it. Both paths go through
 * applyConfig; encode, decode and digest forward to abConfig, and getSource exposes
 * monitorManager.
 */
package app.ccs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.ab.KWABModel;
import com.quarinex.component.function.net.KidException;
import com.quarinex.kibana.CcsConfigRespModel;
import com.quarinex.kibana.AppConfig;
import com.quarinex.kibana.KibanaReporter.ExtraInfoListener;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import abtest.AbConfig;
import app.abtest.AbOptions;
import app.net2.ExtendedTextTransformer;
import app.cms.CmsConfig;
import app.cms.CmsResult;
import app.common2.AppInfoHelper;
import app.log.Logger;
import app.kvcache.KvCache;
import tracking.KibanaLogger;

public class CcsManager implements ExtendedTextTransformer {

    /**
     * Monitoring configuration built from the builder. It is updated from the monitor section of
     * each applied configuration and returned by getSource as a KibanaLogger.
     */
    private final AppConfig monitorManager;
    private final AbConfig abConfig;
    /**
     * Initial configuration JSON from the builder, used by parseConfig only when the key-value
     * cache holds no stored configuration.
     */
    private String cachedConfig;
    /**
     * Address handed to CmsConfig.loadFresh when release() requests the fresh configuration.
     */
    private String configUrl;

    private CcsManager(CcsManagerBuilder builder) {
        // Must run before release() below, because release() reads configUrl directly and reads
        // cachedConfig through parseConfig.
        loadFromBuilder(builder);
        // A non-zero appType from the builder is used as the version code. With 0, which is the
        // int default when setAppType is never called, the version code is read from the context
        // through AppInfoHelper.
        this.abConfig = new AbConfig.AbConfigBuilder()
                .setAppName(CcsManagerBuilder.getAppName(builder))
                .setVersionCode(CcsManagerBuilder.getAppType(builder) != 0 ? CcsManagerBuilder.getAppType(builder) : AppInfoHelper.getVersionCode2(CcsManagerBuilder.getContext(builder)))
                .setOptions(CcsManagerBuilder.getAbOptions(builder))
                .build();
        // Builder values go to setters with different names: abEnabled sets enabled,
        // monitorEnabled sets request-error reporting and cacheEnabled sets request-time
        // reporting. Likewise appKey sets the Kibana domain, serverHost the track URL, appSecret
        // the metric URL and cacheStrategy the extra config.
        this.monitorManager = new AppConfig.Builder(CcsManagerBuilder.getContext(builder))
                .setAppName(CcsManagerBuilder.getAppName(builder))
                .setDebug(CcsManagerBuilder.isDebugEnabled(builder))
                .setEnabled(CcsManagerBuilder.isAbEnabled(builder))
                .setRequestErrorEnabled(CcsManagerBuilder.isMonitorEnabled(builder))
                .setRequestTimeEnabled(CcsManagerBuilder.isCacheEnabled(builder))
                .setReportChannel(CcsManagerBuilder.getChannel(builder))
                .setKibanaDomain(CcsManagerBuilder.getAppKey(builder))
                .setReportTrackUrl(CcsManagerBuilder.getServerHost(builder))
                .setReportMetricUrl(CcsManagerBuilder.getAppSecret(builder))
                .setExtraConfig(CcsManagerBuilder.getCacheStrategy(builder))
                .build();
        // Starts configuration loading as soon as the object exists. abConfig and monitorManager
        // are both assigned above, so applyConfig on the background threads finds them set.
        release();
    }

    /**
     * Hands the A/B model list to abConfig; called by applyConfig on an IO thread whenever a
     * configuration carries an AB section.
     */
    public void updateAbModels(List<KWABModel> models) {
        abConfig.updateModels(models);
    }

    @Override
    @SuppressLint("CheckResult")
    public void release() {
        // The Disposables from both subscriptions are not kept, which is what the CheckResult
        // suppression covers, so neither task can be cancelled from here.
        Observable.just(true)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Reads the JSON that the network callback below stores under the same
                        // "ccs_config" key. An empty value makes parseConfig fall back to the
                        // builder's text or the default.
                        String config = KvCache.getString((String) null, "ccs_config", false);
                        parseConfig(config);
                    }
                });
        //请求配置
        CmsConfig.getInstance().loadFresh(configUrl, new CmsResult<CcsConfigRespModel>() {
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<CcsConfigRespModel>() {
                    @Override
                    public void accept(CcsConfigRespModel config) {
                        applyConfig(config);
                        // Serializes the whole response model rather than only its data section,
                        // so the stored text parses back into a CcsConfigRespModel on the next
                        // start.
                        String json = JSON.toJSONString(config);
                        // An empty serialization is not written, which leaves the previously
                        // stored entry in place.
                        if (!TextUtils.isEmpty(json)) {
                            KvCache.putString( (String) null, "ccs_config", json, false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                       // A failed request is only logged; whatever configuration the
                       // stored-configuration task applied stays in effect.
                       Logger.debug("CCSManager request config", e);
                    }
                });
    }

    /**
     * Applies each section independently, so a response with only a monitor section updates
     * monitoring and leaves the A/B models as they were. A null data section changes nothing.
     */
    private void applyConfig(CcsConfigRespModel respModel) {
        CcsConfigRespModel.CcsRespModel model = respModel.getData();
        if (null != model && model.getAB() != null) {
            updateAbModels(model.getAB());
        }
        if (null != model && model.getMonitor() != null && monitorManager != null) {
            monitorManager.updateMonitorConfig(model.getMonitor());
        }
    }

    /**
     * Takes the first non-empty source: the stored string, then the builder's initial
     * configuration, then the built-in default. For example, on a first run with an empty cache
     * and no setInitialConfig call, the default below is parsed and applied.
     */
    private void parseConfig(String config) {
        if (TextUtils.isEmpty(config)) {
            config = cachedConfig;
        }
        if (TextUtils.isEmpty(config)) {
            // Built-in default containing only a monitor section: an android_valid flag, a
            // blackDomain host list and, per domain key, the response field holding the code plus
            // the codes listed for it. It has no AB section, so the A/B models are left untouched.
            config = "{\"data\" : {\"monitor\" : {\"android_valid\":\"1\",\"blackDomain\":[\"track.alpha.example\",\"track.beta.example\"," +
                    "\"cms.alpha.example\",\"cms.beta.example\",\"prism.beta.example\",\"prism.gamma.example\",\"app.gamma.example/umsg\",\"verifycode.alpha.example\"], " +
                    "\"domainConfig\":{" +
                    "\"user\":{\"codekey\":\"errno\", \"codes\":[\"0\", \"1024\", \"1028\", \"3520\",\"3358\",\"3501\",\"3339\",\"3345\",\"3541\",\"3341\"]}," +
                    "\"vc\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"102\",\"3337\",\"3349\",\"3358\",\"3520\"]}," +
                    "\"order\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"265\",\"273\",\"8193\"]}," +
                    "\"buy\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1024\",\"273\",\"21517\",\"21518\",\"8193\"]}," +
                    "\"recvaddr\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1024\",\"3490\",\"3488\"]}," +
                    "\"einvoice\":{\"codekey\":\"errno\", \"codes\":[\"0\"]}," +
                    "\"orderprocess\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"265\",\"273\"]}," +
                    "\"cart\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1024\"]}," +
                    "\"storeapp\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1\",\"2\",\"1024\"]}," +
                    "\"pay\":{\"codekey\":\"errno\", \"codes\":[\"0\",\"1\",\"1024\"]}," +
                    "\"activity\":{\"codekey\":\"code\", \"codes\":[\"1001\",\"0\"]}," +
                    "\"address\":{\"codekey\":\"errno\", \"codes\":[\"0\"]}," +
                    "\"item\": {\"codekey\": \"errcode\",\"codes\": [\"0\", \"3\",\"1345\"]}," +
                    "\"cmt\": {\"codekey\": \"code\",\"codes\": [\"1001\"]}," +
                    "\"attention\": {\"codekey\": \"errno\",\"codes\": [\"0\",\"1024\"]}," +
                    "\"popmanage\": {\"codekey\": \"code\",\"codes\": [\"1001\"]}," +
                    "\"coc\": {\"codekey\": \"code\",\"codes\": [\"1001\"]}," +
                    "\"crm\": {\"codekey\": \"errno\",\"codes\": [\"0\"]}," +
                    "\"coupon\": {\"codekey\": \"errno\",\"codes\": [\"0\",\"1024\",\"30741\",\"30736\"]}," +
                    "\"kapi\": {\"codekey\": \"errno\",\"codes\": [\"0\",\"3\",\"6\",\"8\",\"9\"]}," +
                    "\"recommend\":{\"codekey\":\"errno\",\"codes\":[\"0\"]}," +
                    "\"category2\":{\"codekey\":\"errcode\",\"codes\":[\"0\"]}," +
                    "\"ase\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]}," +
                    "\"promotion\":{\"codekey\":\"errno\",\"codes\":[\"0\"]}," +
                    "\"msg\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]}," +
                    "\"priceapi\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]}," +
                    "\"userinfo\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]}," +
                    "\"tfcontent\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]}," +
                    "\"ses\":{\"codekey\":\"errorCode\",\"codes\":[\"0\"]}," +
                    "\"appart\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]}," +
                    "\"api.appc\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]}," +
                    "\"appdyn\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\",\"200402\"]}," +
                    "\"ask\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]}," +
                    "\"subscriber\":{\"codekey\":\"code\",\"codes\":[\"0\",\"1\"]}," +
                    "\"appdata\":{\"codekey\":\"code\",\"codes\":[\"0\"]}," +
                    "\"cmt\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]}," +
                    "\"yuyue\":{\"codekey\":\"code\",\"codes\":[\"1\",\"40004\",\"40001\",\"30024\",\"30009\",\"30002\",\"100001\"]}," +
                    "\"album\":{\"codekey\":\"code\",\"codes\":[\"1001\",\"1024\"]}," +
                    "\"gravity\":{\"codekey\":\"code\",\"codes\":[\"1\",\"1024\"]}," +
                    "\"kcsp\":{\"codekey\":\"code\",\"codes\":[\"0\"]}," +
                    "\"ktalk\":{\"codekey\":\"code\",\"codes\":[\"0\"]}," +
                    "\"msgbox\":{\"codekey\":\"code\",\"codes\":[\"0\",\"100001\",\"3000501\",\"3000503\"]}," +
                    "\"rkhy\":{\"codekey\":\"code\",\"codes\":[\"10000\",\"1024\"]}," +
                    "\"links\":{\"codekey\":\"code\",\"codes\":[\"0\"]}," +
                    "\"meeting\":{\"codekey\":\"code\",\"codes\":[\"0\"]}," +
                    "\"ims\":{\"codekey\":\"code\",\"codes\":[\"0\"]}" +
                    "}}}}";
        }

        // Text that fails to parse, whether stored or from the builder, is only logged and does
        // not fall back to the default, so the current configuration stays unchanged.
        try {
            CcsConfigRespModel config_obj = JSON.parseObject(config, CcsConfigRespModel.class);
            applyConfig(config_obj);
        } catch (Exception e) {
            Logger.debug(e.getMessage(), e);
        }
    }

    /**
     * Copies only the two strings that configuration loading needs; the constructor reads every
     * other builder value directly.
     */
    private void loadFromBuilder(CcsManagerBuilder builder) {
        cachedConfig = CcsManagerBuilder.getInitialConfig(builder);
        configUrl = CcsManagerBuilder.getConfigUrl(builder);
    }

    /**
     * encode, decode and digest are forwarded unchanged to abConfig; CcsManager adds no logic to
     * these ExtendedTextTransformer methods.
     */
    @Override
    public String encode(String apiUrl) {
        return abConfig.encode(apiUrl);
    }

    @Override
    public String decode(String apiUrl) {
        return abConfig.decode(apiUrl);
    }

    @Override
    public String digest(String json) {
        return abConfig.digest(json);
    }

    /**
     * Returns the monitoring config built in the constructor; its AppConfig type must be
     * assignable to the declared KibanaLogger.
     */
    @Override
    public KibanaLogger getSource() {
        return monitorManager;
    }

    /**
     * Collects settings for CcsManager, of which only appName is required; CcsManager reads the
     * private fields through the package-private static getters at the end.
     */
    public static class CcsManagerBuilder {

        private final Context context;
        private boolean debugEnabled;
        private String appName;
        private String configUrl;
        /**
         * These three flags default to true, so each stays on unless its setter is called with
         * false.
         */
        private boolean abEnabled = true;
        private boolean monitorEnabled = true;
        private boolean cacheEnabled = true;
        private AbOptions abOptions;
        /**
         * 0 means unset, and the constructor then takes the version code from the context.
         */
        private int appType;
        private String channel;
        private String appKey;
        private String initialConfig;
        private ExtraInfoListener cacheStrategy;
        private String appSecret;
        private String serverHost;

        public CcsManagerBuilder(Context context) {
            this.context = context;
        }

        /**
         * Throws KidException when appName is null or empty. Because construction starts
         * configuration loading, each successful build call launches its own pair of background
         * tasks.
         */
        public CcsManager build() {
            if (TextUtils.isEmpty(appName)) {
                throw new KidException("appName == null");
            }
            return new CcsManager(this);
        }

        public CcsManagerBuilder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public CcsManagerBuilder setCacheStrategy(ExtraInfoListener cacheStrategy) {
            this.cacheStrategy = cacheStrategy;
            return this;
        }

        public CcsManagerBuilder setServerHost(String serverHost) {
            this.serverHost = serverHost;
            return this;
        }

        public CcsManagerBuilder setInitialConfig(String initialConfig) {
            this.initialConfig = initialConfig;
            return this;
        }

        public CcsManagerBuilder setConfigUrl(String configUrl) {
            this.configUrl = configUrl;
            return this;
        }

        public CcsManagerBuilder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public CcsManagerBuilder setDebugEnabled(boolean enabled) {
            this.debugEnabled = enabled;
            return this;
        }

        public CcsManagerBuilder setAbEnabled(boolean abEnabled) {
            this.abEnabled = abEnabled;
            return this;
        }

        public CcsManagerBuilder setMonitorEnabled(boolean monitorEnabled) {
            this.monitorEnabled = monitorEnabled;
            return this;
        }

        public CcsManagerBuilder setCacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }

        public CcsManagerBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public CcsManagerBuilder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public CcsManagerBuilder setAbOptions(AbOptions abOptions) {
            this.abOptions = abOptions;
            return this;
        }

        public CcsManagerBuilder setAppType(int appType) {
            this.appType = appType;
            return this;
        }

        /**
         * Static accessors read by CcsManager's constructor and loadFromBuilder; they are
         * package-private, so they stay outside the public setter API.
         */
        static boolean isDebugEnabled(CcsManagerBuilder builder) {
            return builder.debugEnabled;
        }

        static String getInitialConfig(CcsManagerBuilder builder) {
            return builder.initialConfig;
        }

        static Context getContext(CcsManagerBuilder builder) {
            return builder.context;
        }

        static String getConfigUrl(CcsManagerBuilder builder) {
            return builder.configUrl;
        }

        static String getAppName(CcsManagerBuilder builder) {
            return builder.appName;
        }

        static String getAppKey(CcsManagerBuilder builder) {
            return builder.appKey;
        }

        static String getChannel(CcsManagerBuilder builder) {
            return builder.channel;
        }

        static boolean isAbEnabled(CcsManagerBuilder builder) {
            return builder.abEnabled;
        }

        static boolean isMonitorEnabled(CcsManagerBuilder builder) {
            return builder.monitorEnabled;
        }

        static boolean isCacheEnabled(CcsManagerBuilder builder) {
            return builder.cacheEnabled;
        }

        static AbOptions getAbOptions(CcsManagerBuilder builder) {
            return builder.abOptions;
        }

        static int getAppType(CcsManagerBuilder builder) {
            return builder.appType;
        }

        static ExtraInfoListener getCacheStrategy(CcsManagerBuilder builder) {
            return builder.cacheStrategy;
        }

        static String getAppSecret(CcsManagerBuilder builder) {
            return builder.appSecret;
        }

        static String getServerHost(CcsManagerBuilder builder) {
            return builder.serverHost;
        }
    }
}
