package pos.util;

import com.quarinex.pos.model.IsIncluePayType;
import com.quarinex.pos.model.PayTypeInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Order numbers, times and the sorting of pay types for the cashier screens. A pay type's category
 * says how it is paid: 1 recorded at once (cash, bank card and others), 2 scanned (WeChat, Alipay,
 * aggregate, wallet and "3018"), 4 a receivable (credit sale), 5 the member's stored-value card.
 */
public class OrderUtils {

    public static int getPayCategory(String interfaceCode) {
        if (PayType.WX.INTERFACE_TYPE.equals(interfaceCode) || PayType.ALIPAY.INTERFACE_TYPE.equals(interfaceCode)
                || PayType.JH.INTERFACE_TYPE.equals(interfaceCode) || PayType.QB.INTERFACE_TYPE.equals(interfaceCode)
                || "3018".equals(interfaceCode)) {
            return 2;
        }
        if (PayType.SX.INTERFACE_TYPE.equals(interfaceCode)) {
            return 4;
        }
        if (PayType.CZK.INTERFACE_TYPE.equals(interfaceCode)) {
            return 5;
        }
        return 1;
    }

    public static int resolvePayType(String interfaceCode) {
        return getPayCategory(interfaceCode);
    }

    public static boolean isCardPayType(PayTypeInfo info) {
        return info != null && PayType.CZK.INTERFACE_TYPE.equals(info.getInterface_code());
    }

    /** A refund of a scanned or card payment goes back through its channel; the others are settled here. */
    public static boolean needsSeparateRefund(PayTypeInfo info) {
        if (info == null) {
            return false;
        }
        int category = getPayCategory(info.getInterface_code());
        return category == 2 || category == 5;
    }

    /** Which of the scanned channels the pay types hold. */
    public static IsIncluePayType inspectPayTypes(List<PayTypeInfo> infos) {
        IsIncluePayType flags = new IsIncluePayType();
        if (infos != null) {
            for (PayTypeInfo info : infos) {
                String code = info.getInterface_code();
                if (PayType.JH.INTERFACE_TYPE.equals(code)) flags.setInclueJH(true);
                if (PayType.WX.INTERFACE_TYPE.equals(code)) flags.setInclueWX(true);
                if (PayType.ALIPAY.INTERFACE_TYPE.equals(code)) flags.setInclueAL(true);
            }
        }
        return flags;
    }

    /** Adds to target the pay types usable for a refund (refund) or a payment, unselected. */
    public static void copyPayTypes(List<PayTypeInfo> source, List<PayTypeInfo> target, boolean refund) {
        if (source == null) {
            return;
        }
        for (PayTypeInfo info : source) {
            if ((refund ? info.getIs_refund() : info.getIs_payin()) == 1) {
                info.setSelect(false);
                target.add(info);
            }
        }
    }

    /** copyPayTypes, and the scanned channels among the types added. */
    public static IsIncluePayType buildPayTypeList(List<PayTypeInfo> source, List<PayTypeInfo> target, boolean refund) {
        int from = target.size();
        copyPayTypes(source, target, refund);
        return inspectPayTypes(target.subList(from, target.size()));
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    public static String createOutTradeNo(String orderId) {
        return orderId + getCurrentTime();
    }

    public static String createOutRefundNo(String orderId) {
        return "R" + orderId + getCurrentTime();
    }
}
