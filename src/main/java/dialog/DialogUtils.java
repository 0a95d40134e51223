package dialog;

/** SHELL */
public class DialogUtils {
}
