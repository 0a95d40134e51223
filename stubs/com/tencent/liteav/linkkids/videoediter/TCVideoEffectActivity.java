/*
 * Stand-in for the short-video kit's effect screen (music, motion, speed, filter, paster and subtitle pages of
 * the vendor's demo module, not in the first commit and not rebuilt here), opened by the video editor with
 * "fragment_type": it applies nothing and closes at once as cancelled.
 */
package com.tencent.liteav.linkkids.videoediter;

import android.app.Activity;
import android.os.Bundle;

public class TCVideoEffectActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
