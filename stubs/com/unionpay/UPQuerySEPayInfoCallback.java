package com.unionpay;

import android.os.Bundle;

/**
 * Stand-in for UnionPay's payment plugin (can't be had): told which phone-maker pay (Huawei, Mi, Samsung Pay) the
 * device offers, or why it could not say.
 */
public interface UPQuerySEPayInfoCallback {

    void onError(String seName, String seType, String errorCode, String errorDesc);

    void onResult(String seName, String seType, int cardNumbers, Bundle reserved);
}
