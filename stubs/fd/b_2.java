package fd;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

import ec.a_2;
import ec.f_2;

/**
 * Stand-in for ZXing's QRCodeWriter under the minified name the QR code helper names: b(contents, format,
 * width, height, hints) encodes with the library's writer, the minified hints and levels turned into the
 * library's own.
 */
public class b_2 {

    public kc.b_2 b(String contents, a_2 format, int width, int height, Map<f_2, ?> hints) throws WriterException {
        Map<EncodeHintType, Object> zxingHints = new EnumMap<>(EncodeHintType.class);
        if (hints != null) {
            for (Map.Entry<f_2, ?> entry : hints.entrySet()) {
                Object value = entry.getValue();
                zxingHints.put(entry.getKey().hint(), value instanceof gd.f_2 ? ((gd.f_2) value).level() : value);
            }
        }
        return new kc.b_2(new QRCodeWriter().encode(contents, format.format(), width, height, zxingHints));
    }
}
