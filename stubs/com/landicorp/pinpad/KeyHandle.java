package com.landicorp.pinpad;

/** Stand-in for the Landi pinpad SDK's key handle (vendor SDK, not served): a key area, its key system and the key's index. */
public class KeyHandle {
    public final KapId kapId;
    public final int keySystem;
    public final int index;

    public KeyHandle(KapId kapId, int keySystem, int index) {
        this.kapId = kapId;
        this.keySystem = keySystem;
        this.index = index;
    }

    /** Where the stand-in pinpad files the key. */
    String slot() {
        return kapId.group + "/" + kapId.index + "/" + keySystem + "/" + index;
    }
}
