package com.daldenia.app.activitybar.model;

import java.util.ArrayList;

/**
 * The activity list's filters (ActivityBarUrls.TAG_LIST_URL): the activity types, the labels and the topics, each
 * with the selection the filter rows keep on it.
 */
public class TagResponse {

    private ArrayList<ActiveType> activity_types;
    private ArrayList<Label> labels;
    private ArrayList<Label> topics;

    public ArrayList<ActiveType> getActivity_types() {
        return activity_types;
    }

    public void setActivity_types(ArrayList<ActiveType> activity_types) {
        this.activity_types = activity_types;
    }

    public ArrayList<Label> getLabels() {
        return labels;
    }

    public void setLabels(ArrayList<Label> labels) {
        this.labels = labels;
    }

    public ArrayList<Label> getTopics() {
        return topics;
    }

    public void setTopics(ArrayList<Label> topics) {
        this.topics = topics;
    }

    /** An activity type: its code (7 a sign-up form, 14 a vote) and name. */
    public static class ActiveType {
        private String type;
        private String name;
        private boolean select;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /** A label or a topic: its id and name. */
    public static class Label {
        private String id;
        private String tag_name;
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
