package app.emv;

import device.msg.BaseRecord;

/**
 * An application the terminal supports: its AID (up to 16 bytes) and whether a partial match selects it.
 */
public class AidInfo extends BaseRecord {
    public byte[] aid = new byte[16];
    public byte aidLen;
    public byte partialMatch;

    @Override
    public String[] getFieldNames() {
        return new String[]{"cAid", "cAidLen", "cPartialMatch"};
    }
}
