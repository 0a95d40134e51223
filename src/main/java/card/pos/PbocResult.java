/*
 * Outcomes passed to CardEventListener.onPbocResult: success or error, for PBOC and QPBOC.
 */
package card.pos;

public enum PbocResult {
    PBOC_OK,
    PBOC_ERR,
    QPBOC_OK,
    QPBOC_ERR
}
