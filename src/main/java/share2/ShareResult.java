/*
 * Mutable holder of the three values of an Android activity result: request code, result code and
 * Intent. Each field is public and also has a getter and setter; the constructor stores data
 * without a check, so it may be null.
 */
package share2;

import android.content.Intent;

public class ShareResult {

    public int requestCode;
    public int resultCode;
    public Intent data;

    public ShareResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public Intent getData() {
        return data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setData(Intent data) {
        this.data = data;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
