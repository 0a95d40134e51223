/*
 * Answers data-binding lookups for this module: it knows no layouts of its own, and
 * collectDependencies returns the two mappers it relies on. Both getDataBinder overloads only
 * check a view tag and then return null, so this mapper never yields a binding itself.
 */
package com.quarinex.torberio;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Starts empty; SparseIntArray.get gives 0 for a missing key, so the tag checks below fire only
   * for layout ids given a positive value here.
   */
  public static final SparseIntArray brIdTagFlags = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (brIdTagFlags.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;

  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty array returns null before view[0] is read.
    if (view == null || view.length == 0) {
      return null;
    }

    if (brIdTagFlags.get(layoutId) > 0 && view[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;

  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.quarinex.component.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name, "_all"; SparseArray.get returns null for any other id.
    return BrIdNames.brIdNames.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, and so does any tag missing from the empty layoutIds map.
    if (tag == null) {
      return 0;
    }

    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);

    return tmpVal == null ? 0 : tmpVal;
  }

  public static class BrIdNames {

    public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

    static {
      brIdNames.put(0, "_all");
    }
  }

  public static class LayoutIdMap {

    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
