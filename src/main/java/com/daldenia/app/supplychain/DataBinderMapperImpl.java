/*
 * Picks the binding class for each supply-chain screen and list-item layout, and turns
 * binding-variable IDs back into their names. A layout resource ID is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP into a small local number from 1 to 17. That number selects a switch
 * case, and the case checks the root view's tag before it builds the matching binding. getLayoutId
 * goes the other way, from a tag string to a layout ID, through InnerLayoutIdLookup, whose keys
 * are the same tag strings the switch compares against. All lookup tables are static, filled once
 * in static initializers when the class loads, and shared by every instance.
 */
package com.daldenia.app.supplychain;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.supplychain.databinding.SupplyChainBrandItemLayoutBindingImpl;
import com.daldenia.app.supplychain.databinding.SupplyChainCategoryItemLayoutBindingImpl;
import com.daldenia.app.supplychain.databinding.SupplyChainChooseProductItemLayoutBindingImpl;
import com.daldenia.app.supplychain.databinding.SupplyChainChooseProductLayoutBindingImpl;
import com.daldenia.app.supplychain.databinding.SupplyChainCreateOrderSuccessLayoutBindingImpl;
import com.daldenia.app.supplychain.databinding.SupplyChainCreditInfoLayoutBindingImpl;
import com.daldenia.app.supplychain.databinding.SupplyChainGoodsBindItemLayoutBindingImpl;
import com.daldenia.app.supplychain.databinding.SupplyChainGoodsBindLayoutBindingImpl;
import com.daldenia.app.supplychain.databinding.SupplyChainHomeLayoutBindingImpl;
import com.daldenia.app.supplychain.databinding.SupplyChainShopCartConfirmItemLayoutBindingImpl;
import com.daldenia.app.supplychain.databinding.SupplyChainShopCartConfirmLayoutBindingImpl;
import com.daldenia.app.supplychain.databinding.SupplyChainShopCartConfirmProductItemLayoutBindingImpl;
import com.daldenia.app.supplychain.databinding.SupplyChainShopCartItemLayoutBindingImpl;
import com.daldenia.app.supplychain.databinding.SupplyChainShopCartItemLoseTitleLayoutBindingImpl;
import com.daldenia.app.supplychain.databinding.SupplyChainShopCartLayoutBindingImpl;
import com.daldenia.app.supplychain.databinding.SupplyChainShopCartProductItemLayoutBindingImpl;
import com.daldenia.app.supplychain.databinding.SupplyChainSupplierItemLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run without gaps from 1 to 17, and 0 is never used. SparseIntArray.get
   * returns 0 for a missing key, so 0 has to mean "not a layout of this mapper". Adding a layout
   * needs a new unused number here, entries in both layout tables and a switch case.
   */
  public static final int LAYOUT_SUPPLYCHAINBRANDITEMLAYOUT = 1;

  public static final int LAYOUT_SUPPLYCHAINCATEGORYITEMLAYOUT = 2;

  public static final int LAYOUT_SUPPLYCHAINCHOOSEPRODUCTITEMLAYOUT = 3;

  public static final int LAYOUT_SUPPLYCHAINCHOOSEPRODUCTLAYOUT = 4;

  public static final int LAYOUT_SUPPLYCHAINCREATEORDERSUCCESSLAYOUT = 5;

  public static final int LAYOUT_SUPPLYCHAINCREDITINFOLAYOUT = 6;

  public static final int LAYOUT_SUPPLYCHAINGOODSBINDITEMLAYOUT = 7;

  public static final int LAYOUT_SUPPLYCHAINGOODSBINDLAYOUT = 8;

  public static final int LAYOUT_SUPPLYCHAINHOMELAYOUT = 9;

  public static final int LAYOUT_SUPPLYCHAINSHOPCARTCONFIRMITEMLAYOUT = 10;

  public static final int LAYOUT_SUPPLYCHAINSHOPCARTCONFIRMLAYOUT = 11;

  public static final int LAYOUT_SUPPLYCHAINSHOPCARTCONFIRMPRODUCTITEMLAYOUT = 12;

  public static final int LAYOUT_SUPPLYCHAINSHOPCARTITEMLAYOUT = 13;

  public static final int LAYOUT_SUPPLYCHAINSHOPCARTITEMLOSETITLELAYOUT = 14;

  public static final int LAYOUT_SUPPLYCHAINSHOPCARTLAYOUT = 15;

  public static final int LAYOUT_SUPPLYCHAINSHOPCARTPRODUCTITEMLAYOUT = 16;

  public static final int LAYOUT_SUPPLYCHAINSUPPLIERITEMLAYOUT = 17;

  /**
   * Keyed by R.layout resource ID, with the local numbers above as values. The capacity of 17
   * matches the 17 puts in the static block below, so the array does not need to grow.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Each put pairs one layout resource with its local number. A resource ID missing from this
    // block makes getDataBinder return null for that layout, even if a switch case for it exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.supply_chain_brand_item_layout, LAYOUT_SUPPLYCHAINBRANDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.supply_chain_category_item_layout, LAYOUT_SUPPLYCHAINCATEGORYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.supply_chain_choose_product_item_layout, LAYOUT_SUPPLYCHAINCHOOSEPRODUCTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.supply_chain_choose_product_layout, LAYOUT_SUPPLYCHAINCHOOSEPRODUCTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.supply_chain_create_order_success_layout, LAYOUT_SUPPLYCHAINCREATEORDERSUCCESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.supply_chain_credit_info_layout, LAYOUT_SUPPLYCHAINCREDITINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.supply_chain_goods_bind_item_layout, LAYOUT_SUPPLYCHAINGOODSBINDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.supply_chain_goods_bind_layout, LAYOUT_SUPPLYCHAINGOODSBINDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.supply_chain_home_layout, LAYOUT_SUPPLYCHAINHOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.supply_chain_shop_cart_confirm_item_layout, LAYOUT_SUPPLYCHAINSHOPCARTCONFIRMITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.supply_chain_shop_cart_confirm_layout, LAYOUT_SUPPLYCHAINSHOPCARTCONFIRMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.supply_chain_shop_cart_confirm_product_item_layout, LAYOUT_SUPPLYCHAINSHOPCARTCONFIRMPRODUCTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.supply_chain_shop_cart_item_layout, LAYOUT_SUPPLYCHAINSHOPCARTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.supply_chain_shop_cart_item_lose_title_layout, LAYOUT_SUPPLYCHAINSHOPCARTITEMLOSETITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.supply_chain_shop_cart_layout, LAYOUT_SUPPLYCHAINSHOPCARTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.supply_chain_shop_cart_product_item_layout, LAYOUT_SUPPLYCHAINSHOPCARTPRODUCTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.supply_chain_supplier_item_layout, LAYOUT_SUPPLYCHAINSUPPLIERITEMLAYOUT);
  }

  /**
   * Builds the binding for a layout with a single root view. For example,
   * R.layout.supply_chain_home_layout maps to 9, the tag must then be exactly
   * "layout/supply_chain_home_layout_0", and a SupplyChainHomeLayoutBindingImpl is returned for
   * that view and component. A layout ID that is not in the table gives null rather than an
   * exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown IDs come back as 0 here, the default value of SparseIntArray.get, so the branch
    // below is skipped for them.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check runs before the switch. Any known layout whose root view has no tag
      // therefore fails with a RuntimeException, whichever case it would have taken.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SUPPLYCHAINBRANDITEMLAYOUT: {
          // Calling equals on the literal means a non-String tag does not throw; it simply fails
          // to match and reaches the IllegalArgumentException below. Every case compares against
          // the same "layout/<name>_0" pattern for its own layout.
          if ("layout/supply_chain_brand_item_layout_0".equals(tag)) {
            return new SupplyChainBrandItemLayoutBindingImpl(component, view);
          }
          // A tag that is present but names another layout, or has another suffix, ends here. The
          // message includes the received tag so the value the view actually carried can be seen.
          throw new IllegalArgumentException("The tag for supply_chain_brand_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPPLYCHAINCATEGORYITEMLAYOUT: {
          if ("layout/supply_chain_category_item_layout_0".equals(tag)) {
            return new SupplyChainCategoryItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for supply_chain_category_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPPLYCHAINCHOOSEPRODUCTITEMLAYOUT: {
          if ("layout/supply_chain_choose_product_item_layout_0".equals(tag)) {
            return new SupplyChainChooseProductItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for supply_chain_choose_product_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPPLYCHAINCHOOSEPRODUCTLAYOUT: {
          if ("layout/supply_chain_choose_product_layout_0".equals(tag)) {
            return new SupplyChainChooseProductLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for supply_chain_choose_product_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPPLYCHAINCREATEORDERSUCCESSLAYOUT: {
          if ("layout/supply_chain_create_order_success_layout_0".equals(tag)) {
            return new SupplyChainCreateOrderSuccessLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for supply_chain_create_order_success_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPPLYCHAINCREDITINFOLAYOUT: {
          if ("layout/supply_chain_credit_info_layout_0".equals(tag)) {
            return new SupplyChainCreditInfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for supply_chain_credit_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPPLYCHAINGOODSBINDITEMLAYOUT: {
          if ("layout/supply_chain_goods_bind_item_layout_0".equals(tag)) {
            return new SupplyChainGoodsBindItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for supply_chain_goods_bind_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPPLYCHAINGOODSBINDLAYOUT: {
          if ("layout/supply_chain_goods_bind_layout_0".equals(tag)) {
            return new SupplyChainGoodsBindLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for supply_chain_goods_bind_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPPLYCHAINHOMELAYOUT: {
          if ("layout/supply_chain_home_layout_0".equals(tag)) {
            return new SupplyChainHomeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for supply_chain_home_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPPLYCHAINSHOPCARTCONFIRMITEMLAYOUT: {
          if ("layout/supply_chain_shop_cart_confirm_item_layout_0".equals(tag)) {
            return new SupplyChainShopCartConfirmItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for supply_chain_shop_cart_confirm_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPPLYCHAINSHOPCARTCONFIRMLAYOUT: {
          if ("layout/supply_chain_shop_cart_confirm_layout_0".equals(tag)) {
            return new SupplyChainShopCartConfirmLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for supply_chain_shop_cart_confirm_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPPLYCHAINSHOPCARTCONFIRMPRODUCTITEMLAYOUT: {
          if ("layout/supply_chain_shop_cart_confirm_product_item_layout_0".equals(tag)) {
            return new SupplyChainShopCartConfirmProductItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for supply_chain_shop_cart_confirm_product_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPPLYCHAINSHOPCARTITEMLAYOUT: {
          if ("layout/supply_chain_shop_cart_item_layout_0".equals(tag)) {
            return new SupplyChainShopCartItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for supply_chain_shop_cart_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPPLYCHAINSHOPCARTITEMLOSETITLELAYOUT: {
          if ("layout/supply_chain_shop_cart_item_lose_title_layout_0".equals(tag)) {
            return new SupplyChainShopCartItemLoseTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for supply_chain_shop_cart_item_lose_title_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPPLYCHAINSHOPCARTLAYOUT: {
          if ("layout/supply_chain_shop_cart_layout_0".equals(tag)) {
            return new SupplyChainShopCartLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for supply_chain_shop_cart_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPPLYCHAINSHOPCARTPRODUCTITEMLAYOUT: {
          if ("layout/supply_chain_shop_cart_product_item_layout_0".equals(tag)) {
            return new SupplyChainShopCartProductItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for supply_chain_shop_cart_product_item_layout is invalid. Received: " + tag);
        }
        // Last case. Every local number from 1 to 17 has a case, and each case either returns or
        // throws, so the null below is reached only for IDs absent from the table.
        case  LAYOUT_SUPPLYCHAINSUPPLIERITEMLAYOUT: {
          if ("layout/supply_chain_supplier_item_layout_0".equals(tag)) {
            return new SupplyChainSupplierItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for supply_chain_supplier_item_layout is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the layout.
    return null;
  }

  /**
   * Variant for a layout inflated into several root views. It returns null for a null or empty
   * array, and it also returns null for every layout listed here, because no branch builds a
   * binding from an array. It throws only when a known layout's first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag to its layout resource ID. For example,
   * "layout/supply_chain_home_layout_0" gives R.layout.supply_chain_home_layout, which
   * getDataBinder then maps to local number 9.
   */
  @Override
  public int getLayoutId(String tag) {
    // 0 is returned both for a null tag and for an unknown tag, matching the 0 that
    // INTERNAL_LAYOUT_ID_LOOKUP uses for "not ours". Callers therefore cannot tell these two cases
    // apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing because unboxing a null Integer would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable ID into its name through InnerBrLookup. For example, 17 gives "vm"
   * and 0 gives "_all". An ID outside 0 to 17 returns null, the default value of SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list of new mapper instances on each call, one per dependency module, in the
   * order they are added below. Nothing is cached between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 23 equals the number of add calls that follow, so the list never
    // resizes.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(23);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dralezo.unifystyle.DataBinderMapperImpl());
    result.add(new com.quarinex.album.DataBinderMapperImpl());
    result.add(new com.quarinex.appcashier.DataBinderMapperImpl());
    result.add(new com.quarinex.basic.DataBinderMapperImpl());
    result.add(new com.quarinex.cms.config.DataBinderMapperImpl());
    result.add(new com.quarinex.common.DataBinderMapperImpl());
    result.add(new com.quarinex.component.DataBinderMapperImpl());
    result.add(new com.quarinex.fileupdownload.DataBinderMapperImpl());
    result.add(new com.quarinex.kibana.DataBinderMapperImpl());
    result.add(new com.quarinex.kidpush.DataBinderMapperImpl());
    result.add(new com.quarinex.kwmoduleshare.DataBinderMapperImpl());
    result.add(new com.quarinex.torberio.DataBinderMapperImpl());
    result.add(new com.quarinex.printer.DataBinderMapperImpl());
    result.add(new com.quarinex.router.DataBinderMapperImpl());
    result.add(new com.quarinex.scan.DataBinderMapperImpl());
    result.add(new com.quarinex.statistics.DataBinderMapperImpl());
    result.add(new com.quarinex.template.DataBinderMapperImpl());
    result.add(new com.quarinex.universalmedia.DataBinderMapperImpl());
    result.add(new com.daldenia.component.DataBinderMapperImpl());
    result.add(new com.daldenia.component.lkui.DataBinderMapperImpl());
    result.add(new com.daldenia.im.DataBinderMapperImpl());
    result.add(new com.umeng.message.lib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds variable names by ID: 18 entries with consecutive IDs from 0 to 17. The SparseArray
   * capacity of 18 matches that count.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      // Entry 0 is "_all". After it, names run in alphabetical order with consecutive IDs 1 to 17,
      // and convertBrIdToString relies on this table alone to resolve an ID.
      sKeys.put(0, "_all");
      sKeys.put(1, "amount");
      sKeys.put(2, "cartSupplierProductList");
      sKeys.put(3, "checkState");
      sKeys.put(4, "click");
      sKeys.put(5, "deliveryDate");
      sKeys.put(6, "firstItem");
      sKeys.put(7, "goodsState");
      sKeys.put(8, "lastItem");
      sKeys.put(9, "pageVm");
      sKeys.put(10, "parentVm");
      sKeys.put(11, "selectAll");
      sKeys.put(12, "selectAllForEdit");
      sKeys.put(13, "selected");
      sKeys.put(14, "supplierVm");
      sKeys.put(15, "totalAmount");
      sKeys.put(16, "totalMoney");
      sKeys.put(17, "vm");
    }
  }

  /**
   * Maps each tag string to its layout resource ID for getLayoutId. Its keys are the strings
   * getDataBinder compares with view tags, and its values are the keys of
   * INTERNAL_LAYOUT_ID_LOOKUP, so all three must change together when a layout is added or
   * renamed.
   */
  public static class InnerLayoutIdLookup {
    /**
     * A requested capacity of 17 rounds up to a table of 32 buckets, which has a resize threshold
     * of 24 at the default 0.75 load factor. All 17 entries therefore fit without a resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      sKeys.put("layout/supply_chain_brand_item_layout_0", R.layout.supply_chain_brand_item_layout);
      sKeys.put("layout/supply_chain_category_item_layout_0", R.layout.supply_chain_category_item_layout);
      sKeys.put("layout/supply_chain_choose_product_item_layout_0", R.layout.supply_chain_choose_product_item_layout);
      sKeys.put("layout/supply_chain_choose_product_layout_0", R.layout.supply_chain_choose_product_layout);
      sKeys.put("layout/supply_chain_create_order_success_layout_0", R.layout.supply_chain_create_order_success_layout);
      sKeys.put("layout/supply_chain_credit_info_layout_0", R.layout.supply_chain_credit_info_layout);
      sKeys.put("layout/supply_chain_goods_bind_item_layout_0", R.layout.supply_chain_goods_bind_item_layout);
      sKeys.put("layout/supply_chain_goods_bind_layout_0", R.layout.supply_chain_goods_bind_layout);
      sKeys.put("layout/supply_chain_home_layout_0", R.layout.supply_chain_home_layout);
      sKeys.put("layout/supply_chain_shop_cart_confirm_item_layout_0", R.layout.supply_chain_shop_cart_confirm_item_layout);
      sKeys.put("layout/supply_chain_shop_cart_confirm_layout_0", R.layout.supply_chain_shop_cart_confirm_layout);
      sKeys.put("layout/supply_chain_shop_cart_confirm_product_item_layout_0", R.layout.supply_chain_shop_cart_confirm_product_item_layout);
      sKeys.put("layout/supply_chain_shop_cart_item_layout_0", R.layout.supply_chain_shop_cart_item_layout);
      sKeys.put("layout/supply_chain_shop_cart_item_lose_title_layout_0", R.layout.supply_chain_shop_cart_item_lose_title_layout);
      sKeys.put("layout/supply_chain_shop_cart_layout_0", R.layout.supply_chain_shop_cart_layout);
      sKeys.put("layout/supply_chain_shop_cart_product_item_layout_0", R.layout.supply_chain_shop_cart_product_item_layout);
      sKeys.put("layout/supply_chain_supplier_item_layout_0", R.layout.supply_chain_supplier_item_layout);
    }
  }
}
