package com.quarinex.template;

import com.quarinex.template.activity.model.style.PageInfoEntity;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.v3.model.pagedata.CmsShareInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A parsed CMS 4 page: the modules of its list, its floating buttons and fixed tab, the list
 * positions of its anchors (by anchor and by module id), its page info and share info.
 */
public class CmsData {
    public ArrayList<CmsModel> list = new ArrayList<>();
    public List<CmsModel> floatButton = new ArrayList<>();
    public CmsModel fixedTab;
    public HashMap<String, Integer> anchors = new HashMap<>();
    public HashMap<String, Integer> idAnchors = new HashMap<>();
    public PageInfoEntity pageInfoEntity;
    public CmsShareInfo shareInfo;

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
