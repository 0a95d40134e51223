/*
 * Renders a CMS module through a data binding layout. At construction the binding is inflated into
 * this view and given a ClickActions handler, and setData then hands the accepted model to the
 * binding as its view model. ClickActions turns clicks in the layout into CmsViewListener
 * callbacks that carry the current model, either the fixed action "refresh" or a non-empty url.
 */
package com.quarinex.cms4.activity.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarinex.cms4.activity.databinding.ActivityCmsHomeItem52003Binding;
import com.quarinex.cms4.activity.model.Cms4Model52003;
import com.quarinex.template.activity.core.auchor.IAnchorListener;
import com.quarinex.template.activity.view.CmsView;
import com.quarinex.template.activity.view.CmsViewListener;
import com.quarinex.template.model.CmsModel;

import annotation.ModuleId;
import config.CmsDisplayConfig;

@ModuleId(moduleId = "10052003")
public class Cms4View52003 extends ConstraintLayout implements CmsView, View.OnClickListener, IAnchorListener {

    private CmsViewListener listener;
    private Cms4Model52003 model;

    private ActivityCmsHomeItem52003Binding binding;

    @Override
    public void onClick(View view) {

    }

    @Override
    public String getCurrentAnchor() {
        return model != null && model.getSetting() != null ? model.getSetting().getAnchor() : null;
    }

    @Override
    public void setCurrentAnchor(String currentAnchor) {

    }

    @Override
    public void setIdCurrentAnchor(String idCurrentAnchor) {

    }

    @Override
    public String getIdCurrentAnchor() {
        return model != null ? model.getOriginId() : null;
    }


    /**
     * Handler bound into the layout; it reads listener and model at click time and sends nothing
     * until a listener has been set.
     */
    public class ClickActions {
        public void onRefresh() {
            if (listener != null) {
                listener.onCmsViewClickListener(model, "refresh", false);
            }
        }

        public void onNavigate(String url) {
            // A null or empty url is dropped silently.
            if (!TextUtils.isEmpty(url) && listener != null) {
                listener.onCmsViewClickListener(model, url, false);
            }
        }
    }

    public Cms4View52003(Context context) {
        this(context, null);
    }

    public Cms4View52003(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        // Inflated with attachToParent true, so the layout's root is added to this view without a
        // separate addView.
        binding = ActivityCmsHomeItem52003Binding.inflate(LayoutInflater.from(context), this, true);
        binding.setClick(new ClickActions());
        // Drawable alpha runs from 0 to 255, so 12 leaves this background almost transparent.
        binding.firstLayout.getBackground().setAlpha(12);
    }

    public Cms4View52003(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initView(context);
    }

    @Override
    public void setData(CmsModel cmsModel, CmsDisplayConfig config) {
        if (cmsModel == null) return;
        if (!(cmsModel instanceof Cms4Model52003)) return;

        this.model = (Cms4Model52003) cmsModel;
        // The model field is already replaced at this point, so with null data the anchors reflect
        // the new model while the binding keeps showing the previous one.
        if (this.model.getData() == null) return;

        binding.setVm(this.model);
        // Flushes the binding immediately, so the new values are in the views before the next
        // frame.
        binding.executePendingBindings();

    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        this.listener = listener;
    }
}
