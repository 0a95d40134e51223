package listener;

/** SHELL */
public interface BagEditListener {
}
