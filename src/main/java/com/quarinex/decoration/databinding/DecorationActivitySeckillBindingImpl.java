/*
 * Locates the views for DecorationActivitySeckillBinding, passes them to its constructor, and
 * applies one piece of text to a view the base class does not hold. The static sViewsWithIds table
 * maps ids to slots 7 to 60, and mapBindings fills a 61-slot array; slots 0 to 6 are found by
 * binding tags instead. The array constructor casts each slot into the base constructor by
 * position, keeps the root and storeTipsView (slot 4) itself, clears the tags of the tag-located
 * views and calls invalidateAll. executeBindings then reads and clears the dirty flag under the
 * lock. When bit 0x1 was set, it applies the store tips string to storeTipsView through
 * RequireTextBindings.
 */
package com.quarinex.decoration.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.decoration.R;

import app.binding2.RequireTextBindings;

public class DecorationActivitySeckillBindingImpl extends DecorationActivitySeckillBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    // view ids mapped to their index in the bindings array
    static {
        // Id slots begin at 7 because slots 0 to 6 go to views found by tag; the last entry, 60,
        // is why the constructor asks for 61 slots.
        sViewsWithIds.put(com.quarinex.decoration.R.id.ll_section0, 7);
        sViewsWithIds.put(com.quarinex.decoration.R.id.view_divider, 8);
        sViewsWithIds.put(com.quarinex.decoration.R.id.ll_line_thsj, 9);
        sViewsWithIds.put(com.quarinex.decoration.R.id.ll_title_bar, 10);
        sViewsWithIds.put(com.quarinex.decoration.R.id.title_bar, 11);
        sViewsWithIds.put(com.quarinex.decoration.R.id.ll_save, 12);
        sViewsWithIds.put(com.quarinex.decoration.R.id.tv_save, 13);
        sViewsWithIds.put(com.quarinex.decoration.R.id.root_view, 14);
        sViewsWithIds.put(com.quarinex.decoration.R.id.rl_product_info_title, 15);
        sViewsWithIds.put(com.quarinex.decoration.R.id.specs_layout, 16);
        sViewsWithIds.put(com.quarinex.decoration.R.id.batch_layout, 17);
        sViewsWithIds.put(com.quarinex.decoration.R.id.batch_list, 18);
        sViewsWithIds.put(com.quarinex.decoration.R.id.add, 19);
        sViewsWithIds.put(com.quarinex.decoration.R.id.customJoinMemberView, 20);
        sViewsWithIds.put(com.quarinex.decoration.R.id.product_layout, 21);
        sViewsWithIds.put(com.quarinex.decoration.R.id.product_price, 22);
        sViewsWithIds.put(com.quarinex.decoration.R.id.et_product_price, 23);
        sViewsWithIds.put(com.quarinex.decoration.R.id.product_active_price, 24);
        sViewsWithIds.put(com.quarinex.decoration.R.id.et_product_active_price, 25);
        sViewsWithIds.put(com.quarinex.decoration.R.id.price_tips, 26);
        sViewsWithIds.put(com.quarinex.decoration.R.id.gold_card, 27);
        sViewsWithIds.put(com.quarinex.decoration.R.id.shareEarnView, 28);
        sViewsWithIds.put(com.quarinex.decoration.R.id.ll_product_num, 29);
        sViewsWithIds.put(com.quarinex.decoration.R.id.product_number, 30);
        sViewsWithIds.put(com.quarinex.decoration.R.id.et_product_number, 31);
        sViewsWithIds.put(com.quarinex.decoration.R.id.virtual_sale_number, 32);
        sViewsWithIds.put(com.quarinex.decoration.R.id.checkInventorySwitch, 33);
        sViewsWithIds.put(com.quarinex.decoration.R.id.ed_buy_max, 34);
        sViewsWithIds.put(com.quarinex.decoration.R.id.last_buy_number_view, 35);
        sViewsWithIds.put(com.quarinex.decoration.R.id.product_name, 36);
        sViewsWithIds.put(com.quarinex.decoration.R.id.et_product_name, 37);
        sViewsWithIds.put(com.quarinex.decoration.R.id.product_promotion, 38);
        sViewsWithIds.put(com.quarinex.decoration.R.id.et_product_promotion, 39);
        sViewsWithIds.put(com.quarinex.decoration.R.id.product_buytime, 40);
        sViewsWithIds.put(com.quarinex.decoration.R.id.product_buyendtime, 41);
        sViewsWithIds.put(com.quarinex.decoration.R.id.product_shop, 42);
        sViewsWithIds.put(com.quarinex.decoration.R.id.useCouponView, 43);
        sViewsWithIds.put(com.quarinex.decoration.R.id.ll_images_editor, 44);
        sViewsWithIds.put(com.quarinex.decoration.R.id.tv_left, 45);
        sViewsWithIds.put(com.quarinex.decoration.R.id.tv_more, 46);
        sViewsWithIds.put(com.quarinex.decoration.R.id.rv_pic_list, 47);
        sViewsWithIds.put(com.quarinex.decoration.R.id.ll_add_pic, 48);
        sViewsWithIds.put(com.quarinex.decoration.R.id.product_richtext, 49);
        sViewsWithIds.put(com.quarinex.decoration.R.id.product_richtext_status, 50);
        sViewsWithIds.put(com.quarinex.decoration.R.id.send_coupon_type, 51);
        sViewsWithIds.put(com.quarinex.decoration.R.id.arrow, 52);
        sViewsWithIds.put(com.quarinex.decoration.R.id.tihuo_type, 53);
        sViewsWithIds.put(com.quarinex.decoration.R.id.zhankai, 54);
        sViewsWithIds.put(com.quarinex.decoration.R.id.shouqi, 55);
        sViewsWithIds.put(com.quarinex.decoration.R.id.setting_layout, 56);
        sViewsWithIds.put(com.quarinex.decoration.R.id.show_mini, 57);
        sViewsWithIds.put(com.quarinex.decoration.R.id.cancelOrderView, 58);
        sViewsWithIds.put(com.quarinex.decoration.R.id.sendCouponView, 59);
        sViewsWithIds.put(com.quarinex.decoration.R.id.inviteDataView, 60);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 4 has no field in the base class, so this subclass keeps it; within this class,
     * executeBindings is the only code that reads it.
     */
    @NonNull
    public final com.quarinex.decoration.marketing.view.RequireTextView storeTipsView;

    /**
     * mapBindings walks the root's tree once, placing each view into one of 61 slots (0 to 60),
     * either by id through sViewsWithIds or by binding tag.
     */
    public DecorationActivitySeckillBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 61, sIncludes, sViewsWithIds));
    }
    public DecorationActivitySeckillBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so no observable is tracked. The slot order must follow the
        // base constructor's parameter order. For example, bindings[48], the ll_add_pic view, is
        // the 19th view argument and so lands in addPicLayout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.LinearLayout) bindings[17]
            , (com.quarinex.component.view.xlinearlayout.XLinearLayout) bindings[18]
            , (com.quarinex.decoration.marketing.view.CancelOrderView) bindings[58]
            , (com.quarinex.decoration.marketing.view.CheckInventorySwitchView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.quarinex.decoration.marketing.view.CustomJoinMemberView) bindings[20]
            , (android.widget.EditText) bindings[34]
            , (android.widget.EditText) bindings[25]
            , (android.widget.EditText) bindings[37]
            , (android.widget.EditText) bindings[31]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[39]
            , (com.quarinex.decoration.marketing.view.GoldCardView2) bindings[27]
            , (com.quarinex.decoration.marketing.view.InviteDataView) bindings[60]
            , (com.quarinex.decoration.marketing.view.LastBuyNumberView) bindings[35]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[44]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[26]
            , (com.quarinex.decoration.marketing.view.RequireTextView) bindings[24]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (android.widget.LinearLayout) bindings[21]
            , (com.quarinex.decoration.marketing.view.RequireTextView) bindings[36]
            , (com.quarinex.decoration.marketing.view.RequireTextView) bindings[30]
            , (com.quarinex.decoration.marketing.view.RequireTextView) bindings[22]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[42]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[47]
            , (android.widget.TextView) bindings[51]
            , (com.quarinex.decoration.marketing.view.SendCouponView) bindings[59]
            , (android.widget.LinearLayout) bindings[56]
            , (com.quarinex.decoration.marketing.view.ShareEarnView) bindings[28]
            , (android.widget.TextView) bindings[55]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.LinearLayout) bindings[2]
            , (com.quarinex.decoration.marketing.view.SpecsView) bindings[16]
            , (android.widget.TextView) bindings[53]
            , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[11]
            , (com.quarinex.decoration.marketing.view.RequireTextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[13]
            , (com.quarinex.decoration.marketing.view.UseCouponView) bindings[43]
            , (android.view.View) bindings[8]
            , (com.quarinex.decoration.marketing.view.VirtualSaleNumberView) bindings[32]
            , (android.widget.TextView) bindings[54]
            );
        // The seven slots with no id entry (0 to 6) are exactly the views whose binding tags are
        // cleared here: 3 productInfoLayout, 5 constraintLayout, 0 the root, 2 settingContainer, 4
        // storeTipsView, 1 topLayout and 6 saveLayout.
        this.productInfoLayout.setTag(null);
        this.constraintLayout.setTag(null);
        // The root is not passed to the base constructor, so it is cast and kept here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.settingContainer.setTag(null);
        // Read from the array after the super call, because the base has no parameter for it. It
        // is assigned before invalidateAll below schedules the pass that reads it.
        this.storeTipsView = (com.quarinex.decoration.marketing.view.RequireTextView) bindings[4];
        this.storeTipsView.setTag(null);
        this.topLayout.setTag(null);
        this.saveLayout.setTag(null);
        // Records this binding on the root view, so that later lookups from that view find this
        // instance.
        setRootTag(root);
        // Sets bit 0x1 and schedules the pass that applies the store tips text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, and it drives the single store tips binding.
                mDirtyFlags = 0x1L;
        }
        // Defers executeBindings to the library's next rebind instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flag, and true
            // again after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any id, because this binding declares no variable
        // fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, there is nothing to mark dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // The flag is copied and cleared under the lock, then the text is applied outside it. An
        // invalidateAll that arrives during that work sets a fresh flag and gets its own pass,
        // instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the store tips text is applied after each full invalidation
        if ((dirtyFlags & 0x1L) != 0) {
            // The string is looked up through storeTipsView's own Resources on each pass; when
            // dirtyFlags is 0 the whole call is skipped.
            RequireTextBindings.bindRequireTextTips(this.storeTipsView, storeTipsView.getResources().getString(R.string.yingxiao_store_tips));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
