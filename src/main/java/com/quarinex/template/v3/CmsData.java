package com.quarinex.template.v3;

import com.quarinex.template.model.CmsModel;
import com.quarinex.template.v3.model.pagedata.CmsPageInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A parsed v3 page: its list items, the type 1 (floating) and type 2 components, the anchor
 * positions and the page info.
 */
public class CmsData {
    public ArrayList<CmsModel> modelList = new ArrayList<>();
    public ArrayList<CmsModel> typeOneModels = new ArrayList<>();
    public CmsModel typeTwoModel;
    public HashMap<String, Integer> indexMap = new HashMap<>();
    public CmsPageInfo pageInfo;
}
