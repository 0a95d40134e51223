package c70;

/**
 * Stand-in: the nullness-qualifier annotations' "when" (JSR-305 style, under the minified name the
 * code uses): whether a qualifier always holds, or whether it is unknown.
 */
public enum g_2 {
    ALWAYS,
    UNKNOWN
}
