package pinyin;

import android.icu.text.Transliterator;

/**
 * A name's pinyin (the contact list's section letters), by the platform's ICU transliteration: Han characters to
 * Latin, accents dropped ("张三" gives "zhang san"). Other text comes back as it is.
 */
public class PinyinHelper {

    private static PinyinHelper instance;

    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    public String toPinyin(String text) {
        return text == null ? "" : transliterator.transliterate(text);
    }
}
