package device.msg;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * A fixed-layout record of the EMV kernel (the C struct named field by field in getFieldNames).
 * Its bytes are the instance fields in declaration order: a byte is one byte, a byte array its
 * own length, an int four bytes little-endian, as the kernel lays them out.
 */
public abstract class BaseRecord implements ByteSerializable, Cloneable {

    public abstract String[] getFieldNames();

    /**
     * Copies src into the start of dst, as much as fits; the rest of dst is zeroed.
     */
    public static void copyInto(byte[] dst, byte[] src) {
        java.util.Arrays.fill(dst, (byte) 0);
        if (src != null) {
            System.arraycopy(src, 0, dst, 0, Math.min(dst.length, src.length));
        }
    }

    public static void copyBytes(byte[] dst, byte[] src) {
        copyInto(dst, src);
    }

    public final Field[] recordFields() {
        java.util.List<Field> fields = new java.util.ArrayList<>();
        for (Field f : getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields.toArray(new Field[0]);
    }

    @Override
    public byte[] toBytes() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            for (Field f : recordFields()) {
                Class<?> t = f.getType();
                if (t == byte.class) {
                    out.write(f.getByte(this));
                } else if (t == byte[].class) {
                    out.write((byte[]) f.get(this));
                } else if (t == int.class) {
                    int v = f.getInt(this);
                    for (int i = 0; i < 4; i++) out.write(v >> (8 * i));
                }
            }
        } catch (IllegalAccessException | java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    @Override
    public void fromBytes(byte[] data) {
        int pos = 0;
        try {
            for (Field f : recordFields()) {
                Class<?> t = f.getType();
                if (t == byte.class) {
                    if (pos + 1 > data.length) return;
                    f.setByte(this, data[pos++]);
                } else if (t == byte[].class) {
                    byte[] field = (byte[]) f.get(this);
                    if (pos + field.length > data.length) return;
                    System.arraycopy(data, pos, field, 0, field.length);
                    pos += field.length;
                } else if (t == int.class) {
                    if (pos + 4 > data.length) return;
                    int v = 0;
                    for (int i = 0; i < 4; i++) v |= (data[pos + i] & 0xFF) << (8 * i);
                    f.setInt(this, v);
                    pos += 4;
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
