/*
 * Lists five search periods, each with a text name and an integer code from 1 to 5 in declaration
 * order.
 */
package com.quarinex.home.model;

import params.JsParam;

public enum UserKPISearchType implements JsParam {
    today("今日", 1),
    yesterday("昨日", 2),
    thisMonth("本月", 3),
    lastMonth("上月", 4),
    thisYear("今年", 5);

    public String searchTypeName;
    public int searchType;

    UserKPISearchType(String searchTypeName, int searchType) {
        this.searchTypeName = searchTypeName;
        this.searchType = searchType;
    }

    /**
     * Scans values() for a matching code, so 3 gives thisMonth while 0 or 6 give null; it is an
     * instance method but ignores the instance it is called on.
     */
    public UserKPISearchType getSearchTypeName(int searchType) {
        for (UserKPISearchType value : UserKPISearchType.values()) {
            if (searchType == value.searchType) {
                return value;
            }
        }
        return null;
    }
}
