/*
 * Two int channel codes, 1 and 2, held as interface constants.
 */
package com.quarinex.appcashier.model;

import params.JsParam;

public interface ICashierChannel extends JsParam {
    int HZW_MALL = 1;
    int HZW_STUDYPLUS = 2;
}
