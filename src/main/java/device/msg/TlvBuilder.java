package device.msg;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import codec.ByteUtils;

/**
 * EMV data elements joined as BER-TLV: tag bytes, length (short or 0x81/0x82 long form), value.
 */
public class TlvBuilder {
    public List<TagValue> items = new ArrayList<>();

    public TlvBuilder add(TagValue item) {
        items.add(item);
        return this;
    }

    public byte[] build() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (TagValue item : items) {
            byte[] tag = ByteUtils.hexToBytes(item.getTag());
            byte[] value = item.getBytesValue();
            out.write(tag, 0, tag.length);
            int len = value.length;
            if (len > 0xFF) {
                out.write(0x82);
                out.write(len >> 8);
                out.write(len);
            } else if (len > 0x7F) {
                out.write(0x81);
                out.write(len);
            } else {
                out.write(len);
            }
            out.write(value, 0, len);
        }
        return out.toByteArray();
    }
}
