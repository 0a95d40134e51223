// Stand-in for a Tencent COS v4 download request (vendor SDK, not served): the address to fetch,
// the folder and file name to save it as, and the listener to tell.
package com.tencent.cos.model;

import com.tencent.cos.task.listener.IDownloadTaskListener;

public class GetObjectRequest extends COSRequest {
    public final String url;
    public final String savePath;
    public String localFileName;
    public IDownloadTaskListener listener;

    public GetObjectRequest(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
    }

    public void setLocalFileName(String localFileName) {
        this.localFileName = localFileName;
    }

    public void setListener(IDownloadTaskListener listener) {
        this.listener = listener;
    }
}
