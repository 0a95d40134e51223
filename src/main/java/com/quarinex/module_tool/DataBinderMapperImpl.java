/*
 * Routes binding creation for five layouts of this module. A layout resource id is turned into a
 * small local id through LAYOUT_ID_BY_VIEW_ID, the root view's tag is checked against the expected
 * tag string, and the matching binding implementation is constructed. getLayoutId runs the other
 * way, from tag string to resource id, and convertBrIdToString names the binding variable ids.
 * collectDependencies lists the mappers of other modules, and both getDataBinder overloads return
 * null for layouts not registered here.
 */
package com.quarinex.module_tool;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarinex.module_tool.databinding.IntelligenceToolsLayoutBindingImpl;
import com.quarinex.module_tool.databinding.ToolViewAllMenuTitleLayoutBindingImpl;
import com.quarinex.module_tool.databinding.ToolViewCollectMenuEditLimitTipsLayoutBindingImpl;
import com.quarinex.module_tool.databinding.ToolViewCollectMenuEditTipsLayoutBindingImpl;
import com.quarinex.module_tool.databinding.ToolViewCollectMenuTitleLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper and holds no instance state, so every
 * instance behaves the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so a 0 in
   * getDataBinder means the layout is not one of these five.
   */
  public static final int LAYOUT_INTELLIGENCETOOLSLAYOUT = 1;

  public static final int LAYOUT_TOOLVIEWALLMENUTITLELAYOUT = 2;

  public static final int LAYOUT_TOOLVIEWCOLLECTMENUEDITLIMITTIPSLAYOUT = 3;

  public static final int LAYOUT_TOOLVIEWCOLLECTMENUEDITTIPSLAYOUT = 4;

  public static final int LAYOUT_TOOLVIEWCOLLECTMENUTITLELAYOUT = 5;

  /**
   * Keys are R.layout resource ids and values are the local ids above; it is filled once in the
   * static block below.
   */
  public static final SparseIntArray LAYOUT_ID_BY_VIEW_ID = new SparseIntArray(5);

  static {
    LAYOUT_ID_BY_VIEW_ID.put(R.layout.intelligence_tools_layout, LAYOUT_INTELLIGENCETOOLSLAYOUT);
    LAYOUT_ID_BY_VIEW_ID.put(R.layout.tool_view_all_menu_title_layout, LAYOUT_TOOLVIEWALLMENUTITLELAYOUT);
    LAYOUT_ID_BY_VIEW_ID.put(R.layout.tool_view_collect_menu_edit_limit_tips_layout, LAYOUT_TOOLVIEWCOLLECTMENUEDITLIMITTIPSLAYOUT);
    LAYOUT_ID_BY_VIEW_ID.put(R.layout.tool_view_collect_menu_edit_tips_layout, LAYOUT_TOOLVIEWCOLLECTMENUEDITTIPSLAYOUT);
    LAYOUT_ID_BY_VIEW_ID.put(R.layout.tool_view_collect_menu_title_layout, LAYOUT_TOOLVIEWCOLLECTMENUTITLELAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.tool_view_all_menu_title_layout looks up to 2, the tag must equal
    // "layout/tool_view_all_menu_title_layout_0", and a ToolViewAllMenuTitleLayoutBindingImpl is
    // returned; an unregistered layout looks up to 0 and goes straight to the null return.
    int localizedLayoutId = LAYOUT_ID_BY_VIEW_ID.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag identifies which layout the view came from. A missing tag throws
      // RuntimeException, and a tag that differs from the expected string throws
      // IllegalArgumentException with the received value in the message.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_INTELLIGENCETOOLSLAYOUT: {
          if ("layout/intelligence_tools_layout_0".equals(tag)) {
            return new IntelligenceToolsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for intelligence_tools_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLVIEWALLMENUTITLELAYOUT: {
          if ("layout/tool_view_all_menu_title_layout_0".equals(tag)) {
            return new ToolViewAllMenuTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_view_all_menu_title_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLVIEWCOLLECTMENUEDITLIMITTIPSLAYOUT: {
          if ("layout/tool_view_collect_menu_edit_limit_tips_layout_0".equals(tag)) {
            return new ToolViewCollectMenuEditLimitTipsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_view_collect_menu_edit_limit_tips_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLVIEWCOLLECTMENUEDITTIPSLAYOUT: {
          if ("layout/tool_view_collect_menu_edit_tips_layout_0".equals(tag)) {
            return new ToolViewCollectMenuEditTipsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_view_collect_menu_edit_tips_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLVIEWCOLLECTMENUTITLELAYOUT: {
          if ("layout/tool_view_collect_menu_title_layout_0".equals(tag)) {
            return new ToolViewCollectMenuTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_view_collect_menu_title_layout is invalid. Received: " + tag);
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
    int localizedLayoutId = LAYOUT_ID_BY_VIEW_ID.get(layoutId);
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
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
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
   * Holds variable names by id; the strings match the click and vm variables used by
   * IntelligenceToolsLayoutBindingImpl.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "vm");
    }
  }

  /**
   * Its keys are the same tag strings getDataBinder compares against, so renaming a layout tag
   * means changing both places.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/intelligence_tools_layout_0", com.quarinex.module_tool.R.layout.intelligence_tools_layout);
      sKeys.put("layout/tool_view_all_menu_title_layout_0", com.quarinex.module_tool.R.layout.tool_view_all_menu_title_layout);
      sKeys.put("layout/tool_view_collect_menu_edit_limit_tips_layout_0", com.quarinex.module_tool.R.layout.tool_view_collect_menu_edit_limit_tips_layout);
      sKeys.put("layout/tool_view_collect_menu_edit_tips_layout_0", com.quarinex.module_tool.R.layout.tool_view_collect_menu_edit_tips_layout);
      sKeys.put("layout/tool_view_collect_menu_title_layout_0", com.quarinex.module_tool.R.layout.tool_view_collect_menu_title_layout);
    }
  }
}
