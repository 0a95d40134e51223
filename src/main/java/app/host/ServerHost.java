/*
 * Holds the two fixed server address sets, test and release, each filled once from AppConfig
 * values when the enum is first loaded. Addresses are built by plain string concatenation of a
 * subdomain, the base domain and a path, switching to the single app host whenever no front or
 * backend domain is configured. The test set may also use explicit host authorities, and its
 * backend can be a template with a %s subdomain placeholder that HostConfig fills in.
 */
package app.host;

import android.text.TextUtils;

import interceptors.AppConfig;

public enum ServerHost {

    // Test
    TEST(1),
    // Release
    RELEASE(2);

    /**
     * app Host
     */
    public String appHost;
    /**
     * 基础域名后缀
     */
    public String baseDomain;

    /**
     * 前端域名
     */
    public String frontDomain;
    /**
     * 前端地址
     */
    public String front;
    /**
     * 后端地址
     */
    public String backend;
    /**
     * 后端域名
     */
    public String backendDomain;

    /**
     * cms100100 地址
     */
    public String cms100100;
    /**
     * cms 地址
     */
    public String cms;
    /**
     * decorate 地址
     */
    public String decorate;

    /**
     * A type of 1 builds the test set and 2 builds the release set.
     */
    ServerHost(int type) {
        if (type == 1) {
            testHost();
        }
        if (type == 2) {
            releaseHost();
        }
    }

    private void releaseHost() {
        baseDomain = AppConfig.getValue("build_host");
        appHost = AppConfig.getValue("build_appHost");
        frontDomain = AppConfig.getValue("domain_frontDomain");
        backendDomain = AppConfig.getValue("domain_backendDomain");

        // 前端地址
        if (TextUtils.isEmpty(frontDomain)) {
            // Without a front domain everything lives under the app host: both cms entries become
            // front + "cms/", and decorate stays null.
            front = "http://" + appHost + "/";
            cms100100 = front + "cms/";
            cms = front + "cms/";
        } else {
            front = "http://" + frontDomain + baseDomain + "/m/";
            cms100100 = "http://" + frontDomain + baseDomain + "/cms-app/";
            cms = "http://" + frontDomain + baseDomain + "/cms-publish/";
            decorate = "http://" + frontDomain + baseDomain + "/decorate-publish/";
        }
        // 后端域名
        if (TextUtils.isEmpty(backendDomain)) {
            backend = "http://" + appHost + "/";
        } else {
            // The backend base is the backend subdomain followed directly by the base domain.
            backend = "http://" + backendDomain + baseDomain + "/";
        }
    }

    private void testHost() {
        baseDomain = AppConfig.getValue("build_host");
        appHost = AppConfig.getValue("build_appHost");
        frontDomain = AppConfig.getValue("domain_frontDomain");
        backendDomain = AppConfig.getValue("domain_backendDomain");
        String envDomain = AppConfig.getValue("domain_testEvnDomain");
        String frontEnvAuthority = AppConfig.getValue("domain_testEvnFrontAuthority");
        String backendEnvAuthority = AppConfig.getValue("domain_testEvnBackendAuthority");

        if (TextUtils.isEmpty(frontDomain)) {
            front = "http://" + envDomain + appHost + "/";
            cms100100 = front + "cms/";
            cms = front + "cms/";
        } else {
            // An explicit front authority overrides the subdomain scheme, and the paths then sit
            // under that single host.
            if (TextUtils.isEmpty(frontEnvAuthority)) {
                front = "http://" + envDomain + "m" + baseDomain + "/";
                cms100100 = "http://" + envDomain + "cms" + baseDomain + "/";
                cms = "http://" + envDomain + "cms" + baseDomain + "/";
                decorate = "http://" + envDomain + "decorate" + baseDomain + "/";
            } else {
                front = "http://" + frontEnvAuthority + "/m/";
                cms100100 = "http://" + frontEnvAuthority + "/cms-publish/";
                cms = "http://" + frontEnvAuthority + "/cms-publish/";
                decorate = "http://" + frontEnvAuthority + "/decorate/";
            }
        }

        if (TextUtils.isEmpty(backendDomain)) {
            backend = "http://" + envDomain + appHost + "/";
        } else {
            if (TextUtils.isEmpty(backendEnvAuthority)) {
                // %s 为子域名占位符
                backend = "http://" + envDomain + "%s" + baseDomain + "/";
            } else {
                // A fixed backend authority has no %s, so HostConfig's format call returns it
                // unchanged whatever domain is passed.
                backend = "http://" + backendEnvAuthority + "/";
            }
        }
    }

}
