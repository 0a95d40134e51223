/*
 * Declares the views of one category row in the tag choice dialog (an icon, a title layout and
 * text, and a nested list) and a slot for the PosterCategoryInfo the row shows. Every static
 * inflate and bind method resolves to poster_choice_tag_dialog_category_item, and the
 * default-component overloads delegate to the ones taking a component. The subclass implements
 * setVm and registers the model, so the model's property changes reach the row.
 */
package com.quarinex.decoration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.decoration.R;
import com.quarinex.decoration.theme.model.PosterCategoryInfo;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

public abstract class PosterChoiceTagDialogCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  /**
   * The subclass finds this layout by id and binds no value to it.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final BBSRecyclerView2 listView;

  @Bindable
  public PosterCategoryInfo viewModel;

  /**
   * The argument order differs from the array slots the subclass passes: icon is slot 2, title
   * layout 4, title text 1 and list 3.
   */
  public PosterChoiceTagDialogCategoryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconImage, RelativeLayout titleLayout, TextView titleText,
      BBSRecyclerView2 listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.listView = listView;
  }

  public abstract void setVm(@Nullable PosterCategoryInfo vm);

  /**
   * Returns whatever setVm stored last, or null before the first call.
   */
  @Nullable
  public PosterCategoryInfo getVm() {
    return viewModel;
  }

  @NonNull
  public static PosterChoiceTagDialogCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PosterChoiceTagDialogCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PosterChoiceTagDialogCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PosterChoiceTagDialogCategoryItemBinding>inflateInternal(inflater, R.layout.poster_choice_tag_dialog_category_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PosterChoiceTagDialogCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned view carries no parent layout parameters
    // until a caller adds it to a container.
    return ViewDataBinding.<PosterChoiceTagDialogCategoryItemBinding>inflateInternal(inflater, R.layout.poster_choice_tag_dialog_category_item, null, false, component);
  }

  public static PosterChoiceTagDialogCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PosterChoiceTagDialogCategoryItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PosterChoiceTagDialogCategoryItemBinding)bind(component, view, R.layout.poster_choice_tag_dialog_category_item);
  }
}
