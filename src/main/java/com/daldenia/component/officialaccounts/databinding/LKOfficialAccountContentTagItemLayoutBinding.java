package com.daldenia.component.officialaccounts.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.officialaccounts.model.LKOfficialAccountContentTag;
import com.daldenia.app.officialaccounts.ui.mvvm.viewmodel.LKOfficialAccountContentTagViewModel;

/**
 * Binding of a content tag row: the tag's name and its check mark, read from the page's view model.
 */
public abstract class LKOfficialAccountContentTagItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView checkView;

  @Bindable
  public LKOfficialAccountContentTag mVm;

  @Bindable
  public LKOfficialAccountContentTagViewModel mVmPage;

  public LKOfficialAccountContentTagItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout itemLayout, TextView nameText, TextView checkView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.nameText = nameText;
    this.checkView = checkView;
  }

  public abstract void setVm(@Nullable LKOfficialAccountContentTag vm);

  @Nullable
  public LKOfficialAccountContentTag getVm() {
    return mVm;
  }

  public abstract void setVmPage(@Nullable LKOfficialAccountContentTagViewModel vmPage);

  @Nullable
  public LKOfficialAccountContentTagViewModel getVmPage() {
    return mVmPage;
  }
}
