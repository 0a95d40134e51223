package app.emv;

import device.msg.BaseRecord;

/**
 * A revoked issuer certificate: the RID and index of its CA key and the certificate's serial number.
 */
public class CapkInfo extends BaseRecord {
    public byte[] rid = new byte[5];
    public byte index;
    public byte[] certSn = new byte[3];

    @Override
    public String[] getFieldNames() {
        return new String[]{"cRid", "cIndex", "cCertSn"};
    }
}
