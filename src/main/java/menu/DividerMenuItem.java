package menu;

/**
 * The closing line of a menu, set apart from the others: it only closes the dialog.
 */
public class DividerMenuItem extends MenuItem {

    @Override
    public String getTitle() {
        return "取消";
    }

    @Override
    public void onClick() {
    }
}
