package device.msg;

/**
 * A record of the EMV kernel that travels as one byte array in a Parcel.
 */
public interface ByteSerializable {
    byte[] toBytes();

    void fromBytes(byte[] data);
}
