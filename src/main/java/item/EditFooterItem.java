package item;

/** SHELL */
public class EditFooterItem {
}
