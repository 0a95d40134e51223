package com.daldenia.component.garnorex.model;

import java.util.List;

import bean.Bean;

/**
 * The kinds of marketing activities, the marketing list's filter.
 */
public class MKTTypeListModel implements Bean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A kind of activity: its name, the rule and task types it asks the list for, and whether it is picked.
     */
    public static class ListBean implements Bean {
        private String name;
        private String rule_type;
        private String rule_sub_type;
        private String task_type;
        private boolean selected;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRule_type() {
            return rule_type;
        }

        public void setRule_type(String rule_type) {
            this.rule_type = rule_type;
        }

        public String getRule_sub_type() {
            return rule_sub_type;
        }

        public void setRule_sub_type(String rule_sub_type) {
            this.rule_sub_type = rule_sub_type;
        }

        public String getTask_type() {
            return task_type;
        }

        public void setTask_type(String task_type) {
            this.task_type = task_type;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
