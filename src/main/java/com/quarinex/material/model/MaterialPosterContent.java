package com.quarinex.material.model;

import org.json.JSONObject;

/**
 * A poster background (content type 30001): its picture.
 */
public class MaterialPosterContent extends MaterialContent {
    public MaterialPicContent image;

    @Override
    public void dePersistent(JSONObject json) {
        JSONObject pic = json.optJSONObject("image");
        if (pic != null) {
            image = new MaterialPicContent();
            image.dePersistent(pic);
        }
    }
}
