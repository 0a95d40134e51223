package style;

/** Stand-in for the LPK130 SDK's font style switches (the vendor SDK can't be had): a style is on or off. */
public class FontStyle {
    public enum Toggle {
        ON, OFF
    }
}
