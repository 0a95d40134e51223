/*
 * Stand-in for the short-video kit's recording screen (a camera recorder from the vendor's demo module, not in the
 * first commit and not rebuilt here), registered by the media route table as "ltrecordvideo": it records nothing
 * and closes at once as cancelled.
 */
package com.tencent.liteav.linkkids.videorecord;

import android.app.Activity;
import android.os.Bundle;

public class TCVideoRecordActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
