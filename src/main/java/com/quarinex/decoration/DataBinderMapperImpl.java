package com.quarinex.decoration;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarinex.decoration.databinding.DecorationActivityAdvancesaleBindingImpl;
import com.quarinex.decoration.databinding.DecorationActivityBargainBindingImpl;
import com.quarinex.decoration.databinding.DecorationActivityBargainFreeBindingImpl;
import com.quarinex.decoration.databinding.DecorationActivityGroupBuyingBindingImpl;
import com.quarinex.decoration.databinding.DecorationActivitySeckill2BindingImpl;
import com.quarinex.decoration.databinding.DecorationActivitySeckillBindingImpl;
import com.quarinex.decoration.databinding.DecorationActivityTemaiBindingImpl;
import com.quarinex.decoration.databinding.DecorationCustomJoinMemberDialogBindingImpl;
import com.quarinex.decoration.databinding.DecorationCustomJoinMemberItemBindingImpl;
import com.quarinex.decoration.databinding.DecorationGroupRulesEditorLayoutBindingImpl;
import com.quarinex.decoration.databinding.DecorationGroupRulesFooterLayoutBindingImpl;
import com.quarinex.decoration.databinding.DecorationGroupRulesHeaderLayoutBindingImpl;
import com.quarinex.decoration.databinding.DecorationGroupRulesItemLayoutBindingImpl;
import com.quarinex.decoration.databinding.DecorationGroupRulesViewBindingImpl;
import com.quarinex.decoration.databinding.DecorationServiceTypeTabItemBindingImpl;
import com.quarinex.decoration.databinding.DecorationYingxiaoItemCheckableSubtitleDatabindingBindingImpl;
import com.quarinex.decoration.databinding.DecorationYingxiaoItemEditableDatabindingBindingImpl;
import com.quarinex.decoration.databinding.DecorationYingxiaoItemTwoButtonsOnLeftDatabindingBindingImpl;
import com.quarinex.decoration.databinding.DecorationYingxiaoItemUneditableMoreDatabindingBindingImpl;
import com.quarinex.decoration.databinding.DecorationYingxiaoItemUneditableMoreUnrequiredDatabindingBindingImpl;
import com.quarinex.decoration.databinding.DecorationYingxiaoItemVerticalImgsDatabindingBindingImpl;
import com.quarinex.decoration.databinding.DecorationYingxiaoPicItemBindingImpl;
import com.quarinex.decoration.databinding.DecorationYingxiaoVideoItemBindingImpl;
import com.quarinex.decoration.databinding.DecorationYinxiaoSectionHeaderFV2DatabindingBindingImpl;
import com.quarinex.decoration.databinding.ImageVideoEditItemLayoutAddBindingImpl;
import com.quarinex.decoration.databinding.ImageVideoEditItemLayoutBindingImpl;
import com.quarinex.decoration.databinding.ImageVideoEditLayoutBindingImpl;
import com.quarinex.decoration.databinding.PosterCategoryLayoutBindingImpl;
import com.quarinex.decoration.databinding.PosterChoiceTagDialogBindingImpl;
import com.quarinex.decoration.databinding.PosterChoiceTagDialogCategoryItemBindingImpl;
import com.quarinex.decoration.databinding.PosterChoiceTagDialogTagItemBindingImpl;
import com.quarinex.decoration.databinding.PosterCmsIconItemLayoutBindingImpl;
import com.quarinex.decoration.databinding.PosterHomeActivityLayoutBindingImpl;
import com.quarinex.decoration.databinding.PosterListActivityItemLayoutBindingImpl;
import com.quarinex.decoration.databinding.PosterListActivityLayoutBindingImpl;
import com.quarinex.decoration.databinding.PosterMaterialItemLayoutBindingImpl;
import com.quarinex.decoration.databinding.PosterSearchActivityLayoutBindingImpl;
import com.quarinex.decoration.databinding.PosterTagItemLayoutBindingImpl;
import com.quarinex.decoration.databinding.TimePickDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this module, as the data binding compiler writes it (the first commit lacks it).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_DECORATIONACTIVITYADVANCESALE = 1;

  public static final int LAYOUT_DECORATIONACTIVITYBARGAIN = 2;

  public static final int LAYOUT_DECORATIONACTIVITYBARGAINFREE = 3;

  public static final int LAYOUT_DECORATIONACTIVITYSECKILL2 = 4;

  public static final int LAYOUT_DECORATIONACTIVITYSECKILL = 5;

  public static final int LAYOUT_DECORATIONACTIVITYTEMAI = 6;

  public static final int LAYOUT_DECORATIONCUSTOMJOINMEMBERDIALOG = 7;

  public static final int LAYOUT_DECORATIONCUSTOMJOINMEMBERITEM = 8;

  public static final int LAYOUT_DECORATIONGROUPRULESEDITORLAYOUT = 9;

  public static final int LAYOUT_DECORATIONGROUPRULESFOOTERLAYOUT = 10;

  public static final int LAYOUT_DECORATIONGROUPRULESHEADERLAYOUT = 11;

  public static final int LAYOUT_DECORATIONGROUPRULESITEMLAYOUT = 12;

  public static final int LAYOUT_DECORATIONGROUPRULESVIEW = 13;

  public static final int LAYOUT_DECORATIONSERVICETYPETABITEM = 14;

  public static final int LAYOUT_DECORATIONYINGXIAOITEMCHECKABLESUBTITLEDATABINDING = 15;

  public static final int LAYOUT_DECORATIONYINGXIAOITEMEDITABLEDATABINDING = 16;

  public static final int LAYOUT_DECORATIONYINGXIAOITEMTWOBUTTONSONLEFTDATABINDING = 17;

  public static final int LAYOUT_DECORATIONYINGXIAOITEMUNEDITABLEMOREDATABINDING = 18;

  public static final int LAYOUT_DECORATIONYINGXIAOITEMUNEDITABLEMOREUNREQUIREDDATABINDING = 19;

  public static final int LAYOUT_DECORATIONYINGXIAOITEMVERTICALIMGSDATABINDING = 20;

  public static final int LAYOUT_DECORATIONYINGXIAOPICITEM = 21;

  public static final int LAYOUT_DECORATIONYINGXIAOVIDEOITEM = 22;

  public static final int LAYOUT_DECORATIONYINXIAOSECTIONHEADERFV2DATABINDING = 23;

  public static final int LAYOUT_IMAGEVIDEOEDITITEMLAYOUTADD = 24;

  public static final int LAYOUT_IMAGEVIDEOEDITITEMLAYOUT = 25;

  public static final int LAYOUT_IMAGEVIDEOEDITLAYOUT = 26;

  public static final int LAYOUT_POSTERCATEGORYLAYOUT = 27;

  public static final int LAYOUT_POSTERCHOICETAGDIALOG = 28;

  public static final int LAYOUT_POSTERCHOICETAGDIALOGCATEGORYITEM = 29;

  public static final int LAYOUT_POSTERCHOICETAGDIALOGTAGITEM = 30;

  public static final int LAYOUT_POSTERCMSICONITEMLAYOUT = 31;

  public static final int LAYOUT_POSTERHOMEACTIVITYLAYOUT = 32;

  public static final int LAYOUT_POSTERLISTACTIVITYITEMLAYOUT = 33;

  public static final int LAYOUT_POSTERLISTACTIVITYLAYOUT = 34;

  public static final int LAYOUT_POSTERMATERIALITEMLAYOUT = 35;

  public static final int LAYOUT_POSTERSEARCHACTIVITYLAYOUT = 36;

  public static final int LAYOUT_POSTERTAGITEMLAYOUT = 37;

  public static final int LAYOUT_TIMEPICKDIALOG = 38;

  public static final int LAYOUT_DECORATIONACTIVITYGROUPBUYING = 39;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.decoration_activity_advancesale, LAYOUT_DECORATIONACTIVITYADVANCESALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.decoration_activity_bargain, LAYOUT_DECORATIONACTIVITYBARGAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.decoration_activity_bargain_free, LAYOUT_DECORATIONACTIVITYBARGAINFREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.decoration_activity_seckill2, LAYOUT_DECORATIONACTIVITYSECKILL2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.decoration_activity_seckill, LAYOUT_DECORATIONACTIVITYSECKILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.decoration_activity_temai, LAYOUT_DECORATIONACTIVITYTEMAI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.decoration_custom_join_member_dialog, LAYOUT_DECORATIONCUSTOMJOINMEMBERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.decoration_custom_join_member_item, LAYOUT_DECORATIONCUSTOMJOINMEMBERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.decoration_group_rules_editor_layout, LAYOUT_DECORATIONGROUPRULESEDITORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.decoration_group_rules_footer_layout, LAYOUT_DECORATIONGROUPRULESFOOTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.decoration_group_rules_header_layout, LAYOUT_DECORATIONGROUPRULESHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.decoration_group_rules_item_layout, LAYOUT_DECORATIONGROUPRULESITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.decoration_group_rules_view, LAYOUT_DECORATIONGROUPRULESVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.decoration_service_type_tab_item, LAYOUT_DECORATIONSERVICETYPETABITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.decoration_yingxiao_item_checkable_subtitle_databinding, LAYOUT_DECORATIONYINGXIAOITEMCHECKABLESUBTITLEDATABINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.decoration_yingxiao_item_editable_databinding, LAYOUT_DECORATIONYINGXIAOITEMEDITABLEDATABINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.decoration_yingxiao_item_two_buttons_on_left_databinding, LAYOUT_DECORATIONYINGXIAOITEMTWOBUTTONSONLEFTDATABINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.decoration_yingxiao_item_uneditable_more_databinding, LAYOUT_DECORATIONYINGXIAOITEMUNEDITABLEMOREDATABINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.decoration_yingxiao_item_uneditable_more_unrequired_databinding, LAYOUT_DECORATIONYINGXIAOITEMUNEDITABLEMOREUNREQUIREDDATABINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.decoration_yingxiao_item_vertical_imgs_databinding, LAYOUT_DECORATIONYINGXIAOITEMVERTICALIMGSDATABINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.decoration_yingxiao_pic_item, LAYOUT_DECORATIONYINGXIAOPICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.decoration_yingxiao_video_item, LAYOUT_DECORATIONYINGXIAOVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.decoration_yinxiao_section_header_f_v2_databinding, LAYOUT_DECORATIONYINXIAOSECTIONHEADERFV2DATABINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_video_edit_item_layout_add, LAYOUT_IMAGEVIDEOEDITITEMLAYOUTADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_video_edit_item_layout, LAYOUT_IMAGEVIDEOEDITITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_video_edit_layout, LAYOUT_IMAGEVIDEOEDITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poster_category_layout, LAYOUT_POSTERCATEGORYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poster_choice_tag_dialog, LAYOUT_POSTERCHOICETAGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poster_choice_tag_dialog_category_item, LAYOUT_POSTERCHOICETAGDIALOGCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poster_choice_tag_dialog_tag_item, LAYOUT_POSTERCHOICETAGDIALOGTAGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poster_cms_icon_item_layout, LAYOUT_POSTERCMSICONITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poster_home_activity_layout, LAYOUT_POSTERHOMEACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poster_list_activity_item_layout, LAYOUT_POSTERLISTACTIVITYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poster_list_activity_layout, LAYOUT_POSTERLISTACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poster_material_item_layout, LAYOUT_POSTERMATERIALITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poster_search_activity_layout, LAYOUT_POSTERSEARCHACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poster_tag_item_layout, LAYOUT_POSTERTAGITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.time_pick_dialog, LAYOUT_TIMEPICKDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.decoration_activity_group_buying, LAYOUT_DECORATIONACTIVITYGROUPBUYING);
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
        case  LAYOUT_DECORATIONACTIVITYADVANCESALE: {
          if ("layout/decoration_activity_advancesale_0".equals(tag)) {
            return new DecorationActivityAdvancesaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for decoration_activity_advancesale is invalid. Received: " + tag);
        }
        case  LAYOUT_DECORATIONACTIVITYBARGAIN: {
          if ("layout/decoration_activity_bargain_0".equals(tag)) {
            return new DecorationActivityBargainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for decoration_activity_bargain is invalid. Received: " + tag);
        }
        case  LAYOUT_DECORATIONACTIVITYBARGAINFREE: {
          if ("layout/decoration_activity_bargain_free_0".equals(tag)) {
            return new DecorationActivityBargainFreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for decoration_activity_bargain_free is invalid. Received: " + tag);
        }
        case  LAYOUT_DECORATIONACTIVITYSECKILL2: {
          if ("layout/decoration_activity_seckill2_0".equals(tag)) {
            return new DecorationActivitySeckill2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for decoration_activity_seckill2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DECORATIONACTIVITYSECKILL: {
          if ("layout/decoration_activity_seckill_0".equals(tag)) {
            return new DecorationActivitySeckillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for decoration_activity_seckill is invalid. Received: " + tag);
        }
        case  LAYOUT_DECORATIONACTIVITYTEMAI: {
          if ("layout/decoration_activity_temai_0".equals(tag)) {
            return new DecorationActivityTemaiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for decoration_activity_temai is invalid. Received: " + tag);
        }
        case  LAYOUT_DECORATIONCUSTOMJOINMEMBERDIALOG: {
          if ("layout/decoration_custom_join_member_dialog_0".equals(tag)) {
            return new DecorationCustomJoinMemberDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for decoration_custom_join_member_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DECORATIONCUSTOMJOINMEMBERITEM: {
          if ("layout/decoration_custom_join_member_item_0".equals(tag)) {
            return new DecorationCustomJoinMemberItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for decoration_custom_join_member_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DECORATIONGROUPRULESEDITORLAYOUT: {
          if ("layout/decoration_group_rules_editor_layout_0".equals(tag)) {
            return new DecorationGroupRulesEditorLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for decoration_group_rules_editor_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DECORATIONGROUPRULESFOOTERLAYOUT: {
          if ("layout/decoration_group_rules_footer_layout_0".equals(tag)) {
            return new DecorationGroupRulesFooterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for decoration_group_rules_footer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DECORATIONGROUPRULESHEADERLAYOUT: {
          if ("layout/decoration_group_rules_header_layout_0".equals(tag)) {
            return new DecorationGroupRulesHeaderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for decoration_group_rules_header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DECORATIONGROUPRULESITEMLAYOUT: {
          if ("layout/decoration_group_rules_item_layout_0".equals(tag)) {
            return new DecorationGroupRulesItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for decoration_group_rules_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DECORATIONGROUPRULESVIEW: {
          if ("layout/decoration_group_rules_view_0".equals(tag)) {
            return new DecorationGroupRulesViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for decoration_group_rules_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DECORATIONSERVICETYPETABITEM: {
          if ("layout/decoration_service_type_tab_item_0".equals(tag)) {
            return new DecorationServiceTypeTabItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for decoration_service_type_tab_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DECORATIONYINGXIAOITEMCHECKABLESUBTITLEDATABINDING: {
          if ("layout/decoration_yingxiao_item_checkable_subtitle_databinding_0".equals(tag)) {
            return new DecorationYingxiaoItemCheckableSubtitleDatabindingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for decoration_yingxiao_item_checkable_subtitle_databinding is invalid. Received: " + tag);
        }
        case  LAYOUT_DECORATIONYINGXIAOITEMEDITABLEDATABINDING: {
          if ("layout/decoration_yingxiao_item_editable_databinding_0".equals(tag)) {
            return new DecorationYingxiaoItemEditableDatabindingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for decoration_yingxiao_item_editable_databinding is invalid. Received: " + tag);
        }
        case  LAYOUT_DECORATIONYINGXIAOITEMTWOBUTTONSONLEFTDATABINDING: {
          if ("layout/decoration_yingxiao_item_two_buttons_on_left_databinding_0".equals(tag)) {
            return new DecorationYingxiaoItemTwoButtonsOnLeftDatabindingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for decoration_yingxiao_item_two_buttons_on_left_databinding is invalid. Received: " + tag);
        }
        case  LAYOUT_DECORATIONYINGXIAOITEMUNEDITABLEMOREDATABINDING: {
          if ("layout/decoration_yingxiao_item_uneditable_more_databinding_0".equals(tag)) {
            return new DecorationYingxiaoItemUneditableMoreDatabindingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for decoration_yingxiao_item_uneditable_more_databinding is invalid. Received: " + tag);
        }
        case  LAYOUT_DECORATIONYINGXIAOITEMUNEDITABLEMOREUNREQUIREDDATABINDING: {
          if ("layout/decoration_yingxiao_item_uneditable_more_unrequired_databinding_0".equals(tag)) {
            return new DecorationYingxiaoItemUneditableMoreUnrequiredDatabindingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for decoration_yingxiao_item_uneditable_more_unrequired_databinding is invalid. Received: " + tag);
        }
        case  LAYOUT_DECORATIONYINGXIAOITEMVERTICALIMGSDATABINDING: {
          if ("layout/decoration_yingxiao_item_vertical_imgs_databinding_0".equals(tag)) {
            return new DecorationYingxiaoItemVerticalImgsDatabindingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for decoration_yingxiao_item_vertical_imgs_databinding is invalid. Received: " + tag);
        }
        case  LAYOUT_DECORATIONYINGXIAOPICITEM: {
          if ("layout/decoration_yingxiao_pic_item_0".equals(tag)) {
            return new DecorationYingxiaoPicItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for decoration_yingxiao_pic_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DECORATIONYINGXIAOVIDEOITEM: {
          if ("layout/decoration_yingxiao_video_item_0".equals(tag)) {
            return new DecorationYingxiaoVideoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for decoration_yingxiao_video_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DECORATIONYINXIAOSECTIONHEADERFV2DATABINDING: {
          if ("layout/decoration_yinxiao_section_header_f_v2_databinding_0".equals(tag)) {
            return new DecorationYinxiaoSectionHeaderFV2DatabindingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for decoration_yinxiao_section_header_f_v2_databinding is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEVIDEOEDITITEMLAYOUTADD: {
          if ("layout/image_video_edit_item_layout_add_0".equals(tag)) {
            return new ImageVideoEditItemLayoutAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_video_edit_item_layout_add is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEVIDEOEDITITEMLAYOUT: {
          if ("layout/image_video_edit_item_layout_0".equals(tag)) {
            return new ImageVideoEditItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_video_edit_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEVIDEOEDITLAYOUT: {
          if ("layout/image_video_edit_layout_0".equals(tag)) {
            return new ImageVideoEditLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_video_edit_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POSTERCATEGORYLAYOUT: {
          if ("layout/poster_category_layout_0".equals(tag)) {
            return new PosterCategoryLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poster_category_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POSTERCHOICETAGDIALOG: {
          if ("layout/poster_choice_tag_dialog_0".equals(tag)) {
            return new PosterChoiceTagDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poster_choice_tag_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_POSTERCHOICETAGDIALOGCATEGORYITEM: {
          if ("layout/poster_choice_tag_dialog_category_item_0".equals(tag)) {
            return new PosterChoiceTagDialogCategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poster_choice_tag_dialog_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_POSTERCHOICETAGDIALOGTAGITEM: {
          if ("layout/poster_choice_tag_dialog_tag_item_0".equals(tag)) {
            return new PosterChoiceTagDialogTagItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poster_choice_tag_dialog_tag_item is invalid. Received: " + tag);
        }
        case  LAYOUT_POSTERCMSICONITEMLAYOUT: {
          if ("layout/poster_cms_icon_item_layout_0".equals(tag)) {
            return new PosterCmsIconItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poster_cms_icon_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POSTERHOMEACTIVITYLAYOUT: {
          if ("layout/poster_home_activity_layout_0".equals(tag)) {
            return new PosterHomeActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poster_home_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POSTERLISTACTIVITYITEMLAYOUT: {
          if ("layout/poster_list_activity_item_layout_0".equals(tag)) {
            return new PosterListActivityItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poster_list_activity_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POSTERLISTACTIVITYLAYOUT: {
          if ("layout/poster_list_activity_layout_0".equals(tag)) {
            return new PosterListActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poster_list_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POSTERMATERIALITEMLAYOUT: {
          if ("layout/poster_material_item_layout_0".equals(tag)) {
            return new PosterMaterialItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poster_material_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POSTERSEARCHACTIVITYLAYOUT: {
          if ("layout/poster_search_activity_layout_0".equals(tag)) {
            return new PosterSearchActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poster_search_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POSTERTAGITEMLAYOUT: {
          if ("layout/poster_tag_item_layout_0".equals(tag)) {
            return new PosterTagItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poster_tag_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMEPICKDIALOG: {
          if ("layout/time_pick_dialog_0".equals(tag)) {
            return new TimePickDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for time_pick_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DECORATIONACTIVITYGROUPBUYING: {
          if ("layout/decoration_activity_group_buying_0".equals(tag)) {
            return new DecorationActivityGroupBuyingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for decoration_activity_group_buying is invalid. Received: " + tag);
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
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

    static {
      sKeys.put("layout/decoration_activity_advancesale_0", R.layout.decoration_activity_advancesale);
      sKeys.put("layout/decoration_activity_bargain_0", R.layout.decoration_activity_bargain);
      sKeys.put("layout/decoration_activity_bargain_free_0", R.layout.decoration_activity_bargain_free);
      sKeys.put("layout/decoration_activity_seckill2_0", R.layout.decoration_activity_seckill2);
      sKeys.put("layout/decoration_activity_seckill_0", R.layout.decoration_activity_seckill);
      sKeys.put("layout/decoration_activity_temai_0", R.layout.decoration_activity_temai);
      sKeys.put("layout/decoration_custom_join_member_dialog_0", R.layout.decoration_custom_join_member_dialog);
      sKeys.put("layout/decoration_custom_join_member_item_0", R.layout.decoration_custom_join_member_item);
      sKeys.put("layout/decoration_group_rules_editor_layout_0", R.layout.decoration_group_rules_editor_layout);
      sKeys.put("layout/decoration_group_rules_footer_layout_0", R.layout.decoration_group_rules_footer_layout);
      sKeys.put("layout/decoration_group_rules_header_layout_0", R.layout.decoration_group_rules_header_layout);
      sKeys.put("layout/decoration_group_rules_item_layout_0", R.layout.decoration_group_rules_item_layout);
      sKeys.put("layout/decoration_group_rules_view_0", R.layout.decoration_group_rules_view);
      sKeys.put("layout/decoration_service_type_tab_item_0", R.layout.decoration_service_type_tab_item);
      sKeys.put("layout/decoration_yingxiao_item_checkable_subtitle_databinding_0", R.layout.decoration_yingxiao_item_checkable_subtitle_databinding);
      sKeys.put("layout/decoration_yingxiao_item_editable_databinding_0", R.layout.decoration_yingxiao_item_editable_databinding);
      sKeys.put("layout/decoration_yingxiao_item_two_buttons_on_left_databinding_0", R.layout.decoration_yingxiao_item_two_buttons_on_left_databinding);
      sKeys.put("layout/decoration_yingxiao_item_uneditable_more_databinding_0", R.layout.decoration_yingxiao_item_uneditable_more_databinding);
      sKeys.put("layout/decoration_yingxiao_item_uneditable_more_unrequired_databinding_0", R.layout.decoration_yingxiao_item_uneditable_more_unrequired_databinding);
      sKeys.put("layout/decoration_yingxiao_item_vertical_imgs_databinding_0", R.layout.decoration_yingxiao_item_vertical_imgs_databinding);
      sKeys.put("layout/decoration_yingxiao_pic_item_0", R.layout.decoration_yingxiao_pic_item);
      sKeys.put("layout/decoration_yingxiao_video_item_0", R.layout.decoration_yingxiao_video_item);
      sKeys.put("layout/decoration_yinxiao_section_header_f_v2_databinding_0", R.layout.decoration_yinxiao_section_header_f_v2_databinding);
      sKeys.put("layout/image_video_edit_item_layout_add_0", R.layout.image_video_edit_item_layout_add);
      sKeys.put("layout/image_video_edit_item_layout_0", R.layout.image_video_edit_item_layout);
      sKeys.put("layout/image_video_edit_layout_0", R.layout.image_video_edit_layout);
      sKeys.put("layout/poster_category_layout_0", R.layout.poster_category_layout);
      sKeys.put("layout/poster_choice_tag_dialog_0", R.layout.poster_choice_tag_dialog);
      sKeys.put("layout/poster_choice_tag_dialog_category_item_0", R.layout.poster_choice_tag_dialog_category_item);
      sKeys.put("layout/poster_choice_tag_dialog_tag_item_0", R.layout.poster_choice_tag_dialog_tag_item);
      sKeys.put("layout/poster_cms_icon_item_layout_0", R.layout.poster_cms_icon_item_layout);
      sKeys.put("layout/poster_home_activity_layout_0", R.layout.poster_home_activity_layout);
      sKeys.put("layout/poster_list_activity_item_layout_0", R.layout.poster_list_activity_item_layout);
      sKeys.put("layout/poster_list_activity_layout_0", R.layout.poster_list_activity_layout);
      sKeys.put("layout/poster_material_item_layout_0", R.layout.poster_material_item_layout);
      sKeys.put("layout/poster_search_activity_layout_0", R.layout.poster_search_activity_layout);
      sKeys.put("layout/poster_tag_item_layout_0", R.layout.poster_tag_item_layout);
      sKeys.put("layout/time_pick_dialog_0", R.layout.time_pick_dialog);
      sKeys.put("layout/decoration_activity_group_buying_0", R.layout.decoration_activity_group_buying);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
