package ot;

import device.msg.ByteSerializable;

/**
 * The transaction start and end record the kernel reports, kept as the bytes it travels in.
 */
public class CollectionUtils implements ByteSerializable {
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
