package com.daldenia.component.officialaccounts.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.officialaccounts.ui.activity.LKOfficalAccountLocationActivity;
import com.daldenia.app.officialaccounts.ui.mvvm.viewmodel.LKOfficalAccountLocationViewModel;
import com.daldenia.component.officialaccounts.R;

import app.binding.common.CommonBindingAdapters;
import cn.udesk.BR;

/**
 * The location screen's binding: the view model's list data goes to the list, the search input's text goes two-way
 * into its keyword, the clear icon clears it through the search-bar handler, and the input's focus tells the
 * handler whether search is on.
 */
public class LKOfficalAccountLocationLayoutBindingImpl extends LKOfficalAccountLocationLayoutBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.location_list, 1);
    sViewsWithIds.put(R.id.search_input, 2);
    sViewsWithIds.put(R.id.container_frame, 3);
    sViewsWithIds.put(R.id.first_icon, 4);
    sViewsWithIds.put(R.id.second_icon, 5);
    sViewsWithIds.put(R.id.third_icon, 6);
    sViewsWithIds.put(R.id.title_bar, 7);
    sViewsWithIds.put(R.id.first_text, 8);
    sViewsWithIds.put(R.id.second_text, 9);
    sViewsWithIds.put(R.id.first_divider, 10);
    sViewsWithIds.put(R.id.second_divider, 11);
  }

  public long mDirtyFlags = -1;

  public LKOfficalAccountLocationLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  public LKOfficalAccountLocationLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
      , (com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) bindings[1]
      , (android.widget.EditText) bindings[2]
      , (android.widget.FrameLayout) bindings[3]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.ImageView) bindings[6]
      , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[7]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[9]
      , (android.view.View) bindings[10]
      , (android.view.View) bindings[11]
      );
    ((View) bindings[0]).setTag(null);
    searchInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        LKOfficalAccountLocationViewModel vm = mVm;
        if (vm != null) {
          vm.getKeyWord().setValue(s.toString());
        }
      }
    });
    secondIcon.setOnClickListener(v -> {
      searchInput.setText(null);
      if (mClick != null) {
        mClick.onClear(v);
      }
    });
    searchInput.setOnFocusChangeListener((v, hasFocus) -> {
      if (mClick != null) {
        mClick.onEnableChanged(hasFocus);
      }
    });
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.vm == variableId) {
      setVm((LKOfficalAccountLocationViewModel) variable);
    }
    else if (BR.click == variableId) {
      setClick((LKOfficalAccountLocationActivity.SearchBarController) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable LKOfficalAccountLocationViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    updateLiveDataRegistration(0, Vm == null ? null : Vm.getListData());
    updateLiveDataRegistration(1, Vm == null ? null : Vm.getKeyWord());
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  public void setClick(@Nullable LKOfficalAccountLocationActivity.SearchBarController Click) {
    this.mClick = Click;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    synchronized(this) {
      mDirtyFlags |= localFieldId == 1 ? 0x8L : 0x2L;
    }
    return true;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LKOfficalAccountLocationViewModel vm = mVm;
    if ((dirtyFlags & 0x7L) != 0 && vm != null) {
      CommonBindingAdapters.setBbsListData(recyclerView, vm.getListData().getValue());
    }
    // The keyword shown in the input follows the view model's when it is set from outside.
    if ((dirtyFlags & 0xDL) != 0 && vm != null) {
      String keyWord = vm.getKeyWord().getValue();
      if (keyWord != null && !keyWord.contentEquals(searchInput.getText())) {
        searchInput.setText(keyWord);
      }
    }
  }
}
