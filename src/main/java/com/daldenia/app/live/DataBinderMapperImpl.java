/*
 * Serves as the data-binding mapper for this module, which has no bound layouts of its own. Its
 * layout tables are empty, so the getDataBinder overloads return null and getLayoutId returns 0.
 * Binding lookups are left to the dependency mappers listed in collectDependencies. The only local
 * data is a table naming BR ids 0, 1 and 2.
 */
package com.daldenia.app.live;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends androidx DataBinderMapper, so the data-binding runtime can query this module and then
 * move on to the mappers it returns as dependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * 本模块中带绑定的布局 id，此处为空
   */
  public static final SparseIntArray emptyIntIds = new SparseIntArray(0);

  /**
   * 汇总各依赖模块的 DataBinderMapper
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 26 equals the number of mappers added below, so the list never has
    // to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(26);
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
    result.add(new com.daldenia.component.coupon.DataBinderMapperImpl());
    result.add(new com.daldenia.component.live.DataBinderMapperImpl());
    result.add(new com.daldenia.component.lkui.DataBinderMapperImpl());
    result.add(new com.daldenia.component.garnorex.DataBinderMapperImpl());
    result.add(new com.daldenia.im.DataBinderMapperImpl());
    result.add(new com.umeng.message.lib.DataBinderMapperImpl());
    return result;
  }


  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key and emptyIntIds holds no entries, so this
    // check is false for every layoutId and the method falls through to return null.
    if (emptyIntIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      } else {
        return null;
      }
    }
    return null;
  }


  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the value that means no layout is known for the tag.
    if (tag == null) {
      return 0;
    }
    // layoutIds is empty, so every tag misses and results in 0.
    Integer tmpVal = LayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    // Checks for a null or empty array first, so view[0] is read only when at least one view
    // exists.
    if (!(view == null || view.length == 0)) {
      if (emptyIntIds.get(layoutId) > 0) {
        if (view[0].getTag() == null) {
          throw new RuntimeException("view must have a tag");
        } else {
          return null;
        }
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id it does not hold; for example, 2 gives "vm" and 5
    // gives null.
    return BrNames.brNames.get(localId);
  }

  public static class LayoutIds {
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
  }

  public static class BrNames {
    /**
     * The capacity of 3 equals the three ids stored in the static block, numbered 0 to 2 in order.
     */
    public static final SparseArray<String> brNames = new SparseArray<>(3);
    static {
      brNames.put(0, "_all");
      brNames.put(1, "click");
      brNames.put(2, "vm");
    }
  }
}
