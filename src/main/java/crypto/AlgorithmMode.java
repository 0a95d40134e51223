package crypto;

/**
 * The key algorithm the pinpad uses (its code in the algorithm call); no caller names one yet.
 */
public enum AlgorithmMode {
    ;

    private final byte type;

    AlgorithmMode(byte type) {
        this.type = type;
    }

    public byte getModeType() {
        return type;
    }
}
