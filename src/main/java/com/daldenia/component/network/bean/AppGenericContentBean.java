package com.daldenia.component.network.bean;

/**
 * A generic reply whose payload comes as content instead of data.
 */
public class AppGenericContentBean<T> extends AppGenericBean<T> {
    public T content;

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
