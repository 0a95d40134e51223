package com.daldenia.component.officialaccounts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.officialaccounts.model.LKOfficialAccountContentTag;
import com.daldenia.app.officialaccounts.ui.mvvm.viewmodel.LKOfficialAccountContentTagViewModel;

import cn.udesk.BR;

/**
 * A tag row's binding: the name, and the check mark shown while the page's view model has the tag checked.
 */
public class LKOfficialAccountContentTagItemLayoutBindingImpl extends LKOfficialAccountContentTagItemLayoutBinding {

  /** Whether a value changed since the views were last bound. */
  public boolean mDirty = true;

  public LKOfficialAccountContentTagItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  public LKOfficialAccountContentTagItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[0]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[2]
      );
    itemLayout.setTag(null);
    nameText.setTag(null);
    checkView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    mDirty = true;
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return mDirty;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    if (BR.vm == variableId) {
      setVm((LKOfficialAccountContentTag) variable);
    } else if (BR.vm_page == variableId) {
      setVmPage((LKOfficialAccountContentTagViewModel) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setVm(@Nullable LKOfficialAccountContentTag Vm) {
    this.mVm = Vm;
    mDirty = true;
    super.requestRebind();
  }

  @Override
  public void setVmPage(@Nullable LKOfficialAccountContentTagViewModel VmPage) {
    this.mVmPage = VmPage;
    mDirty = true;
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    mDirty = false;
    nameText.setText(mVm == null ? null : mVm.getName());
    boolean checked = mVm != null && mVmPage != null && mVmPage.isTagChecked(mVm);
    itemLayout.setSelected(checked);
    checkView.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
  }
}
