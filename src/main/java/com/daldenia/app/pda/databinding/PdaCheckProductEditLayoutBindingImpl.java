/*
 * Keeps the product-edit screen's views in step with a PdaCheckProductEditViewModel and forwards
 * taps to a PdaCheckProductEditActivity.ClickProxy. Setters and observable callbacks only OR bits
 * into mDirtyFlags under a lock and request a rebind. executeBindings later snapshots and clears
 * those bits, rereads only the view-model values whose bits are set, and pushes formatted text,
 * enabled state and listeners into the views. Three inverse listeners carry user edits of the
 * amount, purchase price and purchase money fields back into the matching MutableLiveData, closing
 * a two-way loop. mDirtyFlags starts with every bit set, but the constructor's invalidateAll
 * replaces that with the single full-pass bit 0x200.
 */
package com.daldenia.app.pda.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.daldenia.app.pda.R;
import com.daldenia.app.pda.check.ui.activity.PdaCheckProductEditActivity;
import com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckProductEditViewModel;
import com.daldenia.app.pda.model.PdaProduct;
import com.daldenia.app.pda.model.PdaProductSpecification;

import app.pda.util.PdaUtils;

import callback.ClickHandler;

import app.binding.common.CommonBindingAdapters;

import cn.udesk.BR;

/**
 * Binds one layout and implements ClickCallback, so the six ClickHandlers built in the constructor
 * can report taps back through _internalCallbackOnClick.
 */
public class PdaCheckProductEditLayoutBindingImpl extends PdaCheckProductEditLayoutBinding implements ClickHandler.ClickCallback{
    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view IDs to slots in the bindings array for views that carry no binding expression.
     * Slots 21 to 43 are filled this way, while slots 0 to 20 are found by mapBindings through
     * their binding tags.
     */
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each slot here must match the cast the constructor applies to it. For example, slot 21
        // is handed to the base class as a ConstraintLayout, so moving an ID to another slot would
        // put the wrong view type in a field and fail the cast.
        sViewsWithIds.put(R.id.content_view, 21);
        sViewsWithIds.put(R.id.fl_title_layout, 22);
        sViewsWithIds.put(R.id.ll_top, 23);
        sViewsWithIds.put(R.id.gl_ver, 24);
        sViewsWithIds.put(R.id.line1, 25);
        sViewsWithIds.put(R.id.line2, 26);
        sViewsWithIds.put(R.id.line3, 27);
        sViewsWithIds.put(R.id.line4, 28);
        sViewsWithIds.put(R.id.line5, 29);
        sViewsWithIds.put(R.id.line6, 30);
        sViewsWithIds.put(R.id.line7, 31);
        sViewsWithIds.put(R.id.tv_stock_amount_desc, 32);
        sViewsWithIds.put(R.id.tv_location_desc, 33);
        sViewsWithIds.put(R.id.iv_location_more, 34);
        sViewsWithIds.put(R.id.tv_check_price_desc, 35);
        sViewsWithIds.put(R.id.tv_check_price_unit_desc, 36);
        sViewsWithIds.put(R.id.tv_amount_desc, 37);
        sViewsWithIds.put(R.id.tv_purch_money_desc, 38);
        sViewsWithIds.put(R.id.tv_purch_money_unit_desc, 39);
        sViewsWithIds.put(R.id.tv_present_count_desc, 40);
        sViewsWithIds.put(R.id.tv_mark_desc, 41);
        sViewsWithIds.put(R.id.space_remark, 42);
        // 43 is the highest slot, which is why the constructor asks mapBindings for an array of
        // 44.
        sViewsWithIds.put(R.id.ll_bottom, 43);
    }
    // views
    @androidx.annotation.NonNull
    public final View mboundView12;
    /**
     * These views have bindings but no ID, so they are held here rather than in the base class. 16
     * shows the order count, 2 the goods name, 3 the bar-code line and 5 the sale-price line,
     * while 12 and 9 only follow the editable flag.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView16;
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView2;
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView3;
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView5;
    @androidx.annotation.NonNull
    public final android.view.View mboundView9;
    // listeners
    @androidx.annotation.Nullable
    public final android.view.View.OnClickListener mCallback1;
    /**
     * mCallback1 to mCallback6 are created once in the constructor and attached only in the
     * full-pass block of executeBindings.
     */
    @androidx.annotation.Nullable
    public final android.view.View.OnClickListener mCallback2;
    @androidx.annotation.Nullable
    public final android.view.View.OnClickListener mCallback6;
    @androidx.annotation.Nullable
    public final android.view.View.OnClickListener mCallback5;
    @androidx.annotation.Nullable
    public final android.view.View.OnClickListener mCallback3;
    @androidx.annotation.Nullable
    public final android.view.View.OnClickListener mCallback4;
    /**
     * Cached cancel listener, created lazily in executeBindings and reused on later passes, so a
     * new click proxy only swaps its target instead of allocating a new listener.
     */
    public ProxyClickListenerA clickListenerA;
    /**
     * Cached confirm listener, kept the same way as clickListenerA.
     */
    public ProxyClickListenerB clickListenerB;
    /**
     * Fires when the amount field's text changes, through the text watcher attached in the full
     * pass, and copies the new text into viewModel.amount. That LiveData update sets bit 0x4 and
     * rebinds. The setText adapter leaves the field alone when the text already matches, so the
     * round trip settles after one pass.
     */
    public InverseBindingListener amountEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.amount.value
            //         is viewModel.amount.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(amountEdit);
            // localize variables for thread safety
            // viewModel.amount
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAmount = null;
            // viewModel
            com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckProductEditViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.amount != null
            boolean viewModelAmountJavaLangObjectNull = false;


            // With no view model or no amount LiveData, the edit is dropped and the typed text
            // lives only in the view.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // The LiveData is fetched at edit time rather than cached, so edits always reach
                // whichever view model is current.
                viewModelAmount = viewModel.getAmount();

                viewModelAmountJavaLangObjectNull = (viewModelAmount) != (null);
                if (viewModelAmountJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread, and text watchers fire there,
                    // so the value is set directly instead of posted.
                    viewModelAmount.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same round trip as the amount listener, for the purchase price field and
     * viewModel.purchPrice, whose change sets bit 0x8.
     */
    public InverseBindingListener purchPriceEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.purchPrice.value
            //         is viewModel.purchPrice.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(purchPriceEdit);
            // localize variables for thread safety
            // viewModel.purchPrice
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPurchPrice = null;
            // viewModel
            com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckProductEditViewModel viewModel = mViewModel;
            // viewModel.purchPrice != null
            boolean viewModelPurchPriceJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPurchPrice = viewModel.getPurchPrice();

                viewModelPurchPriceJavaLangObjectNull = (viewModelPurchPrice) != (null);
                if (viewModelPurchPriceJavaLangObjectNull) {




                    viewModelPurchPrice.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same round trip for the purchase money field and viewModel.purchMoney, whose change sets bit
     * 0x2.
     */
    public InverseBindingListener purchMoneyEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.purchMoney.value
            //         is viewModel.purchMoney.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(purchMoneyEdit);
            // localize variables for thread safety
            // viewModel.purchMoney
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPurchMoney = null;
            // viewModel
            com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckProductEditViewModel viewModel = mViewModel;
            // viewModel.purchMoney != null
            boolean viewModelPurchMoneyJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPurchMoney = viewModel.getPurchMoney();

                viewModelPurchMoneyJavaLangObjectNull = (viewModelPurchMoney) != (null);
                if (viewModelPurchMoneyJavaLangObjectNull) {




                    viewModelPurchMoney.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    /**
     * Inflation path: mapBindings walks root and fills a 44-slot array before the array
     * constructor runs. Slots 0 to 20 come from binding tags and slots 21 to 43 from
     * sViewsWithIds.
     */
    public PdaCheckProductEditLayoutBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    public PdaCheckProductEditLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed fields, local IDs 0 to 6. It matches the cases in
        // onFieldChange and the registration slots used in executeBindings. The view arguments
        // must stay in the base class's field order.
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.FrameLayout) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (android.widget.ImageView) bindings[34]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[31]
            , (android.widget.LinearLayout) bindings[43]
            , (com.daldenia.component.ui.view.KeyboardLinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[23]
            , (android.view.View) bindings[42]
            , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to find these views, which frees each tag for
        // other use. Every view with a binding expression gets this treatment.
        this.locationView.setTag(null);
        this.amountEdit.setTag(null);
        this.giftAmountView.setTag(null);
        this.purchPriceEdit.setTag(null);
        this.remarkView.setTag(null);
        this.purchMoneyEdit.setTag(null);
        this.rootView.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.titleBar.setTag(null);
        this.cancelText.setTag(null);
        this.confirmText.setTag(null);
        this.goodsSpecText.setTag(null);
        this.locationText.setTag(null);
        this.remarkCountText.setTag(null);
        this.storeAmountText.setTag(null);
        this.unitText.setTag(null);
        // Ties the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback3 = new ClickHandler(this, 3);
        // The numbers passed to the ClickHandlers are the source IDs switched on in
        // _internalCallbackOnClick. Changing one here without changing the switch sends a tap to
        // the wrong proxy method.
        mCallback1 = new ClickHandler(this, 1);
        mCallback4 = new ClickHandler(this, 4);
        mCallback5 = new ClickHandler(this, 5);
        mCallback2 = new ClickHandler(this, 2);
        mCallback6 = new ClickHandler(this, 6);
        // Runs last so that the first pass, which attaches mCallback1 to mCallback6, finds them
        // already built.
        invalidateAll();
    }

    /**
     * Setting mDirtyFlags to just 0x200 is enough for a full pass, because every mask in
     * executeBindings includes 0x200. For example, 0x200 & 0x281 and 0x200 & 0x300 are both
     * non-zero, so product text, view-model fields, click listeners and the one-time wiring all
     * run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, including bits raised by a view-model change that has not
     * been bound yet.
     */
    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use, so a bit set on another thread is
        // seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any variable ID other than vm and click, telling the caller this layout
     * does not declare it. A wrong object type for a known ID fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckProductEditViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.daldenia.app.pda.check.ui.activity.PdaCheckProductEditActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x80 appears in every view-model mask, from 0x281 and 0x282 up to 0x2c0. A new view
     * model therefore rereads all seven observables and moves each registration to the new
     * instance, but leaves the click listeners alone. The field is written outside the lock; only
     * the flag update is synchronized.
     */
    @Override
    public void setVm(@androidx.annotation.Nullable com.daldenia.app.pda.check.ui.mvvm.viewmodel.PdaCheckProductEditViewModel Vm) {
        this.mViewModel = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    /**
     * Bit 0x100 is tested only by the 0x300 mask, so a new proxy rebuilds just the cancel and
     * confirm listeners. The six ClickHandlers read mClick at tap time and need no rewiring.
     */
    @Override
    public void setClick(@androidx.annotation.Nullable com.daldenia.app.pda.check.ui.activity.PdaCheckProductEditActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    /**
     * Called when a registered observable changes. localFieldId is the slot passed to
     * updateLiveDataRegistration or updateRegistration in executeBindings. An ID outside 0 to 6
     * returns false and causes no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProduct((androidx.lifecycle.MutableLiveData<com.daldenia.app.pda.model.PdaProduct>) object, fieldId);
            case 1 :
                return onChangeViewModelPurchMoney((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAmount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPurchPrice((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelEditable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelRemarkCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange method sets the bit 1 << localFieldId for its observable. Product 0 → 0x1,
     * purchMoney 1 → 0x2, amount 2 → 0x4, purchPrice 3 → 0x8, enable 4 → 0x10, editable 5 → 0x20,
     * remarkCount 6 → 0x40. Returning true asks for a rebind; only a whole-object change
     * (BR._all) counts.
     */
    public final boolean onChangeViewModelProduct(androidx.lifecycle.MutableLiveData<com.daldenia.app.pda.model.PdaProduct> ViewModelProduct, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPurchPrice(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPurchPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAmount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPurchMoney(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPurchMoney, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelEditable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEditable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * remarkCount is an ObservableField rather than a LiveData, which is why executeBindings
     * registers it with updateRegistration instead of updateLiveDataRegistration.
     */
    public final boolean onChangeViewModelRemarkCount(androidx.databinding.ObservableField<java.lang.Integer> ViewModelRemarkCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs when a rebind is requested. It copies and clears mDirtyFlags under the lock first, so a
     * change that arrives during the pass sets fresh bits and schedules another pass rather than
     * being lost. All view-model reads happen before any view is touched, and each view update
     * runs only when its mask matches.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PdaCheckProductEditViewModel viewModel = mViewModel;
        PdaCheckProductEditActivity.ClickProxy clickProxyClick = mClick;
        LiveData<PdaProduct> viewModelProduct = null;
        PdaProduct viewModelProductGetValue = null;
        PdaProductSpecification productInfo = null;
        String productGoodsName = null;
        String productRemark = null;
        double productSourceAmount = 0.0;
        double productGiftAmount = 0.0;
        String productLocationName = null;
        String productBarCode = null;
        boolean goodsNameJavaLangObjectNull = false;
        String stringValueOfProductSourceAmount = null;
        String stringValueOfProductGiftAmount = null;
        String stringBarCodeProductBarCode = null;
        String productInfoStoreAmount = null;
        String productInfoProductSalePrice = null;
        String productInfoGoodsSpec = null;
        String productInfoBasicUnit = null;
        String trimmedSourceAmount = null;
        String stringOrderCount = null;
        String stringSalePrice = null;
        boolean goodsSpecJavaLangObjectNull = false;
        boolean basicUnitJavaLangObjectNull = false;
        LiveData<String> viewModelPurchMoney = null;
        String viewModelPurchMoneyGetValue = null;
        LiveData<String> viewModelAmount = null;
        String viewModelAmountGetValue = null;
        LiveData<String> viewModelPurchPrice = null;
        String viewModelPurchPriceGetValue = null;
        LiveData<Boolean> viewModelEnable = null;
        boolean viewModelEnableGetValue = false;
        LiveData<Boolean> viewModelEditable = null;
        boolean viewModelEditableGetValue = false;
        ObservableField<Integer> viewModelRemarkCount = null;
        String stringRemarkCount = null;
        ProxyClickListenerA clickProxyCancelListener = null;
        ProxyClickListenerB clickProxyConfirmListener = null;
        String goodsNameOrDefault = null;
        String stringGoodsSpec = null;
        String stringUnit = null;

        // 0x2ff covers every bit except the click bit 0x100, so a change to mClick alone skips all
        // view-model reads. Example: setClick leaves the flags at 0x100, and 0x100 & 0x2ff is
        // zero.
        if ((dirtyFlags & 0x2ffL) != 0) {


            // Product-derived text depends on bit 0x1 (a new product value), 0x80 (a new view
            // model) or 0x200 (a full pass).
            if ((dirtyFlags & 0x281L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.product
                        viewModelProduct = viewModel.getProduct();
                    }
                    // Registering slot 0 on every such pass keeps the observer on the current
                    // product LiveData. With a null view model, the null argument drops the old
                    // registration.
                    updateLiveDataRegistration(0, viewModelProduct);


                    // getValue returns the current product at once. A LiveData with no value yet
                    // yields null, which leads to the null-product path below.
                    if (viewModelProduct != null) {
                        // read viewModel.product.value
                        viewModelProductGetValue = viewModelProduct.getValue();
                    }


                    // With no product value, every field below keeps its default: null strings and
                    // 0.0 amounts. The source and gift amounts then show as 0.0, and the goods
                    // name takes the fallback.
                    if (viewModelProductGetValue != null) {
                        // read viewModel.product.value.getGoodsName()
                        productGoodsName = viewModelProductGetValue.getGoodsName();
                        // read viewModel.product.value.getInfo()
                        productInfo = viewModelProductGetValue.getInfo();
                        // read viewModel.product.value.getRemark()
                        productRemark = viewModelProductGetValue.getRemark();
                        // read viewModel.product.value.getSourceAmount()
                        productSourceAmount = viewModelProductGetValue.getSourceAmount();
                        // read viewModel.product.value.getGiftAmount()
                        productGiftAmount = viewModelProductGetValue.getGiftAmount();
                        // read viewModel.product.value.getLocationName()
                        productLocationName = viewModelProductGetValue.getLocationName();
                        // read viewModel.product.value.getBarCode()
                        productBarCode = viewModelProductGetValue.getBarCode();
                    }

                    // read (viewModel.product.value.goodsName == null)
                    goodsNameJavaLangObjectNull = (productGoodsName) == (null);
                    // read (`` + viewModel.product.value.sourceAmount)
                    stringValueOfProductSourceAmount = ("" + (productSourceAmount));
                    // read (`` + viewModel.product.value.giftAmount)
                    stringValueOfProductGiftAmount = ("" + (productGiftAmount));
                    // read (`条码：` + viewModel.product.value.barCode)
                    stringBarCodeProductBarCode = ("条码：" + (productBarCode));
                if((dirtyFlags & 0x281L) != 0) {
                    if(goodsNameJavaLangObjectNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // Stock and sale price come from info methods that take the info object itself
                    // as their argument. With no info both stay null, and the sale-price line then
                    // ends in the text null after its prefix.
                    if (productInfo != null) {
                        // read viewModel.product.value.info.getStoreAmount()
                        productInfo.getStoreAmount(productInfo);
                        productInfoStoreAmount = productInfo.getStoreAmount(productInfo);
                        // read viewModel.product.value.info.getProductSalePrice()
                        productInfo.getProductSalePrice(productInfo);
                        productInfoProductSalePrice = productInfo.getProductSalePrice(productInfo);
                    }


                    if (productInfo != null) {
                        // read viewModel.product.value.info.goodsSpec
                        productInfoGoodsSpec = productInfo.getGoodsSpec();
                        // read viewModel.product.value.info.basicUnit
                        productInfoBasicUnit = productInfo.getBasicUnit();
                    }

                    // Example: a source amount of 12.5 concatenates to the string 12.5 before
                    // trimTrailingZeros runs. A whole amount of 12 first becomes 12.0, because
                    // Java's double-to-string keeps a decimal part.
                    trimmedSourceAmount = PdaUtils.INSTANCE.trimTrailingZeros(stringValueOfProductSourceAmount);
                    // read (`零售价：¥` + viewModel.product.value.info.productSalePrice)
                    stringSalePrice = ("零售价：¥" + (productInfoProductSalePrice));
                    // read (viewModel.product.value.info.goodsSpec == null)
                    goodsSpecJavaLangObjectNull = (productInfoGoodsSpec) == (null);
                    // read (viewModel.product.value.info.basicUnit == null)
                    basicUnitJavaLangObjectNull = (productInfoBasicUnit) == (null);
                if((dirtyFlags & 0x281L) != 0) {
                    if(goodsSpecJavaLangObjectNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x281L) != 0) {
                    if(basicUnitJavaLangObjectNull) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read (`订单数量：` + trimTrailingZeros(`` + viewModel.product.value.sourceAmount))
                    stringOrderCount = ("订单数量：" + (trimmedSourceAmount));
            }

            // Each remaining view-model field follows one pattern. Its own bit, 0x80 or 0x200
            // triggers a reread; its registration slot is the bit's position, so bit 0x2 uses slot
            // 1; and a null view model leaves the value null or false.
            if ((dirtyFlags & 0x282L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.purchMoney
                        viewModelPurchMoney = viewModel.getPurchMoney();
                    }
                    // Slot 1 matches case 1 in onFieldChange and bit 0x2.
                    updateLiveDataRegistration(1, viewModelPurchMoney);


                    if (viewModelPurchMoney != null) {
                        // read viewModel.purchMoney.value
                        viewModelPurchMoneyGetValue = viewModelPurchMoney.getValue();
                    }
            }
            if ((dirtyFlags & 0x284L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.amount
                        viewModelAmount = viewModel.getAmount();
                    }
                    updateLiveDataRegistration(2, viewModelAmount);


                    if (viewModelAmount != null) {
                        // read viewModel.amount.value
                        viewModelAmountGetValue = viewModelAmount.getValue();
                    }
            }
            if ((dirtyFlags & 0x288L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.purchPrice
                        viewModelPurchPrice = viewModel.getPurchPrice();
                    }
                    updateLiveDataRegistration(3, viewModelPurchPrice);


                    if (viewModelPurchPrice != null) {
                        // read viewModel.purchPrice.value
                        viewModelPurchPriceGetValue = viewModelPurchPrice.getValue();
                    }
            }
            if ((dirtyFlags & 0x290L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.enable
                        viewModelEnable = viewModel.getEnable();
                    }
                    // safeUnbox turns a missing LiveData or a null value into false, so in that
                    // case the location view is given false.
                    updateLiveDataRegistration(4, viewModelEnable);


                    // read safeUnbox(viewModel.enable.value)
                    viewModelEnableGetValue = ViewDataBinding.safeUnbox(viewModelEnable != null ? viewModelEnable.getValue() : null);
            }
            if ((dirtyFlags & 0x2a0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.editable
                        viewModelEditable = viewModel.getEditable();
                    }
                    updateLiveDataRegistration(5, viewModelEditable);


                    // read safeUnbox(viewModel.editable.value)
                    viewModelEditableGetValue = ViewDataBinding.safeUnbox(viewModelEditable != null ? viewModelEditable.getValue() : null);
            }
            // Example: a remark count of 15 shows as 15/200. With no field or a null value,
            // String.valueOf yields the text null, giving null/200.
            if ((dirtyFlags & 0x2c0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.remarkCount
                        viewModelRemarkCount = viewModel.getRemarkCount();
                    }
                    updateRegistration(6, viewModelRemarkCount);


                    // read (viewModel.remarkCount.get() + `/200`)
                    stringRemarkCount = String.valueOf(viewModelRemarkCount != null ? viewModelRemarkCount.get() : null) + "/200";
            }
        }
        // Runs for a new proxy (0x100) or a full pass (0x200). With a null proxy neither listener
        // is built, so both buttons receive a null listener further down.
        if ((dirtyFlags & 0x300L) != 0) {

                // setProxy returns the listener itself for a non-null proxy, and the cached
                // instance is kept across passes.
                if (clickProxyClick != null) {
                    // read clickProxy::cancel
                    clickProxyCancelListener = (((clickListenerA == null) ? (clickListenerA = new ProxyClickListenerA()) : clickListenerA).setProxy(clickProxyClick));
                    // read clickProxy::confirm
                    clickProxyConfirmListener = (((clickListenerB == null) ? (clickListenerB = new ProxyClickListenerB()) : clickListenerB).setProxy(clickProxyClick));
                }
        }

        // Null goods name, spec or unit fall back here. The name falls back to a fixed placeholder
        // string, and the spec and unit fall back to an empty string after their label prefix.
        if ((dirtyFlags & 0x281L) != 0) {

                    // read (goodsName == null) ? `哈哈哈` : goodsName
                    goodsNameOrDefault = ((goodsNameJavaLangObjectNull) ? ("哈哈哈") : (productGoodsName));
                    // read (`规格：` + ((goodsSpec == null) ? `` : goodsSpec))
                    stringGoodsSpec = ("规格：" + ((goodsSpecJavaLangObjectNull) ? ("") : (productInfoGoodsSpec)));
                    // read (`单位：` + ((basicUnit == null) ? `` : basicUnit))
                    stringUnit = ("单位：" + ((basicUnitJavaLangObjectNull) ? ("") : (productInfoBasicUnit)));
        }

        // 0x200 is only set by invalidateAll, so this wiring happens once per full invalidate. The
        // ClickHandlers read mClick when clicked, so a later setClick needs no rewiring here.
        if ((dirtyFlags & 0x200L) != 0) {
                // Each tappable field gets its ClickHandler through the debouncing adapter. These
                // pairings must match the source IDs, for instance locationView with ID 1 and
                // amountEdit with ID 3.
                CommonBindingAdapters.setDebouncingClick(this.locationView, mCallback1);
                CommonBindingAdapters.setDebouncingClick(this.amountEdit, mCallback3);
                // amountEdit is marked selected once, in the full pass; nothing later in this
                // class changes that.
                CommonBindingAdapters.setViewSelected(this.amountEdit, true);
                // Only the last argument is set, so the watcher just forwards each text change to
                // the inverse listener that writes viewModel.amount.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, amountEditandroidTextAttrChanged);
                CommonBindingAdapters.setDebouncingClick(this.giftAmountView, mCallback5);
                CommonBindingAdapters.setDebouncingClick(this.purchPriceEdit, mCallback2);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.purchPriceEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, purchPriceEditandroidTextAttrChanged);
                CommonBindingAdapters.setDebouncingClick(this.remarkView, mCallback6);
                CommonBindingAdapters.setDebouncingClick(this.purchMoneyEdit, mCallback4);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.purchMoneyEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, purchMoneyEditandroidTextAttrChanged);

                    // The title is read from a string resource through the title bar's own
                    // resources, and the four nulls pass nothing for the adapter's other title-bar
                    // arguments.
                    com.quarinex.component.view.titlebar.TitleBarLayout titleBarLayout = this.titleBar;
                    String android_string_page_edit_product_titleBar = titleBarLayout.getResources().getString(R.string.page_edit_product);
                    CommonBindingAdapters.setTitleBar(titleBarLayout, android_string_page_edit_product_titleBar, null, null, null, null);
        }
        // The location view's state follows viewModel.enable and is refreshed on bit 0x10, 0x80 or
        // 0x200.
        if ((dirtyFlags & 0x290L) != 0) {
                // read CommonBindingAdapters.setVisibilityState(locationView, viewModel.enable.value, false)
            CommonBindingAdapters.setVisibilityState(this.locationView, viewModelEnableGetValue, false);
        }
        // Pushes viewModel.amount into the field. When the user typed that value, the text already
        // matches, so the adapter leaves the view and its cursor unchanged.
        if ((dirtyFlags & 0x284L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountEdit, viewModelAmountGetValue);
        }
        // All product-derived views update together whenever the product, the view model or a full
        // pass is flagged. This happens even if only one product property changed, because product
        // changes arrive as one whole value.
        if ((dirtyFlags & 0x281L) != 0) {
            TextViewBindingAdapter.setText(this.giftAmountView, stringValueOfProductGiftAmount);
            TextViewBindingAdapter.setText(this.remarkView, productRemark);
            TextViewBindingAdapter.setText(this.mboundView16, stringOrderCount);
            TextViewBindingAdapter.setText(this.mboundView2, goodsNameOrDefault);
            TextViewBindingAdapter.setText(this.mboundView3, stringBarCodeProductBarCode);
            TextViewBindingAdapter.setText(this.mboundView5, stringSalePrice);
            TextViewBindingAdapter.setText(this.goodsSpecText, stringGoodsSpec);
            TextViewBindingAdapter.setText(this.locationText, productLocationName);
            TextViewBindingAdapter.setText(this.storeAmountText, productInfoStoreAmount);
            TextViewBindingAdapter.setText(this.unitText, stringUnit);
        }
        // One editable flag enables, and makes focusable, the two price fields and the two views
        // tied to them. A null value turns all four off.
        if ((dirtyFlags & 0x2a0L) != 0) {
                // read purchPriceEdit.setEnabled(viewModel.editable.value)
            this.purchPriceEdit.setEnabled(viewModelEditableGetValue);
            this.purchPriceEdit.setFocusable(viewModelEditableGetValue);
            this.purchMoneyEdit.setEnabled(viewModelEditableGetValue);
            this.purchMoneyEdit.setFocusable(viewModelEditableGetValue);
            this.mboundView12.setEnabled(viewModelEditableGetValue);
            this.mboundView12.setFocusable(viewModelEditableGetValue);
            this.mboundView9.setEnabled(viewModelEditableGetValue);
            this.mboundView9.setFocusable(viewModelEditableGetValue);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purchPriceEdit, viewModelPurchPriceGetValue);
        }
        // purchPrice and purchMoney are separate LiveData with their own bits, so editing one
        // field rebinds only that field.
        if ((dirtyFlags & 0x282L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purchMoneyEdit, viewModelPurchMoneyGetValue);
        }
        // A null listener left by the 0x300 block is passed straight through, clearing the
        // button's click handling.
        if ((dirtyFlags & 0x300L) != 0) {
            CommonBindingAdapters.setDebouncingClick(this.cancelText, clickProxyCancelListener);
            CommonBindingAdapters.setDebouncingClick(this.confirmText, clickProxyConfirmListener);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkCountText, stringRemarkCount);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each ClickHandler in the constructor. 1 is location,
        // 2 purchase price, 3 amount, 4 purchase money, 5 gift amount, 6 remark. A click with no
        // proxy set does nothing.
        switch(sourceId) {
            // Each case reads mClick at tap time, so whichever proxy was set most recently handles
            // the click.
            case 1: {
                // clickProxy.selectLocation()
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy
                com.daldenia.app.pda.check.ui.activity.PdaCheckProductEditActivity.ClickProxy clickProxy = mClick;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.selectLocation();
                }
                break;
            }
            case 2: {
                // clickProxy.editPurchPrice()
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy
                com.daldenia.app.pda.check.ui.activity.PdaCheckProductEditActivity.ClickProxy clickProxy = mClick;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.editPurchPrice();
                }
                break;
            }
            case 3: {
                // clickProxy.editAmount()
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy
                com.daldenia.app.pda.check.ui.activity.PdaCheckProductEditActivity.ClickProxy clickProxy = mClick;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.editAmount();
                }
                break;
            }
            case 4: {
                // clickProxy.editPurchMoney()
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy
                com.daldenia.app.pda.check.ui.activity.PdaCheckProductEditActivity.ClickProxy clickProxy = mClick;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.editPurchMoney();
                }
                break;
            }
            case 5: {
                // clickProxy.editGiftAmount()
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy
                com.daldenia.app.pda.check.ui.activity.PdaCheckProductEditActivity.ClickProxy clickProxy = mClick;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.editGiftAmount();
                }
                break;
            }
            case 6: {
                // clickProxy.editRemark()
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy
                com.daldenia.app.pda.check.ui.activity.PdaCheckProductEditActivity.ClickProxy clickProxy = mClick;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.editRemark();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class ProxyClickListenerA implements android.view.View.OnClickListener{
        /**
         * Holds the proxy whose cancel method receives the click. executeBindings hands this
         * listener out only while value is non-null.
         */
        public com.daldenia.app.pda.check.ui.activity.PdaCheckProductEditActivity.ClickProxy value;
        public ProxyClickListenerA setProxy(com.daldenia.app.pda.check.ui.activity.PdaCheckProductEditActivity.ClickProxy value) {
            this.value = value;
            // Returning null for a null proxy lets the caller pass the result straight to the
            // view, clearing its listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.cancel(arg0); 
        }
    }
    /**
     * Same pattern as ProxyClickListenerA, routing taps to the proxy's confirm method instead.
     */
    public static class ProxyClickListenerB implements android.view.View.OnClickListener{
        public com.daldenia.app.pda.check.ui.activity.PdaCheckProductEditActivity.ClickProxy value;
        public ProxyClickListenerB setProxy(com.daldenia.app.pda.check.ui.activity.PdaCheckProductEditActivity.ClickProxy value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.confirm(arg0); 
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
