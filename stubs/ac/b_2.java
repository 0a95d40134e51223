package ac;

/**
 * Stand-in: a marker annotation of an outside library under the minified name the code uses (on
 * QualifierNickname); it carries nothing.
 */
public @interface b_2 {
}
