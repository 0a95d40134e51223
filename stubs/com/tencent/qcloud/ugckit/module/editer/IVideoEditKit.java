package com.tencent.qcloud.ugckit.module.editer;

import com.tencent.qcloud.ugckit.basic.UGCKitResult;

/**
 * Stand-in: the UGCKit short-video kit (Tencent's demo module, not published): how the editor reports
 * an edit finished or given up.
 */
public interface IVideoEditKit {
    interface OnEditListener {
        void onEditCompleted(UGCKitResult result);

        void onEditCanceled();
    }
}
