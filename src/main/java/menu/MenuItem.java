package menu;

/**
 * One line of a bottom menu dialog: the title it shows and what a tap on it does. The dialog calls
 * performAction on a tap, then closes.
 */
public abstract class MenuItem {

    public abstract String getTitle();

    public abstract void onClick();

    public void performAction() {
        onClick();
    }
}
