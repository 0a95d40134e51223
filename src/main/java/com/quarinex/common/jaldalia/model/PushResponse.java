package com.quarinex.common.jaldalia.model;

import java.util.List;

/**
 * The voice messages waiting to be spoken: each with the text to speak and its send id.
 */
public class PushResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String content;
        private String msgSendId;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMsgSendId() {
            return msgSendId;
        }

        public void setMsgSendId(String msgSendId) {
            this.msgSendId = msgSendId;
        }
    }
}
