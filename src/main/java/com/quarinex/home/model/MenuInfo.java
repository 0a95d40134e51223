package com.quarinex.home.model;

/**
 * A row of the image menu (crop or keep the original): the name it shows and is told apart by.
 */
public class MenuInfo {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
