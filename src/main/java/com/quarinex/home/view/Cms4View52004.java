/*
 * Keeps a CMS model of its own type and reports that model's anchor setting; it draws no data
 * itself. The constructors inflate nothing, so init must be called to add its layout.
 * setCurrentAnchor ignores its argument.
 */
package com.quarinex.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quarinex.home.R;
import com.quarinex.home.model.Cms4Model52004;
import com.quarinex.template.activity.core.auchor.IAnchorListener;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.activity.view.CmsView;
import com.quarinex.template.activity.view.CmsViewListener;

import config.CmsDisplayConfig;

public class Cms4View52004 extends LinearLayout implements CmsView, IAnchorListener {
    CmsViewListener mCmsViewListener;
    Cms4Model52004 cms4Model52004;

    public Cms4View52004(Context context) {
        this(context, null);
    }

    public Cms4View52004(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cms4View52004(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setCurrentAnchor(String s) {

    }

    @Override
    public String getCurrentAnchor() {
        // Returns null until a matching model with a setting has been passed to setData.
        if (cms4Model52004 != null && cms4Model52004.getSetting() != null) {
            return cms4Model52004.getSetting().getAnchor();
        }
        return null;
    }

    @Override
    public void setCmsViewListener(CmsViewListener mCmsViewListener) {
        this.mCmsViewListener = mCmsViewListener;
    }

    @Override
    public void setData(CmsModel cmsModel, CmsDisplayConfig cmsDisplayConfig) {
        // Models of other types are ignored and keep any earlier model.
        if (!(cmsModel instanceof Cms4Model52004)) {
            return;
        }
        this.cms4Model52004 = (Cms4Model52004) cmsModel;
    }

    /**
     * Sets full-width, wrap-content params and inflates the template layout into this view;
     * calling it twice inflates the layout twice.
     */
    public void init(Context context) {
        setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.intelligence_home_cms_template_52004, this);
    }
}
