package com.daldenia.app.pda;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.pda.databinding.PdaCheckProductEditLayoutBindingImpl;
import com.daldenia.app.pda.databinding.PdaShiftProductInOrOutLocationListItemLayoutBindingImpl;
import com.daldenia.app.pda.databinding.PdaShiftProductInOrOutLocationListLayoutBindingImpl;
import com.daldenia.app.pda.databinding.PdaShiftProductListFragmentLayoutBindingImpl;
import com.daldenia.app.pda.databinding.PdaShiftProductListItemLayoutBindingImpl;
import com.daldenia.app.pda.databinding.PdaShiftSettingLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this module, as the data binding compiler writes it (the first commit lacks it).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_PDACHECKPRODUCTEDITLAYOUT = 1;

  public static final int LAYOUT_PDASHIFTPRODUCTINOROUTLOCATIONLISTITEMLAYOUT = 2;

  public static final int LAYOUT_PDASHIFTPRODUCTINOROUTLOCATIONLISTLAYOUT = 3;

  public static final int LAYOUT_PDASHIFTPRODUCTLISTFRAGMENTLAYOUT = 4;

  public static final int LAYOUT_PDASHIFTPRODUCTLISTITEMLAYOUT = 5;

  public static final int LAYOUT_PDASHIFTSETTINGLAYOUT = 6;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pda_check_product_edit_layout, LAYOUT_PDACHECKPRODUCTEDITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pda_shift_product_in_or_out_location_list_item_layout, LAYOUT_PDASHIFTPRODUCTINOROUTLOCATIONLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pda_shift_product_in_or_out_location_list_layout, LAYOUT_PDASHIFTPRODUCTINOROUTLOCATIONLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pda_shift_product_list_fragment_layout, LAYOUT_PDASHIFTPRODUCTLISTFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pda_shift_product_list_item_layout, LAYOUT_PDASHIFTPRODUCTLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pda_shift_setting_layout, LAYOUT_PDASHIFTSETTINGLAYOUT);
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
        case  LAYOUT_PDACHECKPRODUCTEDITLAYOUT: {
          if ("layout/pda_check_product_edit_layout_0".equals(tag)) {
            return new PdaCheckProductEditLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pda_check_product_edit_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PDASHIFTPRODUCTINOROUTLOCATIONLISTITEMLAYOUT: {
          if ("layout/pda_shift_product_in_or_out_location_list_item_layout_0".equals(tag)) {
            return new PdaShiftProductInOrOutLocationListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pda_shift_product_in_or_out_location_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PDASHIFTPRODUCTINOROUTLOCATIONLISTLAYOUT: {
          if ("layout/pda_shift_product_in_or_out_location_list_layout_0".equals(tag)) {
            return new PdaShiftProductInOrOutLocationListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pda_shift_product_in_or_out_location_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PDASHIFTPRODUCTLISTFRAGMENTLAYOUT: {
          if ("layout/pda_shift_product_list_fragment_layout_0".equals(tag)) {
            return new PdaShiftProductListFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pda_shift_product_list_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PDASHIFTPRODUCTLISTITEMLAYOUT: {
          if ("layout/pda_shift_product_list_item_layout_0".equals(tag)) {
            return new PdaShiftProductListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pda_shift_product_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PDASHIFTSETTINGLAYOUT: {
          if ("layout/pda_shift_setting_layout_0".equals(tag)) {
            return new PdaShiftSettingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pda_shift_setting_layout is invalid. Received: " + tag);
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
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/pda_check_product_edit_layout_0", R.layout.pda_check_product_edit_layout);
      sKeys.put("layout/pda_shift_product_in_or_out_location_list_item_layout_0", R.layout.pda_shift_product_in_or_out_location_list_item_layout);
      sKeys.put("layout/pda_shift_product_in_or_out_location_list_layout_0", R.layout.pda_shift_product_in_or_out_location_list_layout);
      sKeys.put("layout/pda_shift_product_list_fragment_layout_0", R.layout.pda_shift_product_list_fragment_layout);
      sKeys.put("layout/pda_shift_product_list_item_layout_0", R.layout.pda_shift_product_list_item_layout);
      sKeys.put("layout/pda_shift_setting_layout_0", R.layout.pda_shift_setting_layout);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
