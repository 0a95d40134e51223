package com.quarinex.material.model;

import java.io.Serializable;

import params.JsParam;

/**
 * A background music of the material library: its title and audio link, whether it is the chosen
 * one and whether it is playing now. It travels in intents ("music") and in a vote's extend.
 */
public class MusicInfo implements JsParam, Serializable {

    private String music_title;
    private String music_link;
    private boolean select;
    private boolean playing;

    public String getMusic_title() {
        return music_title;
    }

    public void setMusic_title(String music_title) {
        this.music_title = music_title;
    }

    public String getMusic_link() {
        return music_link;
    }

    public void setMusic_link(String music_link) {
        this.music_link = music_link;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
