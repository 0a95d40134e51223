/*
 * Holds a page of materials with a total count and exposes the materials to lists through a
 * ListDataModel.
 */
package com.quarinex.decoration.theme.model;

import bean.Bean;

import java.io.Serializable;
import java.util.ArrayList;

import jp.lorronia.ListDataModel;

public class PosterElementTagInfo implements Serializable, Bean {

    private ArrayList<PosterMaterialInfo> materials = new ArrayList<>();
    /**
     * Stored exactly as given; nothing keeps it equal to materials.size().
     */
    private int total;

    /**
     * Builds a new ListDataModel around materials on every call instead of caching one.
     */
    public ListDataModel getData(){
        return  new ListDataModel(materials,true);
    }

    public ArrayList<PosterMaterialInfo> getMaterials() {
        return materials;
    }

    public int getTotal() {
        return total;
    }

    public void setMaterials(ArrayList<PosterMaterialInfo> materials) {
        this.materials = materials;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
