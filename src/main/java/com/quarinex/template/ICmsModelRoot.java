package com.quarinex.template;

import com.quarinex.template.model.CmsModel;

/**
 * A generated table (com.quarinex.android.annotation.models) from module codes to the model classes
 * that parse them. loadInto fills the table; getParseModel looks a code up.
 */
public interface ICmsModelRoot {
    void loadInto();

    Class<? extends CmsModel> getParseModel(String sn);
}
