package com.quarinex.common.model;

/**
 * A response envelope of the app API, as BaseAppEntity, that also carries a count.
 */
public class BaseDataEntity7<T> extends BaseAppEntity<T> {

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
