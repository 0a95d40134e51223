package com.quarinex.mine.model;

import java.util.List;

import bean.Bean;

/**
 * The mine page's function groups, made from the user's tab resources: each group a title, its
 * resource id (functionTag) and its entries.
 */
public class FunBean implements Bean {

    private List<FunctionsBean> functions;

    public List<FunctionsBean> getFunctions() {
        return functions;
    }

    public void setFunctions(List<FunctionsBean> functions) {
        this.functions = functions;
    }

    public static class FunctionsBean implements Bean {
        private String title;
        private String functionTag;
        private List<ItemsBean> items;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFunctionTag() {
            return functionTag;
        }

        public void setFunctionTag(String functionTag) {
            this.functionTag = functionTag;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean implements Bean {
            private String imageUrl;
            private String link;
            private String name;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
