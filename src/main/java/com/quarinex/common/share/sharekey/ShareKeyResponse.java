package com.quarinex.common.share.sharekey;

/**
 * The share key the server makes for a share (result), to be put into the shared link.
 */
public class ShareKeyResponse {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
