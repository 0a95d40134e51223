/*
 * Describes a title bar as a small tree of holders: one category entry, one search entry, one
 * style entry and a list of menu entries. Nothing is validated or defaulted, so any of the four
 * parts, and any field inside them, is null when not supplied. The nested classes are static and
 * hold only strings, so they can be built without an outer instance.
 */
package com.quarinex.home.model;

import java.util.List;

import params.JsParam;

public class LSB2BHomeTitleModel implements JsParam {

    /**
     * category reuses the MenuItem shape, so it has the same link, image and title as each entry
     * in menus.
     */
    private MenuItem category;
    private SearchModel search;
    private StyleModel style;
    /**
     * The setter keeps the caller's list itself, so later changes to that list show through
     * getMenus. A list that was never supplied stays null, not empty.
     */
    private List<MenuItem> menus;

    public MenuItem getCategory() {
        return category;
    }

    public void setCategory(MenuItem category) {
        this.category = category;
    }

    public SearchModel getSearch() {
        return search;
    }

    public void setSearch(SearchModel search) {
        this.search = search;
    }

    public StyleModel getStyle() {
        return style;
    }

    public void setStyle(StyleModel style) {
        this.style = style;
    }

    public List<MenuItem> getMenus() {
        return menus;
    }

    public void setMenus(List<MenuItem> menus) {
        this.menus = menus;
    }

    /**
     * Fields are public, and the accessors read and write those same fields, so direct field
     * access and accessor calls are interchangeable.
     */
    public static class MenuItem {
        public String link;
        public String image;
        public String title;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Adds searchText next to link and title; like MenuItem, it does not check any of the three.
     */
    public static class SearchModel {
        public String link;
        public String searchText;
        public String title;

        public String getSearchText() {
            return searchText;
        }

        public void setSearchText(String searchText) {
            this.searchText = searchText;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class StyleModel {
        /**
         * Kept as text exactly as given; no color parsing happens here.
         */
        public String backgroundColor;

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }
    }
}
