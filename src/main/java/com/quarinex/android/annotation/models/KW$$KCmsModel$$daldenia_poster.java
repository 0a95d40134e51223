/*
 * Maps six five-digit keys to the imported poster model classes. loadInto must be called before
 * getParseModel, which reads the map without a null check; unknown keys yield null.
 */
package com.quarinex.android.annotation.models;

import com.quarinex.template.ICmsModelRoot;
import com.quarinex.template.model.CmsModel;
import com.daldenia.app.poster.ui.model.Cms4Model31217;
import com.daldenia.app.poster.ui.model.Cms4Model31218;
import com.daldenia.app.poster.ui.model.Cms4Model31219;
import com.daldenia.app.poster.ui.model.Cms4Model31220;
import com.daldenia.app.poster.ui.model.Cms4Model31221;
import com.daldenia.app.poster.ui.model.Cms4Model31224;

import java.util.HashMap;
import java.util.Map;

public class KW$$KCmsModel$$daldenia_poster implements ICmsModelRoot {
    /**
     * Created on the first loadInto and reused afterwards, so repeated calls rewrite the same six
     * entries.
     */
    private Map<String, Class<? extends CmsModel>> models;

    @Override
    public void loadInto() {
        if(models == null)
            models = new HashMap<String, Class<? extends CmsModel>>();
        models.put("31224", Cms4Model31224.class);
        models.put("31221", Cms4Model31221.class);
        models.put("31220", Cms4Model31220.class);
        models.put("31219", Cms4Model31219.class);
        models.put("31218", Cms4Model31218.class);
        models.put("31217", Cms4Model31217.class);
    }

    @Override
    public Class<? extends CmsModel> getParseModel(String sn) {
        return models.get(sn);
    }
}
