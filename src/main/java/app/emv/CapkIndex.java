package app.emv;

import device.msg.BaseRecord;

/**
 * The key a CA public key is found by: its 5-byte RID and its index.
 */
public class CapkIndex extends BaseRecord {
    public byte[] rid = new byte[5];
    public byte index;

    @Override
    public String[] getFieldNames() {
        return new String[]{"cRid", "cIndex"};
    }
}
