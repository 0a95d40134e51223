/*
 * Registers the single key "51001" for CmsModel51001; getParseModel returns it after loadInto has
 * run, null for any other key, and throws if loadInto never ran.
 */
package com.quarinex.android.annotation.models;

import com.quarinex.template.ICmsModelRoot;
import com.quarinex.template.model.CmsModel;
import com.quarinex.tool.model.CmsModel51001;

import java.util.HashMap;
import java.util.Map;

public class KW$$KCmsModel$$module_tool implements ICmsModelRoot {
    private Map<String, Class<? extends CmsModel>> models;

    @Override
    public void loadInto() {
        if(models == null)
            models = new HashMap<String, Class<? extends CmsModel>>();
        models.put("51001", CmsModel51001.class);
    }

    @Override
    public Class<? extends CmsModel> getParseModel(String sn) {
        return models.get(sn);
    }
}
