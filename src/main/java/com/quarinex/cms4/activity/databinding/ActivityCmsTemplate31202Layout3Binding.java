package com.quarinex.cms4.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model31202;
import com.quarinex.cms4.activity.view.Cms4View31202;

/**
 * Binding for layout activity_cms_template_31202_layout3 (not in the first commit; written from Cms4View31202,
 * which sets vm and click and fills recyclerView).
 */
public abstract class ActivityCmsTemplate31202Layout3Binding extends ViewDataBinding {
  @Bindable
  public Cms4Model31202 mVm;

  @Bindable
  public Cms4View31202.CmsClickHandler mClick;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityCmsTemplate31202Layout3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setVm(@Nullable Cms4Model31202 vm);

  @Nullable
  public Cms4Model31202 getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable Cms4View31202.CmsClickHandler click);

  @Nullable
  public Cms4View31202.CmsClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityCmsTemplate31202Layout3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityCmsTemplate31202Layout3Binding>inflateInternal(inflater, R.layout.activity_cms_template_31202_layout3, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
