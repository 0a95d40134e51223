/*
 * Registry that maps string keys to CmsModel subclasses so a caller can look up which class to use
 * for a key. loadInto must run before getParseModel: it creates the map on its first call and
 * fills it, while getParseModel only reads it and throws NullPointerException if the map was never
 * created. A key that was never registered, including null, yields null. Calling loadInto again
 * reuses the map and rewrites the same entries.
 */
package com.quarinex.android.annotation.models;

import com.quarinex.template.ICmsModelRoot;
import com.quarinex.template.activity.model.Cms4Model20003;
import com.quarinex.template.activity.model.Cms4Model20006;
import com.quarinex.template.activity.model.Cms4Model20007;
import com.quarinex.template.activity.model.Cms4Model20010;
import com.quarinex.template.activity.model.Cms4Model31213;
import com.quarinex.template.model.Cms4Model20001;
import com.quarinex.template.model.Cms4Model20004;
import com.quarinex.template.model.Cms4Model20005;
import com.quarinex.template.model.Cms4Model20012;
import com.quarinex.template.model.Cms4Model20013;
import com.quarinex.template.model.Cms4Model20015;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.model.CmsModel10001;
import com.quarinex.template.model.CmsModel10002;
import com.quarinex.template.model.CmsModel10003;
import com.quarinex.template.model.CmsModel10004;
import com.quarinex.template.model.CmsModel10005;
import com.quarinex.template.model.CmsModel10006;
import com.quarinex.template.model.CmsModel10007;
import com.quarinex.template.model.CmsModel10009;
import com.quarinex.template.model.CmsModel10010;
import com.quarinex.template.model.CmsModel10012;

import java.util.HashMap;
import java.util.Map;

public class KW$$KCmsModel$$cmstemplate implements ICmsModelRoot {
    /**
     * Stays null until loadInto runs; keyed by the exact strings later passed to getParseModel.
     */
    private Map<String, Class<? extends CmsModel>> models;

    @Override
    public void loadInto() {
        if(models == null)
            models = new HashMap<String, Class<? extends CmsModel>>();
        // Every eight-digit key here is "100" followed by a five-digit number and maps to a class
        // in the template activity model package, while every five-digit key maps to the template
        // model package. Both packages have classes with the same simple names, so an unqualified
        // name means whichever package is imported above and the other one must be written fully
        // qualified.
        models.put("20015", Cms4Model20015.class);
        models.put("10020015", com.quarinex.template.activity.model.Cms4Model20015.class);
        models.put("20013", Cms4Model20013.class);
        models.put("20012", Cms4Model20012.class);
        models.put("10020010", Cms4Model20010.class);
        models.put("20010", com.quarinex.template.model.Cms4Model20010.class);
        models.put("10020012", com.quarinex.template.activity.model.Cms4Model20012.class);
        models.put("10020013", com.quarinex.template.activity.model.Cms4Model20013.class);
        models.put("10010", CmsModel10010.class);
        models.put("10012", CmsModel10012.class);
        models.put("20005", Cms4Model20005.class);
        models.put("10020003", Cms4Model20003.class);
        models.put("20004", Cms4Model20004.class);
        models.put("10020004", com.quarinex.template.activity.model.Cms4Model20004.class);
        models.put("20003", com.quarinex.template.model.Cms4Model20003.class);
        models.put("10020005", com.quarinex.template.activity.model.Cms4Model20005.class);
        models.put("10020006", Cms4Model20006.class);
        models.put("20001", Cms4Model20001.class);
        models.put("10020001", com.quarinex.template.activity.model.Cms4Model20001.class);
        models.put("10020007", Cms4Model20007.class);
        models.put("20007", com.quarinex.template.model.Cms4Model20007.class);
        models.put("20006", com.quarinex.template.model.Cms4Model20006.class);
        models.put("10007", CmsModel10007.class);
        models.put("10009", CmsModel10009.class);
        models.put("10031213", Cms4Model31213.class);
        models.put("10002", CmsModel10002.class);
        models.put("10001", CmsModel10001.class);
        models.put("10004", CmsModel10004.class);
        models.put("10003", CmsModel10003.class);
        models.put("10006", CmsModel10006.class);
        models.put("10005", CmsModel10005.class);
    }

    /**
     * A plain HashMap lookup that needs an exact string match, so " 20015" or "020015" does not
     * find the entry for "20015".
     */
    @Override
    public Class<? extends CmsModel> getParseModel(String sn) {
        return models.get(sn);
    }
}
