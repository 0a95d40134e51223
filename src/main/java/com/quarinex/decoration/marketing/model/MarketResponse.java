/*
 * Generic record for one marketing activity. It holds the activity's id and key, its type, the id,
 * serial and name of the object it refers to, a name, a description, and start and end times. The
 * activity_data payload has whatever type the caller picks through T. It contains no logic; each
 * field is read and written through a plain getter and setter.
 */
package com.quarinex.decoration.marketing.model;

import params.JsParam;

public class MarketResponse<T> implements JsParam {
    private String activity_id;
    private String activity_key;
    private String activity_type;
    private String object_id;
    private String object_sn;
    private String name;
    private String desc;
    /**
     * The payload's shape depends on T, and nothing here checks it against activity_type, so the
     * caller must choose a T that fits the activity.
     */
    private T activity_data;
    /**
     * Start and end times are kept as raw strings with no parsing or range check, so any
     * comparison of them is left to the caller.
     */
    private String start_time;
    private String end_time;
    private String object_name;

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_key() {
        return activity_key;
    }

    public void setActivity_key(String activity_key) {
        this.activity_key = activity_key;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getObject_id() {
        return object_id;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public String getObject_sn() {
        return object_sn;
    }

    public void setObject_sn(String object_sn) {
        this.object_sn = object_sn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public T getActivity_data() {
        return activity_data;
    }

    public void setActivity_data(T activity_data) {
        this.activity_data = activity_data;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getObject_name() {
        return object_name;
    }

    public void setObject_name(String object_name) {
        this.object_name = object_name;
    }
}
