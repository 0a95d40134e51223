package navigation;

import android.content.Context;

/**
 * Opens a page by URL (through RouteBuilder's navigator): a page of a shared page URL is chosen by
 * its key, which goes in as the URL's "cmd" (the route key the router reads), with more parameters after it.
 */
public final class Navigator {
    public static final Navigator INSTANCE = new Navigator();

    private Navigator() {
    }

    public Builder build(String url) {
        return new Builder(url);
    }

    public static final class Builder {
        private final RouteBuilder.Navigator navigator;

        Builder(String url) {
            navigator = new RouteBuilder.Navigator(url);
        }

        public Builder withPageKey(String pageKey) {
            navigator.setPath(pageKey);
            return this;
        }

        public Builder withParam(String key, String value) {
            navigator.putParam(key, value);
            return this;
        }

        public Object navigate(Context context) {
            return navigator.navigate(context);
        }
    }
}
