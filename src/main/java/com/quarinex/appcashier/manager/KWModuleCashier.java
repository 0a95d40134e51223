/*
 * Holds the full set of cashier settings a host hands to the cashier module: CMS and service
 * endpoint URLs, a platform id, colours and drawables for the screen, an extra payment launcher,
 * an authorized account and a cookie sync hook. Values are gathered on the nested Builder, checked
 * once in build and copied into private fields that have getters only and are never reassigned
 * after construction. One behaviour also lives here: kwInterruptUrlWithAlipay hands a WebView URL
 * to the Alipay SDK and, once payment reports a return URL, loads that URL back into the same
 * WebView.
 */
package com.quarinex.appcashier.manager;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.ColorInt;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.quarinex.component.function.net.KidException;

import cashier.CashierAccount;
import cashier.CashierConfig;
import cashier.PaymentLauncher;

import params.JsParam;

/**
 * 收银台模块配置
 */
public class KWModuleCashier implements CashierConfig, JsParam {

    // cms直接读取配置url
    private String cmsUrl;

    // 查询子项url
    private String queryUrl;

    // 获取付款流水
    private String payUrl;

    // 通知支付成功url
    private String paySuccessNoticeUrl;

    // 获取参数签名url
    private String paySignUrl;

    // 查询红包
    private String redPacketInfoUrl;

    // 获取支付后分享按钮
    private String shareBtnAfterPayUrl;

    // 获取订单详情
    private String queryOrderDetailsUrl;

    // 获取帮小狐验证码
    private String bxhGetVerificationCodeUrl;

    // 金额颜色
    @ColorInt
    private int sumTextColor;

    // 平台Id
    private int platformId;

    // 选中icon
    private int selectIconDrawable;

    // 确认按钮背景图
    private int confirmBgDrawable;

    // 皮肤色
    private Drawable themeDrawable;

    /**
     * Optional, like themeDrawable and titleColor: build does not check it, so it can be null.
     */
    private Drawable backDrawable;

    // 标题色
    private int titleColor;

    // 是否显示倒计时
    private boolean showTimeCount;

    // 额外支付类型
    private PaymentLauncher kwExtraCashierPayType;

    // 授权账号
    private CashierAccount cashierAuthAccount;

    /**
     * Optional hook returned by getCashierCookie; build accepts null here.
     */
    private IKWCashierCookie cashierCookie;

    /**
     * Private, so instances come only from Builder.build after its checks pass. Later setter calls
     * on the same builder do not reassign these fields, though Drawable and other object values
     * are shared references.
     */
    private KWModuleCashier(KWModuleCashier.Builder builder) {
        this.cmsUrl = builder.url;
        this.queryUrl = builder.queryUrl;
        this.payUrl = builder.payUrl;
        this.paySuccessNoticeUrl = builder.paySuccessNoticeUrl;
        this.paySignUrl = builder.paySignUrl;
        this.redPacketInfoUrl = builder.redPacketInfoUrl;
        this.shareBtnAfterPayUrl = builder.shareBtnAfterPayUrl;
        this.queryOrderDetailsUrl = builder.queryOrderDetailsUrl;
        this.bxhGetVerificationCodeUrl = builder.bxhGetVerificationCodeUrl;
        this.platformId = builder.platformId;
        this.sumTextColor = builder.sumTextColor;
        this.selectIconDrawable = builder.selectIconDrawable;
        this.confirmBgDrawable = builder.confirmBgDrawable;
        this.kwExtraCashierPayType = builder.kwExtraCashierPayType;
        this.cashierAuthAccount = builder.cashierAuthAccount;
        this.showTimeCount = builder.showTimeCount;
        this.themeDrawable = builder.themeDrawable;
        this.backDrawable = builder.backDrawable;
        this.titleColor = builder.titleColor;
        this.cashierCookie = builder.cashierCookie;
    }

    @Override
    public String getBxhGetVerificationCodeUrl() {
        return bxhGetVerificationCodeUrl;
    }

    @Override
    public Drawable getBackDrawable() {
        return backDrawable;
    }

    @Override
    public CashierAccount getCashierAuthAccount() {
        return cashierAuthAccount;
    }

    /**
     * Returns the hook given to setCashierCookie, or null when none was set.
     */
    public IKWCashierCookie getCashierCookie() {
        return cashierCookie;
    }

    @Override
    public String getCmsUrl() {
        return cmsUrl;
    }

    @Override
    public int getConfirmBgDrawable() {
        return confirmBgDrawable;
    }

    @Override
    public PaymentLauncher getKwExtraCashierPayType() {
        return kwExtraCashierPayType;
    }

    @Override
    public String getPaySignUrl() {
        return paySignUrl;
    }

    @Override
    public String getPaySuccessNoticeUrl() {
        return paySuccessNoticeUrl;
    }

    @Override
    public String getPayUrl() {
        return payUrl;
    }

    @Override
    public int getPlatformId() {
        return platformId;
    }

    @Override
    public String getQueryOrderDetailsUrl() {
        return queryOrderDetailsUrl;
    }

    @Override
    public String getQueryUrl() {
        return queryUrl;
    }

    @Override
    public String getRedPacketInfoUrl() {
        return redPacketInfoUrl;
    }

    @Override
    public int getSelectIconDrawable() {
        return selectIconDrawable;
    }

    @Override
    public String getShareBtnAfterPayUrl() {
        return shareBtnAfterPayUrl;
    }

    @Override
    public int getSumTextColor() {
        return sumTextColor;
    }

    @Override
    public Drawable getThemeDrawable() {
        return themeDrawable;
    }

    @Override
    public int getTitleColor() {
        return titleColor;
    }

    @Override
    public boolean isShowTimeCount() {
        return showTimeCount;
    }

    /**
     * Hands url to the Alipay SDK interceptor and returns its answer unchanged, telling the caller
     * whether the SDK took the URL over. When the SDK later reports a result with a non-empty
     * return URL, that URL is loaded into webView. An empty or null return URL leaves the page as
     * it is. The callback captures activity and webView, so both stay referenced until the SDK
     * calls back.
     */
    @Override
    public boolean kwInterruptUrlWithAlipay(final Activity activity, final WebView webView, String url) {
        final PayTask task = new PayTask(activity);
        boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
            @Override
            public void onPayResult(final H5PayResultModel result) {
                // This local url shadows the method parameter: it is the return URL from the
                // payment result, not the URL that was intercepted.
                final String url = result.getReturnUrl();
                if (!TextUtils.isEmpty(url)) {
                    // The SDK callback may run off the main thread, and WebView must be driven
                    // from the UI thread, so the load is posted there.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl(url);
                        }
                    });
                }
            }
        });
        return isIntercepted;
    }

    /**
     * Collects settings through chained setters, each returning this builder; nothing is checked
     * until build.
     */
    public static class Builder implements JsParam {

        private String url;

        /**
         * Unlike the other builder fields, themeDrawable, backDrawable and titleColor are public,
         * so they can also be assigned directly without their setters.
         */
        public Drawable themeDrawable;

        public Drawable backDrawable;

        public int titleColor;

        private IKWCashierCookie cashierCookie;

        private String queryUrl;

        private String payUrl;

        private String paySuccessNoticeUrl;

        private String paySignUrl;

        private String redPacketInfoUrl;

        private String shareBtnAfterPayUrl;

        private String queryOrderDetailsUrl;

        private String bxhGetVerificationCodeUrl;

        private boolean showTimeCount;

        @ColorInt
        private int sumTextColor;

        private int platformId;

        private int selectIconDrawable;

        private int confirmBgDrawable;

        private PaymentLauncher kwExtraCashierPayType;

        private CashierAccount cashierAuthAccount;

        /**
         * Checks the required values in a fixed order and throws KidException at the first
         * failure, naming that field. The CMS url and eight endpoint URLs must be non-null and
         * non-empty, and platformId must be non-zero. For example, a builder with every URL set
         * but platformId left at its default 0 fails with platformId == 0. Drawables, colours,
         * flags, the pay launcher, the account and the cookie hook are not checked and may stay at
         * null, 0 or false.
         */
        public KWModuleCashier build() {
            if (TextUtils.isEmpty(url)) {
                throw new KidException("url == null");
            }

            if (TextUtils.isEmpty(queryUrl)) {
                throw new KidException("queryUrl == null");
            }

            if (TextUtils.isEmpty(payUrl)) {
                throw new KidException("payUrl == null");
            }

            if (TextUtils.isEmpty(paySuccessNoticeUrl)) {
                throw new KidException("paySuccessNoticeUrl == null");
            }

            if (TextUtils.isEmpty(paySignUrl)) {
                throw new KidException("paySignUrl == null");
            }

            if (TextUtils.isEmpty(redPacketInfoUrl)) {
                throw new KidException("redPacketInfoUrl == null");
            }

            if (TextUtils.isEmpty(shareBtnAfterPayUrl)) {
                throw new KidException("shareBtnAfterPayUrl == null");
            }

            if (TextUtils.isEmpty(queryOrderDetailsUrl)) {
                throw new KidException("queryOrderDetailsUrl == null");
            }

            if (TextUtils.isEmpty(bxhGetVerificationCodeUrl)) {
                throw new KidException("bxhGetVerificationCodeUrl == null");
            }

            if (platformId == 0) {
                throw new KidException("platformId == 0");
            }


            return new KWModuleCashier(this);
        }

        public Builder setBackDrawable(Drawable backDrawable) {
            this.backDrawable = backDrawable;
            return this;
        }

        public Builder setBxhGetVerificationCodeUrl(String bxhGetVerificationCodeUrl) {
            this.bxhGetVerificationCodeUrl = bxhGetVerificationCodeUrl;
            return this;
        }

        public Builder setCashierAuthAccount(CashierAccount cashierAuthAccount) {
            this.cashierAuthAccount = cashierAuthAccount;
            return this;
        }

        public Builder setCashierCookie(IKWCashierCookie cashierCookie) {
            this.cashierCookie = cashierCookie;
            return this;
        }

        public Builder setConfirmBgDrawable(int confirmBgDrawable) {
            this.confirmBgDrawable = confirmBgDrawable;
            return this;
        }

        public Builder setKwExtraCashierPayType(PaymentLauncher kwExtraCashierPayType) {
            this.kwExtraCashierPayType = kwExtraCashierPayType;
            return this;
        }

        public Builder setPaySignUrl(String paySignUrl) {
            this.paySignUrl = paySignUrl;
            return this;
        }

        public Builder setPaySuccessNoticeUrl(String paySuccessNoticeUrl) {
            this.paySuccessNoticeUrl = paySuccessNoticeUrl;
            return this;
        }

        public Builder setPayUrl(String payUrl) {
            this.payUrl = payUrl;
            return this;
        }

        public Builder setPlatformId(int platformId) {
            this.platformId = platformId;
            return this;
        }

        public Builder setQueryOrderDetailsUrl(String queryOrderDetailsUrl) {
            this.queryOrderDetailsUrl = queryOrderDetailsUrl;
            return this;
        }

        public Builder setQueryUrl(String queryUrl) {
            this.queryUrl = queryUrl;
            return this;
        }

        public Builder setRedPacketInfoUrl(String redPacketInfoUrl) {
            this.redPacketInfoUrl = redPacketInfoUrl;
            return this;
        }

        public Builder setSelectIconDrawable(int selectIconDrawable) {
            this.selectIconDrawable = selectIconDrawable;
            return this;
        }

        public Builder setShareBtnAfterPayUrl(String shareBtnAfterPayUrl) {
            this.shareBtnAfterPayUrl = shareBtnAfterPayUrl;
            return this;
        }

        public Builder setShowTimeCount(boolean showTimeCount) {
            this.showTimeCount = showTimeCount;
            return this;
        }

        public Builder setSumTextColor(int sumTextColor) {
            this.sumTextColor = sumTextColor;
            return this;
        }

        /**
         * Sets themeDrawable, the Drawable returned by getThemeDrawable; no setter is named after
         * themeDrawable itself.
         */
        public Builder setThemeColor(Drawable themeDrawable) {
            this.themeDrawable = themeDrawable;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        /**
         * Sets the CMS url that build requires and that getCmsUrl returns.
         */
        public Builder setUrl(String moduleCashierUrl) {
            this.url = moduleCashierUrl;
            return this;
        }
    }
}
