package app.cms;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A batch of CMS loads that {@link CmsConfig#builder()} starts: each address added is loaded through the config's
 * loadUrl, in the order added, when the batch is executed.
 */
public class AppConfig {

    private final CmsConfig config;
    private final Map<String, CmsCallback> urls = new LinkedHashMap<>();

    public AppConfig(CmsConfig config) {
        this.config = config;
    }

    public AppConfig addUrl(String url, CmsCallback callback) {
        urls.put(url, callback);
        return this;
    }

    public void execute() {
        for (Map.Entry<String, CmsCallback> e : urls.entrySet()) {
            config.loadUrl(e.getKey(), e.getValue());
        }
    }
}
