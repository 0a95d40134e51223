package com.daldenia.app.live.ui.module;

import java.util.List;

import params.JsParam;

/**
 * The CMS settings of live streaming: the Qiniu push settings per phone model and for all phones,
 * and which logs to upload.
 */
public class LiveCmsConfig implements JsParam {
    private List<QiNiuConfig> qiniuConfig;
    private QiNiuConfig qiniuConfig_all;
    private List<LogConfig> logConfig;

    public List<QiNiuConfig> getQiniuConfig() {
        return qiniuConfig;
    }

    public void setQiniuConfig(List<QiNiuConfig> qiniuConfig) {
        this.qiniuConfig = qiniuConfig;
    }

    public QiNiuConfig getQiniuConfig_all() {
        return qiniuConfig_all;
    }

    public void setQiniuConfig_all(QiNiuConfig qiniuConfig_all) {
        this.qiniuConfig_all = qiniuConfig_all;
    }

    public List<LogConfig> getLogConfig() {
        return logConfig;
    }

    public void setLogConfig(List<LogConfig> logConfig) {
        this.logConfig = logConfig;
    }

    public static class QiNiuConfig implements JsParam {

        private int fps;

        private int videoBitrate;

        private int keyFrame;

        private int profile;

        private int AVCodecType;

        private List<String> phoneList;


        public int getFps() {

            return fps;

        }


        public void setFps(int fps) {

            this.fps = fps;

        }


        public int getVideoBitrate() {

            return videoBitrate;

        }


        public void setVideoBitrate(int videoBitrate) {

            this.videoBitrate = videoBitrate;

        }


        public int getKeyFrame() {

            return keyFrame;

        }


        public void setKeyFrame(int keyFrame) {

            this.keyFrame = keyFrame;

        }


        public int getProfile() {

            return profile;

        }


        public void setProfile(int profile) {

            this.profile = profile;

        }


        public int getAVCodecType() {

            return AVCodecType;

        }


        public void setAVCodecType(int AVCodecType) {

            this.AVCodecType = AVCodecType;

        }


        public List<String> getPhoneList() {

            return phoneList;

        }


        public void setPhoneList(List<String> phoneList) {

            this.phoneList = phoneList;

        }

    }

    public static class LogConfig implements JsParam {

        private String deviceId;


        public String getDeviceId() {

            return deviceId;

        }


        public void setDeviceId(String deviceId) {

            this.deviceId = deviceId;

        }

    }
}
