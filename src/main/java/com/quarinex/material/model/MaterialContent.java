package com.quarinex.material.model;

import org.json.JSONObject;

/**
 * The content of a material, kept as JSON in Material.content; MaterialRegistry picks the
 * subclass by the material's content_type and fills it through dePersistent.
 */
public abstract class MaterialContent {

    public abstract void dePersistent(JSONObject json);
}
