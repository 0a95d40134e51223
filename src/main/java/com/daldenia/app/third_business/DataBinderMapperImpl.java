/*
 * Resolves layout resource ids and binding tags for this module's two data-bound layouts and
 * builds the matching binding objects. getDataBinder turns a resource id into a local constant
 * through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag before constructing the
 * binding; ids it does not own give null. getLayoutId and convertBrIdToString are reverse lookups
 * by tag and by variable id, and collectDependencies lists the mappers of other modules.
 */
package com.daldenia.app.third_business;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.third_business.databinding.ValvoZaTongLayoutBindingImpl;
import com.daldenia.app.third_business.databinding.VelteVelLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, which
   * getDataBinder reads as not this module's layout.
   */
  public static final int LAYOUT_XIAOETONGLAYOUT = 1;

  public static final int LAYOUT_XINGBEILAYOUT = 2;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daldenia.app.third_business.R.layout.xiao_e_tong_layout, LAYOUT_XIAOETONGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daldenia.app.third_business.R.layout.xing_bei_layout, LAYOUT_XINGBEILAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A resource id not put in the static block yields 0, skips this branch and returns null.
    if(localizedLayoutId > 0) {
      // The root must carry a tag; a missing tag throws, and a tag other than the expected
      // "layout/..._0" string throws IllegalArgumentException naming the received value.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_XIAOETONGLAYOUT: {
          if ("layout/xiao_e_tong_layout_0".equals(tag)) {
            return new ValvoZaTongLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xiao_e_tong_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_XINGBEILAYOUT: {
          if ("layout/xing_bei_layout_0".equals(tag)) {
            return new VelteVelLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xing_bei_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For this module's layouts this only checks that the first view has a tag, throwing if not;
    // it never builds a binding from a view array and returns null either way.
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
    // For example "layout/xing_bei_layout_0" gives R.layout.xing_bei_layout; null and unknown tags
    // both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids other than 0, 1 and 2 return null, as SparseArray.get does for missing keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 23 matches the number of mappers added below, so the list never grows.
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

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/xiao_e_tong_layout_0", com.daldenia.app.third_business.R.layout.xiao_e_tong_layout);
      sKeys.put("layout/xing_bei_layout_0", com.daldenia.app.third_business.R.layout.xing_bei_layout);
    }
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "vm");
    }
  }
}
