/*
 * Resolves this module's one data-binding layout to its binding object and back. getDataBinder
 * turns a layout resource id into a small local id through layoutIds, then builds
 * PrintSettingLayoutBindingImpl only when the view's tag matches the expected layout tag.
 * getLayoutId goes the other way, from tag to resource id through LayoutIds.layoutTags, and
 * convertBrIdToString maps binding property ids to their names. collectDependencies returns three
 * other mappers, created anew on each call.
 */
package com.quarinex.printer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarinex.printer.databinding.PrintSettingLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the layouts of this module to their generated {@link ViewDataBinding} classes.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int printSettingLayoutId = 1;

  /**
   * SparseIntArray.get returns 0 for a missing key, so local ids start at 1 and 0 marks a layout
   * that belongs to some other mapper.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.print_setting_layout, printSettingLayoutId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.quarinex.component.DataBinderMapperImpl());
    result.add(new com.quarinex.router.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // For example R.layout.print_setting_layout maps to 1 and enters the switch, while any other
    // resource id maps to 0 and falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  printSettingLayoutId: {
          if("layout/print_setting_layout_0".equals(tag)) {
            return new PrintSettingLayoutBindingImpl(component, view);
          }
          // A tagged view whose tag names another layout or variant is rejected rather than bound
          // with the wrong class.
          throw new IllegalArgumentException("The tag for print_setting_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or one missing from layoutTags, yields 0, the same value used for unknown
    // layouts.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that was never put.
    String tmpVal = BrIdNames.brIdNames.get(localId);
    return tmpVal;
  }

  public static class BrIdNames {
    public static final SparseArray<String> brIdNames = new SparseArray<String>(2);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "vm");
    }
  }

  public static class LayoutIds {
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(1);

    static {
      layoutTags.put("layout/print_setting_layout_0", R.layout.print_setting_layout);
    }
  }
}
