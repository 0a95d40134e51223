package com.quarinex.common.model;

/**
 * A B-API response envelope, as BApiDataEntity, whose message is also read as errMsg.
 */
public class BApiDataEntity3<T> extends BApiDataEntity<T> {

    public String getErrMsg() {
        return getMessage();
    }
}
