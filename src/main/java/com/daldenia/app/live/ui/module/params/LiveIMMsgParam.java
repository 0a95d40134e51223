/*
 * Payload naming a source group in from_im_group and carrying message strings in msg_list, which
 * starts empty and is returned directly, so callers may append to it.
 */
package com.daldenia.app.live.ui.module.params;

import java.util.ArrayList;
import java.util.List;

import params.JsParam;

public class LiveIMMsgParam implements JsParam {

    private String from_im_group;
    private List<String> msg_list = new ArrayList<>();

    public String getFrom_im_group() {
        return from_im_group;
    }

    public List<String> getMsg_list() {
        return msg_list;
    }

    public void setFrom_im_group(String from_im_group) {
        this.from_im_group = from_im_group;
    }

    public void setMsg_list(List<String> msg_list) {
        this.msg_list = msg_list;
    }
}
