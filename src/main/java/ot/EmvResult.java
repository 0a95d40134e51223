package ot;

import device.msg.ByteSerializable;

/**
 * The EMV result record the kernel reports, kept as the bytes it travels in.
 */
public class EmvResult implements ByteSerializable {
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
