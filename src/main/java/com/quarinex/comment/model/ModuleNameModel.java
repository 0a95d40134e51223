package com.quarinex.comment.model;

import java.util.ArrayList;

/**
 * The module names cached under "module_name" (JSON {"data":{"content":[{"title":..,"link":..}]}}): the comment
 * screen names the page a comment is about by the first module whose link the page's link contains.
 */
public class ModuleNameModel {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private ArrayList<ModuleNameInfo> content;

        public ArrayList<ModuleNameInfo> getContent() {
            return content;
        }

        public void setContent(ArrayList<ModuleNameInfo> content) {
            this.content = content;
        }
    }

    public static class ModuleNameInfo {
        private String title;
        private String link;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
