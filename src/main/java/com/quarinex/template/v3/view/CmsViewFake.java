/*
 * A plain View implementing CmsView that draws nothing of its own. setData keeps only the listener
 * and ignores the model and display config.
 */
package com.quarinex.template.v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quarinex.template.model.CmsModel;

import config.CmsDisplayConfig;
import com.quarinex.template.activity.view.CmsViewListener;

//兜底 view
public class CmsViewFake extends View implements CmsView {
    public CmsViewListener listener;

    public CmsViewFake(Context context) {
        // Both shorter constructors chain to the three-argument one, with null attributes and a
        // style of 0.
        this(context, null);
    }

    public CmsViewFake(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CmsViewFake(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setData(CmsModel model, CmsDisplayConfig displayConfig, CmsViewListener listener) {
        this.listener = listener;
    }
}
