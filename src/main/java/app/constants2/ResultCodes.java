/*
 * Two string result codes, kept as interface constants that are implicitly public, static and
 * final.
 */
package app.constants2;

public interface ResultCodes {

    String CODE_PRIMARY = "1008";

    String CODE_SECONDARY = "1024";
}
