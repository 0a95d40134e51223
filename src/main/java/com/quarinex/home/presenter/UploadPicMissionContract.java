package com.quarinex.home.presenter;

import com.quarinex.common.base.BSBaseView;

/**
 * LS 上传图片任务契约
 * - {@link View} 处理上传成功/失败后的 UI 反馈
 * - {@link Presenter} 发起上传
 */
public interface UploadPicMissionContract {
    interface View extends BSBaseView {
        /** 上传成功回调 */
        void uploadSuccess();

        /** 上传失败回调 */
        void uploadFailed(String message);
    }

    interface Presenter {
        /** 发起上传请求 */
        void uploadImage(String filePath, String missionId, String fileType);
    }
}
