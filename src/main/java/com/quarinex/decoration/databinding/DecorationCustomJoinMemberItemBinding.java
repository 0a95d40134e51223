/*
 * Declares the view and bindable variables for one selectable member row: a CheckedTextView that
 * shows an info string and a checked state. It also offers inflate and bind helpers tied to the
 * decoration_custom_join_member_item layout. The setters are abstract so the implementing class
 * can record dirty bits and request a rebind, while the getters return the last value set.
 */
package com.quarinex.decoration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quarinex.decoration.R;

public abstract class DecorationCustomJoinMemberItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckedTextView checkedTextView;
    /**
     * Holds the last text passed to setInfo and is null until set.
     */
    @Bindable
    public String mInfo;
    /**
     * Boxed so it can be null; the binding shows null as unchecked.
     */
    @Bindable
    public Boolean mIsChecked;
    public DecorationCustomJoinMemberItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,CheckedTextView checkedTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkedTextView = checkedTextView;
    }
    public abstract void setInfo(@Nullable String Info);
    @Nullable
    public String getInfo() {
        return mInfo;
    }

    public abstract void setIsChecked(@Nullable Boolean IsChecked);
    @Nullable
    public Boolean getIsChecked() {
        return mIsChecked;
    }


    @NonNull
    public static DecorationCustomJoinMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses whatever default DataBindingComponent is set in DataBindingUtil.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DecorationCustomJoinMemberItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DecorationCustomJoinMemberItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the item layout and returns its binding. The cast relies on
        // that layout's binding being this type.
        return (DecorationCustomJoinMemberItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.decoration_custom_join_member_item, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static DecorationCustomJoinMemberItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so layout params declared on the row's root are not applied
        // until it is added to a container.
        return (DecorationCustomJoinMemberItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.decoration_custom_join_member_item, null, false, component);
    }
    public static DecorationCustomJoinMemberItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DecorationCustomJoinMemberItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view of the item layout that is already inflated instead of inflating a new one.
        return (DecorationCustomJoinMemberItemBinding)bind(component, view, com.quarinex.decoration.R.layout.decoration_custom_join_member_item);
    }
}
