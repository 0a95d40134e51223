package com.quarinex.material.model;

import org.json.JSONObject;

/**
 * The content of a material whose type this app does not know, or whose JSON could not be read.
 */
public class MaterialNotSupportContent extends MaterialContent {

    @Override
    public void dePersistent(JSONObject json) {
    }
}
