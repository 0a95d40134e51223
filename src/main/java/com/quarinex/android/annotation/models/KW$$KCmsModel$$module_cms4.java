/*
 * Maps nine five-digit keys to CmsModel subclasses, some imported from the cms4 model package and
 * some from the cms4 activity model package. loadInto creates the map on first use and fills it,
 * and getParseModel only reads it, so it must follow loadInto or it throws NullPointerException.
 * Unregistered keys return null.
 */
package com.quarinex.android.annotation.models;

import com.quarinex.cms4.model.Cms4Model36011;
import com.quarinex.cms4.activity.model.Cms4Model36012;
import com.quarinex.cms4.activity.model.Cms4Model36013;
import com.quarinex.cms4.activity.model.Cms4Model36051;
import com.quarinex.cms4.activity.model.Cms4Model36052;
import com.quarinex.cms4.activity.model.Cms4Model36053;
import com.quarinex.cms4.model.Cms4Model52001;
import com.quarinex.cms4.model.Cms4Model52002;
import com.quarinex.cms4.model.Cms4Model52003;
import com.quarinex.template.ICmsModelRoot;
import com.quarinex.template.model.CmsModel;

import java.util.HashMap;
import java.util.Map;

public class KW$$KCmsModel$$module_cms4 implements ICmsModelRoot {
    private Map<String, Class<? extends CmsModel>> models;

    @Override
    public void loadInto() {
        if(models == null)
            models = new HashMap<String, Class<? extends CmsModel>>();
        // The simple names resolve through the imports above, so moving a key to the other package
        // means changing its import line.
        models.put("52003", Cms4Model52003.class);
        models.put("52001", Cms4Model52001.class);
        models.put("52002", Cms4Model52002.class);
        models.put("36013", Cms4Model36013.class);
        models.put("36012", Cms4Model36012.class);
        models.put("36011", Cms4Model36011.class);
        models.put("36053", Cms4Model36053.class);
        models.put("36052", Cms4Model36052.class);
        models.put("36051", Cms4Model36051.class);
    }

    @Override
    public Class<? extends CmsModel> getParseModel(String sn) {
        return models.get(sn);
    }
}
