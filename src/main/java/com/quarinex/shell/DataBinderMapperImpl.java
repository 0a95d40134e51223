/*
 * Data binding mapper for the app shell that supplies no bindings of its own and lists the mappers
 * of its library modules through collectDependencies. Both getDataBinder overloads return null
 * after an optional tag check. getLayoutId looks tags up in a table that starts empty.
 * convertBrIdToString reads a fixed table of binding variable names. The data binding framework
 * can consult the returned module mappers for layouts this mapper does not know.
 */
package com.quarinex.shell;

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
   * SparseIntArray.get returns 0 for a missing key, so a layout counts as needing a tag only when
   * it is stored with a positive value. The table starts empty.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout marked as needing a tag throws when its root view has none; otherwise the check
    // passes silently.
    if (tagRequiredIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returning null tells the caller that this mapper has no binding for the layout, whether or
    // not the tag check ran.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // A null or empty root array returns null before view[0] is read.
    if (view == null || view.length == 0 ) {
        return null;
    }
    if (tagRequiredIds.get(layoutId) > 0) {
      // Only the first root view's tag is checked.
      if (view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids unboxing a missing entry, so an unknown tag yields 0, the same value
    // returned for a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an unknown id, so id 87 gives "vm" while 91 or any negative
    // id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 60 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(60);
    // Each entry is the generated mapper of one library or module, added in this fixed order. The
    // list is rebuilt with new instances on every call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.udesk.DataBinderMapperImpl());
    result.add(new com.dralezo.networktools.DataBinderMapperImpl());
    result.add(new com.dralezo.unifystyle.DataBinderMapperImpl());
    result.add(new com.eltalor.mricheditor.DataBinderMapperImpl());
    result.add(new com.example.daldenia_poster.DataBinderMapperImpl());
    result.add(new com.quarinex.album.DataBinderMapperImpl());
    result.add(new com.quarinex.appcashier.DataBinderMapperImpl());
    result.add(new com.quarinex.basic.DataBinderMapperImpl());
    result.add(new com.quarinex.cashier.DataBinderMapperImpl());
    result.add(new com.quarinex.cms.config.DataBinderMapperImpl());
    result.add(new com.quarinex.cms4.DataBinderMapperImpl());
    result.add(new com.quarinex.cms4.activity.DataBinderMapperImpl());
    result.add(new com.quarinex.comment.DataBinderMapperImpl());
    result.add(new com.quarinex.common.DataBinderMapperImpl());
    result.add(new com.quarinex.component.DataBinderMapperImpl());
    result.add(new com.quarinex.decoration.DataBinderMapperImpl());
    result.add(new com.quarinex.fileupdownload.DataBinderMapperImpl());
    result.add(new com.quarinex.home.DataBinderMapperImpl());
    result.add(new com.quarinex.kibana.DataBinderMapperImpl());
    result.add(new com.quarinex.kidpush.DataBinderMapperImpl());
    result.add(new com.quarinex.kwmoduleshare.DataBinderMapperImpl());
    result.add(new com.quarinex.torberio.DataBinderMapperImpl());
    result.add(new com.quarinex.login.DataBinderMapperImpl());
    result.add(new com.quarinex.lsgc.DataBinderMapperImpl());
    result.add(new com.quarinex.main.DataBinderMapperImpl());
    result.add(new com.quarinex.material.DataBinderMapperImpl());
    result.add(new com.quarinex.mine.DataBinderMapperImpl());
    result.add(new com.quarinex.module_tool.DataBinderMapperImpl());
    result.add(new com.quarinex.monitor.DataBinderMapperImpl());
    result.add(new com.quarinex.pandian.DataBinderMapperImpl());
    result.add(new com.quarinex.pos.DataBinderMapperImpl());
    result.add(new com.quarinex.printer.DataBinderMapperImpl());
    result.add(new com.quarinex.jaldalia.DataBinderMapperImpl());
    result.add(new com.quarinex.router.DataBinderMapperImpl());
    result.add(new com.quarinex.scan.DataBinderMapperImpl());
    result.add(new com.quarinex.screen.DataBinderMapperImpl());
    result.add(new com.quarinex.setstore.DataBinderMapperImpl());
    result.add(new com.quarinex.statistics.DataBinderMapperImpl());
    result.add(new com.quarinex.template.DataBinderMapperImpl());
    result.add(new com.quarinex.universalmedia.DataBinderMapperImpl());
    result.add(new com.daldenia.android.flutter.DataBinderMapperImpl());
    result.add(new com.daldenia.app.activitybar.DataBinderMapperImpl());
    result.add(new com.daldenia.app.flutter.DataBinderMapperImpl());
    result.add(new com.daldenia.app.live.DataBinderMapperImpl());
    result.add(new com.daldenia.app.pda.DataBinderMapperImpl());
    result.add(new com.daldenia.app.pick.DataBinderMapperImpl());
    result.add(new com.daldenia.app.supplychain.DataBinderMapperImpl());
    result.add(new com.daldenia.app.third_business.DataBinderMapperImpl());
    result.add(new com.daldenia.app.xiaotongren.DataBinderMapperImpl());
    result.add(new com.daldenia.component.DataBinderMapperImpl());
    result.add(new com.daldenia.component.coupon.DataBinderMapperImpl());
    result.add(new com.daldenia.component.live.DataBinderMapperImpl());
    result.add(new com.daldenia.component.lkui.DataBinderMapperImpl());
    result.add(new com.daldenia.component.officialaccounts.DataBinderMapperImpl());
    result.add(new com.daldenia.component.garnorex.DataBinderMapperImpl());
    result.add(new com.daldenia.im.DataBinderMapperImpl());
    result.add(new com.daldenia.im.third.DataBinderMapperImpl());
    result.add(new com.daldenia.printer.DataBinderMapperImpl());
    result.add(new com.umeng.message.lib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable ids to their names; the capacity of 91 matches the ids 0 to 90 filled
   * below.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(91);

    static {
      // Id 0 is the data binding "_all" id, used when every bindable property is reported as
      // changed. The remaining names run in character-code order, with upper case before lower
      // case, so mainVM gets 56 and mainVm gets 57.
      sKeys.put(0, "_all");
      sKeys.put(1, "acceptor");
      sKeys.put(2, "amount");
      sKeys.put(3, "cartSupplierProductList");
      sKeys.put(4, "checkState");
      sKeys.put(5, "checked");
      sKeys.put(6, "click");
      sKeys.put(7, "context");
      sKeys.put(8, "deliveryDate");
      sKeys.put(9, "deptType");
      sKeys.put(10, "details");
      sKeys.put(11, "edit");
      sKeys.put(12, "editable");
      sKeys.put(13, "editable1");
      sKeys.put(14, "editable2");
      sKeys.put(15, "elementResponse");
      sKeys.put(16, "expanded");
      sKeys.put(17, "firstItem");
      sKeys.put(18, "floor_price");
      sKeys.put(19, "formatter");
      sKeys.put(20, "gold_card_price");
      sKeys.put(21, "goodsCode");
      sKeys.put(22, "goodsImage");
      sKeys.put(23, "goodsName");
      sKeys.put(24, "goodsState");
      sKeys.put(25, "goodsTag");
      sKeys.put(26, "groupBuyingClick");
      sKeys.put(27, "groupBuyingVM");
      sKeys.put(28, "groupRulesViewClick");
      sKeys.put(29, "info");
      sKeys.put(30, "inputText");
      sKeys.put(31, "inputText1");
      sKeys.put(32, "inputText2");
      sKeys.put(33, "inputTextHint");
      sKeys.put(34, "inputTextHint1");
      sKeys.put(35, "inputTextHint2");
      sKeys.put(36, "isAllocateIn");
      sKeys.put(37, "isBottom");
      sKeys.put(38, "isChecked");
      sKeys.put(39, "isFirst");
      sKeys.put(40, "isLast");
      sKeys.put(41, "isSelected");
      sKeys.put(42, "isShowDelete");
      sKeys.put(43, "isShowFullAddress");
      sKeys.put(44, "itemSelected");
      sKeys.put(45, "key");
      sKeys.put(46, "labelText");
      sKeys.put(47, "labelText1");
      sKeys.put(48, "labelText2");
      sKeys.put(49, "labelTips");
      sKeys.put(50, "lastItem");
      sKeys.put(51, "limitNumText");
      sKeys.put(52, "limitNumValue");
      sKeys.put(53, "list");
      sKeys.put(54, "main");
      sKeys.put(55, "mainInfo");
      sKeys.put(56, "mainVM");
      sKeys.put(57, "mainVm");
      sKeys.put(58, "num");
      sKeys.put(59, "pageVM");
      sKeys.put(60, "pageVm");
      sKeys.put(61, "page_vm");
      sKeys.put(62, "parentVm");
      sKeys.put(63, "persmission");
      sKeys.put(64, "poolVm");
      sKeys.put(65, "position");
      sKeys.put(66, "search");
      sKeys.put(67, "select");
      sKeys.put(68, "selectAll");
      sKeys.put(69, "selectAllForEdit");
      sKeys.put(70, "selected");
      sKeys.put(71, "selectedItem");
      sKeys.put(72, "showDelete");
      sKeys.put(73, "show_delete");
      sKeys.put(74, "supplierVm");
      sKeys.put(75, "tab");
      sKeys.put(76, "target");
      sKeys.put(77, "tempAmount");
      sKeys.put(78, "totalAmount");
      sKeys.put(79, "totalMoney");
      sKeys.put(80, "unitText");
      sKeys.put(81, "url");
      sKeys.put(82, "user_num");
      sKeys.put(83, "videoClick");
      sKeys.put(84, "videoVm");
      sKeys.put(85, "visiable");
      sKeys.put(86, "visible");
      // The ids are consecutive, so convertBrIdToString returns a name for every id from 0 through
      // 90.
      sKeys.put(87, "vm");
      sKeys.put(88, "vmList");
      sKeys.put(89, "vm_page");
      sKeys.put(90, "vmhis");
    }
  }

  /**
   * Maps tags to layout ids; it is created empty and nothing in this class fills it, so
   * getLayoutId returns 0 for every tag.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
