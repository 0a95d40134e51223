package com.quarinex.template;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.template.activity.model.style.PageInfoEntity;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.model.CmsSplit;

import java.util.ArrayList;
import com.quarinex.template.v3.model.pagedata.CmsShareInfo;

/**
 * Parses a CMS 4 response: {"siteId", "pageId", "data": {"pageInfo", "shareInfo", "content": [
 * {"meta": {"code", "type"}, "data": {module}}]}}. Each module is read into the model class that
 * the generated tables register for prefix + code, with that number as its module id; modules with
 * no model or that are not valid are left out. Type 1 modules float over the list (buttons, message
 * bar), type 3 is the fixed tab, the rest make the list (a CmsSplit module by its pieces), whose anchors (setting.anchor) and
 * module ids (_id) are indexed.
 */
public class CmsDataParser2 {

    public static CmsData parse(String json) {
        return parse(json, "");
    }

    public static CmsData parse(String json, String prefix) {
        CmsData cmsData = new CmsData();
        JSONObject root = JSON.parseObject(json);
        if (root == null) {
            return cmsData;
        }
        JSONObject data = root.getJSONObject("data");
        if (data == null) {
            return cmsData;
        }
        JSONObject pageInfo = data.getJSONObject("pageInfo");
        cmsData.pageInfoEntity = (pageInfo != null ? pageInfo : root).toJavaObject(PageInfoEntity.class);
        JSONObject shareInfo = data.getJSONObject("shareInfo");
        if (shareInfo != null) {
            cmsData.shareInfo = shareInfo.toJavaObject(CmsShareInfo.class);
        }
        JSONArray content = data.getJSONArray("content");
        if (content == null) {
            return cmsData;
        }
        for (int i = 0; i < content.size(); i++) {
            Object item = content.get(i);
            if (!(item instanceof JSONObject)) {
                continue;
            }
            JSONObject meta = ((JSONObject) item).getJSONObject("meta");
            JSONObject moduleObj = ((JSONObject) item).getJSONObject("data");
            String code = meta == null ? null : meta.getString("code");
            if (TextUtils.isEmpty(code) || moduleObj == null) {
                continue;
            }
            String key = (prefix == null ? "" : prefix) + code;
            Class<? extends CmsModel> modelClass = findModel(key);
            if (modelClass == null) {
                continue;
            }
            CmsModel model;
            try {
                JSONObject values = new JSONObject(moduleObj);
                values.put("moduleId", Integer.parseInt(key));
                values.put("index", i);
                model = values.toJavaObject(modelClass);
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            if (model == null || !model.isValid()) {
                continue;
            }
            if (model instanceof CmsSplit) {
                ArrayList<CmsModel> pieces = ((CmsSplit) model).splitList();
                if (pieces != null && !pieces.isEmpty()) {
                    indexAnchors(cmsData, moduleObj);
                    cmsData.list.addAll(pieces);
                    continue;
                }
            }
            if (model.getType() == 1) {
                cmsData.floatButton.add(model);
            } else if (model.getType() == 3) {
                cmsData.fixedTab = model;
            } else {
                indexAnchors(cmsData, moduleObj);
                cmsData.list.add(model);
            }
        }
        return cmsData;
    }

    /**
     * The module about to be added at the end of the list is where its anchor and its id point.
     */
    private static void indexAnchors(CmsData cmsData, JSONObject moduleObj) {
        int position = cmsData.list.size();
        JSONObject setting = moduleObj.getJSONObject("setting");
        String anchor = setting == null ? null : setting.getString("anchor");
        if (!TextUtils.isEmpty(anchor)) {
            cmsData.anchors.put(anchor, position);
        }
        String id = moduleObj.getString("_id");
        if (!TextUtils.isEmpty(id)) {
            cmsData.idAnchors.put(id, position);
        }
    }

    public static Class<? extends CmsModel> findModel(String key) {
        for (ICmsModelRoot root : CmsViewData.getInstance().getModelRoots()) {
            Class<? extends CmsModel> modelClass = root.getParseModel(key);
            if (modelClass != null) {
                return modelClass;
            }
        }
        return null;
    }
}
