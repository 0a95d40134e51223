package com.quarinex.home.model;

import params.JsParam;
import typed.TypedModel;

/**
 * The daily task report card: its picture and the link a tap on it opens.
 */
public class NewHomeTaskReportModel implements JsParam, TypedModel {
    public String image;
    public String link;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public int getType() {
        return NewHomeAssembleCardModel.TYPE_TASK_REPORT;
    }
}
