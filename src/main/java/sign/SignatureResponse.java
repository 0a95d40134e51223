package sign;

import android.text.TextUtils;

import model.CosCredential;

/**
 * The sign server's answer: a code ("0" is success) and the upload signature.
 */
public class SignatureResponse {
    private String code;
    private String message;
    private CosCredential data;

    public boolean isSuccess() {
        return TextUtils.equals("0", code);
    }

    public CosCredential getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
