package device.msg;

/**
 * One EMV data element: its tag in hex and its value.
 */
public class TagValue {
    public String tag;
    public byte[] value;

    public TagValue(String tag, byte[] value) {
        this.tag = tag;
        this.value = value;
    }

    public String getTag() {
        return tag;
    }

    public byte[] getBytesValue() {
        return value;
    }
}
