/*
 * Builds the concrete binding for decoration_activity_temai. A static table gives each view that
 * has an id a slot in a 62-entry array; mapBindings fills that array from the inflated tree, and
 * the second constructor passes the slots to the parent in its parameter order. Slots 0 to 5 are
 * missing from the id table, and the views in them are found through their binding tags: the root,
 * constraintRoot, llContainer, llPlaceholder, llFooter and storeTipsText. The layout declares no
 * variables, so the only binding work is one dirty bit. invalidateAll sets that bit and
 * executeBindings uses it to push a string resource into storeTipsText, with mDirtyFlags read and
 * cleared under the instance lock.
 */
package com.quarinex.decoration.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.view.RequireTextView;

import app.binding2.RequireTextBindings;

public class DecorationActivityTemaiBindingImpl extends DecorationActivityTemaiBinding  {

    /**
     * Null because the layout pulls in no other bound layouts, so mapBindings builds no nested
     * bindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // Maps view ids to their positions in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 6 because 0 to 5 hold the views without ids; a newly added id needs an
        // unused slot below the 62 passed to mapBindings. For example, R.id.title_bar lands in
        // slot 11, which the constructor casts to TitleBarLayout for titleBar.
        sViewsWithIds.put(R.id.ll_section0, 6);
        sViewsWithIds.put(R.id.useCouponView_line, 7);
        sViewsWithIds.put(R.id.view_divider, 8);
        sViewsWithIds.put(R.id.ll_line_thsj, 9);
        sViewsWithIds.put(R.id.ll_title_bar, 10);
        sViewsWithIds.put(R.id.title_bar, 11);
        sViewsWithIds.put(R.id.ll_save, 12);
        sViewsWithIds.put(R.id.tv_save, 13);
        sViewsWithIds.put(R.id.root_view, 14);
        sViewsWithIds.put(R.id.specs_layout, 15);
        sViewsWithIds.put(R.id.customJoinMemberView, 16);
        sViewsWithIds.put(R.id.product_price, 17);
        sViewsWithIds.put(R.id.et_product_price, 18);
        sViewsWithIds.put(R.id.product_active_price, 19);
        sViewsWithIds.put(R.id.et_product_active_price, 20);
        sViewsWithIds.put(R.id.price_tips, 21);
        sViewsWithIds.put(R.id.min_max_price, 22);
        sViewsWithIds.put(R.id.gold_card, 23);
        sViewsWithIds.put(R.id.shareEarnView, 24);
        sViewsWithIds.put(R.id.ll_product_num, 25);
        sViewsWithIds.put(R.id.product_number, 26);
        sViewsWithIds.put(R.id.et_product_number, 27);
        sViewsWithIds.put(R.id.virtual_sale_number, 28);
        sViewsWithIds.put(R.id.checkInventorySwitch, 29);
        sViewsWithIds.put(R.id.ed_buy_max, 30);
        sViewsWithIds.put(R.id.last_buy_number_view, 31);
        sViewsWithIds.put(R.id.product_name, 32);
        sViewsWithIds.put(R.id.et_product_name, 33);
        sViewsWithIds.put(R.id.product_promotion, 34);
        sViewsWithIds.put(R.id.et_product_promotion, 35);
        sViewsWithIds.put(R.id.product_buytime, 36);
        sViewsWithIds.put(R.id.product_buyendtime, 37);
        sViewsWithIds.put(R.id.ll_hdmd, 38);
        sViewsWithIds.put(R.id.product_shop, 39);
        sViewsWithIds.put(R.id.useCouponView, 40);
        sViewsWithIds.put(R.id.ll_images_editor, 41);
        sViewsWithIds.put(R.id.tv_left, 42);
        sViewsWithIds.put(R.id.tv_more, 43);
        sViewsWithIds.put(R.id.rv_pic_list, 44);
        sViewsWithIds.put(R.id.ll_add_pic, 45);
        sViewsWithIds.put(R.id.product_richtext, 46);
        sViewsWithIds.put(R.id.product_richtext_status, 47);
        sViewsWithIds.put(R.id.tihuo_type, 48);
        sViewsWithIds.put(R.id.active_theme, 49);
        sViewsWithIds.put(R.id.arrow, 50);
        sViewsWithIds.put(R.id.server_type, 51);
        sViewsWithIds.put(R.id.arrow1, 52);
        sViewsWithIds.put(R.id.zhankai, 53);
        sViewsWithIds.put(R.id.shouqi, 54);
        sViewsWithIds.put(R.id.setting_layout, 55);
        sViewsWithIds.put(R.id.tv, 56);
        sViewsWithIds.put(R.id.show_mini, 57);
        sViewsWithIds.put(R.id.cancelOrderView_line, 58);
        sViewsWithIds.put(R.id.cancelOrderView, 59);
        sViewsWithIds.put(R.id.sendCouponView, 60);
        sViewsWithIds.put(R.id.inviteDataView, 61);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * The only view the binding logic writes to; it is declared here and not in the parent, so
     * code that holds only the abstract type cannot reach it.
     */
    @NonNull
    public final RequireTextView storeTipsText;

    /**
     * The array size 62 must exceed the highest slot used, which is 61 for inviteDataView;
     * mapBindings walks the tree under root once and fills each slot it can match.
     */
    public DecorationActivityTemaiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings[n] is cast to the parent parameter type at that position. A wrong slot number
     * throws ClassCastException here when the types differ, and wires the wrong view without any
     * error when they agree. The 0 tells ViewDataBinding that no observable fields are tracked.
     */
    public DecorationActivityTemaiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[49]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[52]
            , (com.quarinex.decoration.marketing.view.CancelOrderView) bindings[59]
            , (android.view.View) bindings[58]
            , (com.quarinex.decoration.marketing.view.CheckInventorySwitchView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.quarinex.decoration.marketing.view.CustomJoinMemberView) bindings[16]
            , (android.widget.EditText) bindings[30]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[33]
            , (android.widget.EditText) bindings[27]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[35]
            , (com.quarinex.decoration.marketing.view.GoldCardView2) bindings[23]
            , (com.quarinex.decoration.marketing.view.InviteDataView) bindings[61]
            , (com.quarinex.decoration.marketing.view.LastBuyNumberView) bindings[31]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[41]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (com.quarinex.decoration.marketing.view.RequireTextView) bindings[19]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.LinearLayout) bindings[2]
            , (com.quarinex.decoration.marketing.view.RequireTextView) bindings[32]
            , (com.quarinex.decoration.marketing.view.RequireTextView) bindings[26]
            , (com.quarinex.decoration.marketing.view.RequireTextView) bindings[17]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[39]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[44]
            , (com.quarinex.decoration.marketing.view.SendCouponView) bindings[60]
            , (android.widget.TextView) bindings[51]
            , (android.widget.LinearLayout) bindings[55]
            , (com.quarinex.decoration.marketing.view.ShareEarnView) bindings[24]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[54]
            , (android.widget.ImageView) bindings[57]
            , (com.quarinex.decoration.marketing.view.SpecsView) bindings[15]
            , (android.widget.TextView) bindings[48]
            , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[11]
            , (android.widget.TextView) bindings[56]
            , (com.quarinex.decoration.marketing.view.RequireTextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[13]
            , (com.quarinex.decoration.marketing.view.UseCouponView) bindings[40]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (com.quarinex.decoration.marketing.view.VirtualSaleNumberView) bindings[28]
            , (android.widget.TextView) bindings[53]
            );
        // These views were found through their binding tags, so the tags are cleared once the
        // views are captured, leaving them free for other use.
        this.constraintRoot.setTag(null);
        this.llContainer.setTag(null);
        // Slot 0 is the layout root, a RelativeLayout, and is what getRoot() returns; it is a
        // different view from rootView, the NestedScrollView in slot 14.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.storeTipsText = (com.quarinex.decoration.marketing.view.RequireTextView) bindings[3];
        this.storeTipsText.setTag(null);
        this.llPlaceholder.setTag(null);
        this.llFooter.setTag(null);
        // Attaches this binding to the root view, so a later lookup on the same root through
        // DataBindingUtil can return this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so the tips text is applied the first time
        // without the caller setting anything.
        invalidateAll();
    }

    /**
     * Only bit 0x1 is used because the layout has no variables; setting it makes the next
     * executeBindings apply the tips text again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction, when invalidateAll sets 0x1, until executeBindings clears the flags,
     * and again after each later invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is stored because the layout declares no variables; the method returns true for
     * every id and every object, including null.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With a local field count of 0 nothing is observed, so no field change ever triggers a
     * rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are copied and zeroed inside the lock and used outside it, so an invalidateAll
     * that arrives during the pass sets a new bit for the next pass and is not lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Skipped when bit 0x1 is clear, so a second executeBindings with no invalidateAll in
        // between changes nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            // Shows the store tips text on the required label
            RequireTextBindings.bindRequireTextTips(this.storeTipsText, this.storeTipsText.getResources().getString(R.string.yingxiao_store_tips));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
