/*
 * Holds one URL and moves it through a Bundle under the key key_web_url, and setUrl returns this
 * so calls can be chained.
 */
package route2;

import android.os.Bundle;

public class WebParams implements Bundleable<WebParams> {

    public String url;

    public WebParams setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }


    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(ParamKeys.KEY_WEB_URL, url);
        return bundle;
    }

    @Override
    public WebParams fromBundle(Bundle bundle) {
        // A Bundle without the key gives a new WebParams whose url is null.
        WebParams params = new WebParams();
        params.setUrl(bundle.getString(ParamKeys.KEY_WEB_URL));
        return params;
    }


    public interface ParamKeys {
        String KEY_WEB_URL = "key_web_url";
    }
}
