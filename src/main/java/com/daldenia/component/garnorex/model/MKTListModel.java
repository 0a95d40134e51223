package com.daldenia.component.garnorex.model;

import adapter.AdapterItem;

import java.io.Serializable;
import java.util.List;

import bean.Bean;

/**
 * A page of marketing activities that can be promoted.
 */
public class MKTListModel implements Bean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A marketing activity: its title, kind, cover, prices (in fen) and start time.
     */
    public static class ListBean implements Bean, Serializable, AdapterItem {
        private String title;
        private String typeName;
        private List<String> cover_img;
        private String floor_price;
        private String original_price;
        private String start_time;
        private boolean selected;
        private String rule_id;
        private String rule_token;
        private int rule_type;
        private int rule_sub_type;
        private int task_type;

        /** The row kind of the marketing activity list (MKTProductViewHolder). */
        @Override
        public int getViewType() {
            return 131167;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public List<String> getCover_img() {
            return cover_img;
        }

        public void setCover_img(List<String> cover_img) {
            this.cover_img = cover_img;
        }

        public String getFloor_price() {
            return floor_price;
        }

        public void setFloor_price(String floor_price) {
            this.floor_price = floor_price;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    

        public String getRule_id() {
            return rule_id;
        }

        public void setRule_id(String rule_id) {
            this.rule_id = rule_id;
        }

        public String getRule_token() {
            return rule_token;
        }

        public void setRule_token(String rule_token) {
            this.rule_token = rule_token;
        }

        public int getRule_type() {
            return rule_type;
        }

        public void setRule_type(int rule_type) {
            this.rule_type = rule_type;
        }

        public int getRule_sub_type() {
            return rule_sub_type;
        }

        public void setRule_sub_type(int rule_sub_type) {
            this.rule_sub_type = rule_sub_type;
        }

        public int getTask_type() {
            return task_type;
        }

        public void setTask_type(int task_type) {
            this.task_type = task_type;
        }
    }
}
