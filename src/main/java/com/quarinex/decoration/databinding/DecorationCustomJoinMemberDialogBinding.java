/*
 * Exposes the five views of the decoration_custom_join_member_dialog layout as final fields, plus
 * two bindable slots that the layout's expressions read: a CustomJoinMemberViewModel and a
 * CustomJoinMemberDialog.ClickHandler. Their setters are abstract, so storing a value and
 * scheduling the rebind are the subclass's job. The getters here only return the stored field,
 * which stays null until the matching setter runs. Each static factory ends in bind or
 * inflateInternal with this layout id and casts the result to this type.
 */
package com.quarinex.decoration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.dialog.CustomJoinMemberDialog;
import com.quarinex.decoration.marketing.mvvm.viewmodel.CustomJoinMemberViewModel;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

public abstract class DecorationCustomJoinMemberDialogBinding extends ViewDataBinding {
    @NonNull
    public final BBSRecyclerView2 recyclerView;

    @NonNull
    public final CheckedTextView checkedItem;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView actionText;

    /**
     * Set through setVm; assigning this public field directly skips whatever the subclass setter
     * does with the new value.
     */
    @Bindable
    public CustomJoinMemberViewModel vm;

    @Bindable
    public CustomJoinMemberDialog.ClickHandler click;

    /**
     * Stores the views the subclass found, in parameter order; vm and click are not set here and
     * start out null.
     */
    public DecorationCustomJoinMemberDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, BBSRecyclerView2 recyclerView, CheckedTextView checkedItem, TextView hintText, TextView tipText, TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.checkedItem = checkedItem;
        this.hintText = hintText;
        this.tipText = tipText;
        this.actionText = actionText;
    }

    public abstract void setVm(@Nullable CustomJoinMemberViewModel vm);

    @Nullable
    public CustomJoinMemberViewModel getVm() {
        return vm;
    }

    public abstract void setClick(@Nullable CustomJoinMemberDialog.ClickHandler click);

    @Nullable
    public CustomJoinMemberDialog.ClickHandler getClick() {
        return click;
    }

    public static DecorationCustomJoinMemberDialogBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DecorationCustomJoinMemberDialogBinding bindViewWithComponent(@NonNull View view,
          @Nullable Object bindingComponent) {
        // Builds over an existing tree of this layout; the cast holds because this layout id maps
        // to a subclass of this type.
        return (DecorationCustomJoinMemberDialogBinding)bind(bindingComponent, view, R.layout.decoration_custom_join_member_dialog);
    }

    @NonNull
    public static DecorationCustomJoinMemberDialogBinding inflateLayout(@NonNull LayoutInflater inflater) {
        return inflateLayoutWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DecorationCustomJoinMemberDialogBinding inflateLayoutInGroup(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateLayoutInGroupWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DecorationCustomJoinMemberDialogBinding inflateLayoutInGroupWithComponent(
          @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
          @Nullable Object bindingComponent) {
        return (DecorationCustomJoinMemberDialogBinding)inflateInternal(inflater, R.layout.decoration_custom_join_member_dialog, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DecorationCustomJoinMemberDialogBinding inflateLayoutWithComponent(@NonNull
          LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to the
        // dialog itself.
        return (DecorationCustomJoinMemberDialogBinding)inflateInternal(inflater, R.layout.decoration_custom_join_member_dialog, null, false, bindingComponent);
    }
}
