package com.quarinex.common.model;

/**
 * A B-API response envelope, as BApiDataEntity, whose data is a list of records and whose message is
 * also read as errMsg.
 */
public class BApiDataEntity3<T> extends BApiDataEntity<java.util.List<T>> {

    public String getErrMsg() {
        return getMessage();
    }
}
