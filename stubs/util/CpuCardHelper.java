package util;

import android.nfc.tech.IsoDep;

import java.io.IOException;
import java.util.Arrays;

import cn.weipass.nfc.CpuCardException;

/**
 * Stand-in for the terminal vendor's CPU card helper (Weipass NFC SDK, not served): only the member the terminal layer
 * calls. authenticate sends the random number to the card in an INTERNAL AUTHENTICATE command over the IsoDep and
 * hands back the card's answer without its status word; a failed exchange or a status other than 90 00 is a
 * CpuCardException.
 */
public final class CpuCardHelper {

    private CpuCardHelper() {
    }

    public static byte[] authenticate(IsoDep isoDep, byte[] random) throws CpuCardException {
        byte[] apdu = new byte[random.length + 6];
        apdu[1] = (byte) 0x88;
        apdu[4] = (byte) random.length;
        System.arraycopy(random, 0, apdu, 5, random.length);
        byte[] reply;
        try {
            if (!isoDep.isConnected()) isoDep.connect();
            reply = isoDep.transceive(apdu);
        } catch (IOException e) {
            throw new CpuCardException(e.getMessage());
        }
        int n = reply == null ? 0 : reply.length;
        if (n < 2 || reply[n - 2] != (byte) 0x90 || reply[n - 1] != 0) {
            throw new CpuCardException("card refused the authentication");
        }
        return Arrays.copyOf(reply, n - 2);
    }
}
