// Stand-in for the Tencent COS v4 download callbacks (vendor SDK, not served).
package com.tencent.cos.task.listener;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;

public interface IDownloadTaskListener {
    void onProgress(COSRequest cosRequest, long progress, long max);

    void onPause(COSRequest cosRequest, COSResult cosResult);

    void onSuccess(COSRequest cosRequest, COSResult cosResult);

    void onFailed(COSRequest cosRequest, COSResult cosResult);

    void onCancel(COSRequest cosRequest, COSResult cosResult);
}
