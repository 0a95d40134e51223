/*
 * Data binding mapper for this module's six layouts. getDataBinder turns a layout resource id into
 * a local id through layoutIdMap, checks the root view's tag against the expected layout tag, and
 * builds the matching binding class. getLayoutId maps a tag back to its resource id, and
 * convertBrIdToString names binding variable ids. collectDependencies lists the other modules'
 * mappers so their layouts can be resolved as well.
 */
package com.quarinex.cms4;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarinex.cms4.databinding.CmsHomeItem52001BindingImpl;
import com.quarinex.cms4.databinding.CmsHomeItem52001DataBindingImpl;
import com.quarinex.cms4.databinding.CmsHomeItem52001PageBindingImpl;
import com.quarinex.cms4.databinding.CmsHomeItem52002PageBindingImpl;
import com.quarinex.cms4.databinding.CmsHomeItem52003BindingImpl;
import com.quarinex.cms4.databinding.CmsTipsDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so getDataBinder
   * reads 0 as "not in this module".
   */
  public static final int LAYOUT_ID_CMS_HOME_ITEM_52001 = 1;

  public static final int LAYOUT_ID_CMS_HOME_ITEM_52001_DATA = 2;

  public static final int LAYOUT_ID_CMS_HOME_ITEM_52001_PAGE = 3;

  public static final int LAYOUT_ID_CMS_HOME_ITEM_52002_PAGE = 4;

  public static final int LAYOUT_ID_CMS_HOME_ITEM_52003 = 5;

  public static final int LAYOUT_ID_CMS_TIPS_DIALOG = 6;

  /**
   * Filled in the static block below; the keys are layout resource ids and the values are the
   * local ids above.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(6);

  static {
    layoutIdMap.put(R.layout.cms_home_item_52001, LAYOUT_ID_CMS_HOME_ITEM_52001);
    layoutIdMap.put(R.layout.cms_home_item_52001_data, LAYOUT_ID_CMS_HOME_ITEM_52001_DATA);
    layoutIdMap.put(R.layout.cms_home_item_52001_page, LAYOUT_ID_CMS_HOME_ITEM_52001_PAGE);
    layoutIdMap.put(R.layout.cms_home_item_52002_page, LAYOUT_ID_CMS_HOME_ITEM_52002_PAGE);
    layoutIdMap.put(R.layout.cms_home_item_52003, LAYOUT_ID_CMS_HOME_ITEM_52003);
    layoutIdMap.put(R.layout.cms_tips_dialog, LAYOUT_ID_CMS_TIPS_DIALOG);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 23 matches the number of mappers added below.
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

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout from another module has no entry here, so get returns 0 and the method ends with
    // null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A bound layout carries a tag on its root view, and without one the layout variant cannot
      // be matched, so the method fails at once.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ID_CMS_HOME_ITEM_52001: {
          // Example: R.layout.cms_home_item_52001 gives a localizedLayoutId of 1, and the tag must
          // then equal "layout/cms_home_item_52001_0" exactly; any other tag throws instead of
          // building a binding.
          if (!"layout/cms_home_item_52001_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for cms_home_item_52001 is invalid. Received: " + tag);
          }
          return new CmsHomeItem52001BindingImpl(bindingComponent, view);
        }
        case  LAYOUT_ID_CMS_HOME_ITEM_52001_DATA: {
          if (!"layout/cms_home_item_52001_data_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for cms_home_item_52001_data is invalid. Received: " + tag);
          }
          return new CmsHomeItem52001DataBindingImpl(bindingComponent, view);
        }
        case  LAYOUT_ID_CMS_HOME_ITEM_52001_PAGE: {
          if (!"layout/cms_home_item_52001_page_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for cms_home_item_52001_page is invalid. Received: " + tag);
          }
          return new CmsHomeItem52001PageBindingImpl(bindingComponent, view);
        }
        case  LAYOUT_ID_CMS_HOME_ITEM_52002_PAGE: {
          if (!"layout/cms_home_item_52002_page_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for cms_home_item_52002_page is invalid. Received: " + tag);
          }
          return new CmsHomeItem52002PageBindingImpl(bindingComponent, view);
        }
        case  LAYOUT_ID_CMS_HOME_ITEM_52003: {
          if (!"layout/cms_home_item_52003_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for cms_home_item_52003 is invalid. Received: " + tag);
          }
          return new CmsHomeItem52003BindingImpl(bindingComponent, view);
        }
        // This is the last case. A new layout needs a constant, a layoutIdMap entry, a case here
        // and a LayoutTagMap entry to resolve in both directions.
        case  LAYOUT_ID_CMS_TIPS_DIALOG: {
          if (!"layout/cms_tips_dialog_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for cms_tips_dialog is invalid. Received: " + tag);
          }
          return new CmsTipsDialogBindingImpl(bindingComponent, view);
        }
      }
    }
    // Reached only for ids that are not registered in layoutIdMap.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This is the reverse of the tag checks in getDataBinder. A known tag yields its resource id,
    // and a null or unknown tag yields 0.
    Integer tmpVal = LayoutTagMap.layoutTagToId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // A null or empty array returns null before view[0] is read.
    if (view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a registered id with a tagged first view still returns null;
      // only a missing tag throws.
      switch (localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Looks up the variable name for a binding id; any id other than 0, 1 or 2 gives null.
    return BrIdMap.brIdToName.get(localId);
  }

  public static class BrIdMap {
    public static final SparseArray<String> brIdToName = new SparseArray<String>(3);

    static {
      brIdToName.put(0, "_all");
      brIdToName.put(1, "click");
      brIdToName.put(2, "vm");
    }
  }

  public static class LayoutTagMap {
    /**
     * The keys must match the tag strings checked in getDataBinder exactly, or getLayoutId and
     * that tag check will disagree.
     */
    public static final HashMap<String, Integer> layoutTagToId = new HashMap<String, Integer>(6);

    static {
      layoutTagToId.put("layout/cms_home_item_52001_0", R.layout.cms_home_item_52001);
      layoutTagToId.put("layout/cms_home_item_52001_data_0", R.layout.cms_home_item_52001_data);
      layoutTagToId.put("layout/cms_home_item_52001_page_0", R.layout.cms_home_item_52001_page);
      layoutTagToId.put("layout/cms_home_item_52002_page_0", R.layout.cms_home_item_52002_page);
      layoutTagToId.put("layout/cms_home_item_52003_0", R.layout.cms_home_item_52003);
      layoutTagToId.put("layout/cms_tips_dialog_0", R.layout.cms_tips_dialog);
    }
  }
}
