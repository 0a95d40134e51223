/*
 * Groups one poster's share info with its list of CMS module models; both start null.
 */
package com.daldenia.app.poster.ui.model;

import com.quarinex.template.model.CmsModel;
import com.quarinex.template.v3.model.pagedata.CmsShareInfo;

import java.util.List;

import params.JsParam;

public class CmsPoster implements JsParam {

    public CmsShareInfo shareInfo;
    public List<CmsModel> data;

}
