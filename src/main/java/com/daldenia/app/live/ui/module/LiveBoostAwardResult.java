package com.daldenia.app.live.ui.module;

import java.util.List;

import params.JsParam;

/**
 * The awards of a boost list: each entry a record (who won) and its reward.
 */
public class LiveBoostAwardResult implements JsParam {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements JsParam {
        private RecordBean record;
        private RewardBean reward;

        public RecordBean getRecord() {
            return record;
        }

        public void setRecord(RecordBean record) {
            this.record = record;
        }

        public RewardBean getReward() {
            return reward;
        }

        public void setReward(RewardBean reward) {
            this.reward = reward;
        }

        public static class RecordBean implements JsParam {
        }

        public static class RewardBean implements JsParam {
        }
    }
}
