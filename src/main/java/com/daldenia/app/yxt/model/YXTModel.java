/*
 * Response body for a third-party token call, where success means a non-empty url and the failure
 * message comes from the nested YXTError. getCode returns null and both setters are empty, so only
 * url and error carry data. isExpireLogin always reports false.
 */
package com.daldenia.app.yxt.model;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

import params.JsParam;

public class YXTModel implements JsParam, ExBaseEntity {
    String url;

    YXTError error;

    @Override
    public boolean isSuccessful() {
        // TextUtils.isEmpty treats null and "" alike, so either one counts as failure.
        return !TextUtils.isEmpty(url);
    }

    @Override
    public String getCode() {
        return null;
    }

    @Override
    public void setCode(String code) {

    }

    @Override
    public String getMessage() {
        // Returns "" rather than null when error is absent, for example in a response that carries
        // only url.
        return error != null ? error.message : "";
    }

    @Override
    public void setMessage(String message) {

    }

    @Override
    public boolean isExpireLogin() {
        return false;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public YXTError getError() {
        return error;
    }

    public void setError(YXTError error) {
        this.error = error;
    }

    /**
     * Error payload with a key and a message; only message is read, by getMessage above.
     */
    public static class YXTError implements JsParam {
        String key;
        String message;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
