package viewclick;

/** SHELL */
public class ViewClicks {
}
