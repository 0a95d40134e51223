package com.quarinex.template;

import android.view.View;

/**
 * A generated table (com.quarinex.android.annotation.modules) from module codes to the views that
 * render them. loadInto fills the table; getModuleView looks a code up.
 */
public interface ICmsViewRoot {
    void loadInto();

    Class<? extends View> getModuleView(String module);
}
