package app.model;

import app.cms.CmsCallback;

/**
 * One CMS configuration asked for: its address, whether the cache is read and written, how the
 * loader answers (forced, mode) and, while it loads, the cached text it compares the remote one with.
 */
public class CmsRequest2 {
    public String url;
    public boolean useCache;
    public CmsCallback callback;
    public boolean forced;
    public int mode;
    public String cachedValue;

    public CmsRequest2(String url, boolean useCache) {
        this(url, useCache, null);
    }

    public CmsRequest2(String url, boolean useCache, CmsCallback callback) {
        this.url = url;
        this.useCache = useCache;
        this.callback = callback;
    }
}
