package com.quarinex.common.jaldalia.model;

import java.util.List;

/**
 * The answer to saving spoken messages: per send id, the rows saved (1 when it was stored).
 */
public class SaveJaldaLiaResonse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String msgSendId;
        private int rowCount;

        public String getMsgSendId() {
            return msgSendId;
        }

        public void setMsgSendId(String msgSendId) {
            this.msgSendId = msgSendId;
        }

        public int getRowCount() {
            return rowCount;
        }

        public void setRowCount(int rowCount) {
            this.rowCount = rowCount;
        }
    }
}
