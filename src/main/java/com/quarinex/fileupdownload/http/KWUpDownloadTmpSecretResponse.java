/*
 * Response for a temporary-credential request: the inherited code decides success or login expiry,
 * and content carries a TmpSecretInfo with a key pair, session token, expiry, bucket name and
 * image path settings. valid reports whether the required credential fields are present; the
 * getters themselves do no checking.
 */
package com.quarinex.fileupdownload.http;

import android.text.TextUtils;

import com.daldenia.component.network.bean.AppGenericBean;

import params.JsParam;

/**
 * 上传图片响应参数
 */
public class KWUpDownloadTmpSecretResponse extends AppGenericBean<Object> {

    /**
     * May be null when the response has no content; isSuccessful does not look at it.
     */
    private TmpSecretInfo content;



    public TmpSecretInfo getContent() {
        return content;
    }

    public void setContent(TmpSecretInfo content) {
        this.content = content;
    }

    /**
     * Same rule as DecorationDataEntity: only code "1024" counts as expired, and a null code gives
     * false.
     */
    @Override
    public boolean isExpireLogin() {
        return TextUtils.equals("1024",code);
    }

    /**
     * Only "0" is success here, unlike DecorationDataEntity, which also accepts "1001".
     */
    @Override
    public boolean isSuccessful() {
        return TextUtils.equals("0",code);
    }

    /**
     * Credential values taken from the response; every field, including deadTime, is a raw string.
     */
    public static class TmpSecretInfo implements JsParam {
        /**
         * tmpSecretId：临时密钥id
         * tmpSecretKey：临时密钥key
         * sessionToken：会话Token
         * deadTime：过期时间
         * bucketName：存储桶名称
         * pathPrefix：图片访问资源路径前缀
         * imageDomain：图片访问host
         */
        private String tmpSecretId;
        private String tmpSecretKey;
        private String deadTime;
        private String sessionToken;
        private String bucketName;
        private String pathPrefix;
        private String imageDomain;

        /**
         * True only when id, key, bucket name, session token and dead time are all non-empty;
         * pathPrefix and imageDomain may still be empty, and deadTime is never compared with the
         * current time.
         */
        public boolean valid(){
            return !TextUtils.isEmpty(tmpSecretId) && !TextUtils.isEmpty(tmpSecretKey) && !TextUtils.isEmpty(bucketName) && !TextUtils.isEmpty(sessionToken) && !TextUtils.isEmpty(deadTime);
        }

        public String getBucketName() {
            return bucketName;
        }

        public String getDeadTime() {
            return deadTime;
        }

        public String getImageDomain() {
            return imageDomain;
        }

        public String getPathPrefix() {
            return pathPrefix;
        }

        public String getSessionToken() {
            return sessionToken;
        }

        public String getTmpSecretId() {
            return tmpSecretId;
        }

        public String getTmpSecretKey() {
            return tmpSecretKey;
        }

        public void setBucketName(String bucketName) {
            this.bucketName = bucketName;
        }

        public void setDeadTime(String deadTime) {
            this.deadTime = deadTime;
        }

        public void setImageDomain(String imageDomain) {
            this.imageDomain = imageDomain;
        }

        public void setPathPrefix(String pathPrefix) {
            this.pathPrefix = pathPrefix;
        }

        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }

        public void setTmpSecretId(String tmpSecretId) {
            this.tmpSecretId = tmpSecretId;
        }

        public void setTmpSecretKey(String tmpSecretKey) {
            this.tmpSecretKey = tmpSecretKey;
        }

        @Override
        public String toString() {
            return "TmpSecretInfo{" +
                    "tmpSecretId='" + tmpSecretId + '\'' +
                    ", tmpSecretKey='" + tmpSecretKey + '\'' +
                    ", deadTime='" + deadTime + '\'' +
                    ", sessionToken='" + sessionToken + '\'' +
                    ", bucketName='" + bucketName + '\'' +
                    ", pathPrefix='" + pathPrefix + '\'' +
                    ", imageDomain='" + imageDomain + '\'' +
                    '}';
        }
    }


}
