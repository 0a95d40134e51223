package com.quarinex.home.model;

import java.util.List;

import params.JsParam;
import typed.TypedModel;

/**
 * The notice card of the task home page: the notices that scroll through its marquee, each with the link a tap opens,
 * and whether the card is drawn on white.
 */
public class NewHomeNoticeModel implements JsParam, TypedModel {
    public List<NoticeBean> notice;
    public boolean white;

    public List<NoticeBean> getNotice() {
        return notice;
    }

    public void setNotice(List<NoticeBean> notice) {
        this.notice = notice;
    }

    public boolean isWhite() {
        return white;
    }

    public void setWhite(boolean white) {
        this.white = white;
    }

    @Override
    public int getType() {
        return NewHomeAssembleCardModel.TYPE_NOTICE;
    }

    public static class NoticeBean implements JsParam {
        public String text;
        public String link;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
