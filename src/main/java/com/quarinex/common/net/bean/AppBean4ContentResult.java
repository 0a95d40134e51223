package com.quarinex.common.net.bean;

import com.daldenia.component.network.bean.AppGenericContentBean;

/**
 * A response bean with its payload in content.result, whose status is code ("0" is success).
 */
public class AppBean4ContentResult<T> extends AppGenericContentBean<AppBean4ContentResult.Content<T>> {

    @Override
    public boolean isSuccessful() {
        return "0".equals(code);
    }

    @Override
    public String getCode() {
        return code;
    }

    /** The content of the answer: its result. */
    public static class Content<T> {
        public T result;

        public T getResult() {
            return result;
        }

        public void setResult(T result) {
            this.result = result;
        }
    }
}
