package com.quarinex.material.model;

import org.json.JSONObject;

/**
 * A piece of music (content type 10003): its address.
 */
public class MaterialAudioContent extends MaterialContent {
    public String audio;

    @Override
    public void dePersistent(JSONObject json) {
        audio = json.optString("audio");
    }
}
