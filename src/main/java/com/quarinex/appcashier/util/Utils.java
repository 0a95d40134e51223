package com.quarinex.appcashier.util;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quarinex.appcashier.R;
import com.quarinex.appcashier.activity.CashH5Activity;
import com.quarinex.appcashier.model.CashierMorePayModel;
import com.quarinex.appcashier.model.CashierOtherPayTitleModel;
import com.quarinex.appcashier.model.CashierPaySuccessDianZongModel;
import com.quarinex.appcashier.model.CashierPaySuccessMixRespModel;
import com.quarinex.appcashier.model.CashierRespModel;
import com.quarinex.appcashier.model.CashierXbInfo;
import com.quarinex.appcashier.model.NormalPayModel;
import com.quarinex.appcashier.model.PaySucBtnModel;
import com.quarinex.appcashier.model.PromotionInfo;
import com.quarinex.component.base.ItemAdapter;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import adapter.ListItem;
import app.common2.UrlUtils;
import app.net.KidInternal;
import image.ImageUtil;
import ui.PriceFormatter;

/**
 * The cashier's helpers. Pay types are told apart by their ids (core.PayType): 1000 the wallet, 10000 the card
 * balance, 100000 mommy pay; a payment's pay type is the sum of the ids chosen, so its third-party ("other") pay
 * type is what stays below 1000. Amounts are in fen.
 */
public final class Utils {

    private static final int WALLET = 1000;
    private static final int CARD = 10000;
    private static final int MOMMY_PAY = 100000;
    private static final int RED = Color.parseColor("#FF3F3F");
    private static final int TEXT = Color.parseColor("#FF333333");
    private static final int GREY = Color.parseColor("#FF999999");

    private Utils() {
    }

    // pay types

    public static CashierRespModel.OrderPayModel.PayTypeModel getPayType(CashierRespModel.OrderPayModel model, int id) {
        if (model == null || model.getPayTypeList() == null) {
            return null;
        }
        for (CashierRespModel.OrderPayModel.PayTypeModel payType : model.getPayTypeList()) {
            if (payType != null && payType.getId() == id) {
                return payType;
            }
        }
        return null;
    }

    private static CashierRespModel.OrderPayModel.PayTypeModel selected(CashierRespModel.OrderPayModel model, int id) {
        CashierRespModel.OrderPayModel.PayTypeModel payType = getPayType(model, id);
        return payType != null && payType.isSelected() ? payType : null;
    }

    /** The chosen third-party pay type (an id below 1000), or null. */
    private static CashierRespModel.OrderPayModel.PayTypeModel selectedOther(CashierRespModel.OrderPayModel model) {
        if (model == null || model.getPayTypeList() == null) {
            return null;
        }
        for (CashierRespModel.OrderPayModel.PayTypeModel payType : model.getPayTypeList()) {
            if (payType != null && payType.isSelected() && payType.getId() < WALLET) {
                return payType;
            }
        }
        return null;
    }

    /** The pay type of the payment: the sum of the ids of the pay types chosen. */
    public static int getCurrentSelectedPayType(CashierRespModel.OrderPayModel model) {
        int payType = 0;
        if (model != null && model.getPayTypeList() != null) {
            for (CashierRespModel.OrderPayModel.PayTypeModel item : model.getPayTypeList()) {
                if (item != null && item.isSelected()) {
                    payType += item.getId();
                }
            }
        }
        return payType;
    }

    /** The third-party part of a payment's pay type (e.g. 33 for 1033, the wallet with CMB). */
    public static int kwCountOtherPayType(int payType) {
        return payType % WALLET;
    }

    public static Integer getSelectOtherPayType(CashierRespModel.OrderPayModel model) {
        CashierRespModel.OrderPayModel.PayTypeModel other = selectedOther(model);
        return other == null ? 0 : other.getId();
    }

    public static List<CashierRespModel.OrderPayModel.PayTypeModel.DetailModel> getDetails(CashierRespModel.OrderPayModel model, int id) {
        CashierRespModel.OrderPayModel.PayTypeModel payType = getPayType(model, id);
        return payType == null ? null : payType.getDetail();
    }

    /** The discount of each chosen pay type that has one, by pay type id. */
    public static Map<String, String> getDiscountMap(CashierRespModel.OrderPayModel model) {
        Map<String, String> discounts = new HashMap<>();
        if (model != null && model.getPayTypeList() != null) {
            for (CashierRespModel.OrderPayModel.PayTypeModel item : model.getPayTypeList()) {
                if (item != null && item.isSelected() && item.getDiscountId() > 0) {
                    discounts.put(String.valueOf(item.getId()), String.valueOf(item.getDiscountId()));
                }
            }
        }
        return discounts;
    }

    /** Level-one pay types first, the others after them, each group in the server's order. */
    public static void kwSortPayType(CashierRespModel.OrderPayModel model) {
        if (model == null || model.getPayTypeList() == null) {
            return;
        }
        List<CashierRespModel.OrderPayModel.PayTypeModel> list = model.getPayTypeList();
        List<CashierRespModel.OrderPayModel.PayTypeModel> sorted = new ArrayList<>();
        for (CashierRespModel.OrderPayModel.PayTypeModel item : list) {
            if (item != null && item.isLevelOne()) {
                sorted.add(item);
            }
        }
        for (CashierRespModel.OrderPayModel.PayTypeModel item : list) {
            if (item != null && !item.isLevelOne()) {
                sorted.add(item);
            }
        }
        list.clear();
        list.addAll(sorted);
    }

    public static int kwGetValidAmount(CashierRespModel.OrderPayModel.PayTypeModel payType) {
        return payType != null && payType.isSelected() ? payType.getAmount() : 0;
    }

    public static String kwGetValidBalanceString(CashierRespModel.OrderPayModel.PayTypeModel payType) {
        return payType == null ? "" : String.valueOf(payType.getBalance());
    }

    public static int getCardAmount(CashierRespModel.OrderPayModel model) {
        return kwGetValidAmount(getPayType(model, CARD));
    }

    public static int getWalletAmount(CashierRespModel.OrderPayModel model) {
        return kwGetValidAmount(getPayType(model, WALLET));
    }

    public static int kwGetOtherPayAmount(CashierRespModel.OrderPayModel model) {
        return kwGetValidAmount(selectedOther(model));
    }

    public static String getKwCardName(CashierRespModel.OrderPayModel model) {
        CashierRespModel.OrderPayModel.PayTypeModel card = selected(model, CARD);
        return card == null ? null : card.getName();
    }

    public static String getKwWalletName(CashierRespModel.OrderPayModel model) {
        CashierRespModel.OrderPayModel.PayTypeModel wallet = selected(model, WALLET);
        return wallet == null ? null : wallet.getName();
    }

    /** The chosen third-party pay type's name; for the bank card (32) the card chosen. */
    public static String getKwGetOtherPayName(CashierRespModel.OrderPayModel model, String cardName) {
        CashierRespModel.OrderPayModel.PayTypeModel other = selectedOther(model);
        if (other == null) {
            return null;
        }
        return other.getId() == 32 && !TextUtils.isEmpty(cardName) ? cardName : other.getName();
    }

    public static CashierRespModel.OrderPayModel.PayTypeModel getKwWalletPayTypeModel(CashierRespModel.OrderPayModel model) {
        return selected(model, WALLET);
    }

    public static CashierRespModel.OrderPayModel.PayTypeModel getKwMommyPayTypeModel(CashierRespModel.OrderPayModel model) {
        return selected(model, MOMMY_PAY);
    }

    // the bank card (32), instalments (60) and XingBei (68)

    /** No card chosen yet: the server's choice stands. */
    public static boolean isDeFaultPuFaCard(String cardId) {
        return TextUtils.equals("-1", cardId);
    }

    public static boolean kwDetailHasSelected(CashierRespModel.OrderPayModel.PayTypeModel payType) {
        if (payType != null && payType.getDetail() != null) {
            for (CashierRespModel.OrderPayModel.PayTypeModel.DetailModel detail : payType.getDetail()) {
                if (detail != null && detail.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Marks the card row of the card id chosen (and only it) among the bank card rows. */
    public static void kwRefreshByPuFaCardId(String cardId, ItemAdapter<ListItem> adapter) {
        if (adapter == null) {
            return;
        }
        for (ListItem item : adapter.getItems()) {
            if (item instanceof NormalPayModel && ((NormalPayModel) item).getPayType() == 32) {
                ((NormalPayModel) item).setSelected(TextUtils.equals(cardId, ((NormalPayModel) item).getCardId()));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** The title of the instalment promotion chosen, or the "none" text. */
    public static String kwGetBxhPromotionTypeStr(Context context, CashierRespModel.OrderPayModel.PayTypeModel payType) {
        CashierRespModel.OrderPayModel.PayTypeModel.BxhPromotion.PromotionModel chosen = chosenPromotion(payType);
        return chosen == null ? context.getString(R.string.cashier_bxh_promotion_none) : chosen.getTitleLabel();
    }

    public static PromotionInfo kwGetBxhPromotionInfo(CashierRespModel.OrderPayModel.PayTypeModel payType) {
        PromotionInfo info = new PromotionInfo();
        CashierRespModel.OrderPayModel.PayTypeModel.BxhPromotion.PromotionModel chosen = chosenPromotion(payType);
        if (chosen != null) {
            info.setPromotionCode(chosen.getPromotionCode());
            info.setType(chosen.getType());
        }
        return info;
    }

    private static CashierRespModel.OrderPayModel.PayTypeModel.BxhPromotion.PromotionModel chosenPromotion(CashierRespModel.OrderPayModel.PayTypeModel payType) {
        if (payType == null || payType.getPromotion() == null || payType.getPromotion().getEnableList() == null) {
            return null;
        }
        for (CashierRespModel.OrderPayModel.PayTypeModel.BxhPromotion.PromotionModel promotion : payType.getPromotion().getEnableList()) {
            if (promotion != null && promotion.isBxhPromotionSelected()) {
                return promotion;
            }
        }
        return null;
    }

    /** The XingBei option chosen (its key). */
    public static CashierXbInfo kwGetBbWalletInfo(CashierRespModel.OrderPayModel.PayTypeModel payType) {
        CashierXbInfo info = new CashierXbInfo();
        if (payType != null && payType.getDetail() != null) {
            for (CashierRespModel.OrderPayModel.PayTypeModel.DetailModel detail : payType.getDetail()) {
                if (detail != null && detail.isSelected()) {
                    info.setKey(String.valueOf(detail.getKey()));
                }
            }
        }
        return info;
    }

    public static void kwBxhSetSelected(Context context, boolean select, boolean enable, ViewGroup layout, TextView instalmentTv, TextView serviceChargeTv) {
        layout.setSelected(select);
        int color = !enable ? GREY : select ? RED : TEXT;
        instalmentTv.setTextColor(color);
        serviceChargeTv.setTextColor(enable ? color : GREY);
    }

    public static String kwBxhGetSelectedText(boolean select, String instalment) {
        return instalment;
    }

    public static void kwSetXingBAmountColor(TextView amountTv, boolean select, boolean enable) {
        amountTv.setTextColor(!enable ? GREY : select ? RED : TEXT);
    }

    // the list of pay types

    /**
     * The pay types after the "other pay" title are grouped under a "more" row added at the end; collapsed
     * (expand false), they are taken out of the list when it has loaded.
     */
    public static void kwAddMorePayType(List<ListItem> items, boolean expand) {
        int title = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof CashierOtherPayTitleModel) {
                title = i;
                break;
            }
        }
        if (title < 0 || title == items.size() - 1) {
            return;
        }
        CashierMorePayModel more = new CashierMorePayModel();
        more.setIndex(title + 1);
        more.setPayTypes(new ArrayList<>(items.subList(title + 1, items.size())));
        more.setExpand(expand);
        items.add(more);
    }

    public static CashierMorePayModel kwGetMorePayModel(List<ListItem> items) {
        if (items != null) {
            for (ListItem item : items) {
                if (item instanceof CashierMorePayModel) {
                    return (CashierMorePayModel) item;
                }
            }
        }
        return null;
    }

    /** The pay type's own icon (a placeholder here) for when the server gives none. */
    public static int getIconDrawable(int payType, String seType) {
        return R.drawable.icon_cashier;
    }

    public static void kwCashierShowProductImg(String url, ImageView imageView, int iconResource) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(iconResource);
        } else {
            ImageUtil.displayImage(imageView, url);
        }
    }

    public static void kwShowView(View view, boolean show) {
        if (view != null) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    // amounts and texts

    /** Fen as yuan, e.g. 1250 as "12.5". */
    public static String getUnitYuan(int fen) {
        return PriceFormatter.getUnitYuan(fen);
    }

    /** Fen as a price, e.g. 1250 as "￥12.5". */
    public static String getUnitYuanString(int fen, Context context) {
        return String.format(context.getString(R.string.cashier_price_no_space), getUnitYuan(fen));
    }

    /** The price, or "" for no amount. */
    public static String kwGetValidAmountString(int fen, Context context) {
        return fen > 0 ? getUnitYuanString(fen, context) : "";
    }

    public static CharSequence getRedText(String text, Context context) {
        SpannableString red = new SpannableString(text == null ? "" : text);
        red.setSpan(new ForegroundColorSpan(RED), 0, red.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return red;
    }

    public static CharSequence getRedTextForCard(String text, Context context) {
        return getRedText(text, context);
    }

    public static int sp2px(Context context, int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /** A time in milliseconds as "yyyy-MM-dd HH:mm:ss". */
    public static String getDateString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    /** Seconds left as "mm:ss", with the hours in front when there are any. */
    public static String convertTime(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        return hours > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
    }

    /** Whole seconds since the time (milliseconds) given. */
    public static int getSecondCounts(long since) {
        return (int) ((System.currentTimeMillis() - since) / 1000);
    }

    public static int kwGetValidInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // the pay success page

    public static boolean kwIsValidInfo(PaySucBtnModel.CouponInfo info) {
        return info != null && !TextUtils.isEmpty(info.getPic()) && !TextUtils.isEmpty(info.getLink());
    }

    /** The consultant shown on the pay success page: the first the server gave, or none. */
    public static CashierPaySuccessDianZongModel kwGenerateDianZongModel(CashierPaySuccessMixRespModel mix) {
        if (mix == null || mix.getCashierConsultantInfoModelResp() == null
                || mix.getCashierConsultantInfoModelResp().getData() == null
                || mix.getCashierConsultantInfoModelResp().getData().isEmpty()) {
            return null;
        }
        CashierPaySuccessDianZongModel model = new CashierPaySuccessDianZongModel();
        model.setCashierConsultantInfoModel(mix.getCashierConsultantInfoModelResp().getData().get(0));
        return model;
    }

    // links

    /** The link with the order's code in place of $ORDER_ID. */
    public static String getValidH5String(String link, String orderCode) {
        if (TextUtils.isEmpty(link)) {
            return "";
        }
        return link.replace(Constants.ORDER_ID, orderCode == null ? "" : orderCode);
    }

    public static String addUrlParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + key + "=" + value;
    }

    public static void openH5(Context context, String url) {
        if (context != null && !TextUtils.isEmpty(url)) {
            CashH5Activity.startActivity(context, url);
        }
    }

    /** A link with a command opens through the router, any other as a web page. */
    public static void openCmdOrH5(Context context, String url) {
        if (!TextUtils.isEmpty(UrlUtils.getQueryParameter(url, "cmd"))) {
            KidInternal.getInstance().getRouter().kwOpenRouter(context, url);
        } else {
            openH5(context, url);
        }
    }

    public static void clearDialogFragment(FragmentManager manager) {
        if (manager == null) {
            return;
        }
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }

    // signing

    public static String generateMd5(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encryptForWalletMD5(String password) {
        return generateMd5(password);
    }

    /** The parameters with their sign: the MD5 of "key=value" pairs in key order joined by "&", upper case. */
    public static Map<String, String> makeSign(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(key).append('=').append(params.get(key) == null ? "" : params.get(key));
        }
        Map<String, String> signed = new HashMap<>(params);
        signed.put("sign", generateMd5(text.toString()).toUpperCase(Locale.ROOT));
        return signed;
    }

    /** The device's IPv4 address, or "" without one. */
    public static String getIp() {
        try {
            for (Enumeration<NetworkInterface> nets = NetworkInterface.getNetworkInterfaces(); nets != null && nets.hasMoreElements(); ) {
                for (Enumeration<InetAddress> addresses = nets.nextElement().getInetAddresses(); addresses.hasMoreElements(); ) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
