/*
 * Immutable holder for a driver reply: a result code, an optional payload (template or image
 * bytes, or a list of indices) and two integers whose meaning depends on the command. The shorter
 * constructors set both integers to 0.
 */
package fingerprint;

/**
 * Result wrapper for fingerprint driver operations.
 */
public class OperationResult {
    public final int resultCode;
    public final Object data;
    public final int index;
    public final int count;

    public OperationResult(int resultCode, Object data) {
        this.resultCode = resultCode;
        this.data = data;
        this.index = 0;
        this.count = 0;
    }

    public OperationResult(int resultCode) {
        this.resultCode = resultCode;
        this.data = null;
        this.index = 0;
        this.count = 0;
    }

    public OperationResult(int resultCode, int index, int count, Object data) {
        this.resultCode = resultCode;
        this.data = data;
        this.index = index;
        this.count = count;
    }
}
