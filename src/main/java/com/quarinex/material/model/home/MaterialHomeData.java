/*
 * Holds the parsed sections of the material home page and flattens them into one ordered list of
 * nodes for display. getData checks the sections in a fixed order (banner, channel, notice, help,
 * then recommended materials) and adds nodes only for sections that have content. The recommended
 * part arrives as an untyped object, either a Gson map or a fastjson object, and is converted into
 * a typed node in both cases.
 */
package com.quarinex.material.model.home;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import params.JsParam;

public class MaterialHomeData implements JsParam {

    List<MaterialHomeImageLink> banner;
    List<MaterialHomeImageLink> channel;
    List<MaterialHomeImageLink> notice;
    MaterialHomeHelpNode help;
    /**
     * Left untyped so either JSON library can fill it; getData converts it to
     * MaterialHomeRecommendTempNode.
     */
    Object recommend_temps;

    public MaterialHomeHelpNode getHelp() {
        return help;
    }

    public List<MaterialHomeImageLink> getNotice() {
        return notice;
    }

    public List<MaterialHomeImageLink> getChannel() {
        return channel;
    }

    public List<MaterialHomeImageLink> getBanner() {
        return banner;
    }

    public void setRecommend_temps(Object recommend_temps) {
        this.recommend_temps = recommend_temps;
    }

    public void setChannel(List<MaterialHomeImageLink> channel) {
        this.channel = channel;
    }

    public void setBanner(List<MaterialHomeImageLink> banner) {
        this.banner = banner;
    }

    public void setHelp(MaterialHomeHelpNode help) {
        this.help = help;
    }

    public void setNotice(List<MaterialHomeImageLink> notice) {
        this.notice = notice;
    }

    public List<Object> getData() {
        List<Object> list = new ArrayList<>();
        if (banner != null && !banner.isEmpty()) {
            list.add(new MaterialHomeBannerNode(banner));
        }
        if (channel != null && !channel.isEmpty()) {
            list.add(new MaterialHomeChannelNode(channel));
        }
        if (notice != null && !notice.isEmpty()) {
            // Null entries and entries with empty text are removed from the stored notice list
            // itself, so the list changes on the first call and must support removal.
            Iterator<MaterialHomeImageLink> iterator = notice.iterator();
            while (iterator.hasNext()) {
                MaterialHomeImageLink next = iterator.next();
                if (next == null || TextUtils.isEmpty(next.getText())) {
                    iterator.remove();
                }
            }
            if (!notice.isEmpty()) {
                list.add(new MaterialHomeNoticeNode(notice));
            }
        }
        if (help != null && !help.isEmpty()) {
            list.add(help);
        }
        // Gson produces a LinkedTreeMap for an Object field; writing it back to JSON and reading
        // that as MaterialHomeRecommendTempNode turns the map into a typed node.
        if (recommend_temps != null && recommend_temps instanceof LinkedTreeMap) {
            try {
                String json = new Gson().toJson(recommend_temps);
                MaterialHomeRecommendTempNode node = new Gson().fromJson(json, MaterialHomeRecommendTempNode.class);
                if (node != null && !node.isEmpty()) {
                    // The title node goes before the materials only when at least one material
                    // exists; parse errors are caught, so the other sections are still returned.
                    list.add(new MaterialHomeRecommendTempTitleNode());
                    list.addAll(node.getList());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(recommend_temps != null && recommend_temps instanceof JSONObject){
            try {
                JSONObject jsonObject = (JSONObject) recommend_temps;
                MaterialHomeRecommendTempNode node = jsonObject.toJavaObject( MaterialHomeRecommendTempNode.class);
                if (node != null && !node.isEmpty()) {
                    list.add(new MaterialHomeRecommendTempTitleNode());
                    list.addAll(node.getList());
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Example: empty banner, two channels, notices [null, one with empty text], no help and
        // three materials gives [channel node, title node, m1, m2, m3].
        return list;
    }


}
