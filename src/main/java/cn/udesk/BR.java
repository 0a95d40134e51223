/*
 * Holds the integer IDs that data binding uses for bindable variables and properties, so binding
 * code can set or notify one by constant instead of by name. Most names get a number of their own,
 * the aliases reuse their target's value, and DataBinderMapperImpl converts three of these IDs
 * back into names.
 */
package cn.udesk;

/**
 * BR is generated during the annotation processor pass.
 * It assigns a resource ID to each variable or field
 * with a {@link androidx.databinding.Bindable} annotation.
 */
public class BR {
  /**
   * ID 0 stands for _all, not for any one variable; DataBinderMapperImpl maps it back to the name
   * _all.
   */
  public static final int _all = 0;

  /**
   * IDs follow ASCII order of the names, with uppercase before lowercase and before underscore, so
   * adding a bindable name shifts every ID after it. Use these constants rather than stored
   * numbers. A name that screens hand for the one variable their bindings read under another
   * (viewModel for vm, a click handler or listener for click, a watcher for edit, a key listener
   * for search, a row's name for info and checked for isChecked) is that variable's ID.
   */
  public static final int acceptor = 1;

  public static final int action = 2;

  public static final int actionHandler = 3;

  public static final int amount = 4;

  public static final int cartSupplierProductList = 5;

  public static final int checkState = 6;

  /**
   * An alias has no number of its own, so the slot it would take stays unused: checked sorts after
   * checkState (6) and before click (8), and 7 appears on no field.
   */
  public static final int checked = BR.isChecked;

  public static final int click = 8;

  /**
   * Because it reads click's value, renumbering click also moves clickHandler, eventHandler and
   * listener; 9 is left unused.
   */
  public static final int clickHandler = BR.click;

  public static final int clickProxy = 10;

  public static final int context = 11;

  public static final int data = 12;

  public static final int deliveryDate = 13;

  public static final int dept = 14;

  public static final int deptType = 15;

  public static final int details = 16;

  public static final int display = 17;

  public static final int edit = 18;

  public static final int editable = 19;

  public static final int editable1 = 20;

  public static final int editable2 = 21;

  public static final int elementResponse = 22;

  public static final int eventHandler = BR.click;

  public static final int expanded = 24;

  /**
   * extra resolves to 127, the same ID as vm, viewModel and pageViewModel, so all four name one
   * variable ID; 25 and 26 go unused.
   */
  public static final int extra = BR.vm;

  public static final int firstItem = 27;

  public static final int floor_price = 28;

  public static final int formatter = 29;

  public static final int gold_card_price = 30;

  public static final int goodsCode = 31;

  public static final int goodsImage = 32;

  public static final int goodsName = 33;

  public static final int goodsState = 34;

  public static final int goodsTag = 35;

  public static final int groupBuyingClick = 36;

  public static final int groupBuyingVM = 37;

  public static final int groupRulesViewClick = 38;

  public static final int handler = 39;

  public static final int historyViewModel = 40;

  /**
   * Numbers can also be missing where no alias sits: 41 falls between historyViewModel (40) and
   * host (42).
   */
  public static final int host = 42;

  public static final int info = 43;

  public static final int inputText = 44;

  public static final int inputText1 = 45;

  public static final int inputText2 = 46;

  public static final int inputTextHint = 47;

  public static final int inputTextHint1 = 48;

  public static final int inputTextHint2 = 49;

  public static final int isAllocateIn = 50;

  public static final int isBottom = 51;

  public static final int isChecked = 52;

  public static final int isFirst = 53;

  public static final int isLast = 54;

  public static final int isSelect = 55;

  public static final int isSelected = 56;

  public static final int isShowDelete = 57;

  public static final int isShowFullAddress = 58;

  public static final int item = 59;

  public static final int itemSelected = 60;

  public static final int key = 61;

  /**
   * keyListener and search both resolve to 97, while searchListener is a separate ID, 98.
   */
  public static final int keyListener = BR.search;

  public static final int labelText = 63;

  public static final int labelText1 = 64;

  public static final int labelText2 = 65;

  public static final int labelTips = 66;

  public static final int lastItem = 68;

  public static final int limitNumText = 69;

  public static final int limitNumValue = 70;

  public static final int list = 71;

  public static final int listener = BR.click;

  public static final int main = 73;

  public static final int mainInfo = 74;

  public static final int mainVM = 75;

  /**
   * mainVM (75) and mainVm (76) differ only in letter case but are distinct IDs, with uppercase V
   * sorted first.
   */
  public static final int mainVm = 76;

  public static final int model = 77;

  /**
   * name takes info's 43, so name and info are one variable ID; 78 is unused.
   */
  public static final int name = BR.info;

  public static final int num = 79;

  public static final int onClick = 80;

  public static final int onDeptClickListener = 81;

  public static final int outNum = 82;

  public static final int pageVM = 83;

  public static final int pageViewModel = BR.vm;

  public static final int pageVm = 85;

  public static final int page_vm = 86;

  public static final int parentVm = 87;

  public static final int permission = 88;

  /**
   * persmission (89) and permission (88) are separate IDs; neither aliases the other.
   */
  public static final int persmission = 89;

  public static final int poolVm = 90;

  public static final int position = 91;

  public static final int priceFormatter = 92;

  public static final int productList = 93;

  public static final int recheckItem = 94;

  public static final int remainAmount = 95;

  public static final int responseModel = 96;

  public static final int search = 97;

  public static final int searchListener = 98;

  public static final int select = 99;

  public static final int selectAll = 100;

  public static final int selectAllForEdit = 101;

  public static final int selected = 102;

  public static final int selectedItem = 103;

  public static final int showDelete = 104;

  public static final int show_delete = 105;

  public static final int state = 106;

  public static final int submitter = 107;

  public static final int supplierGoodsName = 108;

  public static final int supplierName = 109;

  public static final int supplierVm = 110;

  public static final int tab = 111;

  public static final int tabIndex = 112;

  public static final int target = 113;

  public static final int tempAmount = 114;

  /**
   * textWatcher shares edit's 18, while editable, editable1 and editable2 keep their own IDs, 19
   * to 21.
   */
  public static final int textWatcher = BR.edit;

  public static final int totalAmount = 116;

  public static final int totalMoney = 117;

  public static final int unitText = 118;

  public static final int url = 119;

  public static final int user_num = 120;

  public static final int videoClick = 121;

  public static final int videoVm = 122;

  public static final int viewModel = BR.vm;

  /**
   * viewmodel (124) is distinct from viewModel, which aliases vm at 127; only letter case tells
   * them apart.
   */
  public static final int viewmodel = 124;

  public static final int visiable = 125;

  public static final int visible = 126;

  public static final int vm = 127;

  public static final int vmList = 128;

  public static final int vm_page = 129;

  /**
   * vmhis (130) is the highest ID, and vm_page (129) sorts between vmList (128) and vmhis.
   */
  public static final int vmhis = 130;
}
