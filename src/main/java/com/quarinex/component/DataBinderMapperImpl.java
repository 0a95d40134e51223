/*
 * Resolves data-binding classes for this module's two tab layouts. LAYOUT_ID_MAP turns a layout
 * resource id into a local constant that selects the binding class, LayoutTagIds maps root-view
 * tags back to layout ids, and BrNames maps binding ids to names. Dependency mappers come from
 * collectDependencies.
 */
package com.quarinex.component;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarinex.component.databinding.AppCommonViewpagerBottomTabLayoutBindingImpl;
import com.quarinex.component.databinding.AppCommonViewpagerTopTabLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_BOTTOM_TAB = 1;

  public static final int LAYOUT_TOP_TAB = 2;

  /**
   * SparseIntArray.get returns 0 for an absent key, so both constants must stay above 0 for the
   * lookups below to tell known layouts from unknown ones.
   */
  public static final SparseIntArray LAYOUT_ID_MAP = new SparseIntArray(2);

  static {
    LAYOUT_ID_MAP.put(R.layout.app_common_viewpager_bottom_tab_layout, LAYOUT_BOTTOM_TAB);
    LAYOUT_ID_MAP.put(R.layout.app_common_viewpager_top_tab_layout, LAYOUT_TOP_TAB);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base-adapters mapper is returned as a dependency, so bindings that this class does not
    // cover can still be resolved.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
    // An unknown layout id maps to 0 and falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BOTTOM_TAB: {
          // The root view's tag must match the exact "layout/<name>_0" string; any other tag
          // throws rather than building a binding for the wrong view.
          if("layout/app_common_viewpager_bottom_tab_layout_0".equals(tag)) {
            return new AppCommonViewpagerBottomTabLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for app_common_viewpager_bottom_tab_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOP_TAB: {
          if("layout/app_common_viewpager_top_tab_layout_0".equals(tag)) {
            return new AppCommonViewpagerTopTabLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for app_common_viewpager_top_tab_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag give 0, which is the same value that means "no layout"
    // elsewhere in this class.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagIds.TAG_TO_LAYOUT_ID.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Neither known layout has a case here, so a known layout with a tagged first view still
      // ends in null, and one with an untagged first view throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, which maps to "_all".
    return BrNames.ID_TO_BR_NAME.get(localId);
  }

  public static class LayoutTagIds {
    public static final HashMap<String, Integer> TAG_TO_LAYOUT_ID = new HashMap<String, Integer>(2);

    static {
      TAG_TO_LAYOUT_ID.put("layout/app_common_viewpager_bottom_tab_layout_0", R.layout.app_common_viewpager_bottom_tab_layout);
      TAG_TO_LAYOUT_ID.put("layout/app_common_viewpager_top_tab_layout_0", R.layout.app_common_viewpager_top_tab_layout);
    }
  }
  public static class BrNames {
    public static final SparseArray<String> ID_TO_BR_NAME = new SparseArray<String>(1);
    static {
      ID_TO_BR_NAME.put(0, "_all");
    }
  }
}
