/*
 * An enum with exactly two constants, V1 and V2.
 */
package upload2;

public enum UploadVersion {
    V1, V2
}
