package com.daldenia.component.officialaccounts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.app.officialaccounts.ui.activity.LKOfficialAccountContentTagActivity;
import com.daldenia.app.officialaccounts.ui.mvvm.viewmodel.LKOfficialAccountContentTagViewModel;
import com.daldenia.component.ui.view.EmptyLayout;

/**
 * Binding of the content tag screen: the group list, the tag list of the chosen group, the empty view, bound to
 * the page's view model and its click handler (cancel, confirm).
 */
public abstract class LKOfficialAccountContentTagLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EmptyLayout emptyView;

  @NonNull
  public final RecyclerView groupRecyclerView;

  @NonNull
  public final RecyclerView tagRecyclerView;

  @Bindable
  public LKOfficialAccountContentTagViewModel mVm;

  @Bindable
  public LKOfficialAccountContentTagActivity.ClickHandler mClick;

  public LKOfficialAccountContentTagLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptyLayout emptyView, RecyclerView groupRecyclerView,
      RecyclerView tagRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.groupRecyclerView = groupRecyclerView;
    this.tagRecyclerView = tagRecyclerView;
  }

  public abstract void setVm(@Nullable LKOfficialAccountContentTagViewModel vm);

  @Nullable
  public LKOfficialAccountContentTagViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable LKOfficialAccountContentTagActivity.ClickHandler click);

  @Nullable
  public LKOfficialAccountContentTagActivity.ClickHandler getClick() {
    return mClick;
  }
}
