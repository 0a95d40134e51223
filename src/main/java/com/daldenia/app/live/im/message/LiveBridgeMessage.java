package com.daldenia.app.live.im.message;

import params.JsParam;

/**
 * The JSON body of a chat text: c the content, r the sender's role (-1 a notice), sn the source
 * shop name and t the sender's level (10 and 20 the assistants).
 */
public class LiveBridgeMessage implements JsParam {
    private String c;
    private int r;
    private String sn;
    private int t;

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public int getR() {
        return r;
    }

    public void setR(int r) {
        this.r = r;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getT() {
        return t;
    }

    public void setT(int t) {
        this.t = t;
    }
}
