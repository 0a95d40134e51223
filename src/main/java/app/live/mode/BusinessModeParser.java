/*
 * Maps a business-type string to a BusinessMode by exact, case-sensitive match; "S2b2c" yields
 * B2b2c, and null or any unknown string yields OLD.
 */
package app.live.mode;

public class BusinessModeParser {

    public static BusinessMode parse(String burType) {
        if ("S2b".equals(burType)) {
            return BusinessMode.S2b;
        } else if ("B2b".equals(burType)) {
            return BusinessMode.B2b;
        } else if ("S2b2c".equals(burType)) {
            return BusinessMode.B2b2c;
        } else {
            return BusinessMode.OLD;
        }
    }

}
