package com.quarinex.cms4.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model31202;
import com.quarinex.cms4.activity.view.Cms4View31202;

import cn.udesk.BR;

/**
 * The list of layout 2: no view of the layout shows vm or click, so setting them binds nothing.
 */
public class ActivityCmsTemplate31202Layout2BindingImpl extends ActivityCmsTemplate31202Layout2Binding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_content, 1);
  }

  public ActivityCmsTemplate31202Layout2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  public ActivityCmsTemplate31202Layout2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    if (BR.vm == variableId) {
      setVm((Cms4Model31202) variable);
    }
    else if (BR.click == variableId) {
      setClick((Cms4View31202.CmsClickHandler) variable);
    }
    else {
      return false;
    }
    return true;
  }

  @Override
  public void setVm(@Nullable Cms4Model31202 Vm) {
    this.mVm = Vm;
    notifyPropertyChanged(BR.vm);
  }

  @Override
  public void setClick(@Nullable Cms4View31202.CmsClickHandler Click) {
    this.mClick = Click;
    notifyPropertyChanged(BR.click);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
  }
}
