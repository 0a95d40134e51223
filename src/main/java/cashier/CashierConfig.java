/*
 * Lists what the host app provides to the cashier: endpoint URLs for pay, query, verification
 * code, notices, red packets, signing, sharing and order details; appearance values; a
 * PaymentLauncher; a URL check tied to Alipay; and the account.
 */
package cashier;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.webkit.WebView;

/**
 * 收银台配置
 */
public interface CashierConfig {

    String getPayUrl();

    String getQueryUrl();

    String getBxhGetVerificationCodeUrl();

    String getPaySuccessNoticeUrl();

    String getRedPacketInfoUrl();

    String getPaySignUrl();

    String getShareBtnAfterPayUrl();

    String getQueryOrderDetailsUrl();

    boolean isShowTimeCount();

    PaymentLauncher getKwExtraCashierPayType();

    boolean kwInterruptUrlWithAlipay(Activity context, WebView webView, String url);

    int getConfirmBgDrawable();

    Drawable getBackDrawable();

    Drawable getThemeDrawable();

    int getSelectIconDrawable();

    int getSumTextColor();

    int getTitleColor();

    /**
     * Same signatures as CmsConfig, which this interface does not extend, so an implementation
     * must declare both interfaces to be used as either.
     */
    String getCmsUrl();
    int getPlatformId();
    CashierAccount getCashierAuthAccount();

}
