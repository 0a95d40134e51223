package com.daldenia.app.live.ui.module;

import params.JsParam;

/**
 * The merchant of a live room (result: its names).
 */
public class LiveMerchatInfo implements JsParam {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result implements JsParam {
        private String shortName;

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }
    }
}
