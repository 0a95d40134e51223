/*
 * Converts coupon types, plain strings and share reward options into new BaseMenuInfo lists for
 * menus, and converts a chosen menu item back into a coupon type. Every list method builds a fresh
 * list in input order and throws if given a null list.
 */
package app.decor;

import com.quarinex.decoration.marketing.model.BaseMenuInfo;
import com.quarinex.decoration.marketing.model.SendCouponTypeInfo;

import java.util.ArrayList;

import coupon.share.ShareRewardType;

public class MenuInfoConverter {

    /**
     * Uses the tag as the name and the tag number as a decimal string id, which toSendCouponType
     * parses back.
     */
    public static ArrayList<BaseMenuInfo> toMenuInfos(ArrayList<SendCouponTypeInfo> couponTypeList) {
        ArrayList<BaseMenuInfo> result = new ArrayList<>();
        for (SendCouponTypeInfo couponType : couponTypeList) {
            BaseMenuInfo temp = new BaseMenuInfo();
            temp.setName(couponType.getTag());
            temp.setId("" + couponType.getTagnum());
            result.add(temp);
        }
        return result;
    }

    /**
     * Sets only the name, so these items carry no id.
     */
    public static ArrayList<BaseMenuInfo> stringsToMenuInfos(ArrayList<String> scopeList) {
        ArrayList<BaseMenuInfo> result = new ArrayList<>();
        for (String scope : scopeList) {
            BaseMenuInfo temp = new BaseMenuInfo();
            temp.setName(scope);
            result.add(temp);
        }
        return result;
    }

    /**
     * Items are matched to the selection by description text, so every option sharing that
     * description is marked selected. A null selection leaves all items unselected.
     */
    public static ArrayList<BaseMenuInfo> optionsToMenuInfos(ArrayList<ShareRewardType> options, ShareRewardType selectedOption) {
        ArrayList<BaseMenuInfo> result = new ArrayList<>();
        for (ShareRewardType option : options) {
            BaseMenuInfo temp = new BaseMenuInfo();
            temp.setName(option.getDesc());
            if (selectedOption != null && option.getDesc().equals(selectedOption.getDesc())) {
                temp.setSelect(true);
            }
            result.add(temp);
        }
        return result;
    }

    /**
     * A null item gives an empty coupon type rather than null. A non-numeric or missing id makes
     * Integer.valueOf throw NumberFormatException.
     */
    public static SendCouponTypeInfo toSendCouponType(BaseMenuInfo menuInfo) {
        SendCouponTypeInfo temp = new SendCouponTypeInfo();
        if (menuInfo != null) {
            temp.setTag(menuInfo.getName());
            temp.setTagnum(Integer.valueOf(menuInfo.getId()));
        }
        return temp;
    }

    /**
     * Returns an empty string instead of null when no item is chosen.
     */
    public static String getNameOrEmpty(BaseMenuInfo menuInfo) {
        return menuInfo != null ? menuInfo.getName() : "";
    }
}
