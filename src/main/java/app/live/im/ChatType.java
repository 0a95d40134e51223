/*
 * Holds the two string tags for chat types, TYPE_C2C and TYPE_GROUP.
 */
package app.live.im;

public interface ChatType {

    String TYPE_C2C = "C2C";

    String TYPE_GROUP = "Group";
}
