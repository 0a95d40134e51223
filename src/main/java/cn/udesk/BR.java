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

  public static final int amount = 2;

  public static final int cartSupplierProductList = 3;

  public static final int checkState = 4;

  public static final int checked = 5;

  public static final int click = 6;

  public static final int context = 7;

  public static final int deliveryDate = 8;

  public static final int deptType = 9;

  public static final int details = 10;

  public static final int edit = 11;

  public static final int editable = 12;

  public static final int editable1 = 13;

  public static final int editable2 = 14;

  public static final int elementResponse = 15;

  public static final int expanded = 16;

  public static final int firstItem = 17;

  public static final int floor_price = 18;

  public static final int formatter = 19;

  public static final int gold_card_price = 20;

  public static final int goodsCode = 21;

  public static final int goodsImage = 22;

  public static final int goodsName = 23;

  public static final int goodsState = 24;

  public static final int goodsTag = 25;

  public static final int groupBuyingClick = 26;

  public static final int groupBuyingVM = 27;

  public static final int groupRulesViewClick = 28;

  public static final int info = 29;

  public static final int inputText = 30;

  public static final int inputText1 = 31;

  public static final int inputText2 = 32;

  public static final int inputTextHint = 33;

  public static final int inputTextHint1 = 34;

  public static final int inputTextHint2 = 35;

  public static final int isAllocateIn = 36;

  public static final int isBottom = 37;

  public static final int isChecked = 38;

  public static final int isFirst = 39;

  public static final int isLast = 40;

  public static final int isSelected = 41;

  public static final int isShowDelete = 42;

  public static final int isShowFullAddress = 43;

  public static final int itemSelected = 44;

  public static final int key = 45;

  public static final int labelText = 46;

  public static final int labelText1 = 47;

  public static final int labelText2 = 48;

  public static final int labelTips = 49;

  public static final int lastItem = 50;

  public static final int limitNumText = 51;

  public static final int limitNumValue = 52;

  public static final int list = 53;

  public static final int main = 54;

  public static final int mainInfo = 55;

  public static final int mainVM = 56;

  /**
   * mainVM and mainVm are separate IDs because names are case-sensitive, so a layout variable
   * binds only to the exact spelling.
   */
  public static final int mainVm = 57;

  public static final int num = 58;

  public static final int pageVM = 59;

  public static final int pageVm = 60;

  /**
   * pageVM, pageVm and page_vm are three distinct IDs, and a setter for one does not update the
   * others.
   */
  public static final int page_vm = 61;

  public static final int parentVm = 62;

  public static final int persmission = 63;

  public static final int poolVm = 64;

  public static final int position = 65;

  public static final int search = 66;

  public static final int select = 67;

  public static final int selectAll = 68;

  public static final int selectAllForEdit = 69;

  public static final int selected = 70;

  public static final int selectedItem = 71;

  public static final int showDelete = 72;

  /**
   * showDelete and show_delete are likewise distinct IDs.
   */
  public static final int show_delete = 73;

  public static final int supplierVm = 74;

  public static final int tab = 75;

  public static final int target = 76;

  public static final int tempAmount = 77;

  public static final int totalAmount = 78;

  public static final int totalMoney = 79;

  public static final int unitText = 80;

  public static final int url = 81;

  public static final int user_num = 82;

  public static final int videoClick = 83;

  public static final int videoVm = 84;

  /**
   * visiable and visible are separate properties with separate IDs.
   */
  public static final int visiable = 85;

  public static final int visible = 86;

  public static final int vm = 87;

  public static final int vmList = 88;

  public static final int vm_page = 89;

  public static final int vmhis = 90;
}
