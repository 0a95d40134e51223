package com.quarinex.template.view;

import android.content.Context;

/**
 * The placeholder for a module with no view: draws nothing.
 */
public class CmsViewFake extends com.quarinex.template.activity.view.CmsViewFake implements CmsView {
    public CmsViewFake(Context context) {
        super(context);
    }
}
