/*
 * Renders one category row. The title text comes from the model's name; an up or down icon and an
 * open or closed title drawable come from its visiable flag; and the nested list's visibility and
 * contents come from visiable and list. The model object itself is registered as an observable in
 * slot 0, so its property notifications arrive in onChangeViewModel as separate dirty bits.
 * executeBindings maps those bits onto three independent groups of views.
 */
package com.quarinex.decoration.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quarinex.decoration.R;
import com.quarinex.decoration.theme.model.PosterCategoryInfo;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import jp.lorronia.ListDataModel;

import cn.udesk.BR;

import app.binding.common.CommonBindingAdapters;

public class PosterChoiceTagDialogCategoryItemBindingImpl extends PosterChoiceTagDialogCategoryItemBinding {

  @Nullable
  public static final IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The title layout is found by id into slot 4. mapBindings allocates five slots: root, title
    // text, icon, list and this layout.
    sViewsWithIds.put(R.id.layout, 4);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  public PosterChoiceTagDialogCategoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public PosterChoiceTagDialogCategoryItemBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // One local field, which is the model object itself.
    super(bindingComponent, root, 1
        , (ImageView) bindings[2]
        , (RelativeLayout) bindings[4]
        , (TextView) bindings[1]
        , (BBSRecyclerView2) bindings[3]
        );
    this.iconImage.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    this.listView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.vm == variableId) {
      setVm((PosterCategoryInfo) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setVm(@Nullable PosterCategoryInfo vm) {
    // Registration comes before the field is set, so the observer moves to the new model, or is
    // dropped for null, before the next binding pass reads it.
    updateRegistration(0, vm);
    this.viewModel = vm;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((PosterCategoryInfo) object, fieldId);
    }
    return false;
  }
  /**
   * A whole-model change sets 0x1, which reaches every group. visiable sets 0x2 and list sets 0x4,
   * each reaching one group. Any other property id returns false and triggers nothing.
   */
  public final boolean onChangeViewModel(PosterCategoryInfo ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.visiable) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.list) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PosterCategoryInfo vm = viewModel;
    boolean vmIsVisiable = false;
    Drawable viewModelVisiableBooleanIconImageAndroidDrawableDecorationIconDownIconImageAndroidDrawableDecorationIconUp = null;
    String vmName = null;
    Drawable titleTextAndroidDrawableDableOpenTitleTextAndroidDrawableDableClose = null;
    ListDataModel vmList = null;

    if ((dirtyFlags & 0xfL) != 0) {


      // 0xb is 0x1 | 0x2 | 0x8, so the icon, the title drawable and the list visibility follow
      // visiable. Example: a list notification gives flags 0x4, and 0x4 & 0xb is 0, so no drawable
      // is reloaded.
      if ((dirtyFlags & 0xbL) != 0) {

          // With no model, vmIsVisiable stays false, so the row gets the down icon and the closed
          // indicator, and false is passed for the list.
          if (vm != null) {
              // read vm.visiable
              vmIsVisiable = vm.isVisiable();
          }
      if((dirtyFlags & 0xbL) != 0) {
        if(vmIsVisiable) {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x80L;
        }
        else {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
        }
      }

          // read vm.visiable ? @drawable/decoration_icon_up : @drawable/decoration_icon_down
          viewModelVisiableBooleanIconImageAndroidDrawableDecorationIconDownIconImageAndroidDrawableDecorationIconUp = ((vmIsVisiable) ? (AppCompatResources.getDrawable(iconImage.getContext(), R.drawable.decoration_icon_up)) : (AppCompatResources.getDrawable(iconImage.getContext(), R.drawable.decoration_icon_down)));
          // read vm.visiable ? @drawable/poster_indicator_open : @drawable/poster_indicator_close
          titleTextAndroidDrawableDableOpenTitleTextAndroidDrawableDableClose = ((vmIsVisiable) ? (AppCompatResources.getDrawable(titleText.getContext(), R.drawable.poster_indicator_open)) : (AppCompatResources.getDrawable(titleText.getContext(), R.drawable.poster_indicator_close)));
      }
      // 0x9 holds neither 0x2 nor 0x4, so the name is read only when the model is replaced or
      // everything is invalidated. onChangeViewModel handles no name property.
      if ((dirtyFlags & 0x9L) != 0) {

          if (vm != null) {
              // read vm.name
              vmName = vm.getName();
          }
      }
      // 0xd is 0x1 | 0x4 | 0x8, so the list contents follow list notifications but not visiable
      // ones.
      if ((dirtyFlags & 0xdL) != 0) {

          if (vm != null) {
              // read vm.list
              vmList = vm.list;
          }
      }
    }
    if ((dirtyFlags & 0xbL) != 0) {

      ImageViewBindingAdapter.setImageDrawable(this.iconImage, viewModelVisiableBooleanIconImageAndroidDrawableDecorationIconDownIconImageAndroidDrawableDecorationIconUp);
      TextViewBindingAdapter.setDrawableLeft(this.titleText, titleTextAndroidDrawableDableOpenTitleTextAndroidDrawableDableClose);
      // Passes the visibility flag computed above, with a fixed false as the third argument.
      CommonBindingAdapters.setVisibilityState(this.listView, vmIsVisiable, false);
    }
    if ((dirtyFlags & 0x9L) != 0) {

      TextViewBindingAdapter.setText(this.titleText, vmName);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      CommonBindingAdapters.setBbsListData(this.listView, vmList);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm
      flag 1 (0x2L): vm.visiable
      flag 2 (0x4L): vm.list
      flag 3 (0x8L): invalidate all
      flag 4 (0x10L): !vm.visiable
      flag 5 (0x20L): vm.visiable
      flag 6 (0x40L): !vm.visiable
      flag 7 (0x80L): vm.visiable
  flag mapping end*/
}
