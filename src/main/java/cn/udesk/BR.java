package cn.udesk;

/**
 * BR is generated during the annotation processor pass.
 * It assigns a resource ID to each variable or field
 * with a {@link androidx.databinding.Bindable} annotation.
 */
public class BR {
  /**
   * 0 is the wildcard ID: notifying it refreshes every bindable property of the observed object.
   */
  public static final int _all = 0;

  /**
   * IDs follow ASCII order of the names, with uppercase before lowercase and before underscore, so
   * adding a bindable name shifts every ID after it. Use these constants rather than stored
   * numbers.
   */
  public static final int acceptor = 1;

  public static final int action = 2;

  public static final int actionHandler = 3;

  public static final int amount = 4;

  public static final int cartSupplierProductList = 5;

  public static final int checkState = 6;

  public static final int checked = 7;

  public static final int click = 8;

  public static final int clickHandler = 9;

  public static final int clickProxy = 10;

  public static final int context = 11;

  public static final int data = 12;

  public static final int deliveryDate = 13;

  public static final int deptType = 14;

  public static final int details = 15;

  public static final int display = 16;

  public static final int edit = 17;

  public static final int editable = 18;

  public static final int editable1 = 19;

  public static final int editable2 = 20;

  public static final int elementResponse = 21;

  public static final int eventHandler = 22;

  public static final int expanded = 23;

  public static final int extra = 24;

  public static final int first = 25;

  public static final int firstItem = 26;

  public static final int floor_price = 27;

  public static final int formatter = 28;

  public static final int gold_card_price = 29;

  public static final int goodsCode = 30;

  public static final int goodsImage = 31;

  public static final int goodsName = 32;

  public static final int goodsState = 33;

  public static final int goodsTag = 34;

  public static final int groupBuyingClick = 35;

  public static final int groupBuyingVM = 36;

  public static final int groupRulesViewClick = 37;

  public static final int handler = 38;

  public static final int historyViewModel = 39;

  public static final int homeVm = 40;

  public static final int host = 41;

  public static final int info = 42;

  public static final int inputText = 43;

  public static final int inputText1 = 44;

  public static final int inputText2 = 45;

  public static final int inputTextHint = 46;

  public static final int inputTextHint1 = 47;

  public static final int inputTextHint2 = 48;

  public static final int isAllocateIn = 49;

  public static final int isBottom = 50;

  public static final int isChecked = 51;

  public static final int isFirst = 52;

  public static final int isLast = 53;

  public static final int isSelect = 54;

  public static final int isSelected = 55;

  public static final int isShowDelete = 56;

  public static final int isShowFullAddress = 57;

  public static final int itemSelected = 58;

  public static final int key = 59;

  public static final int keyListener = 60;

  public static final int labelText = 61;

  public static final int labelText1 = 62;

  public static final int labelText2 = 63;

  public static final int labelTips = 64;

  public static final int last = 65;

  public static final int lastItem = 66;

  public static final int limitNumText = 67;

  public static final int limitNumValue = 68;

  public static final int list = 69;

  public static final int listener = 70;

  public static final int main = 71;

  public static final int mainInfo = 72;

  public static final int mainVM = 73;

  /**
   * mainVM and mainVm are separate IDs because names are case-sensitive, so a layout variable
   * binds only to the exact spelling.
   */
  public static final int mainVm = 74;

  public static final int model = 75;

  public static final int name = 76;

  public static final int num = 77;

  public static final int outNum = 78;

  public static final int pageVM = 79;

  public static final int pageViewModel = 80;

  public static final int pageVm = 81;

  /**
   * pageVM, pageVm and page_vm are three distinct IDs, and a setter for one does not update the
   * others.
   */
  public static final int page_vm = 82;

  public static final int parentVm = 83;

  public static final int persmission = 84;

  public static final int poolVm = 85;

  public static final int position = 86;

  public static final int productList = 87;

  public static final int recheckItem = 88;

  public static final int remainAmount = 89;

  public static final int responseModel = 90;

  public static final int search = 91;

  public static final int searchListener = 92;

  public static final int select = 93;

  public static final int selectAll = 94;

  public static final int selectAllForEdit = 95;

  public static final int selected = 96;

  public static final int selectedItem = 97;

  public static final int showDelete = 98;

  /**
   * showDelete and show_delete are likewise distinct IDs.
   */
  public static final int show_delete = 99;

  public static final int supplierGoodsName = 100;

  public static final int supplierName = 101;

  public static final int supplierVm = 102;

  public static final int tab = 103;

  public static final int tabIndex = 104;

  public static final int target = 105;

  public static final int tempAmount = 106;

  public static final int totalAmount = 107;

  public static final int totalMoney = 108;

  public static final int unitText = 109;

  public static final int url = 110;

  public static final int user_num = 111;

  public static final int videoClick = 112;

  public static final int videoVm = 113;

  public static final int viewModel = 114;

  public static final int viewmodel = 115;

  /**
   * visiable and visible are separate properties with separate IDs.
   */
  public static final int visiable = 116;

  public static final int visible = 117;

  public static final int vm = 118;

  public static final int vmList = 119;

  public static final int vm_page = 120;

  public static final int vmhis = 121;
}
