package abtest;

import android.text.TextUtils;

import com.quarinex.ab.KWABModel;
import com.quarinex.ab.KWABRuleModel;

import app.abtest.AbOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The A/B tests of the ccs config: a test in force for this merchant or user sends its source URL (or
 * route) to its destination. A test is in force when it is valid ("1") and its rule lets the merchant in:
 * no rule, the platform number or mobile on its white list, or the merchant's share of its percent.
 */
public class AbConfig {

    private final String appName;
    private final int versionCode;
    private final AbOptions options;
    private volatile List<KWABModel> models = new ArrayList<>();

    private AbConfig(AbConfigBuilder builder) {
        this.appName = builder.appName;
        this.versionCode = builder.versionCode;
        this.options = builder.options;
    }

    public void updateModels(List<KWABModel> models) {
        this.models = models == null ? new ArrayList<KWABModel>() : new ArrayList<>(models);
    }

    /** The destination of the test in force whose source is the URL; else the URL. */
    public String encode(String url) {
        if (TextUtils.isEmpty(url)) return url;
        for (KWABModel model : models) {
            if (model.getParam() != null && TextUtils.equals(url, model.getParam().getSourceUrl())
                    && !TextUtils.isEmpty(model.getParam().getDesUrl()) && inForce(model)) {
                return model.getParam().getDesUrl();
            }
        }
        return url;
    }

    /** The source of the test in force whose destination is the URL; else the URL. */
    public String decode(String url) {
        if (TextUtils.isEmpty(url)) return url;
        for (KWABModel model : models) {
            if (model.getParam() != null && TextUtils.equals(url, model.getParam().getDesUrl())
                    && !TextUtils.isEmpty(model.getParam().getSourceUrl()) && inForce(model)) {
                return model.getParam().getSourceUrl();
            }
        }
        return url;
    }

    /** No test changes a payload. */
    public String digest(String json) {
        return json;
    }

    private boolean inForce(KWABModel model) {
        if (!TextUtils.equals("1", model.getValid())) return false;
        KWABRuleModel rule = model.getRule();
        if (rule == null) return true;
        String platformNum = options == null ? "" : options.getPlatformNum();
        String mobile = options == null ? "" : options.getMobile();
        if (rule.getWhitelist() != null
                && (rule.getWhitelist().contains(platformNum) || rule.getWhitelist().contains(mobile))) {
            return true;
        }
        KWABRuleModel.KWABRuleSpecialModel special = rule.getSpecial();
        if (special != null && special.getPercent() != null) {
            return Math.abs(platformNum.hashCode() % 100) < special.getPercent();
        }
        return rule.getWhitelist() == null;
    }

    public static class AbConfigBuilder {
        private String appName;
        private int versionCode;
        private AbOptions options;

        public AbConfigBuilder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public AbConfigBuilder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public AbConfigBuilder setOptions(AbOptions options) {
            this.options = options;
            return this;
        }

        public AbConfig build() {
            return new AbConfig(this);
        }
    }
}
