package ot;

import device.msg.ByteSerializable;

/**
 * The offline PIN verification record the kernel reports, kept as the bytes it travels in.
 */
public class HexCodec implements ByteSerializable {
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
