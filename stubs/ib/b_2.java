package ib;

/**
 * Stand-in: a marker annotation of an outside library under the minified name the code uses (on the
 * qualifier annotations); it carries nothing.
 */
public @interface b_2 {
}
