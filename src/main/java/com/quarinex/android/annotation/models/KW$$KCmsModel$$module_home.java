/*
 * Maps four keys of different lengths to CmsModel subclasses from the home model package. Lookups
 * must match the key string exactly, so "520041" and "52004001" are entries separate from "52004".
 * loadInto must run before getParseModel.
 */
package com.quarinex.android.annotation.models;

import com.quarinex.home.model.Cms4Model52004;
import com.quarinex.home.model.Cms4Model52004001;
import com.quarinex.home.model.Cms4Model520041;
import com.quarinex.home.model.Cms4Model52005;
import com.quarinex.template.ICmsModelRoot;
import com.quarinex.template.model.CmsModel;

import java.util.HashMap;
import java.util.Map;

public class KW$$KCmsModel$$module_home implements ICmsModelRoot {
    private Map<String, Class<? extends CmsModel>> models;

    @Override
    public void loadInto() {
        if(models == null)
            models = new HashMap<String, Class<? extends CmsModel>>();
        models.put("52004001", Cms4Model52004001.class);
        models.put("52004", Cms4Model52004.class);
        models.put("52005", Cms4Model52005.class);
        models.put("520041", Cms4Model520041.class);
    }

    @Override
    public Class<? extends CmsModel> getParseModel(String sn) {
        return models.get(sn);
    }
}
