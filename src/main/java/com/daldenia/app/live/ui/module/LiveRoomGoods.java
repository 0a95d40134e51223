/*
 * Holds one goods entry of a live room: its timed activities, an extension block with prices, tags
 * and cover images, and display fields such as slot and top. findCurrentAct walks act_list and
 * returns the first activity whose start and end, parsed as epoch seconds, enclose the current
 * time. getTypeName builds a label from obj_type and obj_sub_type, and for type 3 from
 * obj_extend's sku_type. The class and its nested types all implement JsParam and Serializable, so
 * the nested objects carried in its fields serialize with it.
 */
package com.daldenia.app.live.ui.module;

import app.log.Logger;
import params.JsParam;
import util.CollectionUtils;

import java.io.Serializable;
import java.util.List;

public class LiveRoomGoods implements JsParam, Serializable {

    /**
     * Tried in list order by findCurrentAct; a null or empty list means there is no current
     * activity.
     */
    private List<ActListModel> act_list;
    /**
     * Raw flag text, read through isActiveState, which accepts true in any letter case.
     */
    private String active;
    private String obj_name;
    /**
     * Read together with obj_type by getTypeName; a sub type only yields a label when obj_type is
     * 1.
     */
    private int obj_sub_type;
    private int obj_type;

    private String obj_id;

    /**
     * Stored and returned as set; nothing in this class fills currentAct1 or currentAct2, and
     * findCurrentAct does not write to them.
     */
    private ActListModel currentAct1;
    private ActListModel currentAct2;
    /**
     * Must be set when obj_type is 3, because getTypeName reads its sku_type in that case.
     */
    private ObjExtend obj_extend;
    private long obj_price;

    private boolean top;
    private int goods_id;

    private int slot;

    /** 返回当前时间（秒）落在起止时间之内的活动，没有则返回 null */
    public ActListModel findCurrentAct() {
        // Null and empty lists both return here, so callers get null without entering the loop.
        if( CollectionUtils.isEmpty(act_list) ){
            return null;
        }

        // The first match in list order wins; later activities that also cover the current time
        // are ignored.
        for (int i = 0 ;i < act_list.size() ; i++ ) {
            ActListModel currentNode = getAct_list().get(i);
            // The current time is read again on each pass and cut to whole seconds, so start_time
            // and end_time are compared as epoch seconds.
            long now = System.currentTimeMillis()/1000;
            long beginTime = 0;
            long endTime = 0;
            // A null or non-numeric time throws NumberFormatException, which is logged; the bound
            // that failed stays 0, and end_time also stays 0 when start_time fails, because it is
            // never parsed.
            try {
                beginTime = Long.parseLong(currentNode.getStart_time());//开始时间
                endTime = Long.parseLong(currentNode.getEnd_time());//结束时间
            } catch (Exception e) {
               Logger.error("findCurrentAct", e);
            }
            // Half-open window: start inclusive, end exclusive. With now 1000, an activity from
            // 900 to 1000 is skipped and one from 1000 to 1100 matches. An activity whose times
            // failed to parse has endTime 0 and is never picked.
            if( now >= beginTime && now < endTime ){
                // Logs the zero-based index of the matching activity, not a count.
                Logger.debug( String.format("命中%s个",i) );
                return currentNode;
            }
        }

        return null;
    }

    /**
     * Builds the label by concatenating one candidate per case, each empty unless its condition
     * holds. The obj_type 1 cases test distinct sub types and obj_type 3 is a separate case, so at
     * most one candidate is non-empty. The result is that label or an empty string. Example:
     * obj_type 1 with obj_sub_type 3 gives the fourth label alone; obj_type 3 with sku_type 1
     * gives an empty string.
     */
    public String getTypeName() {

        String secondKill = "";
        if( getObj_type() == 1 && getObj_sub_type() == 10){
            secondKill = "秒杀";
        }

        String specialValue = "";
        if( getObj_type() == 1 && getObj_sub_type() == 11){
            specialValue = "特卖";
        }

        String presale = "";
        if( getObj_type() == 1 && getObj_sub_type() == 12){
            presale = "预售";
        }

        String puzzle = "";
        if( getObj_type() == 1 && getObj_sub_type() == 3){
            puzzle = "拼团";
        }

        String oncePrice = "";
        if( getObj_type() == 1 && getObj_sub_type() == 1){
            oncePrice = "砍价";
        }

        String momChoices = "";
        // Any sku_type other than 1, including the default 0, yields this label.
        if( getObj_type() == 3 && getObj_extend().getSku_type() != 1 ){
            momChoices = "妈咪精选";
        }

        return secondKill + specialValue + presale + puzzle + oncePrice + momChoices;
    }

    /**
     * A null active gives false, as does any text other than true in some letter case, such as 1
     * or yes.
     */
    public boolean isActiveState() {
        return "true".equalsIgnoreCase(active);
    }

    public List<ActListModel> getAct_list() {
        return act_list;
    }

    public String getActive() {
        return active;
    }


    public ActListModel getCurrentAct1() {
        return currentAct1;
    }

    public ActListModel getCurrentAct2() {
        return currentAct2;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public ObjExtend getObj_extend() {
        return obj_extend;
    }

    public String getObj_id() {
        return obj_id;
    }

    public String getObj_name() {
        return obj_name;
    }

    public long getObj_price() {
        return obj_price;
    }

    public int getObj_sub_type() {
        return obj_sub_type;
    }

    public int getObj_type() {
        return obj_type;
    }

    public int getSlot() {
        return slot;
    }

    public boolean isTop() {
        return top;
    }

    public void setAct_list(List<ActListModel> act_list) {
        this.act_list = act_list;
    }

    public void setActive(String active) {
        this.active = active;
    }


    public void setCurrentAct1(ActListModel currentAct1) {
        this.currentAct1 = currentAct1;
    }

    public void setCurrentAct2(ActListModel currentAct2) {
        this.currentAct2 = currentAct2;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setObj_extend(ObjExtend obj_extend) {
        this.obj_extend = obj_extend;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }

    public void setObj_name(String obj_name) {
        this.obj_name = obj_name;
    }

    public void setObj_price(long obj_price) {
        this.obj_price = obj_price;
    }

    public void setObj_sub_type(int obj_sub_type) {
        this.obj_sub_type = obj_sub_type;
    }

    public void setObj_type(int obj_type) {
        this.obj_type = obj_type;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    /**
     * Extra attributes of the goods. In this file only sku_type is read, by getTypeName; the other
     * fields are stored and returned as set.
     */
    public static class ObjExtend implements Serializable , JsParam {
        private List<String> tag_list;
        private String text;

        private String link;
        private String act_link;

        private long original_price;
        private long referPrice;
        private long referPriceMax;

        private String token;
        private long com;

        private long sku_type;

        private String spu_id;

        private String bar_code;

        private List<CoverImage> cover_img;

        private int task_type;

        public String getAct_link() {
            return act_link;
        }

        public String getBar_code() {
            return bar_code;
        }

        public long getCom() {
            return com;
        }

        public List<CoverImage> getCover_img() {
            return cover_img;
        }

        public String getLink() {
            return link;
        }

        public long getOriginal_price() {
            return original_price;
        }

        public long getReferPrice() {
            return referPrice;
        }

        public long getReferPriceMax() {
            return referPriceMax;
        }

        public long getSku_type() {
            return sku_type;
        }

        public String getSpu_id() {
            return spu_id;
        }

        public List<String> getTag_list() {
            return tag_list;
        }

        public int getTask_type() {
            return task_type;
        }

        public String getText() {
            return text;
        }

        public String getToken() {
            return token;
        }

        public void setAct_link(String act_link) {
            this.act_link = act_link;
        }

        public void setBar_code(String bar_code) {
            this.bar_code = bar_code;
        }

        public void setCom(long com) {
            this.com = com;
        }

        public void setCover_img(List<CoverImage> cover_img) {
            this.cover_img = cover_img;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setOriginal_price(long original_price) {
            this.original_price = original_price;
        }

        public void setReferPrice(long referPrice) {
            this.referPrice = referPrice;
        }

        public void setReferPriceMax(long referPriceMax) {
            this.referPriceMax = referPriceMax;
        }

        public void setSku_type(long sku_type) {
            this.sku_type = sku_type;
        }

        public void setSpu_id(String spu_id) {
            this.spu_id = spu_id;
        }

        public void setTag_list(List<String> tag_list) {
            this.tag_list = tag_list;
        }

        public void setTask_type(int task_type) {
            this.task_type = task_type;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public interface GoodsExtendFlags{
            int KIND_NONE = 0;
            int KIND_BASIC = 1;
        }
    }

    /**
     * One timed activity. start_time and end_time are kept as text and parsed to long seconds only
     * inside findCurrentAct; the prices are also kept as text.
     */
    public static class ActListModel implements JsParam, Serializable {
        private String end_time;
        private String floor_price;
        private String gold_card_price;
        private String original_price;
        private String start_time;
        private String title;

        public String getEnd_time() {
            return end_time;
        }

        public String getFloor_price() {
            return floor_price;
        }

        public String getGold_card_price() {
            return gold_card_price;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getTitle() {
            return title;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setFloor_price(String floor_price) {
            this.floor_price = floor_price;
        }

        public void setGold_card_price(String gold_card_price) {
            this.gold_card_price = gold_card_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Cover image entry holding a url together with its width and height as received.
     */
    public static class CoverImage implements JsParam, Serializable {
        private int height;
        private String url;
        private int width;

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
