package com.quarinex.cms4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.cms4.R;
import com.quarinex.cms4.dialog.dialog.CmsTipsDialog;
import com.quarinex.cms4.dialog.mvvm.viewmodel.CmsTipsDialogViewModel;

/**
 * Abstract binding for cms_tips_dialog. The three view fields are set once in the constructor. The
 * subclass tracks what changed and rebinds.
 */
public abstract class CmsTipsDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView confirmView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView messageView;

    /**
     * Assigning click or vm directly skips the rebind that setClick and setVm schedule, so callers
     * should use the setters.
     */
    @Bindable
    public CmsTipsDialog.ClickHandler click;

    @Bindable
    public CmsTipsDialogViewModel vm;

    /**
     * _localFieldCount is the number of observable slots the subclass watches. The implementation
     * passes 2, one each for the title and message fields.
     */
    public CmsTipsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView confirmView, TextView titleView, TextView messageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmView = confirmView;
        this.titleView = titleView;
        this.messageView = messageView;
    }

    public abstract void setClick(@Nullable CmsTipsDialog.ClickHandler click);

    @Nullable
    public CmsTipsDialog.ClickHandler getClick() {
        return click;
    }

    public abstract void setVm(@Nullable CmsTipsDialogViewModel vm);


    @Deprecated
    public static CmsTipsDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id decides which binding gets created. The cast holds only for a view
        // inflated from cms_tips_dialog.
        return (CmsTipsDialogBinding)bind(component, view, R.layout.cms_tips_dialog);
    }

    @Nullable
    public CmsTipsDialogViewModel getVm() {
        return vm;
    }

    public static CmsTipsDialogBinding bind(@NonNull View view) {
        // Same as the two-argument form, using the default DataBindingComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view hierarchy specified by the file, {@code cms_tips_dialog.xml}.
     * <p>
     * If {@code attachToParent} is {@code true}, the inflated {@code View} is attached to
     * {@code parent}; otherwise it is returned without being attached.
     * It uses the default {@code DataBindingComponent}.
     * @param inflater The LayoutInflater used to inflate the View.
     * @param parent The parent onto which the inflated View will be attached.
     * @param attachToParent Whether the inflated View is attached to the parent.
     * @return The binding of the inflated view.
     */
    @NonNull
    public static CmsTipsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view hierarchy specified by the file, {@code cms_tips_dialog.xml}.
     * <p>
     * If {@code attachToParent} is {@code true}, the inflated {@code View} is attached to
     * {@code parent}; otherwise it is returned without being attached.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @param parent The parent onto which the inflated View will be attached.
     * @param attachToParent Whether the inflated View is attached to the parent.
     * @param bindingComponent The bindingComponent used for the binding.
     * @return The binding of the inflated view.
     */
    @Deprecated
    @NonNull
    public static CmsTipsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent, @Nullable Object bindingComponent) {
        // The layout id passed here determines the binding class, so the cast depends on it
        // staying cms_tips_dialog.
        return (CmsTipsDialogBinding)inflateInternal(inflater, R.layout.cms_tips_dialog, parent, attachToParent, bindingComponent);
    }

    /**
     * Inflates the view hierarchy specified by the file, {@code cms_tips_dialog.xml},
     * without attaching it to a parent {@link ViewGroup}. To attach it to a parent, see
     * {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     * It uses the default {@code DataBindingComponent}.
     * @param inflater The LayoutInflater used to inflate the View.
     * @return The binding of the inflated view.
     */
    @NonNull
    public static CmsTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view hierarchy specified by the file, {@code cms_tips_dialog.xml},
     * without attaching it to a parent {@link ViewGroup}. To attach it to a parent, see
     * {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @param bindingComponent The bindingComponent used for the binding.
     * @return The binding of the inflated view.
     */
    @Deprecated
    @NonNull
    public static CmsTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // With a null parent and no attach, LayoutInflater does not apply the root's layout params
        // until a parent adds the view.
        return (CmsTipsDialogBinding)inflateInternal(inflater, R.layout.cms_tips_dialog, null, false, bindingComponent);
    }
}
