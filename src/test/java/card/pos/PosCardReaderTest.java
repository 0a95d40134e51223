package card.pos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fentavel.base.SmartPosJni;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import carddata.MagReadData;
import device.smartpos.PosManager;
import util.HexCodec;

@RunWith(RobolectricTestRunner.class)
public class PosCardReaderTest {

    /** A board with a chip card read: its field 55, card number, track 2 and one tag outside field 55. */
    static class Board extends SmartPosJni {
        static final String FIELD_55 = "5f2003414243" + "5f2403251231" + "5f340101" + "9f100a11111111111111111107"
                + "9f63020102";
        static final String TRACK_2 = "6225880123456789=25122010000000000000";

        static int put(byte[] value, byte[] out) {
            System.arraycopy(value, 0, out, 0, value.length);
            return value.length;
        }

        @Override public int sdkGet55Filed(byte mode, int[] length, byte[] out) {
            length[0] = put(HexCodec.hexToBytes(FIELD_55), out);
            return 0;
        }
        @Override public int sdkGetCardNo(byte mode, byte[] length, byte[] out) {
            length[0] = (byte) put("6225880123456789".getBytes(), out);
            return 0;
        }
        @Override public int sdkGetTrack(byte mode, byte[] length, byte[] out) {
            length[0] = (byte) put(TRACK_2.getBytes(), out);
            return 0;
        }
        @Override public int sdkGetTagValue(byte[] tag, byte[] value, byte[] length) {
            if (!"9f26".equals(HexCodec.bytesToHex(tag))) {
                return -1;
            }
            length[0] = (byte) put(HexCodec.hexToBytes("0102030405060708"), value);
            return 0;
        }
    }

    @Test
    public void theCardReadIsTakenFromTheBoardsData() {
        Board board = new Board();
        PosCardReader reader = PosCardReader.getInstance(board);
        PosManager.getInstance().posJni = board;

        assertEquals("5f20034142435f24032512315f3401019f100a11111111111111111107", reader.get55Field());
        assertEquals("ABC", reader.getCardHolder());
        assertEquals("251231", reader.getExpDate());
        assertEquals("01", reader.getIcSeq());
        assertEquals("0102030405060708", reader.getTlvValue("9F26"));
        assertEquals(NfcCardType.MOBILE_Pay, reader.getNFCCardType());
        assertEquals("6225880123456789", reader.getCardNo());
        assertEquals(Board.TRACK_2, reader.getTrack());
        assertEquals(Board.TRACK_2, reader.getMagData().getTk2());
        assertTrue(reader.isICChip());
        assertEquals("2512", reader.getExpiryFromTrack(reader.track2));
    }

    @Test
    public void withNoBoardOrNoEncryptionNothingIsHandedBack() {
        PosCardReader reader = PosCardReader.getInstance(new SmartPosJni());
        PosManager.getInstance().posJni = new SmartPosJni();

        assertNull(reader.get55Field());
        assertNull(reader.getCardHolder());
        assertNull(reader.getCardNo());
        assertEquals(-1, reader.getMagData().getResultcode());

        PosManager.getInstance().posJni = new Board();
        MagReadData encrypted = reader.getEncryptedMagData(2);
        assertEquals(-1, encrypted.getResultcode());
        assertNull(encrypted.getTk2());
    }

    @Test
    public void theEncryptedTrackComesBackByteForByte() {
        byte[] cipher = new byte[Board.TRACK_2.length()];
        for (int i = 0; i < cipher.length; i++) {
            cipher[i] = (byte) (0x80 + i);
        }
        Board board = new Board() {
            @Override public int sdkPadEncryptTrackData(int keyIndex, byte type, byte[] track, byte length, byte[] out) {
                System.arraycopy(cipher, 0, out, 0, length);
                return 0;
            }
        };
        PosCardReader reader = PosCardReader.getInstance(board);
        PosManager.getInstance().posJni = board;

        assertArrayEquals(cipher, reader.getEncryptedTrack(2).getBytes(StandardCharsets.ISO_8859_1));
    }
}
