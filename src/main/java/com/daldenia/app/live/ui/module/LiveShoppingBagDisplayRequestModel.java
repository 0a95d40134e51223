/*
 * Request payload holding an id and a nested extend object whose bag_display int is meant to take
 * one of the two values, 1 or 2, named in BagDisplayOption; the setter accepts any int without
 * checking.
 */
package com.daldenia.app.live.ui.module;

import params.JsParam;

public class LiveShoppingBagDisplayRequestModel implements JsParam {

    private long id;
    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public long getId() {
        return id;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public void setId(long id) {
        this.id = id;
    }

    public static class ExtendBean implements JsParam {

        private int bag_display;

        public int getBag_display() {
            return bag_display;
        }

        public void setBag_display(int bag_display) {
            this.bag_display = bag_display;
        }

        public interface BagDisplayOption {
            int OPTION_ONE = 1;
            int OPTION_TWO = 2;
        }
    }
}
