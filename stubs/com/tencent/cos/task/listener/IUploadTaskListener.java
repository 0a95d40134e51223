// Stand-in for the Tencent COS v4 upload callbacks (vendor SDK, not served).
package com.tencent.cos.task.listener;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;

public interface IUploadTaskListener {
    void onProgress(COSRequest cosRequest, long current, long total);

    void onSuccess(COSRequest cosRequest, COSResult cosResult);

    void onFailed(COSRequest cosRequest, COSResult cosResult);

    void onCancel(COSRequest cosRequest, COSResult cosResult);
}
