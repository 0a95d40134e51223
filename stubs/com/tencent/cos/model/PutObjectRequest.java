// Stand-in for the Tencent COS v4 upload request (vendor SDK, not served): the bucket, the object's
// path in it, the local file, the insert-only flag, the signature and the listener to tell.
package com.tencent.cos.model;

import com.tencent.cos.task.listener.IUploadTaskListener;

public class PutObjectRequest extends COSRequest {
    public String bucket;
    public String cosPath;
    public String srcPath;
    public String insertOnly;
    public String sign;
    public IUploadTaskListener listener;

    public PutObjectRequest() {
    }

    public PutObjectRequest(String bizAttr, String bucket, String cosPath, String srcPath, boolean sliceFlag,
                            String sha, int sliceSize, String insertOnly, String sign, IUploadTaskListener listener) {
        this.bucket = bucket;
        this.cosPath = cosPath;
        this.srcPath = srcPath;
        this.insertOnly = insertOnly;
        this.sign = sign;
        this.listener = listener;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setCosPath(String cosPath) {
        this.cosPath = cosPath;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public void setInsertOnly(String insertOnly) {
        this.insertOnly = insertOnly;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setListener(IUploadTaskListener listener) {
        this.listener = listener;
    }
}
