/*
 * A data-bound CMS module view that inflates its layout into itself during construction. setData
 * binds a Cms4Model52003 only when its data is present. ClickHandler52003 is attached to the
 * binding. Its onMoreClick asks the host listener for a "refresh" action on the current model, and
 * openUrl navigates through the Router.
 */
package com.quarinex.cms4.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarinex.cms4.databinding.CmsHomeItem52003Binding;
import com.quarinex.cms4.model.Cms4Model52003;
import com.quarinex.router.Router;
import com.quarinex.template.activity.core.auchor.IAnchorListener;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.activity.view.CmsView;
import com.quarinex.template.activity.view.CmsViewListener;

import annotation.ModuleId;
import config.CmsDisplayConfig;

/**
 * CMS module 52003: data-bound view with a refresh action and route links.
 */
@ModuleId(moduleId = "52003")
public class Cms4View52003 extends ConstraintLayout implements CmsView, View.OnClickListener,  IAnchorListener {
    private CmsViewListener cmsViewListener;
    /**
     * The last model accepted by setData, read by getCurrentAnchor and onMoreClick.
     */
    private Cms4Model52003 model51003;

    CmsHomeItem52003Binding binding;
    public Cms4View52003(Context context) {
        this(context, null);
    }

    public void onClick(View v) {
    }

    private void initView(Context ctx) {
        binding = CmsHomeItem52003Binding.inflate(LayoutInflater.from(ctx),this, true);
        binding.setClick(new ClickHandler52003());
        // Drawable alpha runs from 0 to 255, so 12 leaves the data background nearly transparent.
        binding.llData.getBackground().setAlpha(12);
    }

    public String getCurrentAnchor() {
        if (model51003 == null || model51003.getSetting() == null) return null;
        return model51003.getSetting().getAnchor();
    }

    public void setCurrentAnchor(String anchor) {

    }


    @Override
    public void setData(CmsModel model, CmsDisplayConfig displayConfig) {
        if (model == null) {
            return;
        }
        if (!(model instanceof Cms4Model52003)) {
            return;
        }

        model51003 = (Cms4Model52003) model;

        // With null data, the earlier binding stays on screen, but the stored model is already
        // replaced.
        if (model51003.getData() == null) {
            return;
        }
        binding.setVm(model51003);
        binding.executePendingBindings();

    }

    public Cms4View52003(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cms4View52003(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default params so the view fills the width and wraps its height. A parent that adds the
        // view with its own params overrides them.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initView(context);
    }


    @Override
    public void setCmsViewListener(CmsViewListener cmsViewListener) {
        this.cmsViewListener = cmsViewListener;
    }


    public class ClickHandler52003 {
        public void onMoreClick() {
            // Without a listener the refresh tap does nothing.
            if (cmsViewListener != null) {
                cmsViewListener.onCmsViewClickListener(model51003, "refresh", false);
            }
        }

        public void openUrl(String routeUrl) {
            if (!TextUtils.isEmpty(routeUrl)) {
                Router.getInstance().build(routeUrl).navigation(getContext());
            }
        }
    }

}
