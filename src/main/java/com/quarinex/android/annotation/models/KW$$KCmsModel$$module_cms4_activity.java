/*
 * Maps fifteen eight-digit keys to CmsModel subclasses, all from the cms4 activity model package.
 * Each key is "100" followed by a five-digit number, and lookups need that full form: "10036011"
 * finds an entry here, "36011" returns null. loadInto must come before getParseModel, which reads
 * the map with no null check, and repeated loadInto calls reuse the same map.
 */
package com.quarinex.android.annotation.models;

import com.quarinex.cms4.activity.model.Cms4Model31048;
import com.quarinex.cms4.activity.model.Cms4Model31202;
import com.quarinex.cms4.activity.model.Cms4Model31203;
import com.quarinex.cms4.activity.model.Cms4Model31212;
import com.quarinex.cms4.activity.model.Cms4Model36007;
import com.quarinex.cms4.activity.model.Cms4Model36008;
import com.quarinex.cms4.activity.model.Cms4Model36011;
import com.quarinex.cms4.activity.model.Cms4Model36012;
import com.quarinex.cms4.activity.model.Cms4Model36013;
import com.quarinex.cms4.activity.model.Cms4Model36051;
import com.quarinex.cms4.activity.model.Cms4Model36052;
import com.quarinex.cms4.activity.model.Cms4Model36053;
import com.quarinex.cms4.activity.model.Cms4Model52001;
import com.quarinex.cms4.activity.model.Cms4Model52002;
import com.quarinex.cms4.activity.model.Cms4Model52003;
import com.quarinex.template.ICmsModelRoot;
import com.quarinex.template.model.CmsModel;

import java.util.HashMap;
import java.util.Map;

public class KW$$KCmsModel$$module_cms4_activity implements ICmsModelRoot {
    /**
     * Null until the first loadInto; afterwards it holds the fifteen entries below, since repeated
     * loads overwrite the same keys.
     */
    private Map<String, Class<? extends CmsModel>> models;

    @Override
    public void loadInto() {
        if(models == null)
            models = new HashMap<String, Class<? extends CmsModel>>();
        models.put("10036012", Cms4Model36012.class);
        models.put("10036011", Cms4Model36011.class);
        models.put("10052003", Cms4Model52003.class);
        models.put("10036013", Cms4Model36013.class);
        models.put("10052002", Cms4Model52002.class);
        models.put("10052001", Cms4Model52001.class);
        models.put("10036052", Cms4Model36052.class);
        models.put("10036051", Cms4Model36051.class);
        models.put("10036053", Cms4Model36053.class);
        models.put("10036008", Cms4Model36008.class);
        models.put("10031203", Cms4Model31203.class);
        models.put("10031048", Cms4Model31048.class);
        models.put("10031202", Cms4Model31202.class);
        models.put("10036007", Cms4Model36007.class);
        models.put("10031212", Cms4Model31212.class);
    }

    /**
     * Returns null for any key that loadInto did not put, including null.
     */
    @Override
    public Class<? extends CmsModel> getParseModel(String sn) {
        return models.get(sn);
    }
}
