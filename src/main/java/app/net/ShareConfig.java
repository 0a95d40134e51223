/*
 * Holds app ids and related settings for share targets as plain mutable fields. Each setter stores
 * its value and returns this, so a whole config can be built in one chained expression. The
 * getters return the stored values, and null for any value never set.
 */
package app.net;

public class ShareConfig {
    public String wxAppid;
    public String sinaAppid;
    public String sinaRedirectUrl;
    public String sinaScope;
    public String qqAppid;

    public ShareConfig setQqAppid(String qqAppid) {
        this.qqAppid = qqAppid;
        return this;
    }

    public ShareConfig setSinaAppid(String sinaAppid) {
        this.sinaAppid = sinaAppid;
        return this;
    }

    public ShareConfig setSinaRedirectUrl(String sinaRedirectUrl) {
        this.sinaRedirectUrl = sinaRedirectUrl;
        return this;
    }

    public ShareConfig setSinaScope(String sinaScope) {
        this.sinaScope = sinaScope;
        return this;
    }

    public ShareConfig setWxAppid(String wxAppid) {
        this.wxAppid = wxAppid;
        return this;
    }

    public String getQqAppid() {
        return qqAppid;
    }

    public String getSinaAppid() {
        return sinaAppid;
    }

    public String getSinaRedirectUrl() {
        return sinaRedirectUrl;
    }

    public String getSinaScope() {
        return sinaScope;
    }

    public String getWxAppid() {
        return wxAppid;
    }
}
