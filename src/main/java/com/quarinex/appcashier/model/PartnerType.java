/*
 * Six partner codes stored as Strings, so compare them using equals, not ==.
 */
package com.quarinex.appcashier.model;

import params.JsParam;

public interface PartnerType extends JsParam {

    String B2C = "1";
    String SCAN = "2";
    String SHOP = "3";
    String SOCIAL = "6";
    String WALLET = "1000";
    String NEARBY = "401";
}
