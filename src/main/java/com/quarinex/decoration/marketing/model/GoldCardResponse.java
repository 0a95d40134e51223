package com.quarinex.decoration.marketing.model;

import com.quarinex.common.model.BaseAppEntity;

/**
 * Answer of the gold card check: resultType "1" turns the gold card member price on.
 */
public class GoldCardResponse extends BaseAppEntity<Object> {

    private String resultType;

    public String getResultType() {
        return resultType;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }
}
