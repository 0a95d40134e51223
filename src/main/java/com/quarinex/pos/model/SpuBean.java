/*
 * Describes a product group (spu) with its current sku, a list of bound spu entries and a list of
 * sku variants, where each variant carries a list of sale attributes. All four classes are plain
 * holders: their getters return fields as stored and their setters store the given reference, with
 * no validation or defaults. Every field is a String or a List, so ids, states and counts such as
 * num arrive as text and must be parsed by the caller. The nested types are static, so each can be
 * created on its own without an outer SpuBean.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;

import params.JsParam;

public class SpuBean implements Serializable, JsParam {

    /**
     * The top-level fields hold one sku's skuid, skucode, state and picture beside the group's own
     * spuid, spucode and spu_mainpic. The two id pairs are stored independently, and nothing
     * checks that they belong together.
     */
    private String name;
    private String sku_mainpic;
    /**
     * The state is free text; this class enforces no set of allowed values.
     */
    private String sku_state;
    private String skucode;
    private String skuid;
    private String spu_mainpic;
    private String spucode;
    private String spuid;
    /**
     * Both lists stay null until set, so an empty list and a missing one are different states for
     * callers.
     */
    private List<BindSpulistBean> bind_spulist;
    private List<SpuSkulistBean> spu_skulist;

    /**
     * Returns the live list, so edits by callers change this bean.
     */
    public List<BindSpulistBean> getBind_spulist() {
        return bind_spulist;
    }

    public String getName() {
        return name;
    }

    public String getSku_mainpic() {
        return sku_mainpic;
    }

    public String getSku_state() {
        return sku_state;
    }

    public String getSkucode() {
        return skucode;
    }

    public String getSkuid() {
        return skuid;
    }

    public String getSpu_mainpic() {
        return spu_mainpic;
    }

    public List<SpuSkulistBean> getSpu_skulist() {
        return spu_skulist;
    }

    public String getSpucode() {
        return spucode;
    }

    public String getSpuid() {
        return spuid;
    }

    public void setBind_spulist(List<BindSpulistBean> bind_spulist) {
        this.bind_spulist = bind_spulist;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSku_mainpic(String sku_mainpic) {
        this.sku_mainpic = sku_mainpic;
    }

    public void setSku_state(String sku_state) {
        this.sku_state = sku_state;
    }

    public void setSkucode(String skucode) {
        this.skucode = skucode;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public void setSpu_mainpic(String spu_mainpic) {
        this.spu_mainpic = spu_mainpic;
    }

    public void setSpu_skulist(List<SpuSkulistBean> spu_skulist) {
        this.spu_skulist = spu_skulist;
    }

    public void setSpucode(String spucode) {
        this.spucode = spucode;
    }

    public void setSpuid(String spuid) {
        this.spuid = spuid;
    }

    /**
     * Each bound entry stores its own spuid and skuid, and nothing ties that spuid to the outer
     * bean's spuid.
     */
    public static class BindSpulistBean implements Serializable, JsParam {

        private String mainpic;
        private String name;
        /**
         * num is a String, so callers must parse it before any arithmetic and handle null or
         * non-numeric text.
         */
        private String num;
        private String sku_state;
        private String skuid;
        private String spuid;

        public String getMainpic() {
            return mainpic;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public String getSku_state() {
            return sku_state;
        }

        public String getSkuid() {
            return skuid;
        }

        public String getSpuid() {
            return spuid;
        }

        public void setMainpic(String mainpic) {
            this.mainpic = mainpic;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setSku_state(String sku_state) {
            this.sku_state = sku_state;
        }

        public void setSkuid(String skuid) {
            this.skuid = skuid;
        }

        public void setSpuid(String spuid) {
            this.spuid = spuid;
        }
    }

    /**
     * One variant of the group. Its spuid is stored separately and is not checked against the
     * outer spuid.
     */
    public static class SpuSkulistBean implements Serializable, JsParam {

        private String mainpic;
        private String sku_state;
        private String skuid;
        private String spuid;
        /**
         * Null until set, like the other list fields.
         */
        private List<SkusaleattrBean> skusaleattr;

        public String getMainpic() {
            return mainpic;
        }

        public String getSku_state() {
            return sku_state;
        }

        public String getSkuid() {
            return skuid;
        }

        public List<SkusaleattrBean> getSkusaleattr() {
            return skusaleattr;
        }

        public String getSpuid() {
            return spuid;
        }

        public void setMainpic(String mainpic) {
            this.mainpic = mainpic;
        }

        public void setSku_state(String sku_state) {
            this.sku_state = sku_state;
        }

        public void setSkuid(String skuid) {
            this.skuid = skuid;
        }

        public void setSkusaleattr(List<SkusaleattrBean> skusaleattr) {
            this.skusaleattr = skusaleattr;
        }

        public void setSpuid(String spuid) {
            this.spuid = spuid;
        }


        /**
         * This is a different type from SpuDetailBean's nested SkusaleattrBean, which stores attr
         * and id as int. The two share a simple name, so imports must pick the intended one.
         */
        public static class SkusaleattrBean implements Serializable, JsParam {

            /**
             * All four values are strings here, including id.
             */
            private String attr;
            private String attrdesc;
            private String id;
            private String name;

            public String getAttr() {
                return attr;
            }

            public String getAttrdesc() {
                return attrdesc;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setAttr(String attr) {
                this.attr = attr;
            }

            public void setAttrdesc(String attrdesc) {
                this.attrdesc = attrdesc;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
