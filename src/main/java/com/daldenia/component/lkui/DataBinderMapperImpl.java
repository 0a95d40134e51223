package com.daldenia.component.lkui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daldenia.component.lkui.databinding.AppUiAddSubDemoLayoutBindingImpl;
import com.daldenia.component.lkui.databinding.AppUiDatePickerDialogBindingImpl;
import com.daldenia.component.lkui.databinding.AppUiDemoActivityLayoutBindingImpl;
import com.daldenia.component.lkui.databinding.AppUiSearchDemoLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this module, as the data binding compiler writes it (the first commit lacks it): the UI demo screens'
 * and the date picker's layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_APPUIADDSUBDEMOLAYOUT = 1;

  private static final int LAYOUT_APPUIDATEPICKERDIALOG = 2;

  private static final int LAYOUT_APPUIDEMOACTIVITYLAYOUT = 3;

  private static final int LAYOUT_APPUISEARCHDEMOLAYOUT = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_ui_add_sub_demo_layout, LAYOUT_APPUIADDSUBDEMOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_ui_date_picker_dialog, LAYOUT_APPUIDATEPICKERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_ui_demo_activity_layout, LAYOUT_APPUIDEMOACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_ui_search_demo_layout, LAYOUT_APPUISEARCHDEMOLAYOUT);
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
        case  LAYOUT_APPUIADDSUBDEMOLAYOUT: {
          if ("layout/app_ui_add_sub_demo_layout_0".equals(tag)) {
            return new AppUiAddSubDemoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_ui_add_sub_demo_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_APPUIDATEPICKERDIALOG: {
          if ("layout/app_ui_date_picker_dialog_0".equals(tag)) {
            return new AppUiDatePickerDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_ui_date_picker_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_APPUIDEMOACTIVITYLAYOUT: {
          if ("layout/app_ui_demo_activity_layout_0".equals(tag)) {
            return new AppUiDemoActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_ui_demo_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_APPUISEARCHDEMOLAYOUT: {
          if ("layout/app_ui_search_demo_layout_0".equals(tag)) {
            return new AppUiSearchDemoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_ui_search_demo_layout is invalid. Received: " + tag);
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
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/app_ui_add_sub_demo_layout_0", R.layout.app_ui_add_sub_demo_layout);
      sKeys.put("layout/app_ui_date_picker_dialog_0", R.layout.app_ui_date_picker_dialog);
      sKeys.put("layout/app_ui_demo_activity_layout_0", R.layout.app_ui_demo_activity_layout);
      sKeys.put("layout/app_ui_search_demo_layout_0", R.layout.app_ui_search_demo_layout);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
