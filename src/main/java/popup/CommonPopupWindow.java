package popup;

/** SHELL */
public class CommonPopupWindow {
}
