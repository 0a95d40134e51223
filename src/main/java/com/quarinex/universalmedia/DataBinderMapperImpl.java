/*
 * Turns an inflated view into the binding object for one of three preview layouts, and maps
 * between layout resources, tag strings and binding variable names. A layout resource id is first
 * turned into a local id from 1 to 3 through layoutIdMap. The view's tag must then match the
 * expected tag string before the matching binding class is built. getLayoutId runs the reverse
 * path, from tag string to layout resource, and convertBrIdToString names variable ids.
 * collectDependencies returns six more mappers so that layouts of other modules can be resolved
 * too.
 */
package com.quarinex.universalmedia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarinex.universalmedia.databinding.AppPicAndVideoPreviewLayoutBindingImpl;
import com.quarinex.universalmedia.databinding.AppPicPreviewLayoutBindingImpl;
import com.quarinex.universalmedia.databinding.AppVideoPreviewLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 in
   * getDataBinder means the layout is not one of these three.
   */
  public static final int picLayoutId = 2;

  public static final int picAndVideoLayoutId = 1;

  public static final int videoLayoutId = 3;

  /**
   * Keyed by layout resource id and valued by the local ids above. This is a different map from
   * LayoutIds.layoutIdMap, which goes from tag string to resource id.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(3);

  static {
    layoutIdMap.put(R.layout.app_pic_and_video_preview_layout, picAndVideoLayoutId);
    layoutIdMap.put(R.layout.app_pic_preview_layout, picLayoutId);
    layoutIdMap.put(R.layout.app_video_preview_layout, videoLayoutId);
  }
    public static class BrIds {

        /**
         * The key is the variable id and the value is its name; convertBrIdToString reads this
         * map.
         */
        public static final SparseArray<String> brIdMap = new SparseArray<>(3);

        static {
            brIdMap.put(0, "_all");
            brIdMap.put(1, "click");
            brIdMap.put(2, "vm");
        }
    }

  public static class LayoutIds {

    public static final HashMap<String, Integer> layoutIdMap = new HashMap<String,Integer>(3);

    static {
      layoutIdMap.put("layout/app_pic_and_video_preview_layout_0", R.layout.app_pic_and_video_preview_layout);
      layoutIdMap.put("layout/app_pic_preview_layout_0", R.layout.app_pic_preview_layout);
      layoutIdMap.put("layout/app_video_preview_layout_0", R.layout.app_video_preview_layout);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 and falls through to the null return. For example,
    // R.layout.app_pic_preview_layout yields 2, which selects the picLayoutId case.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  picAndVideoLayoutId: {
          // The tag must match exactly, so a view whose tag belongs to another layout throws here
          // instead of being bound.
          if("layout/app_pic_and_video_preview_layout_0".equals(tag)) {
            return new AppPicAndVideoPreviewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_pic_and_video_preview_layout is invalid. Received: " + tag);
        }
        case  picLayoutId: {
          if("layout/app_pic_preview_layout_0".equals(tag)) {
            return new AppPicPreviewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_pic_preview_layout is invalid. Received: " + tag);
        }
        case  videoLayoutId: {
          if("layout/app_video_preview_layout_0".equals(tag)) {
            return new AppVideoPreviewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_video_preview_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null or unknown tag gives 0, the same value that getDataBinder treats as no layout.
    Integer tmpVal = LayoutIds.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked, and no case builds a binding here, so the result is
    // null unless that check throws.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that is not in brIdMap, such as 3.
    String tmpVal = BrIds.brIdMap.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the six mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.quarinex.album.DataBinderMapperImpl());
    result.add(new com.quarinex.component.DataBinderMapperImpl());
    result.add(new com.quarinex.fileupdownload.DataBinderMapperImpl());
    result.add(new com.quarinex.router.DataBinderMapperImpl());
    result.add(new com.yqritc.scalablevideoview.DataBinderMapperImpl());
    return result;
  }
}
