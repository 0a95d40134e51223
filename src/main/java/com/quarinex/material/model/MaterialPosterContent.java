package com.quarinex.material.model;

import org.json.JSONObject;

/**
 * A poster background (content type 30001): its picture and the theme colour ("#rrggbb") its texts may take.
 */
public class MaterialPosterContent extends MaterialContent {
    public MaterialPicContent image;
    public String themeColor;

    @Override
    public void dePersistent(JSONObject json) {
        themeColor = json.optString("themeColor", null);
        JSONObject pic = json.optJSONObject("image");
        if (pic != null) {
            image = new MaterialPicContent();
            image.dePersistent(pic);
        }
    }
}
