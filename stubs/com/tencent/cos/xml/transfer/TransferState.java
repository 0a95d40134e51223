// Stand-in for the Tencent COS XML transfer states (vendor SDK, not served).
package com.tencent.cos.xml.transfer;

public enum TransferState {
    WAITING, IN_PROGRESS, PAUSED, COMPLETED, FAILED, CANCELED
}
