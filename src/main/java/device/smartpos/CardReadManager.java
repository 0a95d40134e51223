package device.smartpos;

import com.fentavel.base.SmartPosJni;

import carddata.MagReadData;

/**
 * The board's card readers.
 */
public class CardReadManager {
    private final SmartPosJni posJni;

    public CardReadManager(SmartPosJni posJni) {
        this.posJni = posJni;
    }

    public MAGCard getMAGCard() {
        return new MAGCard(posJni);
    }

    /**
     * The magnetic stripe reader: the track the board read (track 2, as PosCardReader.getTrack reads it).
     */
    public static class MAGCard {
        private final SmartPosJni posJni;

        MAGCard(SmartPosJni posJni) {
            this.posJni = posJni;
        }

        public MagReadData getMagReadData() {
            byte[] track = new byte[255];
            byte[] length = new byte[1];
            MagReadData data = new MagReadData();
            int result = posJni.sdkGetTrack((byte) 0x07, length, track);
            data.setResultcode(result);
            if (result == 0) {
                data.setTk2(new String(track, 0, length[0] & 0xFF));
            }
            return data;
        }
    }
}
