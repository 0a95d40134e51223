/*
 * Binds the poster search screen to four variables: a key listener, a text watcher, a view model
 * and a click handler. Each setter and each LiveData change ORs a bit into mDirtyFlags and asks
 * for a rebind. executeBindings then takes and clears those bits under the lock and pushes only
 * the affected values into the views. Text typed into etSearch flows back into vm.message through
 * searchTextListener, and vm.message flows into etSearch, so the field and the view model follow
 * each other both ways.
 */
package com.quarinex.decoration.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.decoration.R;

import cn.udesk.BR;

import app.view.PositionClickListener;

import app.binding.common.CommonBindingAdapters;

public class PosterSearchActivityLayoutBindingImpl extends PosterSearchActivityLayoutBinding implements PositionClickListener.OnPositionClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // layout_search has an id but no expressions, so it takes the last of the six binding slots,
        // after the five tagged views (0 to 4).
        sViewsWithIds.put(R.id.layout_search, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView imageView;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mClickCallback2;
    @Nullable
    public final android.view.View.OnClickListener mClickCallback1;

    /**
     * Receives clicks from the two PositionClickListener instances built in the constructor:
     * position 1 is attached to ivSearchIcon and position 2 to tvCancel. mClick is read at click
     * time, not during executeBindings, which is why the click bit 0x40 appears in no rebind mask.
     * A null handler makes the click do nothing, and any other position is ignored.
     */
    @Override
    public final void onItemClick(int _childPosition, android.view.View _view) {
        switch(_childPosition) {
            case 2: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.quarinex.decoration.poster.activity.PosterSearchActivity.SearchActions click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.finishSearch();
                }
                break;
            }
            case 1: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.quarinex.decoration.poster.activity.PosterSearchActivity.SearchActions click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clearSearchText();
                }
                break;
            }
        }
    }
    /**
     * Copies the current etSearch text into vm.message. It is attached once, on a full rebind, as
     * the inverse hook of TextViewBindingAdapter.setTextWatcher.
     */
    public androidx.databinding.InverseBindingListener searchTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.message.getValue()
            //         is vm.message.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSearch);
            // vm.message
            androidx.lifecycle.MutableLiveData<java.lang.String> vmMessage = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.quarinex.decoration.poster.mvvm.viewmodel.PosterSearchViewModel vm = mVm;
            // vm.message != null
            boolean vmMessageJavaLangObjectNull = false;

            // Either the view model or its message field may be null; in that case the typed text
            // is dropped.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmMessage = vm.message;

                vmMessageJavaLangObjectNull = (vmMessage) != (null);
                if (vmMessageJavaLangObjectNull) {

                    // Writing here fires the message observer, which marks bit 0x4, so the next
                    // rebind passes the same text back to setText on etSearch.
                    vmMessage.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public PosterSearchActivityLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the five tagged views plus layout_search.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public PosterSearchActivityLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, matching ids 0 to 2 in
        // updateLiveDataRegistration and onFieldChange. Slot 1 is etSearch, 2 ivSearchIcon, 5 the
        // LinearLayout and 3 tvCancel.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Binding tags are cleared once the views are mapped; only the root keeps a tag, through
        // setRootTag, so the binding can be looked up from it.
        this.etSearch.setTag(null);
        this.ivSearchIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[4];
        this.imageView.setTag(null);
        this.tvCancel.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback2 = new PositionClickListener(this, 2);
        mClickCallback1 = new PositionClickListener(this, 1);
        // invalidateAll sets bit 0x80, which every rebind mask includes, so the first
        // executeBindings reads every variable and attaches all listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, since mDirtyFlags starts at
            // -1 and is then set to 0x80.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id this layout does not declare yields false so the caller can tell the variable was
        // not taken; a wrong-typed value for a known id throws ClassCastException at the cast.
        if (BR.search == variableId) {
            setSearch((com.quarinex.decoration.poster.activity.PosterSearchActivity.SearchKeyListener) variable);
        }
        else if (BR.edit == variableId) {
            setEdit((com.quarinex.decoration.poster.activity.PosterSearchActivity.SearchTextWatcher) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.quarinex.decoration.poster.mvvm.viewmodel.PosterSearchViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quarinex.decoration.poster.activity.PosterSearchActivity.SearchActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearch(@Nullable com.quarinex.decoration.poster.activity.PosterSearchActivity.SearchKeyListener Search) {
        // Bits: 0x8 search, 0x10 edit, 0x20 vm, 0x40 click; 0x1, 0x2 and 0x4 are vm.searching,
        // vm.hasResult and vm.message, and 0x80 is a full rebind.
        this.mSearch = Search;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.search);
        super.requestRebind();
    }
    @Override
    public void setEdit(@Nullable com.quarinex.decoration.poster.activity.PosterSearchActivity.SearchTextWatcher Edit) {
        this.mEdit = Edit;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.edit);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.quarinex.decoration.poster.mvvm.viewmodel.PosterSearchViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x20 is in the 0xa1, 0xa2 and 0xa4 masks, so a new view model makes all three
            // LiveData fields be re-read and re-registered.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.quarinex.decoration.poster.activity.PosterSearchActivity.SearchActions Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmSearching((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmHasResult((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVmSearching(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSearching, int fieldId) {
        // LiveData changes are reported with BR._all, so only that id marks the field dirty;
        // returning true lets the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmHasResult(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmHasResult, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmMessage(androidx.lifecycle.MutableLiveData<java.lang.String> VmMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing inside the lock means a setter running meanwhile starts fresh bits
        // for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmSearchingGetValue = false;
        java.lang.String vmMessageGetValue = null;
        boolean vmHasResultGetValue = false;
        com.quarinex.decoration.poster.activity.PosterSearchActivity.SearchKeyListener search = mSearch;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmSearching = null;
        com.quarinex.decoration.poster.activity.PosterSearchActivity.SearchTextWatcher edit = mEdit;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmHasResult = null;
        com.quarinex.decoration.poster.mvvm.viewmodel.PosterSearchViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmMessage = null;

        // 0xa7 is 0x80 | 0x20 | 0x4 | 0x2 | 0x1. Each inner mask keeps 0x80 and 0x20 plus one
        // field bit; for example, flags of only 0x2 pass 0xa2 but not 0xa1 or 0xa4, so only
        // hasResult is read.
        if ((dirtyFlags & 0xa7L) != 0) {

            if ((dirtyFlags & 0xa1L) != 0) {

                // read vm.searching.getValue()
                vmSearching = (vm != null) ? vm.searching : null;
                // Registering under id 0 replaces any earlier vm.searching observation, and null
                // removes it; updates arrive only once a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, vmSearching);

                // safeUnbox turns a null Boolean, or a missing vm, into false.
                vmSearchingGetValue = androidx.databinding.ViewDataBinding.safeUnbox((vmSearching != null) ? vmSearching.getValue() : null);
            }
            if ((dirtyFlags & 0xa2L) != 0) {

                // read vm.hasResult.getValue()
                vmHasResult = (vm != null) ? vm.hasResult : null;
                updateLiveDataRegistration(1, vmHasResult);

                vmHasResultGetValue = androidx.databinding.ViewDataBinding.safeUnbox((vmHasResult != null) ? vmHasResult.getValue() : null);
            }
            if ((dirtyFlags & 0xa4L) != 0) {

                // read vm.message
                vmMessage = (vm != null) ? vm.message : null;
                updateLiveDataRegistration(2, vmMessage);

                // read vm.message.getValue()
                vmMessageGetValue = (vmMessage != null) ? vmMessage.getValue() : null;
            }
        }
        // 0x90 is a full rebind or a new edit watcher; 0x88 below is a full rebind or a new key
        // listener.
        if ((dirtyFlags & 0x90L) != 0) {

            this.etSearch.addTextChangedListener(edit);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            this.etSearch.setOnKeyListener(search);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSearch, vmMessageGetValue);
        }
        // Work that depends on no variable runs only on a full rebind, so the inverse listener and
        // both click callbacks are attached once.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSearch, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchTextListener);
            this.ivSearchIcon.setOnClickListener(mClickCallback1);
            this.tvCancel.setOnClickListener(mClickCallback2);
        }
        // ivSearchIcon receives the unboxed vm.searching and the slot 4 image the unboxed
        // vm.hasResult, each with false as the third argument.
        if ((dirtyFlags & 0xa1L) != 0) {

            CommonBindingAdapters.setVisibilityState(this.ivSearchIcon, vmSearchingGetValue, false);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            CommonBindingAdapters.setVisibilityState(this.imageView, vmHasResultGetValue, false);
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
