/*
 * Turns a CMS JSON response into a CmsData. parse unwraps the top-level "data" node, and parseData
 * walks its "content" array. parseModel maps each entry's component type to a model class by
 * asking the model roots registered in CmsViewData, then lets fastjson fill that class from the
 * entry's "moduleData". Each parsed model goes into the type-one list, the single type-two slot or
 * the display list, and split models are expanded in place. Failures are printed and swallowed, so
 * callers get null models or partial data rather than exceptions.
 */
package com.quarinex.template.v3;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.template.CmsViewData;
import com.quarinex.template.ICmsModelRoot;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.v3.model.CmsBaseModel;
import com.quarinex.template.v3.model.CmsSplit;
import com.quarinex.template.v3.model.pagedata.CmsPageInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class CmsDataParser {

    /**
     * 获取组件模型实例
     *
     * @param type          组件类型
     * @param moduleDataObj 组件JSON
     * @return 组件实例
     */
    public static CmsModel parseModel(@NonNull String type, JSONObject moduleDataObj) {
        try {
            ArrayList<ICmsModelRoot> modelRootList = CmsViewData.getInstance().getModelRoots();
            if (modelRootList == null) {
                return null;
            }
            // The string type is first turned into a numeric view type, and the roots are then
            // queried with its decimal string, the same key form CmsViewFactory uses.
            int viewType = CmsComponentNo.getViewType(type);

            Class<? extends CmsModel> viewModel = null;
            // Roots are asked in list order and the first non-null class wins, so an earlier root
            // shadows a later one that maps the same key.
            for (ICmsModelRoot modelRoot : modelRootList){
                viewModel = modelRoot.getParseModel(Integer.toString(viewType));
                if (viewModel != null) {
                    break;
                }
            }

            if (viewModel != null) {
                // The object is re-serialized and then parsed as the chosen class so that fastjson
                // fills the model's fields; a type that no root maps returns null.
                return JSON.parseObject(moduleDataObj.toString(), viewModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static CmsData parse(String result) {
        return parse(result, true);
    }

    public static CmsData parseData(JSONObject dataObj) {
        return parseData(dataObj, true);
    }

    /**
     * 解析CMS数据
     *
     * @param result 组件JSON
     * @param verify 是否校验合法
     * @return CMS数据实体
     */
    public static CmsData parse(String result, boolean verify) {
        CmsData cmsData = null;
        try {
            JSONObject root = JSON.parseObject(result);
            JSONObject dataObj = root.getJSONObject("data");
            if (dataObj != null) {
                cmsData = parseData(dataObj, verify);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Never returns null: a missing "data" node, bad JSON or a failed parse all yield a new
        // CmsData.
        return cmsData == null ? new CmsData() : cmsData;
    }

    /**
     * 解析CMS数据
     *
     * @param dataObj data 节点
     * @param verify  是否校验合法
     * @return CMS数据实体
     */
    public static CmsData parseData(JSONObject dataObj, boolean verify) {
        // The lists and the map are attached before parsing starts, so an exception partway
        // through still returns an object whose lists are set and hold what was parsed up to that
        // point.
        CmsData result = new CmsData();
        HashMap<String, Integer> indexMap = new HashMap<>();
        ArrayList<CmsModel> modelList = new ArrayList<>();
        result.typeOneModels = new ArrayList<>();
        result.modelList = modelList;
        result.indexMap = indexMap;
        try {
            //解析global数据
            JSONObject globalDataObj = dataObj.getJSONObject("globalData");
            JSONArray itemArray = dataObj.getJSONArray("content");
            result.pageInfo = parsePageInfo(globalDataObj);
            int len = itemArray != null ? itemArray.size() : 0;
            for (int i = 0; i < len; i++) {
                JSONObject item = null;
                try {
                    item = itemArray.getJSONObject(i);
                } catch (Exception e) {
                    // 非对象元素按空处理
                }
                // Null or non-object elements, entries without a type, non-object moduleData and
                // models that are not CmsBaseModel are each skipped without stopping the loop.
                if (item == null) {
                    continue;
                }
                Object moduleDataObj = item.get("moduleData");
                String type = item.getString("componentMetaType");
                if (TextUtils.isEmpty(type) || !(moduleDataObj instanceof JSONObject)) {
                    continue;
                }
                CmsModel cmsModel = parseModel(type, (JSONObject) moduleDataObj);
                if (!(cmsModel instanceof CmsBaseModel)) {
                    continue;
                }
                // With verify off, invalid models are kept; with verify on, isValid must pass
                // before moduleId is set.
                if (!verify || cmsModel.isValid()) {
                    // 这里的moduleId就是type
                    ((CmsBaseModel) cmsModel).moduleId = type;
                } else {
                    continue;// 如果数据校验不合理，丢弃。
                }
                if (cmsModel instanceof CmsSplit) {
                    // A split model is replaced by its parts, which go straight into modelList
                    // without the type routing below; an empty split survives only when verify is
                    // off.
                    ArrayList<CmsModel> list = ((CmsSplit) cmsModel).splitList();
                    if (list != null && !list.isEmpty()) {
                        modelList.addAll(list);
                    } else if (!verify) {
                        modelList.add(cmsModel);
                    }
                } else {
                    // Example: content [A of type 1, B split into B1 and B2, C of type 2, D of
                    // type 2, E of type 5] gives typeOneModels [A], typeTwoModel D (the last one
                    // wins) and modelList [B1, B2, E].
                    if (cmsModel.getType() == 1) {
                        result.typeOneModels.add(cmsModel);
                    } else if (cmsModel.getType() == 2) {
                        result.typeTwoModel = cmsModel;
                    } else {
                        modelList.add(cmsModel);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static CmsPageInfo parsePageInfo(JSONObject globalDataObj) {
        if (globalDataObj != null) {
            // fastjson maps the globalData fields onto CmsPageInfo; a missing node leaves pageInfo
            // null.
            return globalDataObj.toJavaObject(CmsPageInfo.class);
        } else {
            return null;
        }
    }
}
