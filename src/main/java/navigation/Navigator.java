package navigation;

/** SHELL */
public class Navigator {
}
