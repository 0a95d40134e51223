/*
 * Builds a KWKibanaException from title, message and stack trace, tags it with the phone number,
 * and reports it through the Kibana reporter from KidInternal.
 */
package kibana.report;

import android.text.TextUtils;

import com.quarinex.component.function.kibana.KWKibanaException;

import app.net.KidInternal;

public class KibanaReporter {

    public static void reportWithPhone(String phone, String title, String msg, String stackTrace) {
        KWKibanaException e = new KWKibanaException(title, msg, stackTrace);
        // A null or empty phone is replaced by a fixed Chinese text meaning that no phone number
        // was entered.
        String phoneStr = TextUtils.isEmpty(phone) ? "未输入手机号" : phone;
        e.put("phone", phoneStr);
        KidInternal.getInstance().getKibanaer().report(e);
    }
}
