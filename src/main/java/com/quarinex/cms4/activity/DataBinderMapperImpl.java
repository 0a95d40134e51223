package com.quarinex.cms4.activity;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarinex.cms4.activity.databinding.ActivityCms36008SkillProductListItemLayoutBindingImpl;
import com.quarinex.cms4.activity.databinding.ActivityCms36008SkillProductListLayoutBindingImpl;
import com.quarinex.cms4.activity.databinding.ActivityCmsHomeItem52001DataBindingImpl;
import com.quarinex.cms4.activity.databinding.ActivityCmsHomeItem52001PageBindingImpl;
import com.quarinex.cms4.activity.databinding.ActivityCmsHomeItem52002PageBindingImpl;
import com.quarinex.cms4.activity.databinding.ActivityCmsHomeItem52003BindingImpl;
import com.quarinex.cms4.activity.databinding.ActivityCmsProductBrandItemLayoutBindingImpl;
import com.quarinex.cms4.activity.databinding.ActivityCmsProductListItemLayoutBindingImpl;
import com.quarinex.cms4.activity.databinding.ActivityCmsProductListLayoutBindingImpl;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31202ItemLayout1BindingImpl;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31202ItemLayout2BindingImpl;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31202ItemLayout3BindingImpl;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31202ItemLayout4BindingImpl;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31202ItemLayout5BindingImpl;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31202Layout4BindingImpl;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31202Layout5BindingImpl;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31203BindingImpl;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31203ItemLayout1BindingImpl;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31203ItemLayout2BindingImpl;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31212ItemLayout1BindingImpl;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31212ItemLayout2BindingImpl;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31212ItemLayout3BindingImpl;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31212Layout1BindingImpl;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31212Layout2BindingImpl;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31212Layout3BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this module, as the data binding compiler writes it (the first commit lacks it).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_ACTIVITYCMS36008SKILLPRODUCTLISTITEMLAYOUT = 1;

  public static final int LAYOUT_ACTIVITYCMS36008SKILLPRODUCTLISTLAYOUT = 2;

  public static final int LAYOUT_ACTIVITYCMSHOMEITEM52001DATA = 3;

  public static final int LAYOUT_ACTIVITYCMSHOMEITEM52001PAGE = 4;

  public static final int LAYOUT_ACTIVITYCMSHOMEITEM52002PAGE = 5;

  public static final int LAYOUT_ACTIVITYCMSHOMEITEM52003 = 6;

  public static final int LAYOUT_ACTIVITYCMSPRODUCTBRANDITEMLAYOUT = 7;

  public static final int LAYOUT_ACTIVITYCMSPRODUCTLISTITEMLAYOUT = 8;

  public static final int LAYOUT_ACTIVITYCMSTEMPLATE31202ITEMLAYOUT1 = 9;

  public static final int LAYOUT_ACTIVITYCMSTEMPLATE31202ITEMLAYOUT2 = 10;

  public static final int LAYOUT_ACTIVITYCMSTEMPLATE31202ITEMLAYOUT3 = 11;

  public static final int LAYOUT_ACTIVITYCMSTEMPLATE31202ITEMLAYOUT4 = 12;

  public static final int LAYOUT_ACTIVITYCMSTEMPLATE31202ITEMLAYOUT5 = 13;

  public static final int LAYOUT_ACTIVITYCMSTEMPLATE31202LAYOUT4 = 14;

  public static final int LAYOUT_ACTIVITYCMSTEMPLATE31202LAYOUT5 = 15;

  public static final int LAYOUT_ACTIVITYCMSTEMPLATE31203 = 16;

  public static final int LAYOUT_ACTIVITYCMSTEMPLATE31203ITEMLAYOUT1 = 17;

  public static final int LAYOUT_ACTIVITYCMSTEMPLATE31203ITEMLAYOUT2 = 18;

  public static final int LAYOUT_ACTIVITYCMSTEMPLATE31212ITEMLAYOUT1 = 19;

  public static final int LAYOUT_ACTIVITYCMSTEMPLATE31212ITEMLAYOUT2 = 20;

  public static final int LAYOUT_ACTIVITYCMSTEMPLATE31212ITEMLAYOUT3 = 21;

  public static final int LAYOUT_ACTIVITYCMSTEMPLATE31212LAYOUT1 = 22;

  public static final int LAYOUT_ACTIVITYCMSTEMPLATE31212LAYOUT2 = 23;

  public static final int LAYOUT_ACTIVITYCMSTEMPLATE31212LAYOUT3 = 24;

  public static final int LAYOUT_ACTIVITYCMSPRODUCTLISTLAYOUT = 25;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cms36008_skill_product_list_item_layout, LAYOUT_ACTIVITYCMS36008SKILLPRODUCTLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cms36008_skill_product_list_layout, LAYOUT_ACTIVITYCMS36008SKILLPRODUCTLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cms_home_item_52001_data, LAYOUT_ACTIVITYCMSHOMEITEM52001DATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cms_home_item_52001_page, LAYOUT_ACTIVITYCMSHOMEITEM52001PAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cms_home_item_52002_page, LAYOUT_ACTIVITYCMSHOMEITEM52002PAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cms_home_item_52003, LAYOUT_ACTIVITYCMSHOMEITEM52003);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cms_product_brand_item_layout, LAYOUT_ACTIVITYCMSPRODUCTBRANDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cms_product_list_item_layout, LAYOUT_ACTIVITYCMSPRODUCTLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cms_template_31202_item_layout1, LAYOUT_ACTIVITYCMSTEMPLATE31202ITEMLAYOUT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cms_template_31202_item_layout2, LAYOUT_ACTIVITYCMSTEMPLATE31202ITEMLAYOUT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cms_template_31202_item_layout3, LAYOUT_ACTIVITYCMSTEMPLATE31202ITEMLAYOUT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cms_template_31202_item_layout4, LAYOUT_ACTIVITYCMSTEMPLATE31202ITEMLAYOUT4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cms_template_31202_item_layout5, LAYOUT_ACTIVITYCMSTEMPLATE31202ITEMLAYOUT5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cms_template_31202_layout4, LAYOUT_ACTIVITYCMSTEMPLATE31202LAYOUT4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cms_template_31202_layout5, LAYOUT_ACTIVITYCMSTEMPLATE31202LAYOUT5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cms_template_31203, LAYOUT_ACTIVITYCMSTEMPLATE31203);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cms_template_31203_item_layout1, LAYOUT_ACTIVITYCMSTEMPLATE31203ITEMLAYOUT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cms_template_31203_item_layout2, LAYOUT_ACTIVITYCMSTEMPLATE31203ITEMLAYOUT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cms_template_31212_item_layout1, LAYOUT_ACTIVITYCMSTEMPLATE31212ITEMLAYOUT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cms_template_31212_item_layout2, LAYOUT_ACTIVITYCMSTEMPLATE31212ITEMLAYOUT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cms_template_31212_item_layout3, LAYOUT_ACTIVITYCMSTEMPLATE31212ITEMLAYOUT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cms_template_31212_layout1, LAYOUT_ACTIVITYCMSTEMPLATE31212LAYOUT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cms_template_31212_layout2, LAYOUT_ACTIVITYCMSTEMPLATE31212LAYOUT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cms_template_31212_layout3, LAYOUT_ACTIVITYCMSTEMPLATE31212LAYOUT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cms_product_list_layout, LAYOUT_ACTIVITYCMSPRODUCTLISTLAYOUT);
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
        case  LAYOUT_ACTIVITYCMS36008SKILLPRODUCTLISTITEMLAYOUT: {
          if ("layout/activity_cms36008_skill_product_list_item_layout_0".equals(tag)) {
            return new ActivityCms36008SkillProductListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cms36008_skill_product_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCMS36008SKILLPRODUCTLISTLAYOUT: {
          if ("layout/activity_cms36008_skill_product_list_layout_0".equals(tag)) {
            return new ActivityCms36008SkillProductListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cms36008_skill_product_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCMSHOMEITEM52001DATA: {
          if ("layout/activity_cms_home_item_52001_data_0".equals(tag)) {
            return new ActivityCmsHomeItem52001DataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cms_home_item_52001_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCMSHOMEITEM52001PAGE: {
          if ("layout/activity_cms_home_item_52001_page_0".equals(tag)) {
            return new ActivityCmsHomeItem52001PageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cms_home_item_52001_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCMSHOMEITEM52002PAGE: {
          if ("layout/activity_cms_home_item_52002_page_0".equals(tag)) {
            return new ActivityCmsHomeItem52002PageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cms_home_item_52002_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCMSHOMEITEM52003: {
          if ("layout/activity_cms_home_item_52003_0".equals(tag)) {
            return new ActivityCmsHomeItem52003BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cms_home_item_52003 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCMSPRODUCTBRANDITEMLAYOUT: {
          if ("layout/activity_cms_product_brand_item_layout_0".equals(tag)) {
            return new ActivityCmsProductBrandItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cms_product_brand_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCMSPRODUCTLISTITEMLAYOUT: {
          if ("layout/activity_cms_product_list_item_layout_0".equals(tag)) {
            return new ActivityCmsProductListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cms_product_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCMSTEMPLATE31202ITEMLAYOUT1: {
          if ("layout/activity_cms_template_31202_item_layout1_0".equals(tag)) {
            return new ActivityCmsTemplate31202ItemLayout1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cms_template_31202_item_layout1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCMSTEMPLATE31202ITEMLAYOUT2: {
          if ("layout/activity_cms_template_31202_item_layout2_0".equals(tag)) {
            return new ActivityCmsTemplate31202ItemLayout2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cms_template_31202_item_layout2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCMSTEMPLATE31202ITEMLAYOUT3: {
          if ("layout/activity_cms_template_31202_item_layout3_0".equals(tag)) {
            return new ActivityCmsTemplate31202ItemLayout3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cms_template_31202_item_layout3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCMSTEMPLATE31202ITEMLAYOUT4: {
          if ("layout/activity_cms_template_31202_item_layout4_0".equals(tag)) {
            return new ActivityCmsTemplate31202ItemLayout4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cms_template_31202_item_layout4 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCMSTEMPLATE31202ITEMLAYOUT5: {
          if ("layout/activity_cms_template_31202_item_layout5_0".equals(tag)) {
            return new ActivityCmsTemplate31202ItemLayout5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cms_template_31202_item_layout5 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCMSTEMPLATE31202LAYOUT4: {
          if ("layout/activity_cms_template_31202_layout4_0".equals(tag)) {
            return new ActivityCmsTemplate31202Layout4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cms_template_31202_layout4 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCMSTEMPLATE31202LAYOUT5: {
          if ("layout/activity_cms_template_31202_layout5_0".equals(tag)) {
            return new ActivityCmsTemplate31202Layout5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cms_template_31202_layout5 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCMSTEMPLATE31203: {
          if ("layout/activity_cms_template_31203_0".equals(tag)) {
            return new ActivityCmsTemplate31203BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cms_template_31203 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCMSTEMPLATE31203ITEMLAYOUT1: {
          if ("layout/activity_cms_template_31203_item_layout1_0".equals(tag)) {
            return new ActivityCmsTemplate31203ItemLayout1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cms_template_31203_item_layout1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCMSTEMPLATE31203ITEMLAYOUT2: {
          if ("layout/activity_cms_template_31203_item_layout2_0".equals(tag)) {
            return new ActivityCmsTemplate31203ItemLayout2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cms_template_31203_item_layout2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCMSTEMPLATE31212ITEMLAYOUT1: {
          if ("layout/activity_cms_template_31212_item_layout1_0".equals(tag)) {
            return new ActivityCmsTemplate31212ItemLayout1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cms_template_31212_item_layout1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCMSTEMPLATE31212ITEMLAYOUT2: {
          if ("layout/activity_cms_template_31212_item_layout2_0".equals(tag)) {
            return new ActivityCmsTemplate31212ItemLayout2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cms_template_31212_item_layout2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCMSTEMPLATE31212ITEMLAYOUT3: {
          if ("layout/activity_cms_template_31212_item_layout3_0".equals(tag)) {
            return new ActivityCmsTemplate31212ItemLayout3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cms_template_31212_item_layout3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCMSTEMPLATE31212LAYOUT1: {
          if ("layout/activity_cms_template_31212_layout1_0".equals(tag)) {
            return new ActivityCmsTemplate31212Layout1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cms_template_31212_layout1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCMSTEMPLATE31212LAYOUT2: {
          if ("layout/activity_cms_template_31212_layout2_0".equals(tag)) {
            return new ActivityCmsTemplate31212Layout2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cms_template_31212_layout2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCMSTEMPLATE31212LAYOUT3: {
          if ("layout/activity_cms_template_31212_layout3_0".equals(tag)) {
            return new ActivityCmsTemplate31212Layout3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cms_template_31212_layout3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCMSPRODUCTLISTLAYOUT: {
          if ("layout/activity_cms_product_list_layout_0".equals(tag)) {
            return new ActivityCmsProductListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cms_product_list_layout is invalid. Received: " + tag);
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
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      sKeys.put("layout/activity_cms36008_skill_product_list_item_layout_0", R.layout.activity_cms36008_skill_product_list_item_layout);
      sKeys.put("layout/activity_cms36008_skill_product_list_layout_0", R.layout.activity_cms36008_skill_product_list_layout);
      sKeys.put("layout/activity_cms_home_item_52001_data_0", R.layout.activity_cms_home_item_52001_data);
      sKeys.put("layout/activity_cms_home_item_52001_page_0", R.layout.activity_cms_home_item_52001_page);
      sKeys.put("layout/activity_cms_home_item_52002_page_0", R.layout.activity_cms_home_item_52002_page);
      sKeys.put("layout/activity_cms_home_item_52003_0", R.layout.activity_cms_home_item_52003);
      sKeys.put("layout/activity_cms_product_brand_item_layout_0", R.layout.activity_cms_product_brand_item_layout);
      sKeys.put("layout/activity_cms_product_list_item_layout_0", R.layout.activity_cms_product_list_item_layout);
      sKeys.put("layout/activity_cms_template_31202_item_layout1_0", R.layout.activity_cms_template_31202_item_layout1);
      sKeys.put("layout/activity_cms_template_31202_item_layout2_0", R.layout.activity_cms_template_31202_item_layout2);
      sKeys.put("layout/activity_cms_template_31202_item_layout3_0", R.layout.activity_cms_template_31202_item_layout3);
      sKeys.put("layout/activity_cms_template_31202_item_layout4_0", R.layout.activity_cms_template_31202_item_layout4);
      sKeys.put("layout/activity_cms_template_31202_item_layout5_0", R.layout.activity_cms_template_31202_item_layout5);
      sKeys.put("layout/activity_cms_template_31202_layout4_0", R.layout.activity_cms_template_31202_layout4);
      sKeys.put("layout/activity_cms_template_31202_layout5_0", R.layout.activity_cms_template_31202_layout5);
      sKeys.put("layout/activity_cms_template_31203_0", R.layout.activity_cms_template_31203);
      sKeys.put("layout/activity_cms_template_31203_item_layout1_0", R.layout.activity_cms_template_31203_item_layout1);
      sKeys.put("layout/activity_cms_template_31203_item_layout2_0", R.layout.activity_cms_template_31203_item_layout2);
      sKeys.put("layout/activity_cms_template_31212_item_layout1_0", R.layout.activity_cms_template_31212_item_layout1);
      sKeys.put("layout/activity_cms_template_31212_item_layout2_0", R.layout.activity_cms_template_31212_item_layout2);
      sKeys.put("layout/activity_cms_template_31212_item_layout3_0", R.layout.activity_cms_template_31212_item_layout3);
      sKeys.put("layout/activity_cms_template_31212_layout1_0", R.layout.activity_cms_template_31212_layout1);
      sKeys.put("layout/activity_cms_template_31212_layout2_0", R.layout.activity_cms_template_31212_layout2);
      sKeys.put("layout/activity_cms_template_31212_layout3_0", R.layout.activity_cms_template_31212_layout3);
      sKeys.put("layout/activity_cms_product_list_layout_0", R.layout.activity_cms_product_list_layout);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
