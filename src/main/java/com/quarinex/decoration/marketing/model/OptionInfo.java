/*
 * Serializable record of one option, with a numeric id, a position string, a title, a cover image
 * and a slogan, all reached through getters and setters that hold no logic.
 */
package com.quarinex.decoration.marketing.model;

import java.io.Serializable;

import params.JsParam;

public class OptionInfo implements JsParam, Serializable {

    /**
     * As an int, the id defaults to 0 when it is never set, so an id of 0 cannot be told apart
     * from a missing id.
     */
    private int id;
    private String pos;
    private String title;
    private String cover_img;
    private String slogan;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }
}
