package com.quarinex.pos;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarinex.pos.databinding.PosStageSelectItemLayoutBindingImpl;
import com.quarinex.pos.databinding.PosStageSelectLayoutBindingImpl;
import com.quarinex.pos.databinding.ReturnGoodsSelectItemLayoutBindingImpl;
import com.quarinex.pos.databinding.ReturnGoodsSelectLayoutBindingImpl;
import com.quarinex.pos.databinding.ReturnGoodsSelectXiaoqiItemLayoutBindingImpl;
import com.quarinex.pos.databinding.ReturnGoodsSelectZuheItemLayoutBindingImpl;
import com.quarinex.pos.databinding.ReturnGoodsSelectZuheXiaoqiItemLayoutBindingImpl;
import com.quarinex.pos.databinding.ReturnGoodsSubItem4zuheLayoutBindingImpl;
import com.quarinex.pos.databinding.ReturnGoodsSubItemLayoutBindingImpl;
import com.quarinex.pos.databinding.ReturnGoodsSubItemXiaoqi4zuheLayoutBindingImpl;
import com.quarinex.pos.databinding.ReturnGoodsXiaoqiBatchItemLayoutBindingImpl;
import com.quarinex.pos.databinding.ReturnGoodsZuheXiaoqiEditLayoutBindingImpl;
import com.quarinex.pos.databinding.ReturnOrderListItemGoodsItemLayoutBindingImpl;
import com.quarinex.pos.databinding.ReturnOrderListItemLayoutBindingImpl;
import com.quarinex.pos.databinding.ReturnOrderListLayoutBindingImpl;
import com.quarinex.pos.databinding.ServiceSalesCartFragmentBindingImpl;
import com.quarinex.pos.databinding.ServiceSalesCartItemLayoutBindingImpl;
import com.quarinex.pos.databinding.ServiceSalesCartPkgcardItemLayoutBindingImpl;
import com.quarinex.pos.databinding.ServiceSalesChoiceCouponListItemLayoutBindingImpl;
import com.quarinex.pos.databinding.ServiceSalesChoiceCouponListLayoutBindingImpl;
import com.quarinex.pos.databinding.ServiceSalesDialogSelectMenuBindingImpl;
import com.quarinex.pos.databinding.ServiceSalesMainActivityBindingImpl;
import com.quarinex.pos.databinding.ServiceSalesPresetItemLayoutBindingImpl;
import com.quarinex.pos.databinding.ServiceSalesPresetLayoutBindingImpl;
import com.quarinex.pos.databinding.ServiceSalesPresetListLayoutBindingImpl;
import com.quarinex.pos.databinding.ServiceSalesPresetTabItemBindingImpl;
import com.quarinex.pos.databinding.ServiceSalesSelectGiftLayoutBindingImpl;
import com.quarinex.pos.databinding.ServiceSalesSelectGoodsItemLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this module, as the data binding compiler writes it (the first commit lacks it).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_POSSTAGESELECTITEMLAYOUT = 1;

  public static final int LAYOUT_POSSTAGESELECTLAYOUT = 2;

  public static final int LAYOUT_RETURNGOODSSELECTITEMLAYOUT = 3;

  public static final int LAYOUT_RETURNGOODSSELECTLAYOUT = 4;

  public static final int LAYOUT_RETURNGOODSSELECTXIAOQIITEMLAYOUT = 5;

  public static final int LAYOUT_RETURNGOODSSELECTZUHEITEMLAYOUT = 6;

  public static final int LAYOUT_RETURNGOODSSELECTZUHEXIAOQIITEMLAYOUT = 7;

  public static final int LAYOUT_RETURNGOODSSUBITEM4ZUHELAYOUT = 8;

  public static final int LAYOUT_RETURNGOODSSUBITEMLAYOUT = 9;

  public static final int LAYOUT_RETURNGOODSSUBITEMXIAOQI4ZUHELAYOUT = 10;

  public static final int LAYOUT_RETURNGOODSXIAOQIBATCHITEMLAYOUT = 11;

  public static final int LAYOUT_RETURNGOODSZUHEXIAOQIEDITLAYOUT = 12;

  public static final int LAYOUT_RETURNORDERLISTITEMGOODSITEMLAYOUT = 13;

  public static final int LAYOUT_RETURNORDERLISTITEMLAYOUT = 14;

  public static final int LAYOUT_RETURNORDERLISTLAYOUT = 15;

  public static final int LAYOUT_SERVICESALESCARTFRAGMENT = 16;

  public static final int LAYOUT_SERVICESALESCARTITEMLAYOUT = 17;

  public static final int LAYOUT_SERVICESALESCARTPKGCARDITEMLAYOUT = 18;

  public static final int LAYOUT_SERVICESALESCHOICECOUPONLISTITEMLAYOUT = 19;

  public static final int LAYOUT_SERVICESALESCHOICECOUPONLISTLAYOUT = 20;

  public static final int LAYOUT_SERVICESALESDIALOGSELECTMENU = 21;

  public static final int LAYOUT_SERVICESALESMAINACTIVITY = 22;

  public static final int LAYOUT_SERVICESALESPRESETITEMLAYOUT = 23;

  public static final int LAYOUT_SERVICESALESPRESETLAYOUT = 24;

  public static final int LAYOUT_SERVICESALESPRESETLISTLAYOUT = 25;

  public static final int LAYOUT_SERVICESALESPRESETTABITEM = 26;

  public static final int LAYOUT_SERVICESALESSELECTGIFTLAYOUT = 27;

  public static final int LAYOUT_SERVICESALESSELECTGOODSITEMLAYOUT = 28;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pos_stage_select_item_layout, LAYOUT_POSSTAGESELECTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pos_stage_select_layout, LAYOUT_POSSTAGESELECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.return_goods_select_item_layout, LAYOUT_RETURNGOODSSELECTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.return_goods_select_layout, LAYOUT_RETURNGOODSSELECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.return_goods_select_xiaoqi_item_layout, LAYOUT_RETURNGOODSSELECTXIAOQIITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.return_goods_select_zuhe_item_layout, LAYOUT_RETURNGOODSSELECTZUHEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.return_goods_select_zuhe_xiaoqi_item_layout, LAYOUT_RETURNGOODSSELECTZUHEXIAOQIITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.return_goods_sub_item_4zuhe_layout, LAYOUT_RETURNGOODSSUBITEM4ZUHELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.return_goods_sub_item_layout, LAYOUT_RETURNGOODSSUBITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.return_goods_sub_item_xiaoqi_4zuhe_layout, LAYOUT_RETURNGOODSSUBITEMXIAOQI4ZUHELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.return_goods_xiaoqi_batch_item_layout, LAYOUT_RETURNGOODSXIAOQIBATCHITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.return_goods_zuhe_xiaoqi_edit_layout, LAYOUT_RETURNGOODSZUHEXIAOQIEDITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.return_order_list_item_goods_item_layout, LAYOUT_RETURNORDERLISTITEMGOODSITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.return_order_list_item_layout, LAYOUT_RETURNORDERLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.return_order_list_layout, LAYOUT_RETURNORDERLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_sales_cart_fragment, LAYOUT_SERVICESALESCARTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_sales_cart_item_layout, LAYOUT_SERVICESALESCARTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_sales_cart_pkgcard_item_layout, LAYOUT_SERVICESALESCARTPKGCARDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_sales_choice_coupon_list_item_layout, LAYOUT_SERVICESALESCHOICECOUPONLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_sales_choice_coupon_list_layout, LAYOUT_SERVICESALESCHOICECOUPONLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_sales_dialog_select_menu, LAYOUT_SERVICESALESDIALOGSELECTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_sales_main_activity, LAYOUT_SERVICESALESMAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_sales_preset_item_layout, LAYOUT_SERVICESALESPRESETITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_sales_preset_layout, LAYOUT_SERVICESALESPRESETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_sales_preset_list_layout, LAYOUT_SERVICESALESPRESETLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_sales_preset_tab_item, LAYOUT_SERVICESALESPRESETTABITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_sales_select_gift_layout, LAYOUT_SERVICESALESSELECTGIFTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_sales_select_goods_item_layout, LAYOUT_SERVICESALESSELECTGOODSITEMLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_POSSTAGESELECTITEMLAYOUT: {
          if ("layout/pos_stage_select_item_layout_0".equals(tag)) {
            return new PosStageSelectItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pos_stage_select_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POSSTAGESELECTLAYOUT: {
          if ("layout/pos_stage_select_layout_0".equals(tag)) {
            return new PosStageSelectLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pos_stage_select_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RETURNGOODSSELECTITEMLAYOUT: {
          if ("layout/return_goods_select_item_layout_0".equals(tag)) {
            return new ReturnGoodsSelectItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for return_goods_select_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RETURNGOODSSELECTLAYOUT: {
          if ("layout/return_goods_select_layout_0".equals(tag)) {
            return new ReturnGoodsSelectLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for return_goods_select_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RETURNGOODSSELECTXIAOQIITEMLAYOUT: {
          if ("layout/return_goods_select_xiaoqi_item_layout_0".equals(tag)) {
            return new ReturnGoodsSelectXiaoqiItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for return_goods_select_xiaoqi_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RETURNGOODSSELECTZUHEITEMLAYOUT: {
          if ("layout/return_goods_select_zuhe_item_layout_0".equals(tag)) {
            return new ReturnGoodsSelectZuheItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for return_goods_select_zuhe_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RETURNGOODSSELECTZUHEXIAOQIITEMLAYOUT: {
          if ("layout/return_goods_select_zuhe_xiaoqi_item_layout_0".equals(tag)) {
            return new ReturnGoodsSelectZuheXiaoqiItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for return_goods_select_zuhe_xiaoqi_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RETURNGOODSSUBITEM4ZUHELAYOUT: {
          if ("layout/return_goods_sub_item_4zuhe_layout_0".equals(tag)) {
            return new ReturnGoodsSubItem4zuheLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for return_goods_sub_item_4zuhe_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RETURNGOODSSUBITEMLAYOUT: {
          if ("layout/return_goods_sub_item_layout_0".equals(tag)) {
            return new ReturnGoodsSubItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for return_goods_sub_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RETURNGOODSSUBITEMXIAOQI4ZUHELAYOUT: {
          if ("layout/return_goods_sub_item_xiaoqi_4zuhe_layout_0".equals(tag)) {
            return new ReturnGoodsSubItemXiaoqi4zuheLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for return_goods_sub_item_xiaoqi_4zuhe_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RETURNGOODSXIAOQIBATCHITEMLAYOUT: {
          if ("layout/return_goods_xiaoqi_batch_item_layout_0".equals(tag)) {
            return new ReturnGoodsXiaoqiBatchItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for return_goods_xiaoqi_batch_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RETURNGOODSZUHEXIAOQIEDITLAYOUT: {
          if ("layout/return_goods_zuhe_xiaoqi_edit_layout_0".equals(tag)) {
            return new ReturnGoodsZuheXiaoqiEditLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for return_goods_zuhe_xiaoqi_edit_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RETURNORDERLISTITEMGOODSITEMLAYOUT: {
          if ("layout/return_order_list_item_goods_item_layout_0".equals(tag)) {
            return new ReturnOrderListItemGoodsItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for return_order_list_item_goods_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RETURNORDERLISTITEMLAYOUT: {
          if ("layout/return_order_list_item_layout_0".equals(tag)) {
            return new ReturnOrderListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for return_order_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RETURNORDERLISTLAYOUT: {
          if ("layout/return_order_list_layout_0".equals(tag)) {
            return new ReturnOrderListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for return_order_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICESALESCARTFRAGMENT: {
          if ("layout/service_sales_cart_fragment_0".equals(tag)) {
            return new ServiceSalesCartFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_sales_cart_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICESALESCARTITEMLAYOUT: {
          if ("layout/service_sales_cart_item_layout_0".equals(tag)) {
            return new ServiceSalesCartItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_sales_cart_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICESALESCARTPKGCARDITEMLAYOUT: {
          if ("layout/service_sales_cart_pkgcard_item_layout_0".equals(tag)) {
            return new ServiceSalesCartPkgcardItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_sales_cart_pkgcard_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICESALESCHOICECOUPONLISTITEMLAYOUT: {
          if ("layout/service_sales_choice_coupon_list_item_layout_0".equals(tag)) {
            return new ServiceSalesChoiceCouponListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_sales_choice_coupon_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICESALESCHOICECOUPONLISTLAYOUT: {
          if ("layout/service_sales_choice_coupon_list_layout_0".equals(tag)) {
            return new ServiceSalesChoiceCouponListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_sales_choice_coupon_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICESALESDIALOGSELECTMENU: {
          if ("layout/service_sales_dialog_select_menu_0".equals(tag)) {
            return new ServiceSalesDialogSelectMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_sales_dialog_select_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICESALESMAINACTIVITY: {
          if ("layout/service_sales_main_activity_0".equals(tag)) {
            return new ServiceSalesMainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_sales_main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICESALESPRESETITEMLAYOUT: {
          if ("layout/service_sales_preset_item_layout_0".equals(tag)) {
            return new ServiceSalesPresetItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_sales_preset_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICESALESPRESETLAYOUT: {
          if ("layout/service_sales_preset_layout_0".equals(tag)) {
            return new ServiceSalesPresetLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_sales_preset_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICESALESPRESETLISTLAYOUT: {
          if ("layout/service_sales_preset_list_layout_0".equals(tag)) {
            return new ServiceSalesPresetListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_sales_preset_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICESALESPRESETTABITEM: {
          if ("layout/service_sales_preset_tab_item_0".equals(tag)) {
            return new ServiceSalesPresetTabItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_sales_preset_tab_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICESALESSELECTGIFTLAYOUT: {
          if ("layout/service_sales_select_gift_layout_0".equals(tag)) {
            return new ServiceSalesSelectGiftLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_sales_select_gift_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICESALESSELECTGOODSITEMLAYOUT: {
          if ("layout/service_sales_select_goods_item_layout_0".equals(tag)) {
            return new ServiceSalesSelectGoodsItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_sales_select_goods_item_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      sKeys.put("layout/pos_stage_select_item_layout_0", R.layout.pos_stage_select_item_layout);
      sKeys.put("layout/pos_stage_select_layout_0", R.layout.pos_stage_select_layout);
      sKeys.put("layout/return_goods_select_item_layout_0", R.layout.return_goods_select_item_layout);
      sKeys.put("layout/return_goods_select_layout_0", R.layout.return_goods_select_layout);
      sKeys.put("layout/return_goods_select_xiaoqi_item_layout_0", R.layout.return_goods_select_xiaoqi_item_layout);
      sKeys.put("layout/return_goods_select_zuhe_item_layout_0", R.layout.return_goods_select_zuhe_item_layout);
      sKeys.put("layout/return_goods_select_zuhe_xiaoqi_item_layout_0", R.layout.return_goods_select_zuhe_xiaoqi_item_layout);
      sKeys.put("layout/return_goods_sub_item_4zuhe_layout_0", R.layout.return_goods_sub_item_4zuhe_layout);
      sKeys.put("layout/return_goods_sub_item_layout_0", R.layout.return_goods_sub_item_layout);
      sKeys.put("layout/return_goods_sub_item_xiaoqi_4zuhe_layout_0", R.layout.return_goods_sub_item_xiaoqi_4zuhe_layout);
      sKeys.put("layout/return_goods_xiaoqi_batch_item_layout_0", R.layout.return_goods_xiaoqi_batch_item_layout);
      sKeys.put("layout/return_goods_zuhe_xiaoqi_edit_layout_0", R.layout.return_goods_zuhe_xiaoqi_edit_layout);
      sKeys.put("layout/return_order_list_item_goods_item_layout_0", R.layout.return_order_list_item_goods_item_layout);
      sKeys.put("layout/return_order_list_item_layout_0", R.layout.return_order_list_item_layout);
      sKeys.put("layout/return_order_list_layout_0", R.layout.return_order_list_layout);
      sKeys.put("layout/service_sales_cart_fragment_0", R.layout.service_sales_cart_fragment);
      sKeys.put("layout/service_sales_cart_item_layout_0", R.layout.service_sales_cart_item_layout);
      sKeys.put("layout/service_sales_cart_pkgcard_item_layout_0", R.layout.service_sales_cart_pkgcard_item_layout);
      sKeys.put("layout/service_sales_choice_coupon_list_item_layout_0", R.layout.service_sales_choice_coupon_list_item_layout);
      sKeys.put("layout/service_sales_choice_coupon_list_layout_0", R.layout.service_sales_choice_coupon_list_layout);
      sKeys.put("layout/service_sales_dialog_select_menu_0", R.layout.service_sales_dialog_select_menu);
      sKeys.put("layout/service_sales_main_activity_0", R.layout.service_sales_main_activity);
      sKeys.put("layout/service_sales_preset_item_layout_0", R.layout.service_sales_preset_item_layout);
      sKeys.put("layout/service_sales_preset_layout_0", R.layout.service_sales_preset_layout);
      sKeys.put("layout/service_sales_preset_list_layout_0", R.layout.service_sales_preset_list_layout);
      sKeys.put("layout/service_sales_preset_tab_item_0", R.layout.service_sales_preset_tab_item);
      sKeys.put("layout/service_sales_select_gift_layout_0", R.layout.service_sales_select_gift_layout);
      sKeys.put("layout/service_sales_select_goods_item_layout_0", R.layout.service_sales_select_goods_item_layout);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
