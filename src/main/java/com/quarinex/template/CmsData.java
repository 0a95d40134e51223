package com.quarinex.template;

import com.quarinex.template.activity.model.style.PageInfoEntity;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.v3.model.pagedata.CmsPageInfo;
import com.quarinex.template.v3.model.pagedata.CmsShareInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A parsed CMS page. CMS 4 (CmsDataParser2): the modules of its list, its floating buttons and fixed
 * tab, the list positions of its anchors (by anchor and by module id), its page info and share info.
 * v3 (v3.CmsDataParser): modelList, the type 1 (floating) and type 2 components, the anchor
 * positions (indexMap) and the page info.
 */
public class CmsData {
    public ArrayList<CmsModel> list = new ArrayList<>();
    public List<CmsModel> floatButton = new ArrayList<>();
    public CmsModel fixedTab;
    public HashMap<String, Integer> anchors = new HashMap<>();
    public HashMap<String, Integer> idAnchors = new HashMap<>();
    public PageInfoEntity pageInfoEntity;
    public CmsShareInfo shareInfo;

    public ArrayList<CmsModel> modelList = new ArrayList<>();
    public ArrayList<CmsModel> typeOneModels = new ArrayList<>();
    public CmsModel typeTwoModel;
    public HashMap<String, Integer> indexMap = new HashMap<>();
    public CmsPageInfo pageInfo;

    public ArrayList<CmsModel> getList() {
        return list;
    }

    public void setList(ArrayList<CmsModel> list) {
        this.list = list;
    }

    public List<CmsModel> getFloatButton() {
        return floatButton;
    }

    public CmsModel getFixedTab() {
        return fixedTab;
    }

    public HashMap<String, Integer> getAnchors() {
        return anchors;
    }

    public void setAnchors(HashMap<String, Integer> anchors) {
        this.anchors = anchors;
    }

    public HashMap<String, Integer> getIdAnchors() {
        return idAnchors;
    }

    public PageInfoEntity getPageInfoEntity() {
        return pageInfoEntity;
    }

    public CmsShareInfo getShareInfo() {
        return shareInfo;
    }

    /**
     * The modules of the list whose view type is the given module id.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> getCmsDataByModuleId(int moduleId) {
        List<T> result = new ArrayList<>();
        for (CmsModel model : list) {
            if (model != null && model.getViewType() == moduleId) {
                result.add((T) model);
            }
        }
        return result;
    }
}
