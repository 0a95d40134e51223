/*
 * Pairs an activity's result code with its returned Intent in one mutable object; data holds
 * whatever the caller passes, including null.
 */
package app.result;

import android.content.Intent;

public class ActivityResultHolder {

    public int resultCode;
    public Intent data;

    public ActivityResultHolder(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
