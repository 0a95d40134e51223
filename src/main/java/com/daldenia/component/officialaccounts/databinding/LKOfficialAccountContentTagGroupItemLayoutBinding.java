package com.daldenia.component.officialaccounts.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.officialaccounts.model.LKOfficialAccountContentTag;

/**
 * Binding of a content tag group row: the group's name, marked while the group is the chosen one.
 */
public abstract class LKOfficialAccountContentTagGroupItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView nameText;

  @Bindable
  public LKOfficialAccountContentTag mVm;

  @Bindable
  public Boolean mIsSelected;

  public LKOfficialAccountContentTagGroupItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout itemLayout, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.nameText = nameText;
  }

  public abstract void setVm(@Nullable LKOfficialAccountContentTag vm);

  @Nullable
  public LKOfficialAccountContentTag getVm() {
    return mVm;
  }

  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }
}
