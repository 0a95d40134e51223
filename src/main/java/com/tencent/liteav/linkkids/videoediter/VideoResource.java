package com.tencent.liteav.linkkids.videoediter;

/**
 * The video editor's resources as the CMS gives them: the static paster package (a zip with its
 * config.json) and its version code.
 */
public class VideoResource {
    public StaticPaster staticPaster;

    public StaticPaster getStaticPaster() {
        return staticPaster;
    }

    public static class StaticPaster {
        public String url;
        public int versionCode;

        public String getUrl() {
            return url;
        }

        public int getVersionCode() {
            return versionCode;
        }
    }
}
