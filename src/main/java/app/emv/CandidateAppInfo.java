package app.emv;

import device.msg.BaseRecord;

/**
 * An application the card offers: its AID, label and priority, for the cardholder's choice.
 */
public class CandidateAppInfo extends BaseRecord {
    public byte[] aid = new byte[16];
    public byte aidLen;
    public byte[] label = new byte[16];
    public byte labelLen;
    public byte priority;

    @Override
    public String[] getFieldNames() {
        return new String[]{"cAid", "cAidLen", "cLabel", "cLabelLen", "cPriority"};
    }
}
