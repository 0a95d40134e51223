package com.quarinex.material.model;

import java.util.ArrayList;

/**
 * A page of materials, with the categories (elements) they fall under.
 */
public class MaterialListResult {
    public ArrayList<Material> materials;
    public ArrayList<MaterialTab> element;
}
