// Stand-in for the Tencent COS XML upload task (vendor SDK, not served): one PUT of a file on its service's
// threads, telling progress, state and the result to the listeners set (a result that came before its
// listener was set is told when the listener is set); it can be paused (the call stopped), resumed (sent
// again) and cancelled.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.common.ObjectUpload;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;

public class COSXMLUploadTask {

    /** The result of a finished upload: the object's address. */
    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }

    private final CosXmlService service;
    private final CosXmlRequest request;
    private final String srcPath;
    private TransferState state = TransferState.WAITING;
    private Call call;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;
    private TransferStateListener stateListener;
    private CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath);
        this.srcPath = srcPath;
    }

    void start() {
        service.executor.execute(this::run);
    }

    private void run() {
        Call current;
        try {
            current = service.newUploadCall(request.bucket, request.cosPath, new File(srcPath), (complete, target) -> {
                CosXmlProgressListener listener = progressListener;
                if (listener != null) {
                    listener.onProgress(complete, target);
                }
            });
        } catch (QCloudClientException e) {
            fail(new CosXmlClientException(e.getMessage(), e), null);
            return;
        }
        synchronized (this) {
            if (state == TransferState.PAUSED || state == TransferState.CANCELED) {
                return;
            }
            call = current;
        }
        setState(TransferState.IN_PROGRESS);
        try {
            ObjectUpload.execute(current);
            COSXMLUploadTaskResult done = new COSXMLUploadTaskResult();
            done.httpCode = 200;
            done.accessUrl = service.getAccessUrl(request.bucket, request.cosPath);
            CosXmlResultListener listener;
            synchronized (this) {
                result = done;
                listener = resultListener;
            }
            setState(TransferState.COMPLETED);
            if (listener != null) {
                listener.onSuccess(request, done);
            }
        } catch (IOException e) {
            synchronized (this) {
                if (state == TransferState.PAUSED || state == TransferState.CANCELED) {
                    return;
                }
            }
            if (e.getMessage() != null && e.getMessage().startsWith("HTTP ")) {
                fail(null, new CosXmlServiceException(e.getMessage()));
            } else {
                fail(new CosXmlClientException(e.getMessage(), e), null);
            }
        }
    }

    private void fail(CosXmlClientException client, CosXmlServiceException server) {
        CosXmlResultListener listener;
        synchronized (this) {
            clientException = client;
            serviceException = server;
            listener = resultListener;
        }
        setState(TransferState.FAILED);
        if (listener != null) {
            listener.onFail(request, client, server);
        }
    }

    private void setState(TransferState next) {
        TransferStateListener listener;
        synchronized (this) {
            state = next;
            listener = stateListener;
        }
        if (listener != null) {
            listener.onStateChanged(next);
        }
    }

    public void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        CosXmlResult done;
        boolean failed;
        synchronized (this) {
            resultListener = listener;
            done = result;
            failed = state == TransferState.FAILED;
        }
        if (done != null) {
            listener.onSuccess(request, done);
        } else if (failed) {
            listener.onFail(request, clientException, serviceException);
        }
    }

    public boolean pauseSafely() {
        synchronized (this) {
            if (state != TransferState.WAITING && state != TransferState.IN_PROGRESS) {
                return false;
            }
            state = TransferState.PAUSED;
            if (call != null) {
                call.cancel();
            }
        }
        return true;
    }

    public void resume() {
        synchronized (this) {
            if (state != TransferState.PAUSED) {
                return;
            }
            state = TransferState.WAITING;
            call = null;
        }
        start();
    }

    public void cancel() {
        synchronized (this) {
            if (state == TransferState.COMPLETED) {
                return;
            }
            state = TransferState.CANCELED;
            if (call != null) {
                call.cancel();
            }
        }
        setState(TransferState.CANCELED);
    }
}
