package style;

/**
 * The text styles the rich editor's palettes offer.
 */
public enum Ping {
    BOLD
}
