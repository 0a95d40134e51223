package app.emv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CaPublicKeyTest {

    @Test
    public void aKeyReadBackFromTheKernelsBytesKeepsItsFullModulus() {
        byte[] modulus = new byte[248];
        for (int i = 0; i < modulus.length; i++) modulus[i] = (byte) (i + 1);
        CaPublicKey key = new CaPublicKey();
        key.setRid(new byte[]{(byte) 0xA0, 0, 0, 0, 0x03});
        key.setIndex((byte) 0x92);
        key.setMod(modulus);
        key.setExp(new byte[]{0x03});

        CaPublicKey read = new CaPublicKey();
        read.fromBytes(key.toBytes());

        assertEquals(248, read.getModLen());
        assertArrayEquals(modulus, read.getMod());
        assertArrayEquals(new byte[]{0x03}, read.getExp());
        assertEquals((byte) 0x92, read.getIndex());
    }
}
