package com.quarinex.common.share.sharekey;

import java.util.Map;

/**
 * The body of a share key request: business code, platform, source type and the key's info.
 */
public class ShareKeyRequest {

    private String busCode;
    private String _platform_num;
    private int sourceType;
    private Map<String, Object> keyInfo;

    public String getBusCode() {
        return busCode;
    }

    public void setBusCode(String busCode) {
        this.busCode = busCode;
    }

    public String get_platform_num() {
        return _platform_num;
    }

    public void set_platform_num(String platformNum) {
        this._platform_num = platformNum;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public Map<String, Object> getKeyInfo() {
        return keyInfo;
    }

    public void setKeyInfo(Map<String, Object> keyInfo) {
        this.keyInfo = keyInfo;
    }
}
