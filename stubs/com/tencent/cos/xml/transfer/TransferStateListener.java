// Stand-in for the Tencent COS XML transfer state callback (vendor SDK, not served).
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {
    void onStateChanged(TransferState state);
}
