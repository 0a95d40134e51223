/*
 * Content response wrapper: success is judged by code being "0", but getCode returns errCode.
 */
package com.quarinex.common.net.bean;

import com.daldenia.component.network.bean.AppGenericContentBean;

public class AppBeanContent4BApi<T> extends AppGenericContentBean<T> {

    @Override
    public boolean isSuccessful() {
        return "0".equals(code);
    }

    @Override
    public String getCode() {
        return errCode;
    }

}
