/*
 * Maps service and card type codes, given as strings, to Chinese display text. Unknown codes yield
 * an empty string, and a null type makes the String switch throw NullPointerException.
 */
package pos.util;

import android.text.TextUtils;

public class ServiceTypeLabels {
    /**
     * 根据类型、卡类型、卡类别获取标签信息
     */
    public static String getServiceLabel(String type, String card_mode, String charge_type, String defaultLabel) {
        String label = "";
        if (TextUtils.equals(card_mode, "2")) {
            label = "";
        } else {
            switch (type) {
                case "4":
                    if (!TextUtils.equals(card_mode, "3") && TextUtils.equals(charge_type, "1")) {
                        label = "不计次";
                    } else {
                        label = defaultLabel;
                    }
                    break;
                case "9":
                    if (!TextUtils.equals(card_mode, "3") && TextUtils.equals(charge_type, "1")) {
                        label = "通用次";
                    } else {
                        label = defaultLabel;
                    }
                    break;
                default:
                    label = defaultLabel;
                    break;
            }
        }
        return label;
    }

    /**
     * Covers codes "0" to "9"; any other code leaves the empty string.
     */
    public static String getServiceName(String type) {
        String typeStr = "";
        switch (type) {
            case "0":
                typeStr = "服务项目";
                break;
            case "1":
                typeStr = "服务充值卡";
                break;
            case "2":
                typeStr = "服务限次卡";
                break;
            case "3":
                typeStr = "券套餐";
                break;
            case "4":
                typeStr = "服务不限次卡";
                break;
            case "5":
                typeStr = "通用充值卡";
                break;
            case "6":
                typeStr = "品类充值卡";
                break;
            case "7":
                typeStr = "品牌充值卡";
                break;
            case "8":
                typeStr = "商品充值卡";
                break;
            case "9":
                typeStr = "通用计次卡";
                break;
        }
        return typeStr;
    }

    /**
     * Names charge types "1" and "2"; the "1" here matches the charge type that getServiceLabel
     * checks.
     */
    public static String getChargeMode(String type) {
        String typeStr = "";
        switch (type) {
            case "1":
                typeStr = "计次";
                break;
            case "2":
                typeStr = "计价";
                break;
        }
        return typeStr;
    }
}
