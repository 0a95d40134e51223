/*
 * Chooses between the test and release server address sets in ServerHost and exposes their parts,
 * including backend URLs built from a per-service subdomain. The test-environment flag is read
 * once from ConfigStore and cached, so every getter keeps using the same environment for the life
 * of the process. isAppUri checks whether a URI's host belongs to the app's own backend.
 */
package app.host;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

import config.ConfigStore;
import interceptors.AppConfig;

/**
 * Description：统一管理系统中所有的服务器地址
 */
public class HostConfig {
    /**
     * Boxed so that null can mean "not read yet"; once set, later changes to KEY_ENV_TEST_ON are
     * not seen.
     */
    public static Boolean cachedTestEnv;

    public static boolean isTestEvn() {
        if (cachedTestEnv != null) return cachedTestEnv;
        try {
            cachedTestEnv = ConfigStore.getBoolean("KEY_ENV_TEST_ON",
                    false);
        } catch (Exception e) {
            e.printStackTrace();
            // Any error while reading the flag selects the release environment.
            cachedTestEnv = false;
        }
        return cachedTestEnv;
    }

    public static ServerHost getServerHost() {
        return isTestEvn() ? ServerHost.TEST : ServerHost.RELEASE;
    }

    public static String getAppHost() {
        return getServerHost().appHost;
    }

    public static String getBackendDomain() {
        return getServerHost().backendDomain;
    }

    public static String getBaseDomain() {
        return getServerHost().baseDomain;
    }

    public static String getCms100100Host() {
        return getServerHost().cms100100;
    }

    public static String getCmsDecorateHost() {
        return getServerHost().decorate;
    }

    public static String getCmsHost() {
        return getServerHost().cms;
    }

    public static String getFrontDomain() {
        return getServerHost().frontDomain;
    }

    public static String getFrontHost() {
        return getServerHost().front;
    }

    public static String getBackendHost() {
        // An empty domain fills the test template's %s with nothing and leaves the release address
        // as is.
        return getBackendUrl("");
    }

    public static String getBackendUrl(String domain) {
        if (isTestEvn()) {
            // In the test environment backend may be a template, and domain replaces its %s; a
            // template without %s comes back unchanged.
            return String.format(getServerHost().backend, domain);
        }
        return getServerHost().backend;
    }

    public static String getBackendUrlFor(String domain) {
        if (isTestEvn()) {
            return String.format(getServerHost().backend, domain);
        }
        // In the release environment the domain is appended as a path segment: a domain of "user"
        // gives backend + "user/".
        return getServerHost().backend + domain + "/";
    }

    public static boolean isAppUri(Uri uri){
        if(uri == null)
            return false;
        String host=uri.getHost();
        if(TextUtils.isEmpty(host))
            return false;
        host=host.toLowerCase(Locale.ROOT);
        String baseDomain=getBaseDomain();
        // With an empty base domain the suffix check is skipped and only the first-label test
        // below applies.
        if(!TextUtils.isEmpty(baseDomain)){
            String suffix=baseDomain.toLowerCase(Locale.ROOT);
            if(!suffix.startsWith("."))
                suffix="."+suffix;
            // The host must end with "." plus the base domain or equal it exactly; with base
            // "x.y", the host "app-beta.x.y" passes, while "appx.y" fails.
            if(!host.endsWith(suffix)&&!host.equals(suffix.substring(1)))
                return false;
        }
        int endIndex=host.indexOf(".");
        String shortDomain=endIndex<0?host:host.substring(0,endIndex);
        // The first host label must be "app", start with "app-", or match the configured backend
        // domain; "app-beta" passes through the prefix rule.
        return TextUtils.equals(shortDomain,"app")||shortDomain.startsWith("app-")
                ||TextUtils.equals(shortDomain,AppConfig.getValue("domain_backendDomain"));
    }
}
