package com.quarinex.material.model;

import org.json.JSONObject;

/**
 * A video of a product material: its address and its cover picture.
 */
public class MaterialVideoContent extends MaterialPicContent {
    public String url;

    @Override
    public void dePersistent(JSONObject json) {
        super.dePersistent(json);
        url = json.optString("url");
    }
}
