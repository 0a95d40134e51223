/*
 * Holds two strings, a task id and a _platform_num value, as a serializable JsParam; both stay
 * null until their setters run.
 */
package com.daldenia.app.pos.pandian.model;

import java.io.Serializable;

import params.JsParam;

public class PosInventoryReplayDetailCancelRequest implements Serializable, JsParam {

    private String taskId;
    private String _platform_num;

    public String getTaskId() {
        return taskId;
    }

    public String get_platform_num() {
        return _platform_num;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }
}
