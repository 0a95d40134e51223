/*
 * Handles an incoming LinkedME link and closes itself within onCreate. It takes the view_url
 * control parameter, rewrites its scheme using the link's own scheme query value or http, and
 * passes the result to the manager's callback. The static helpers read a query value through Uri,
 * rebuild a URL with a new scheme, or pull a key's value out of a raw string with a regular
 * expression.
 */
package com.quarinex.torberio;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.component.base.KidBaseActivity;
import com.microquation.linkedme.android.util.LinkProperties;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.microquation.linkedme.android.LinkedME;
import util.StringHelper;

public class TorbeRioMiddleActivity extends KidBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish runs at the end whether or not an intent or link properties were found, so this
        // activity never stays open.
        if (getIntent() != null){
            HashMap<String, String> extras;
            LinkProperties linkProperties = getIntent().getParcelableExtra("lmLinkProperties");
            if (linkProperties != null) {
                extras = linkProperties.getControlParams();
                String link = extras.get("view_url");
                if (!TextUtils.isEmpty(link)) {
                    String scheme = getUriParamValue(link, "scheme");
                    link = formatUrlWithScheme(link,TextUtils.isEmpty(scheme)?"http":scheme);
                    // With no callback registered the link is dropped, yet the tracker call and
                    // the LinkedME reset below still run.
                    if (com.quarinex.torberio.TorbeRioManager.getInstance().getCallback() != null) {
                        com.quarinex.torberio.TorbeRioManager.getInstance().getCallback().onOpenUrl(this, link);
                    }
                    String trackinfo = extras.get("tracker_info");
                    reportTrackerInfo(trackinfo);
                }
                // This runs whenever link properties were present, even with an empty view_url.
                // TorbeRioManager turns handling back on at a later qualifying resume.
                LinkedME.getInstance().setImmediate(false);
                LinkedME.getInstance().reset();
            }
        }
        finish();
    }

    // Tracker info is currently not reported.
    public final void reportTrackerInfo(String trackinfo) {
    }



    /**
     * Null, empty, http and https links come back unchanged; otherwise the scheme is replaced by
     * defaultScheme and any fragment is kept after '#'. Uri.getSchemeSpecificPart and getFragment
     * return decoded text, so percent escapes in those parts come out decoded.
     */
    public static String formatUrlWithScheme(String url, String defaultScheme) {
        if (TextUtils.isEmpty(url))
            return url;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https"))
            return url;
        String ssp = uri.getSchemeSpecificPart();
        String fragment = uri.getFragment();
        StringBuilder sb = new StringBuilder();
        sb.append(defaultScheme);
        sb.append(":");
        sb.append(ssp);
        if (!TextUtils.isEmpty(fragment)) {
            sb.append("#");
            sb.append(fragment);
        }
        url = sb.toString();

        return url;
    }


    /**
     * Any exception while parsing or reading the query yields an empty string;
     * Uri.getQueryParameter throws for a non-hierarchical URI such as mailto:x, which ends up
     * here.
     */
    public static String getUriParamValue(String url, String key) {
        try {
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
                return StringHelper.emptyIfNull("");
            }
            Uri uri = Uri.parse(url);
            return StringHelper.emptyIfNull(uri.getQueryParameter(key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String parseValue(String url, String key) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key))
            return StringHelper.emptyIfNull(null);
        // The key goes into the pattern unescaped and case is ignored; the first hit anywhere
        // wins, so key id also matches inside userid=5. Example: for a?ID=x%20y&b=2 and key id,
        // group 2 is x%20y, which decodes to x y; a value stops at & or #.
        Pattern pattern = Pattern.compile("(" + key + "=([^&#]*))", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);

        if (matcher.find()) {
            String value = matcher.group(2);
            try {
                // If decoding throws UnsupportedEncodingException, the raw matched text is
                // returned.
                value = URLDecoder.decode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {

            }
            return value;
        }
        return "";
    }
}
