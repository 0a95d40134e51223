package ot;

import device.msg.ByteSerializable;

/**
 * An AID parameter record sent to the kernel, kept as the bytes it travels in.
 */
public class AidParam implements ByteSerializable {
    public byte[] data = new byte[0];

    @Override
    public byte[] toBytes() {
        return data;
    }

    @Override
    public void fromBytes(byte[] data) {
        this.data = data;
    }
}
