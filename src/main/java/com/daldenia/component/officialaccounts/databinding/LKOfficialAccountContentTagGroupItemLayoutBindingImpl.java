package com.daldenia.component.officialaccounts.databinding;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.officialaccounts.model.LKOfficialAccountContentTag;

import cn.udesk.BR;

/**
 * A group row's binding: the name, and the row marked (white, red text) while selected.
 */
public class LKOfficialAccountContentTagGroupItemLayoutBindingImpl extends LKOfficialAccountContentTagGroupItemLayoutBinding {

  /** Whether a value changed since the views were last bound. */
  public boolean mDirty = true;

  public LKOfficialAccountContentTagGroupItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  public LKOfficialAccountContentTagGroupItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[0]
      , (android.widget.TextView) bindings[1]
      );
    itemLayout.setTag(null);
    nameText.setTag(null);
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
    } else if (BR.isSelected == variableId) {
      setIsSelected((Boolean) variable);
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
  public void setIsSelected(@Nullable Boolean IsSelected) {
    this.mIsSelected = IsSelected;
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
    boolean selected = safeUnbox(mIsSelected);
    nameText.setText(mVm == null ? null : mVm.getName());
    itemLayout.setSelected(selected);
    itemLayout.setBackgroundColor(selected ? Color.WHITE : Color.parseColor("#FFF5F5F5"));
    nameText.setTextColor(selected ? Color.parseColor("#FFFF5B5B") : Color.parseColor("#FF333333"));
  }
}
