package com.quarinex.common.net.bean;

import com.daldenia.component.network.bean.AppGenericBean;

/**
 * A response bean whose payload comes as content.result, with its status in code ("0" is success).
 */
public class AppBean4ContentResult<T> extends AppGenericBean<T> {
    public Content<T> content;

    public Content<T> getContent() {
        return content;
    }

    public void setContent(Content<T> content) {
        this.content = content;
    }

    @Override
    public boolean isSuccessful() {
        return "0".equals(code);
    }

    @Override
    public String getCode() {
        return code;
    }

    /**
     * The content of the reply: the payload under result.
     */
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
