package types;

/**
 * The kind of version a field's FieldVersion names (vt); the code names no kind yet.
 */
public enum VersionType {
}
