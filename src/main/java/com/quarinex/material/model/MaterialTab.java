package com.quarinex.material.model;

/**
 * One category tab of the material screens.
 */
public class MaterialTab {
    public String name;
    public String element_id;
    public String category_id;
}
