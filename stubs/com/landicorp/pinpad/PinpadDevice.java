package com.landicorp.pinpad;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import pin.OfflinePinVerifyResult;
import ut.AppInfoUtils;
import ut.SelectLoopImpl;

/**
 * Stand-in for a Landi pinpad (the vendor's SDK and device, not served), under the SDK's minified method names. An
 * attached pinpad ({@link #attach}) keeps its key areas and the keys loaded into them (clear, or deciphered under
 * another of its keys), ciphers with them (DES or triple DES) and takes a PIN from its keys ({@link #press}): the
 * entry ends in an ISO 9564 format 0 PIN block (the PIN field XOR the account field the caller gives) enciphered
 * under the PIN key, or the PIN in clear for format 3, handed back as text in the pinpad's digits ('0' plus each
 * half byte, so 10..15 come as ':'..'?'). An entry times out after the seconds allowed between keys or for the
 * whole entry. Calls it has no use for answer 37, "not supported by this pinpad".
 */
public class PinpadDevice {
    static final int ERR_INVALID_ARG = 33;
    static final int ERR_NOT_SUPPORTED = 37;
    static final int ERR_BUSY = 38;
    static final int ERR_NO_KEY = 39;
    static final int ERR_KAP_NOT_EXIST = 50;
    public static final int KEY_ENTER = 13;
    public static final int KEY_CANCEL = 27;
    public static final int KEY_CLEAR = 101;

    static final List<PinpadDevice> ATTACHED = new ArrayList<>();

    public final String name;
    public final String type;
    final Set<String> kaps = new HashSet<>();
    final Map<String, byte[]> keys = new HashMap<>();
    final Handler handler = new Handler(Looper.getMainLooper());
    AppInfoUtils listener;
    PinEntryCfg entry;
    final StringBuilder pin = new StringBuilder();
    long entryStarted;
    final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            end(3, 0, 0, null);
        }
    };

    PinpadDevice(String name, String type) {
        this.name = name;
        this.type = type;
    }

    /** Plugs a pinpad in, as a terminal that has one finds it. */
    public static PinpadDevice attach(String name, String type) {
        PinpadDevice device = new PinpadDevice(name, type);
        ATTACHED.add(device);
        return device;
    }

    public static void detachAll() {
        ATTACHED.clear();
    }

    /** Opens the first attached pinpad of the type. */
    public static PinpadDevice t0(String type) {
        for (PinpadDevice device : ATTACHED) {
            if (device.type.equals(type)) {
                return device;
            }
        }
        return null;
    }

    /** Opens the attached pinpad of the name and type. */
    public static PinpadDevice u0(String name, String type) {
        for (PinpadDevice device : ATTACHED) {
            if (device.name.equals(name) && device.type.equals(type)) {
                return device;
            }
        }
        return null;
    }

    /** Lists the attached pinpads. */
    public static int D(IntWraper count, PinpadInfo[] infos) {
        int n = Math.min(infos.length, ATTACHED.size());
        for (int i = 0; i < n; i++) {
            infos[i] = new PinpadInfo();
            infos[i].name = ATTACHED.get(i).name;
            infos[i].type = ATTACHED.get(i).type;
        }
        count.setIntValue(n);
        return 0;
    }

    /** Close: an entry under way ends unreported. */
    public void p() {
        handler.removeCallbacks(timeout);
        entry = null;
    }

    /** A command to the pinpad (1 a beep). */
    public int l(char command) {
        return 0;
    }

    /** The key area's description: 50 when the area is not made. */
    public int L(KapId kapId, KapInfo info) {
        return kaps.contains(area(kapId)) ? 0 : ERR_KAP_NOT_EXIST;
    }

    /** Makes a key area. */
    public int r(KapId kapId, String password, byte[] data) {
        kaps.add(area(kapId));
        return 0;
    }

    /** Saves a key area. */
    public int I0(KapId kapId) {
        return kaps.contains(area(kapId)) ? 0 : ERR_KAP_NOT_EXIST;
    }

    /** Resets a key area: its keys go. */
    public int z(KapId kapId, KapInfo info) {
        String prefix = area(kapId) + "/";
        keys.keySet().removeIf(slot -> slot.startsWith(prefix));
        return 0;
    }

    /** Loads a key in clear. */
    public int g0(KeyHandle handle, KeyCfg cfg, byte[] keyData) {
        keys.put(handle.slot(), keyData.clone());
        return 0;
    }

    /** Loads a key enciphered under another of the pinpad's keys. */
    public int e0(KeyHandle under, KeyHandle target, int format, KeyCfg cfg, byte[] keyData) {
        byte[] key = keys.get(under.slot());
        if (key == null) {
            return ERR_NO_KEY;
        }
        byte[] clear = cipher(Cipher.DECRYPT_MODE, key, null, keyData);
        if (clear == null) {
            return ERR_INVALID_ARG;
        }
        keys.put(target.slot(), clear);
        return 0;
    }

    /** Whether the key is loaded (39 when not). */
    public int v(KeyHandle handle) {
        return keys.containsKey(handle.slot()) ? 0 : ERR_NO_KEY;
    }

    public int Z(KeyHandle handle) {
        return keys.remove(handle.slot()) != null ? 0 : ERR_NO_KEY;
    }

    /** The key's check value: eight zero bytes enciphered under it, as many bytes as asked for. */
    public int N(KeyHandle handle, byte[] out) {
        byte[] key = keys.get(handle.slot());
        if (key == null) {
            return ERR_NO_KEY;
        }
        byte[] check = cipher(Cipher.ENCRYPT_MODE, key, null, new byte[8]);
        System.arraycopy(check, 0, out, 0, Math.min(out.length, check.length));
        return 0;
    }

    /** Ciphers whole blocks: direction 0 enciphers, 1 deciphers; chaining 0 ECB, else CBC from the vector. */
    public int i(KeyHandle handle, DesMode mode, byte[] iv, byte[] data, IntWraper length, byte[] out) {
        byte[] key = keys.get(handle.slot());
        if (key == null) {
            return ERR_NO_KEY;
        }
        byte[] result = cipher(mode.direction == 0 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key,
                mode.chaining == 0 ? null : (iv == null ? new byte[8] : iv), data);
        if (result == null) {
            return ERR_INVALID_ARG;
        }
        System.arraycopy(result, 0, out, 0, result.length);
        length.setIntValue(result.length);
        return 0;
    }

    public int V(int length, byte[] out) {
        byte[] random = new byte[length];
        new SecureRandom().nextBytes(random);
        System.arraycopy(random, 0, out, 0, length);
        return 0;
    }

    /** Starts a PIN entry; its events go to the listener as keys are pressed. */
    public int D0(AppInfoUtils listener, PinEntryCfg cfg) {
        if (entry != null) {
            return ERR_BUSY;
        }
        if (cfg.a != 0 && cfg.a != 3) {
            return ERR_NOT_SUPPORTED;
        }
        if (cfg.a == 0 && (cfg.b == null || !keys.containsKey(cfg.b.slot()))) {
            return ERR_NO_KEY;
        }
        this.listener = listener;
        this.entry = cfg;
        pin.setLength(0);
        entryStarted = SystemClock.uptimeMillis();
        scheduleTimeout();
        return 0;
    }

    /** Starts a PIN entry in the mode given (the same entry here). */
    public int B0(int mode, AppInfoUtils listener, PinEntryCfg cfg) {
        return D0(listener, cfg);
    }

    /** The PIN block of a PIN given in clear. */
    public int R(int mode, byte[] clearPin, PinEntryCfg cfg, IntWraper length, byte[] out) {
        if (cfg.a != 0 || cfg.b == null || !keys.containsKey(cfg.b.slot())) {
            return cfg.a != 0 ? ERR_NOT_SUPPORTED : ERR_NO_KEY;
        }
        byte[] block = pinBlock(new String(clearPin), cfg);
        System.arraycopy(block, 0, out, 0, block.length);
        length.setIntValue(block.length);
        return 0;
    }

    /**
     * A key of the pinpad pressed: '0'..'9', {@link #KEY_ENTER}, {@link #KEY_CANCEL} or {@link #KEY_CLEAR}. Outside an
     * entry keys do nothing.
     */
    public void press(int key) {
        if (entry == null) {
            return;
        }
        int min = Integer.MAX_VALUE;
        int max = 0;
        for (byte length : entry.d) {
            min = Math.min(min, length);
            max = Math.max(max, length);
        }
        if (key >= '0' && key <= '9') {
            if (pin.length() < max) {
                pin.append((char) key);
                scheduleTimeout();
                listener.onPinEntryEvent(new PinEntryEvent(0, pin.length(), 0, null));
            }
        } else if (key == KEY_CLEAR) {
            pin.setLength(0);
            scheduleTimeout();
            listener.onPinEntryEvent(new PinEntryEvent(0, 0, KEY_CLEAR, null));
        } else if (key == KEY_CANCEL) {
            end(4, 0, KEY_CANCEL, null);
        } else if (key == KEY_ENTER) {
            if (pin.length() == 0) {
                end(5, 0, KEY_ENTER, null);
            } else if (pin.length() >= min) {
                end(1, pin.length(), KEY_ENTER, pinBlock(pin.toString(), entry));
            }
        }
    }

    void end(int event, int digits, int key, byte[] block) {
        handler.removeCallbacks(timeout);
        AppInfoUtils to = listener;
        entry = null;
        pin.setLength(0);
        to.onPinEntryEvent(new PinEntryEvent(event, digits, key, block));
    }

    void scheduleTimeout() {
        handler.removeCallbacks(timeout);
        long now = SystemClock.uptimeMillis();
        handler.postAtTime(timeout, Math.min(now + entry.g * 1000L, entryStarted + entry.h * 1000L));
    }

    /** The entry's result as the pinpad's text: the PIN in clear (format 3) or the enciphered format 0 block. */
    byte[] pinBlock(String digits, PinEntryCfg cfg) {
        if (cfg.a == 3) {
            return digits.getBytes();
        }
        StringBuilder field = new StringBuilder("0").append(Integer.toHexString(digits.length())).append(digits);
        while (field.length() < 16) {
            field.append('F');
        }
        byte[] block = new byte[8];
        for (int n = 0; n < 8; n++) {
            int value = Integer.parseInt(field.substring(2 * n, 2 * n + 2), 16);
            block[n] = (byte) (value ^ (cfg.c != null && n < cfg.c.length ? cfg.c[n] : 0));
        }
        byte[] cipher = cipher(Cipher.ENCRYPT_MODE, keys.get(cfg.b.slot()), null, block);
        byte[] text = new byte[16];
        for (int n = 0; n < 8; n++) {
            text[2 * n] = (byte) ('0' + ((cipher[n] >> 4) & 0xF));
            text[2 * n + 1] = (byte) ('0' + (cipher[n] & 0xF));
        }
        return text;
    }

    /** DES for an 8-byte key, triple DES for a 16- or 24-byte one; whole blocks only (null otherwise). */
    static byte[] cipher(int mode, byte[] key, byte[] iv, byte[] data) {
        if (data.length % 8 != 0) {
            return null;
        }
        try {
            boolean single = key.length == 8;
            byte[] full = single ? key : Arrays.copyOf(key, 24);
            if (key.length == 16) {
                System.arraycopy(key, 0, full, 16, 8);
            }
            String algorithm = single ? "DES" : "DESede";
            Cipher cipher = Cipher.getInstance(algorithm + (iv == null ? "/ECB/NoPadding" : "/CBC/NoPadding"));
            SecretKeySpec spec = new SecretKeySpec(full, algorithm);
            if (iv == null) {
                cipher.init(mode, spec);
            } else {
                cipher.init(mode, spec, new IvParameterSpec(iv));
            }
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    static String area(KapId kapId) {
        return kapId.group + "/" + kapId.index;
    }

    public int U(PinpadInfo info) { return ERR_NOT_SUPPORTED; }
    public int m(int group, int index, int mode, KapId target) { return ERR_NOT_SUPPORTED; }
    public int w0(PinpadCfg cfg) { return ERR_NOT_SUPPORTED; }
    public int z0(PinpadCfg cfg) { return ERR_NOT_SUPPORTED; }
    public int a0(int flags) { return ERR_NOT_SUPPORTED; }
    public int v0(int keyIndex) { return ERR_NOT_SUPPORTED; }
    public int A0(byte[] data) { return ERR_NOT_SUPPORTED; }
    public int B(char mode, KeyHandle key, byte[] data, KeyCfg cfg, KeyHandle check, byte[] extra, byte[] out) { return ERR_NOT_SUPPORTED; }
    public int i0(int strategy, KeyHandle from, KeyHandle to, KeyCfg cfg, RemoteKeyData data) { return ERR_NOT_SUPPORTED; }
    public int b0(int keyType, int[] provided, ByteArrayWraper modifiable) { return ERR_NOT_SUPPORTED; }
    public int o(KeyHandle handle, BooleanWraper flag, KeyInfo info) { return ERR_NOT_SUPPORTED; }
    public int g(KeyHandle first, KeyHandle second, byte mode, byte[] data, byte[] out) { return ERR_NOT_SUPPORTED; }
    public int j(int mode, KeyHandle handle, byte[] data, byte[] extra, byte[] out) { return ERR_NOT_SUPPORTED; }
    public int J0(int slot, PinVerifyCfg cfg, OfflinePinVerifyResult result) { return ERR_NOT_SUPPORTED; }
    public int E(int keyIndex, int length, ByteArrayWraper out) { return ERR_NOT_SUPPORTED; }
    public int G(KeyHandle handle, ByteArrayWraper out) { return ERR_NOT_SUPPORTED; }
    public int T(PinEntryInfo info) { return ERR_NOT_SUPPORTED; }
    public int w(int contentId, String text) { return ERR_NOT_SUPPORTED; }
    public int d0(KapId kapId, int keyId, byte[] data) { return ERR_NOT_SUPPORTED; }
    public int x(KeyHandle handle, char hash, boolean flag, byte[] data, IntWraper length, byte[] out) { return ERR_NOT_SUPPORTED; }
    public int m0(MacMode mode, byte[] iv, char keyType, KeyHandle handle) { return ERR_NOT_SUPPORTED; }
    public int n0(MacMode mode, byte[] iv, char keyType, KeyHandle handle, int flag, byte[] extra) { return ERR_NOT_SUPPORTED; }
    public int p0(byte[] data) { return ERR_NOT_SUPPORTED; }
    public int l0(byte[] out) { return ERR_NOT_SUPPORTED; }
    public int r0(int length, MacMode mode, char keyType, KeyHandle handle, byte[] data, SelectLoopImpl out) { return ERR_NOT_SUPPORTED; }
    public int c(int keyIndex, KeyHandle raw, AUKAuthData data, AUKAuthDataIn in, ByteArrayWraper out) { return ERR_NOT_SUPPORTED; }
    public int M(KapId kapId, IntWraper out) { return ERR_NOT_SUPPORTED; }
    public int C(int size, KapId[] out, IntWraper count) { return ERR_NOT_SUPPORTED; }
    public int I(int size, KapId[] out, IntWraper count) { return ERR_NOT_SUPPORTED; }
    public int J(KapId kapId, int keyMode, byte operation, int size, int[] out, IntWraper count) { return ERR_NOT_SUPPORTED; }
}
