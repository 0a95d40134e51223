package views;

/** SHELL */
public class GroupUtils {
}
