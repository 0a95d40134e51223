package kvcache;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Objects kept across starts as JSON files in the app's files folder (the unsaved stock count: its plan, its
 * count table and its lines). With byAccount the file belongs to the logged-in account.
 */
public final class KvCache {

    private KvCache() {
    }

    private static File file(Context context, String name, boolean byAccount) {
        File dir = new File(context.getFilesDir(), "kvcache");
        String account = app.kvcache.KvCache.account(byAccount);
        if (account != null && !account.isEmpty()) {
            dir = new File(dir, account);
        }
        dir.mkdirs();
        return new File(dir, name);
    }

    /**
     * Writes value as JSON (a String as it is); a null value removes the file.
     */
    public static boolean put(Context context, String name, Object value, boolean byAccount) {
        if (value == null) {
            return remove(context, name, byAccount);
        }
        String text = value instanceof String ? (String) value : JSON.toJSONString(value);
        try (OutputStream out = new FileOutputStream(file(context, name, byAccount))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean save(Context context, String name, Object value, boolean byAccount) {
        return put(context, name, value, byAccount);
    }

    /**
     * The file's text, or def when there is none.
     */
    public static String get(Context context, String name, String def, boolean byAccount) {
        File f = file(context, name, byAccount);
        if (!f.exists()) {
            return def;
        }
        try (InputStream in = new FileInputStream(f)) {
            byte[] data = new byte[(int) f.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return def;
        }
    }

    /**
     * The file read back as a type, or null when there is none or it doesn't parse.
     */
    public static <T> T load(Context context, String name, Class<T> type, boolean byAccount) {
        String text = get(context, name, null, byAccount);
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return JSON.parseObject(text, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static boolean remove(Context context, String name, boolean byAccount) {
        File f = file(context, name, byAccount);
        return !f.exists() || f.delete();
    }
}
