/*
 * Holds the two CMS settings, a config URL and a platform id, and exposes them through the
 * CmsConfig getters. Values are set on the nested Builder and copied in only when build accepts
 * them. The fields are assigned nowhere but the private constructor.
 */
package com.quarinex.appcashier.manager;

import android.text.TextUtils;

import com.quarinex.component.function.net.KidException;

import cashier.CmsConfig;

import params.JsParam;

/**
 * 收银台CMS配置
 */
public class KWCashierConfigManager implements CmsConfig, JsParam {

    // cms直接读取配置url
    private String cmsUrl;

    // 平台Id
    private int platformId;

    private KWCashierConfigManager(KWCashierConfigManager.Builder builder) {
        this.cmsUrl = builder.url;
        this.platformId = builder.platformId;
    }

    @Override
    public String getCmsUrl() {
        return cmsUrl;
    }

    @Override
    public int getPlatformId() {
        return platformId;
    }

    public static class Builder implements JsParam {

        private String url;

        private int platformId;

        /**
         * Throws KidException when url is null or empty, then when platformId is exactly 0. A
         * negative id is accepted. The url message reads == null even when the string was only
         * empty.
         */
        public KWCashierConfigManager build() {
            if (TextUtils.isEmpty(url)) {
                throw new KidException("url == null");
            }

            if (platformId == 0) {
                throw new KidException("platformId == 0");
            }

            return new KWCashierConfigManager(this);
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setPlatformId(int platformId) {
            this.platformId = platformId;
            return this;
        }
    }
}
