/*
 * Wraps a list of opportunity entries. Each entry is a nested OpportunityInfoListBean holding a
 * name, two codes, a state, a recommendation type and word, a remark and an integer count. Both
 * classes implement Serializable and JsParam and only store and return fields; the list stays null
 * until setOpportunityInfoList runs.
 */
package com.quarinex.home.model;

import java.io.Serializable;
import java.util.List;

import params.JsParam;

public class SelectOpportunityResponse implements Serializable, JsParam {

    /**
     * The element type is Serializable too, so the response can go through Java serialization
     * whenever the List implementation set here is itself serializable.
     */
    private List<OpportunityInfoListBean> opportunityInfoList;

    public List<OpportunityInfoListBean> getOpportunityInfoList() {
        return opportunityInfoList;
    }

    /**
     * Keeps the given reference, so later changes to that list show up in this response.
     */
    public void setOpportunityInfoList(List<OpportunityInfoListBean> opportunityInfoList) {
        this.opportunityInfoList = opportunityInfoList;
    }

    public static class OpportunityInfoListBean implements Serializable, JsParam {
        private String remark;
        private String opportunityCodeEs;
        private String recommendType;
        private String opportunityName;
        private String opportunityState;
        private String opportunityCode;
        /**
         * The only primitive field, so it reads 0 rather than null when never set, and that cannot
         * be told apart from a real count of zero.
         */
        private int count;
        private String recommendWord;

        public int getCount() {
            return count;
        }

        public String getOpportunityCode() {
            return opportunityCode;
        }

        public String getOpportunityCodeEs() {
            return opportunityCodeEs;
        }

        public String getOpportunityName() {
            return opportunityName;
        }

        public String getOpportunityState() {
            return opportunityState;
        }

        public String getRecommendType() {
            return recommendType;
        }

        public String getRecommendWord() {
            return recommendWord;
        }

        public String getRemark() {
            return remark;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setOpportunityCode(String opportunityCode) {
            this.opportunityCode = opportunityCode;
        }

        public void setOpportunityCodeEs(String opportunityCodeEs) {
            this.opportunityCodeEs = opportunityCodeEs;
        }

        public void setOpportunityName(String opportunityName) {
            this.opportunityName = opportunityName;
        }

        public void setOpportunityState(String opportunityState) {
            this.opportunityState = opportunityState;
        }

        public void setRecommendType(String recommendType) {
            this.recommendType = recommendType;
        }

        public void setRecommendWord(String recommendWord) {
            this.recommendWord = recommendWord;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
