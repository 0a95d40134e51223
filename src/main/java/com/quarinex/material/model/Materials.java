package com.quarinex.material.model;

import java.util.ArrayList;

/**
 * A server's list of materials.
 */
public class Materials {
    public ArrayList<Material> materials;

    public ArrayList<Material> getMaterials() {
        return materials;
    }
}
