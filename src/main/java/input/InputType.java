/*
 * Enum of four input kinds, with no fields or methods.
 */
package input;

public enum InputType {
    NUMBER,

    TEXT,

    TEXTVISIBLE,

    TEXTWEB;
}
