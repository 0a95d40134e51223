package app.emv;

import device.msg.BaseRecord;

/**
 * The name the terminal shows for an application AID.
 */
public class AidNameInfo extends BaseRecord {
    public byte[] aid = new byte[16];
    public byte aidLen;
    public byte[] name = new byte[32];
    public byte nameLen;

    @Override
    public String[] getFieldNames() {
        return new String[]{"cAid", "cAidLen", "cName", "cNameLen"};
    }
}
