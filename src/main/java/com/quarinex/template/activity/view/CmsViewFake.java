/*
 * An empty CmsView: setData ignores both its model and its config, and only the listener is kept,
 * in a public field that nothing here reads. The view adds no drawing of its own.
 */
package com.quarinex.template.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quarinex.template.model.CmsModel;

import config.CmsDisplayConfig;

public class CmsViewFake extends View implements CmsView {

    public CmsViewFake(Context context) {
        this(context, null);
    }

    public CmsViewFake(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CmsViewFake(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CmsViewListener listener;

    @Override
    public void setData(CmsModel model, CmsDisplayConfig displayConfig) {
    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        this.listener = listener;
    }

}
