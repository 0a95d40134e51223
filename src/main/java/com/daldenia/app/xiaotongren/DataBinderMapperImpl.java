package com.daldenia.app.xiaotongren;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.xiaotongren.databinding.XiaoTongRenPosterBannerItemLayoutBindingImpl;
import com.daldenia.app.xiaotongren.databinding.XiaoTongRenPosterGoodsItemMultipleLayoutBindingImpl;
import com.daldenia.app.xiaotongren.databinding.XiaoTongRenPosterGoodsItemSingleLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this module, as the data binding compiler writes it (the first commit lacks it).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_XIAOTONGRENPOSTERBANNERITEMLAYOUT = 1;

  public static final int LAYOUT_XIAOTONGRENPOSTERGOODSITEMMULTIPLELAYOUT = 2;

  public static final int LAYOUT_XIAOTONGRENPOSTERGOODSITEMSINGLELAYOUT = 3;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xiao_tong_ren_poster_banner_item_layout, LAYOUT_XIAOTONGRENPOSTERBANNERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xiao_tong_ren_poster_goods_item_multiple_layout, LAYOUT_XIAOTONGRENPOSTERGOODSITEMMULTIPLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xiao_tong_ren_poster_goods_item_single_layout, LAYOUT_XIAOTONGRENPOSTERGOODSITEMSINGLELAYOUT);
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
        case  LAYOUT_XIAOTONGRENPOSTERBANNERITEMLAYOUT: {
          if ("layout/xiao_tong_ren_poster_banner_item_layout_0".equals(tag)) {
            return new XiaoTongRenPosterBannerItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xiao_tong_ren_poster_banner_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_XIAOTONGRENPOSTERGOODSITEMMULTIPLELAYOUT: {
          if ("layout/xiao_tong_ren_poster_goods_item_multiple_layout_0".equals(tag)) {
            return new XiaoTongRenPosterGoodsItemMultipleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xiao_tong_ren_poster_goods_item_multiple_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_XIAOTONGRENPOSTERGOODSITEMSINGLELAYOUT: {
          if ("layout/xiao_tong_ren_poster_goods_item_single_layout_0".equals(tag)) {
            return new XiaoTongRenPosterGoodsItemSingleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xiao_tong_ren_poster_goods_item_single_layout is invalid. Received: " + tag);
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
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/xiao_tong_ren_poster_banner_item_layout_0", R.layout.xiao_tong_ren_poster_banner_item_layout);
      sKeys.put("layout/xiao_tong_ren_poster_goods_item_multiple_layout_0", R.layout.xiao_tong_ren_poster_goods_item_multiple_layout);
      sKeys.put("layout/xiao_tong_ren_poster_goods_item_single_layout_0", R.layout.xiao_tong_ren_poster_goods_item_single_layout);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
