package com.quarinex.material.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A product material (content type 20001): title, description, pictures and an optional video.
 */
public class MaterialProductContent extends MaterialContent {
    public String title;
    public String desc;
    public ArrayList<MaterialPicContent> images;
    public MaterialVideoContent video;

    @Override
    public void dePersistent(JSONObject json) {
        title = json.optString("title");
        desc = json.optString("desc");
        images = new ArrayList<>();
        JSONArray array = json.optJSONArray("images");
        for (int i = 0; array != null && i < array.length(); i++) {
            MaterialPicContent pic = new MaterialPicContent();
            pic.dePersistent(array.optJSONObject(i) == null ? new JSONObject() : array.optJSONObject(i));
            images.add(pic);
        }
        JSONObject v = json.optJSONObject("video");
        if (v != null) {
            video = new MaterialVideoContent();
            video.dePersistent(v);
        }
    }
}
