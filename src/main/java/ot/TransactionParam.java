package ot;

import device.msg.ByteSerializable;

/**
 * The offline transaction parameters sent to the kernel, kept as the bytes it travels in.
 */
public class TransactionParam implements ByteSerializable {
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
