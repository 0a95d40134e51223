package state;

/**
 * Which POS screen last set up the shared cart, so that a screen can tell whether the cart it finds
 * is its own: -1 when none (a server answer of code 12311 resets it and the cart is set up again).
 */
public class SourceState {
    /** The cart's source (sale or return) as the cart list read it from its screen. */
    public static int currentSource = -1;
    /** The state of the batch and validity-period screens: -1 asks the cart to start again. */
    public static int state = -1;
    /** The state of the goods selection screen. */
    public static int current = -1;
    /** Set to 1 by the sale screen. */
    public static int source;
    /** Set to 0 by the return screen before it opens the sale screen. */
    public static int value;
}
