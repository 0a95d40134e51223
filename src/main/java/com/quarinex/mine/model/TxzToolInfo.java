package com.quarinex.mine.model;

import java.util.ArrayList;

import params.JsParam;

/**
 * The tools block of the Txz mine page (its CMS file): my_gj, the user's tools, each a picture,
 * a name and the link it opens.
 */
public class TxzToolInfo implements JsParam {

    private ArrayList<ToolsItemInfo> my_gj = new ArrayList<>();

    public ArrayList<ToolsItemInfo> getMy_gj() {
        return my_gj;
    }

    public void setMy_gj(ArrayList<ToolsItemInfo> my_gj) {
        this.my_gj = my_gj == null ? new ArrayList<ToolsItemInfo>() : my_gj;
    }

    public static class ToolsItemInfo implements JsParam {
        private String pic;
        private String name;
        private String link;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
