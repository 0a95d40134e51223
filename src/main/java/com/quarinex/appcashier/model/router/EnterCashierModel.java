/*
 * Carries the order details needed to open the cashier and converts them to and from an Android
 * Bundle so they can travel as route arguments. toBundle writes each field under a key from KEY,
 * and fromBundle reads the same keys back into a new instance. Both methods and the KEY constants
 * must stay in step whenever a field is added or renamed.
 */
package com.quarinex.appcashier.model.router;

import android.os.Bundle;

import params.JsParam;

import route2.Bundleable;

public class EnterCashierModel implements JsParam, Bundleable<EnterCashierModel> {

    /**
     * Written to and read from the Bundle under the key "dealcode", not under its field name.
     */
    private String ordercode;
    /**
     * Stored under "ordertime" in the Bundle rather than under a name matching the field.
     */
    private long gentime;
    private String skuName;
    private int platformid;
    private String partnerid;
    private int eventid;
    /**
     * Stored under "kwoption" in the Bundle.
     */
    private String option;

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(KEY.KEY_ORDER_CODE, ordercode);
        bundle.putString(KEY.KEY_PARTNERID, partnerid);
        bundle.putInt(KEY.KEY_EVENTID, eventid);
        bundle.putInt(KEY.KEY_PLATFORMID, platformid);
        bundle.putLong(KEY.KEY_GENTIME, gentime);
        bundle.putString(KEY.KEY_SKUNAME, skuName);
        bundle.putString(KEY.KEY_OPTION, option);
        return bundle;
    }

    @Override
    public EnterCashierModel fromBundle(Bundle bundle) {
        EnterCashierModel enterCashierModel = new EnterCashierModel();
        enterCashierModel.setOrdercode(bundle.getString(KEY.KEY_ORDER_CODE));
        enterCashierModel.setPartnerid(bundle.getString(KEY.KEY_PARTNERID));
        enterCashierModel.setPlatformid(bundle.getInt(KEY.KEY_PLATFORMID));
        enterCashierModel.setEventid(bundle.getInt(KEY.KEY_EVENTID));
        enterCashierModel.setGentime(bundle.getLong(KEY.KEY_GENTIME));
        enterCashierModel.setSkuName(bundle.getString(KEY.KEY_SKUNAME));
        enterCashierModel.setOption(bundle.getString(KEY.KEY_OPTION));
        return enterCashierModel;
    }

    /**
     * These are the names shared by toBundle and fromBundle. Changing a value makes a Bundle
     * written with the old name read that field back as its default.
     */
    public interface KEY {
        String KEY_ORDER_CODE = "dealcode";
        String KEY_PARTNERID = "partnerid";
        String KEY_EVENTID = "eventid";
        String KEY_PLATFORMID = "platformid";
        String KEY_GENTIME = "ordertime";
        String KEY_SKUNAME = "skuname";
        String KEY_OPTION = "kwoption";
    }

    public int getEventid() {
        return eventid;
    }

    public long getGentime() {
        return gentime;
    }

    public String getOption() {
        return option;
    }

    public String getOrdercode() {
        return ordercode;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public int getPlatformid() {
        return platformid;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setEventid(int eventid) {
        this.eventid = eventid;
    }

    public void setGentime(long gentime) {
        this.gentime = gentime;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setOrdercode(String ordercode) {
        this.ordercode = ordercode;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPlatformid(int platformid) {
        this.platformid = platformid;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }
}
