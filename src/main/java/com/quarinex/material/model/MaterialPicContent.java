package com.quarinex.material.model;

import org.json.JSONObject;

/**
 * A picture: its address and size in pixels (content type 10001).
 */
public class MaterialPicContent extends MaterialContent {
    public String image;
    public int width;
    public int height;

    @Override
    public void dePersistent(JSONObject json) {
        image = json.optString("image");
        width = json.optInt("width");
        height = json.optInt("height");
    }
}
